/*
 * Regression checks, each rebuilding the condition behind a past slip and asserting that the slip
 * is gone. Several reuse OrdenVentaTest's static data and saveOrder to get a saved sale with a
 * voucher in series B001. One test changes the static App.MAX_X and restores it afterwards.
 */
package pi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.Date;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;

import org.junit.jupiter.api.Test;

import pi.client.factory.PiServices;
import pi.client.factory.Services;
import pi.client.view.AppView;
import pi.client.view.efact.ComprobantesView;
import pi.client.view.efact.NotaCreditoView;
import pi.service.model.Impuesto;
import pi.service.model.venta.DocumentoPago;

/**
 * Slips once made in the code, each kept from coming back.
 */
public class SlipsTest extends PiTest {

    @Test
    public void printingTwiceKeepsTheVoucherDate() throws Exception {
        OrdenVentaTest.data();
        OrdenVentaTest.saveOrder();
        // Finds the last voucher of series B001, then loads it again through its sale order.
        DocumentoPago dp = Services.getDocumentoPago().getByOrdenVenta(Services.getDocumentoPago().getLastDocumentoPago("B001").orden_venta);
        dp.dias_credito = 30;
        // Copied by its milliseconds because the print receives this same object; keeping the
        // reference would change along with it, and the assertion could never fail.
        Date fecha = new Date(dp.fecha.getTime());
        fx(() -> PiServices.getPdf().showPdfFromDocPago(dp, 2));
        // Printed twice: the second print is the one that must not alter the date.
        fx(() -> PiServices.getPdf().showPdfFromDocPago(dp, 2));
        assertEquals(fecha, dp.fecha);
    }

    @Test
    public void widestScreenMatchWins() throws Exception {
        login();
        // MAX_X is shared static state, so the finally block puts it back even when an assertion
        // fails.
        int maxX = App.MAX_X;
        try {
            // With 1920 the preferred width is 1900 and with 1700 it is 1600, so the widest match
            // the screen allows decides the width.
            App.MAX_X = 1920;
            assertEquals(1900, fx(() -> new AppView().getPrefWidth()));
            App.MAX_X = 1700;
            assertEquals(1600, fx(() -> new AppView().getPrefWidth()));
        } finally {
            App.MAX_X = maxX;
        }
    }

    @Test
    public void impuestoUpdatesWhenNotSaving() throws Exception {
        Impuesto impuesto = new Impuesto();
        impuesto.nombre = "IGV";
        impuesto.porcentaje = new BigDecimal("18.00");
        impuesto.activo = true;
        Services.getImpuesto().saveOrUpdate(true, impuesto);
        impuesto.nombre = "IGV 18";
        // Passing false updates the row saved above; the count of exactly one IGV row shows that
        // no second row was inserted.
        Services.getImpuesto().saveOrUpdate(false, impuesto);
        assertEquals(1, Services.getImpuesto().list().stream().filter(i -> i.nombre.startsWith("IGV")).count());
        assertEquals("IGV 18", Services.getImpuesto().listActives().get(0).nombre);
    }

    @Test
    public void closedCreditNoteFormDoesNotKeepF9() throws Exception {
        OrdenVentaTest.data();
        OrdenVentaTest.saveOrder();
        ComprobantesView view = fx(() -> {
            App.APP_VIEW.onComprobantes();
            App.APP_VIEW.comprobantesView.onRefresh();
            App.APP_VIEW.comprobantesView.table.getSelectionModel().select(0);
            // Opens a credit note from the first voucher in the refreshed table.
            App.APP_VIEW.comprobantesView.btnNotaCredito.fire();
            return App.APP_VIEW.comprobantesView;
        });
        NotaCreditoView form = fx(() -> (NotaCreditoView) App.APP_VIEW.pnlContent.getChildren().get(0));
        fx(() -> form.getBtnClose().fire());
        // Closing the form must bring back the same ComprobantesView instance, not a new one.
        assertEquals(view, fx(() -> App.APP_VIEW.pnlContent.getChildren().get(0)));
        fx(() -> App.STAGE_MAIN.getScene().getAccelerators().get(new KeyCodeCombination(KeyCode.F9)).run());
        // A null here means F9 no longer acts on the closed form.
        assertEquals(null, alert());
    }
}
