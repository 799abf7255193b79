/*
 * Saves one boleta through OrdenVentaTest in data and keeps its number. The tests then press the
 * PDF buttons of the orders, vouchers and credit notes views, and read each written file back with
 * the PDF library's text extractor. They look for the voucher number, the client, the amounts and
 * the lines. Files land in Client.DIR_TEMPS, named by a document type prefix, the series and the
 * number. The credit-note test first creates a note for the saved boleta.
 */
package pi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pi.client.Client;
import pi.client.view.efact.ComprobantesView;
import pi.client.view.efact.NotaCreditoView;
import pi.client.view.efact.NotasCreditoView;
import pi.client.view.venta.OrdenesVentaView;
import pi.service.model.venta.DocumentoPago;

/**
 * The PDF buttons write the voucher's ticket and A4 page, and the credit note's A4 page, to the
 * temp folder.
 */
public class PdfTest extends PiTest {

    /**
     * Number of the boleta saved in data, shared by every test in the class.
     */
    private static int numero;

    @BeforeAll
    public static void data() throws Exception {
        OrdenVentaTest.data();
        numero = OrdenVentaTest.saveOrder();
    }

    /**
     * Joins the text of every page, counting pages from 1, with a newline after each.
     */
    private static String text(String path) throws Exception {
        PdfReader reader = new PdfReader(path);
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    /**
     * The series plus the number padded to eight digits; number 12 gives B001-00000012.
     */
    private static String boleta() {
        return "B001-" + String.format("%08d", numero);
    }

    @Test
    public void ticketOfTheOrdersVoucher() throws Exception {
        fx(() -> {
            App.APP_VIEW.onOrdenesVenta();
            OrdenesVentaView view = App.APP_VIEW.ordenesVentaView;
            view.onRefresh();
            // The order is picked by its voucher number, since the list may also hold orders saved
            // by other tests.
            view.table.getSelectionModel().select(view.table.getList().stream().filter(ov -> ov.documento_numero == numero).findFirst().get());
            view.getBtnPDF().fire();
        });
        // The ticket button is expected to leave no alert, unlike the credit note's export below.
        assertNull(alert());
        // The ticket and the A4 page of this boleta are both read from the 03-prefixed file of its
        // series and number.
        String text = text(Client.DIR_TEMPS + "/03-" + boleta() + ".pdf");
        assertTrue(text.contains(boleta()), text);
        assertTrue(text.contains("QUISPE ANA"), text);
        assertTrue(text.contains("25.00"), text);
    }

    @Test
    public void a4OfTheVoucher() throws Exception {
        fx(() -> {
            App.APP_VIEW.onComprobantes();
            ComprobantesView view = App.APP_VIEW.comprobantesView;
            view.onRefresh();
            // Clearing first keeps an earlier selection from adding a second selected row.
            view.table.getSelectionModel().clearSelection();
            view.table.getSelectionModel().select(view.table.getList().stream().filter(dp -> dp.numero == numero).findFirst().get());
            view.getBtnPDFA4().fire();
        });
        assertNull(alert());
        String text = text(Client.DIR_TEMPS + "/03-" + boleta() + ".pdf");
        assertTrue(text.contains("BOLETA ELECTRÓNICA"), text);
        // 25.00 written in words, in the same form NumberToLetterConverter produces.
        assertTrue(text.contains("VEINTICINCO CON 00/100 SOLES"), text);
        assertTrue(text.contains("CUADERNO A4"), text);
    }

    @Test
    public void a4OfTheCreditNoteShowsTheAffectedVoucher() throws Exception {
        fx(() -> {
            App.APP_VIEW.onComprobantes();
            ComprobantesView view = App.APP_VIEW.comprobantesView;
            view.onRefresh();
            view.table.getSelectionModel().clearSelection();
            DocumentoPago dp = view.table.getList().stream().filter(d -> d.numero == numero).findFirst().get();
            view.table.getSelectionModel().select(dp);
            view.btnNotaCredito.fire();
        });
        // An alert may or may not follow the credit note button; it is closed only when one is
        // shown.
        if (alert() != null) {
            ok();
        }
        fx(() -> {
            NotaCreditoView form = (NotaCreditoView) App.APP_VIEW.pnlContent.getChildren().get(0);
            form.txtMotivo.setText("DEVOLUCION TOTAL");
            form.getBtnSave().fire();
        });
        // Saving the note is followed by two alerts, each answered with Ok.
        ok();
        ok();
        String nota = fx(() -> {
            App.APP_VIEW.onNotasCredito();
            NotasCreditoView view = App.APP_VIEW.notasCreditoView;
            view.onRefresh();
            view.table.getSelectionModel().clearSelection();
            // The note is found by the voucher it affects, and its own string then names the file
            // 07-<note>.pdf.
            view.table.getSelectionModel().select(view.table.getList().stream().filter(nc -> nc.getDocumentoAfectoStr().equals(boleta())).findFirst().get());
            view.getBtnPDFA4().fire();
            return view.table.getValue().getNotaCreditoStr();
        });
        assertEquals("Exportacion exitosa. Ir al directorio de archivos temporales para ver el pdf", alert());
        ok();
        String text = text(new File(Client.DIR_TEMPS, "07-" + nota + ".pdf").getPath());
        assertTrue(text.contains(nota), text);
        assertTrue(text.contains(boleta()), text);
        assertTrue(text.contains("DEVOLUCION TOTAL"), text);
        // Both the typed reason and the operation type must appear on the note's page.
        assertTrue(text.contains("ANULACION DE LA OPERACION"), text);
    }
}
