/*
 * Starts the JavaFX application. It builds the shared keyboard and alert, sets up the main window,
 * loads the situation names into Util.MAP_EFACT_SITUACIONES and shows the login panel. Static
 * fields hold the stage, the screen size and the last-focused input boxes, so components can reach
 * them directly. setScene swaps in a PanelUI and re-registers that panel's shortcuts.
 */
package pi;

import java.io.IOException;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.VBox;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import pi.client.Client;
import pi.client.component.PanelUI;
import pi.client.component.PasswordBox;
import pi.client.component.PiAlert;
import pi.client.component.PiKeyboard;
import pi.client.component.TextBox;
import pi.client.factory.Alerts;
import pi.client.factory.PiServices;
import pi.client.view.AppView;
import pi.client.view.LoginView;
import pi.service.util.Util;

public class App extends Application {

    private static App APP;
    public static Stage STAGE_MAIN;
    public static int MAX_X, MAX_Y;
    public static AppView APP_VIEW;

    public static TextBox TXT_LAST_FOCUSED;
    public static PasswordBox PWD_LAST_FOCUSED;
    public static PiKeyboard PIKEYBOARD;
    public static PiAlert PIALERT;

    public static App get() {
        return APP;
    }

    @Override
    public void start(Stage stage) throws IOException {
        // APP is set first so get() returns this instance to anything built later in start.
        APP = this;
        PIKEYBOARD = new PiKeyboard();
        PIALERT = new PiAlert();
        PIKEYBOARD.setVisible(false);
        PIALERT.setVisible(false);

        STAGE_MAIN = stage;
        STAGE_MAIN.setTitle("Pi");
        var icon = new Image(App.class.getResourceAsStream("img/logo_pi2.png"));
        STAGE_MAIN.getIcons().add(icon);
        stage.setResizable(true);
        stage.setOnCloseRequest((WindowEvent e) -> {
            // Consuming the event keeps the window open; the process ends only if the user
            // confirms in onExit.
            e.consume();
            App.onExit();
        });
        // A placeholder scene is installed before any PanelUI is built, because PanelUI's
        // constructor registers accelerators on STAGE_MAIN.getScene().
        var scene = new Scene(new VBox());
        scene.getStylesheets().add(App.class.getResource("main.css").toExternalForm());
        STAGE_MAIN.setScene(scene);

        // MAX_X and MAX_Y are the right and bottom edges of the primary screen, cast to int.
        var rec2D = Screen.getPrimary().getBounds();
        MAX_X = (int) rec2D.getMaxX();
        MAX_Y = (int) rec2D.getMaxY();

        try {
            initializeData();
            setScene(new LoginView());
        } catch (Exception ex) {
            ex.printStackTrace();
            // As when no situations load: the error shows over the login and Ok exits.
            setScene(new LoginView());
            Alerts.error(ex.getMessage(), () -> System.exit(0));
        }
    }

    private void initializeData() throws Exception {
        Client.initMeta();
        var list = PiServices.getEfact().listEfactSituaciones();

        // On an empty list nothing is mapped, and start still shows the login under the alert.
        if (list.isEmpty()) {
            Alerts.error("No se pudieron cargar los datos iniciales", () -> {
                System.exit(0);
            });
            return;
        }
        for (var item : list) {
            var nomSitu = item.nom_situacion;
            // Two codes get a fixed display name instead of nom_situacion; a repeated code keeps
            // the last name put.
            if (item.cod_situacion.equals(Client.COD_SITU_DESCARGAR_CDR)) {
                nomSitu = "ENVIADO ACEPTADO";
            }
            if (item.cod_situacion.equals(Client.COD_SITU_DESCARGAR_CDR_OBS)) {
                nomSitu = "ENVIADO ACEPTADO OBSERVADO";
            }

            Util.MAP_EFACT_SITUACIONES.put(item.cod_situacion, nomSitu);
        }
    }

    public static void setScene(PanelUI panelUI) {
        Scene scene = new Scene(panelUI);
        scene.getStylesheets().add(App.class.getResource("main.css").toExternalForm());
        App.STAGE_MAIN.setScene(scene);

        // The panel's constructor put its accelerators on the previous scene, so they are bound
        // again here on the new one.
        panelUI.initAccelerators();

        STAGE_MAIN.centerOnScreen();
        STAGE_MAIN.show();
    }

    public static void onExit() {
        Alerts.confirm("Desea salir de la aplicacion?", () -> {
            System.exit(0);
        });
    }

    public static void main(String[] args) {
        System.out.println("La longitud de los argumentos es: " + args.length);
        if(args.length > 0)
            System.out.println("El primer argumento es: " + args[0]);
        launch(args);
    }

}
