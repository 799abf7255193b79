/*
 * Builds decorated Stages around a caller's Parent through one private factory that sets modality,
 * icon, title, resizability and the main.css stylesheet, then centres the stage on screen. The get
 * methods return the stage unshown; the show methods open it with showAndWait, blocking until it
 * closes.
 */
package pi.client.factory;

import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import pi.App;

public class Dialogs {
    /**
     * This is the only variant with a caller-chosen icon and a fixed size; the others use
     * img/erp.png and are resizable.
     */
    public static Stage getAlert(String title, String imageUrl, Parent parent) {
        return getDialog(title, parent, Modality.APPLICATION_MODAL, imageUrl, false);
    }

    public static Stage getDialog(String title, Parent parent) {
        return getDialog(title, parent, Modality.APPLICATION_MODAL, "img/erp.png", true);
    }

    public static Stage getWindow(String title, Parent parent) {
        return getDialog(title, parent, Modality.WINDOW_MODAL, "img/erp.png", true);
    }

    public static void showDialog(String title, Parent parent) {
        getDialog(title, parent, Modality.APPLICATION_MODAL, "img/erp.png", true).showAndWait();
    }

    public static void showWindow(String title, Parent parent) {
        getDialog(title, parent, Modality.WINDOW_MODAL, "img/erp.png", true).showAndWait();
    }

    private static Stage getDialog(String title, Parent parent, Modality modality, String imageUrl, boolean resizable) {
        Stage stage = new Stage(StageStyle.UNIFIED);
        stage.initModality(modality);
        stage.getIcons().add(new Image(App.class.getResourceAsStream(imageUrl)));
        stage.setTitle(title);
        stage.resizableProperty().setValue(resizable);
        // The parent becomes this scene's root, so it must not already be the root of another
        // scene.
        final Scene scene = new Scene(parent);
        scene.getStylesheets().add(App.class.getResource("main.css").toExternalForm());
        stage.setScene(scene);
        stage.centerOnScreen();
        return stage;
    }
}
