/*
 * Lays out the attendance-marking screen: a running clock above a code box and a mark button,
 * beside four labels that hold the result of the last mark. Pressing Enter in the code box and
 * clicking the button both call the abstract onMarcar, which a subclass implements to record the
 * mark and fill the labels.
 */
package pi.client.view.marcacion;

import eu.hansolo.medusa.Clock;
import eu.hansolo.medusa.ClockBuilder;

import java.util.Locale;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import org.kordamp.ikonli.fontawesome.FontAwesome;

import pi.client.component.Button;
import pi.client.component.Label;
import pi.client.component.PanelUI;
import pi.client.component.TextBox;

public abstract class MarcacionUI extends PanelUI {

    /**
     * Runs from construction onward; the clock updates itself and needs no calls from this class.
     */
    public final Clock clock = ClockBuilder.create()
            .skinType(Clock.ClockSkinType.ROUND_LCD)
            .locale(Locale.GERMAN)
            .hourColor(Color.web("#32cd32")).minuteColor(Color.web("#32cd32"))
            .secondColor(Color.web("#32cd32"))
            .textColor(Color.web("fuchsia")).dateColor(Color.web("fuchsia"))
            .running(true)
            .build();

    public final TextBox txtCodigo = new TextBox("Ingrese el Código para la Marcación");
    public final Button btnMarcar = new Button("Marcar", FontAwesome.CLOCK_O, this::onMarcar).addStyle("button-action").addStyleIcon("white");

    /**
     * These placeholder texts show the shape of each value until the first mark replaces them.
     */
    public final Label lblIdentificador = new Label("00000000").css("text-fill:lime", "font-size:20");
    public final Label lblPersona = new Label("APELLIDOS - NOMBRES").css("text-fill:lime", "font-size:20");
    public final Label lblMarcacion = new Label("00:00 00-00-0000").css("text-fill:lime", "font-size:20");
    public final Label lblAcademico = new Label("CICLO - TURNO").css("text-fill:orange", "font-size:20");

    public VBox pnlClock = new VBox(10, clock, txtCodigo, btnMarcar);
    public VBox pnlPersona = new VBox(10, lblIdentificador, lblPersona, lblAcademico, lblMarcacion);
    public HBox pnl = new HBox(pnlClock, pnlPersona);

    public MarcacionUI() {
        super(FontAwesome.ADDRESS_CARD, "Marcacion de Personal");
        getBody().getChildren().addAll(pnl);
        initStyles();
        // Enter in the code box does the same as clicking Marcar, so a mark can be made without
        // the mouse.
        txtCodigo.setOnKeyEnterReleased(this::onMarcar);

        // Deferred to a later JavaFX pulse so the focus request comes after construction, when the
        // panel can already be in a shown scene; a node outside a scene does not take focus.
        Platform.runLater(txtCodigo::requestFocus);
    }

    private void initStyles() {
        pnl.setAlignment(Pos.CENTER);
        pnlPersona.setAlignment(Pos.CENTER);
        pnlClock.setMaxWidth(400);
        pnlPersona.setMaxWidth(400);
        pnl.setPadding(new Insets(20));
        pnl.setAlignment(Pos.CENTER);
        // A very large preferred width lets the button stretch across its column, which pnlClock
        // caps at 400.
        btnMarcar.setPrefWidth(10000);
        setAlignment(Pos.CENTER);
    }

    public abstract void onMarcar();
}
