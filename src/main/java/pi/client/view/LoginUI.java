/*
 * Lays out the login screen: logo, commercial name, branch list, user and password fields, a
 * connect button, and a bottom row with the reactivate and exit buttons, all under App's keyboard
 * and alert layers. The buttons call abstract handlers that a subclass supplies. Styling runs once
 * from the constructor, and narrow screens maximize the main stage.
 */
package pi.client.view;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import org.kordamp.ikonli.fontawesome.FontAwesome;

import pi.App;
import pi.client.component.Button;
import pi.client.component.Label;
import pi.client.component.ListBox;
import pi.client.component.PanelUI;
import pi.client.component.PasswordBox;
import pi.client.component.TextBox;
import pi.service.model.empresa.Sucursal;

public abstract class LoginUI extends PanelUI {
    
    public final Image icon = new Image(App.class.getResourceAsStream("img/logo_pi3.png"));
    public final ImageView imgLogo = new ImageView(icon);
    public final Label lblCommercialName = new Label("Ejemplo Software").css("text-fill:lime","font-weight:bold","font-size:15px");
    public final ListBox<Sucursal> lbxSucursales = new ListBox<>();
    public final TextBox txtUser= new TextBox("Usuario");
    public final PasswordBox txtPassword=new PasswordBox("Clave");
    public final Button btnConnect=new Button("Ingresar", FontAwesome.KEY,this::onConnect).addStyle("button-action-important").addStyleIcon("white");
    public final Button btnExit=new Button("Salir", FontAwesome.SIGN_OUT,this::onExit).css("background-color:transparent","min-width:80px","max-width:80px","text-fill:orange").addStyleIcon("orange");
    public final Button btnReactivar=new Button("Reactivar", FontAwesome.DOWNLOAD,this::onReactivar).css("background-color:transparent","min-width:100px","text-fill:#32cd32").addStyleIcon("#32cd32");

    public final HBox pnlReactivar=new HBox(btnReactivar);
    /**
     * pnlReactivar sits inside this row, and its very large preferred width takes the spare space,
     * so btnReactivar stays left and btnExit is pushed to the right edge.
     */
    public final HBox pnlSalir=new HBox(pnlReactivar,btnExit);
    
    public final VBox pnlForm=new VBox(20,lbxSucursales,txtUser,txtPassword,btnConnect,pnlSalir);
    public final VBox pnlContent = new VBox(imgLogo,lblCommercialName,pnlForm);
    public final StackPane pnlStack=new StackPane(pnlContent,App.PIKEYBOARD,App.PIALERT);

    public LoginUI(){
        super(FontAwesome.USER,"Ventana de Ingreso");
        getBody().getChildren().addAll(pnlStack);
        initStyles();
        // Focus is requested now and again after the current pulse through runLater, because a
        // node that is not yet shown may not accept focus.
        Platform.runLater(txtUser::requestFocus);
        txtUser.requestFocus();
    }
    private void initStyles(){
        pnlReactivar.setAlignment(Pos.CENTER_LEFT);
        pnlReactivar.setPrefWidth(10000);
        pnlSalir.setAlignment(Pos.CENTER_RIGHT);

        setPrefSize(50, 50);

        // Screens 1200 px wide or narrower start maximized; a 1280 px screen keeps the panel's own
        // size.
        if (App.MAX_X <= 1200) {
            App.STAGE_MAIN.setMaximized(true);
        }

        pnlContent.setSpacing(20);
        pnlContent.setPadding(new Insets(10));
        pnlContent.setAlignment(Pos.CENTER);
        txtPassword.setMinHeight(30);
        imgLogo.setPreserveRatio(true);
        imgLogo.setFitWidth(150);

        txtUser.setPromptText("Usuario");
        txtPassword.setPromptText("Clave");

        // The oversized preferred width is limited by the container, so both buttons stretch
        // across the form instead of using their text width.
        btnConnect.setPrefWidth(10000);
        btnExit.setPrefWidth(10000);
        setAlignment(Pos.CENTER);

        getStyleClass().add("dialog-layout-borderless");
        getBtnKeyboard().css("background-color:transparent");
    }
    
    
    public abstract void onConnect();
    public abstract void onExit();
    public abstract void onReactivar();
    
    
}
