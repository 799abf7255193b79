/*
 * Shows the application's message dialogs in two ways. Info, error and confirm messages all go
 * through getAlert, which reconfigures one shared alert component held by App (text colour,
 * description, handler, cancel button) and makes it visible, so each call replaces what that
 * component showed. Prompt and progress dialogs instead build a new transparent, application-modal
 * Stage on every call, styled with main.css and centred over App.STAGE_MAIN.
 */
package pi.client.factory;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.effect.DropShadow;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import pi.App;
import pi.client.component.Button;
import pi.client.component.TextBox;
import pi.client.handler.CloseHandler;

public class Alerts {
    /**
     * Dialog headers. getAlert compares the header against these values with equals to pick the
     * text colour, so a header matching none of them leaves the colour cleared.
     */
    public static String INFORMACION = "Información";
    public static String ERROR = "Error";
    public static String CONFIRMAR = "Confirmar";

    public static void info(String text) {
        info(text, null);
    }

    public static void info(String text, CloseHandler handler) {
        getAlert(INFORMACION, text, false, handler);
    }

    public static void error(String text) {
        error(text, null);
    }

    public static void error(String text, CloseHandler handler) {
        getAlert(ERROR, text, false, handler);
    }

    public static Stage progress(String text, ProgressBar pb) {
        return getProgressBar("Progreso", text, pb);
    }

    public static void infoSaved() {
        info("Se grabaron los datos exitosamente");
    }

    /**
     * Prints the stack trace for diagnosis but shows the user only the exception's message.
     */
    public static void errorException(Exception ex) {
        ex.printStackTrace();
        error(ex.getMessage());
    }

    public static void confirmSave(CloseHandler handler) {
        confirm("Desea grabar los datos ingresados?", handler);
    }

    /**
     * Uses the same shared alert as info and error, but with the cancel button shown next to Ok.
     */
    public static void confirm(String text, CloseHandler handler) {
        getAlert(CONFIRMAR, text, true, handler);
    }

    /**
     * The entered text stays in the caller's txtPrompt, so the handler reads it from there after
     * Ok; Cancel closes the stage without calling the handler.
     */
    public static void prompt(String text, TextBox txtPrompt, CloseHandler handler) {
        txtPrompt.setPrefWidth(300);
        Label lblDescription = new Label(text);

        Button btnOk = new Button("Ok").addStyle(Styles.BTN_ACTION);
        btnOk.setPrefWidth(100);

        Button btnCancelar = new Button("Cancelar");
        btnCancelar.setPrefWidth(100);

        HBox boxButtons = new HBox(10, btnOk, btnCancelar);
        boxButtons.setAlignment(Pos.CENTER);

        VBox box = new VBox(20, lblDescription, txtPrompt, boxButtons);
        box.getStyleClass().add(Styles.DLG_LAYOUT);
        box.setPadding(new Insets(20, 20, 10, 20));

        final Stage alert = new Stage();
        alert.initStyle(StageStyle.TRANSPARENT);
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.setTitle("Ventana de Alerta");
        final Scene scene = new Scene(box);
        scene.getStylesheets().add(App.class.getResource("main.css").toExternalForm());
        alert.setScene(scene);
        alert.getScene().getRoot().setEffect(new DropShadow());
        // The stage is shown before positioning so the box has its size, which the centring below
        // needs.
        alert.show();

        btnOk.setOnAction(e -> {
            alert.close();
            handler.onClose();
        });

        btnCancelar.setOnAction(e -> alert.close());

        // Example: main stage x=100, width 800 and box width 400 give 100 + 400 - 200 = 300.
        double dialogX = App.STAGE_MAIN.getX() + App.STAGE_MAIN.getWidth() / 2 - box.getWidth() / 2;
        double dialogY = App.STAGE_MAIN.getY() + App.STAGE_MAIN.getHeight() / 2 - box.getHeight() / 2;

        alert.setX(dialogX);
        alert.setY(dialogY);

        txtPrompt.requestFocus();
        alert.show();
    }

    /**
     * Because every call reuses App.PIALERT, the last alert's state must be reset here: CSS is
     * cleared first, then one colour is applied by header.
     */
    private static void getAlert(String header, String text, boolean isConfirm, CloseHandler handler) {
        App.PIALERT.getLblDescription().clearCss();
        if (header.equals(INFORMACION)) App.PIALERT.getLblDescription().css("text-fill: #32cd32");
        if (header.equals(CONFIRMAR)) App.PIALERT.getLblDescription().css("text-fill: orange");
        if (header.equals(ERROR)) App.PIALERT.getLblDescription().css("text-fill: red");
        App.PIALERT.setDescription(text);
        App.PIALERT.setHandler(handler);
        HBox pnlButtons = App.PIALERT.getPnlButtons();
        // The cancel button is added only when missing, because JavaFX rejects the same node twice
        // in a children list; removing it when absent changes nothing.
        if (isConfirm) {
            if (!pnlButtons.getChildren().contains(App.PIALERT.getBtnCancelar()))
                App.PIALERT.getPnlButtons().getChildren().add(App.PIALERT.getBtnCancelar());
        } else {
            App.PIALERT.getPnlButtons().getChildren().remove(App.PIALERT.getBtnCancelar());
        }
        App.PIALERT.setVisible(true);
        App.PIALERT.getBtnOk().requestFocus();
    }

    /**
     * Returns the stage so the caller can close it when the work ends, while updating the
     * ProgressBar it passed in; Ok also closes it.
     */
    private static Stage getProgressBar(String header, String text, ProgressBar progressBar) {
        Label lblDescription = new Label(text);

        Button btnOk = new Button("Ok").addStyle(Styles.BTN_ACTION);
        btnOk.setPrefWidth(100);

        Button btnCancelar = new Button("Cancelar");
        btnCancelar.setPrefWidth(100);

        HBox boxProgressBar = new HBox(10, progressBar);
        boxProgressBar.setAlignment(Pos.CENTER);

        VBox box = new VBox(20, lblDescription, boxProgressBar, btnOk);
        box.getStyleClass().add(Styles.DLG_LAYOUT);
        box.setPadding(new Insets(20, 20, 10, 20));

        final Stage alert = new Stage();
        alert.initStyle(StageStyle.TRANSPARENT);
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.setTitle(header);
        final Scene scene = new Scene(box);
        scene.getStylesheets().add(App.class.getResource("main.css").toExternalForm());
        alert.setScene(scene);
        alert.getScene().getRoot().setEffect(new DropShadow());
        alert.show();

        btnOk.setOnAction(e -> alert.close());
        btnCancelar.setOnAction(e -> alert.close());

        double dialogX = App.STAGE_MAIN.getX() + App.STAGE_MAIN.getWidth() / 2 - box.getWidth() / 2;
        double dialogY = App.STAGE_MAIN.getY() + App.STAGE_MAIN.getHeight() / 2 - box.getHeight() / 2;

        alert.setX(dialogX);
        alert.setY(dialogY);
        alert.show();

        return alert;
    }
}
