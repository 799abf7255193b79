/*
 * Shows a fixed-width ticket panel with a header, a running green digital clock and a toolbar
 * holding a code field, a print button and the close button. Clicking the button and releasing
 * Enter in the code field both call onImprimir. The subclass supplies onImprimir, so this class
 * holds no save logic.
 */
package pi.client.view.parking;

import eu.hansolo.medusa.Clock;
import eu.hansolo.medusa.ClockBuilder;

import java.util.Locale;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.paint.Color;

import org.kordamp.ikonli.fontawesome.FontAwesome;

import pi.client.component.Button;
import pi.client.component.PanelUI;
import pi.client.component.TextBox;

public abstract class TicketUI extends PanelUI {

    public final Clock clock = ClockBuilder.create().skinType(Clock.ClockSkinType.DIGITAL).locale(Locale.GERMAN)
            .hourColor(Color.web("#32cd32"))
            .minuteColor(Color.web("#32cd32"))
            .secondColor(Color.web("#32cd32"))
            .textColor(Color.web("#32cd32"))
            .dateColor(Color.web("green"))
            .running(true).build();

    public final TextBox txtCodigo = new TextBox("Placa / Código de Barras");

    /**
     * The method reference is bound to this instance here, but the method is looked up only when
     * the button fires, so it reaches the subclass override.
     */
    public final Button btnImprimir = new Button("Grabar e Imprimir Ticket", FontAwesome.PRINT, this::onImprimir)
        .css("background-color:green", "font-weight: bold");

    public TicketUI() {
        super(FontAwesome.CAR, "Registro de Ticket de Parking"); 
        
        getToolBar().getChildren().addAll(txtCodigo, btnImprimir, getBtnClose());
        getBody().getChildren().addAll(getHeader(), clock, getToolBar());
          
        initStyles();   
        
        this.txtCodigo.setOnKeyEnterReleased(this::onImprimir);
              
        // Deferred to a later turn of the FX thread so it runs after the constructor returns; a
        // node that is not yet in a shown scene does not take focus.
        Platform.runLater(this.txtCodigo::requestFocus);
    }

    private void initStyles() {
        setMaxWidth(600);
        // A preferred width far above the panel's 600 maximum makes the button stretch over the
        // toolbar's free space.
        btnImprimir.setPrefWidth(10000);
        getBody().setSpacing(20);
        setAlignment(Pos.CENTER);
        getBody().setAlignment(Pos.CENTER);
        getStyleClass().add("dialog-layout");
        getBody().setPadding(new Insets(20));
    }

    public abstract void onImprimir();
}
