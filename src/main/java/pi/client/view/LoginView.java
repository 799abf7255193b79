/*
 * Concrete login screen: the constructor loads the active branches and the company into the form.
 * Connect authenticates against the chosen branch and switches the scene to AppView, exit asks for
 * confirmation before ending the process, and reactivate prints a fixed sample ticket on the
 * default printer over ESC/POS. Client.empresa is set here and read by onConnect and by AppView,
 * so login depends on this constructor succeeding.
 */
package pi.client.view;

import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.escpos.barcode.BarCode;
import com.github.anastaciocintra.escpos.image.BitImageWrapper;
import com.github.anastaciocintra.output.PrinterOutputStream;

import java.util.List;

import javax.print.PrintService;

import pi.App;
import pi.client.Client;
import pi.client.factory.Alerts;
import pi.client.factory.Services;
import pi.service.model.empresa.Sucursal;

public class LoginView extends LoginUI {

    public LoginView() {

        try {

            txtUser.setText("admin");
            txtPassword.setText("PASSWORD_PLACEHOLDER");

            // If either call throws, the branch list stays empty and the error is shown in an
            // alert. onConnect then fails inside its own try and reports through an alert.
            List<Sucursal> sucursales = Services.getSucursal().listActive();
            Client.empresa = Services.getEmpresa().get();
            lbxSucursales.setList(sucursales);
            lblCommercialName.setText(Client.empresa.commercial_name);

        } catch (Exception ex) {
            ex.printStackTrace();
            Alerts.error(ex.getMessage());
        }

    }

    @Override
    public void onConnect() {
        try {

            String user = txtUser.getText();
            String pass = txtPassword.getText();
            // Client.sucursal is set only after login returns, so a rejected attempt leaves it
            // unchanged. Both this field and Client.usuario must be set before AppView is built,
            // because its constructor reads them.
            Client.usuario = Services.getLogin().login(user, pass, Client.empresa.id,lbxSucursales.getValue().id);
            Client.sucursal=lbxSucursales.getValue();
            //Ingreso a la ventana principal
            App.APP_VIEW = new AppView();
            App.setScene(App.APP_VIEW);

            // Below 1366 px, for example 1280, the stage is maximized for the larger main view.
            // LoginUI did this only at 1200 px or less.
            if (App.MAX_X < 1366) {
                App.STAGE_MAIN.setMaximized(true);
            }
        } catch (Exception ex) {
            // txtUser::requestFocus is passed to the alert as its follow-up action.
            Alerts.error(ex.getMessage(), txtUser::requestFocus);
        }
    }

    @Override
    public void onExit() {
        Alerts.confirm("Desea salir de la aplicacion?", () -> System.exit(0));
    }

    //Imprime un ticket de prueba en la impresora predeterminada
    @Override
    public void onReactivar() {
        Alerts.confirm("Desea imprimir ?", () -> {
            try {
                // Any exception from finding the printer, opening the stream or writing ends in
                // the alert below.
                PrintService printService = PrinterOutputStream.getDefaultPrintService();

                // The printer stream is closed however the ticket ends.
                try (PrinterOutputStream printerOutputStream = new PrinterOutputStream(printService)) {
                    EscPos escpos = new EscPos(printerOutputStream);
                

                    escpos.write(
                            new BitImageWrapper(),
                            Client.getEscPosImage("img/logo_cymtel.png"));

                    escpos.writeLF("Pi Parking");
                    escpos.writeLF("Ticket: T001-00003814");
                    escpos.writeLF("Placa: GH-3192");
                    escpos.writeLF("Hora: 2022-08-04 21:41:30");
                    escpos.writeLF("Tarifa x Hora: 3.00 PEN");

                    BarCode barcode = new BarCode()
                            .setBarCodeSize(4,70);
               
                    escpos.write(barcode, "GH-3192");
                    // A copy of the current style with bold turned on, so only the closing line is
                    // bold and the stream's own style stays unchanged.
                    Style bold = new Style(escpos.getStyle()).setBold(true);
                    escpos.writeLF("La empresa no se responsabiliza");
                    escpos.writeLF("por daños y perjuicios que puedan");
                    escpos.writeLF("ocurrir en la estación");
                    escpos.writeLF(bold, "GRACIAS POR SU COMPRA");
                    // The feed of five lines moves the last printed text past the cutter before
                    // the full cut.
                    escpos.feed(5)
                            .cut(EscPos.CutMode.FULL);
                    escpos.close();
                }
            } catch (Exception ex) {
                Alerts.error(ex.getMessage());
            }
        });
    }

}
