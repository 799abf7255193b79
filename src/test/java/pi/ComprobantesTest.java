/*
 * The tests share one boleta that OrdenVentaTest saves before any test runs, and its number is
 * kept in a static field. Each test reopens Comprobantes with the number filter cleared and picks
 * that boleta by number and series B001. It then presses the view's buttons and checks the results
 * in alerts, the exported workbook and the Resumenes Diarios and Notas de Credito lists. The
 * observaciones checks use contains, so they hold whichever of the resumen and nota de credito
 * tests runs first.
 */
package pi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.stream.IntStream;

import javafx.event.ActionEvent;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pi.client.view.efact.ComprobantesView;
import pi.client.view.efact.NotaCreditoView;
import pi.client.view.efact.NotasCreditoView;
import pi.client.view.efact.ResumenesDiariosView;
import pi.service.model.empresa.Sucursal;
import pi.service.model.venta.DocumentoPago;

/**
 * A saved boleta shows in Comprobantes, which exports it, makes a daily summary of it and opens
 * the credit-note form, whose note then shows in Notas de Credito.
 */
public class ComprobantesTest extends PiTest {

    /**
     * Number of the boleta saved in data(); select pairs it with series B001 to find the row.
     */
    private static int numero;

    @BeforeAll
    public static void data() throws Exception {
        OrdenVentaTest.data();
        // saveOrder returns the number of the boleta it saved from the order data loaded just
        // before.
        numero = OrdenVentaTest.saveOrder();
    }

    private static ComprobantesView comprobantes() throws Exception {
        return fx(() -> {
            App.APP_VIEW.onComprobantes();
            // Clearing txtNumero before onRefresh keeps a number typed by an earlier test from
            // narrowing the refreshed list.
            App.APP_VIEW.comprobantesView.txtNumero.clear();
            App.APP_VIEW.comprobantesView.onRefresh();
            return App.APP_VIEW.comprobantesView;
        });
    }

    /**
     * Selects the boleta saved for this test.
     */
    private static DocumentoPago select(ComprobantesView view) throws Exception {
        return fx(() -> {
            // Clearing first keeps an earlier selection from staying beside the new one, so
            // getValue returns this boleta; findFirst().get() fails the test if the boleta is
            // missing from the list.
            view.table.getSelectionModel().clearSelection();
            view.table.getSelectionModel().select(view.table.getList().stream().filter(dp -> dp.numero == numero && dp.serie.equals("B001")).findFirst().get());
            return view.table.getValue();
        });
    }

    @Test
    public void listShowsVoucherAndExportsIt() throws Exception {
        ComprobantesView view = comprobantes();
        DocumentoPago dp = select(view);
        assertEquals("QUISPE ANA", dp.getPersonaStr());
        assertEquals("POR GENERAR XML", dp.getEstadoSunat());
        assertTrue(fx(() -> view.lblCantRegistro.getText()).startsWith("# Registros "));
        fx(() -> view.getBtnExcel().fire());
        // The alert's text after the prefix "Exportacion exitosa: " is the path of the written
        // workbook, which is then opened.
        String path = alert().substring("Exportacion exitosa: ".length());
        ok();
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(path))) {
            // Row 0 holds the headers, so there is one row per table entry plus one, and the scan
            // for the boleta starts at row 1.
            assertEquals("Documento", book.getSheetAt(0).getRow(0).getCell(1).getStringCellValue());
            int rows = book.getSheetAt(0).getPhysicalNumberOfRows();
            assertEquals(fx(() -> view.table.getList().size()) + 1, rows);
            assertTrue(IntStream.range(1, rows).anyMatch(r -> book.getSheetAt(0).getRow(r).getCell(1).getStringCellValue().equals(dp.getDocumentoStr())));
        }
    }

    @Test
    public void numberAsShownFindsVoucher() throws Exception {
        ComprobantesView view = comprobantes();
        fx(() -> {
            // The number is padded to eight digits as the list shows it, for example 42 becomes
            // 00000042, and the filter must still find the boleta.
            view.txtNumero.setText(String.format("%08d", numero));
            view.txtNumero.fireEvent(new ActionEvent());
        });
        assertEquals(numero, (int) select(view).numero);
    }

    @Test
    public void resumenIsStoredAndListed() throws Exception {
        ComprobantesView view = comprobantes();
        select(view);
        fx(() -> view.btnResumenDiario.fire());
        ok();
        // The button raises two dialogs, and the result message is read from the second.
        assertEquals("Resumen generado, envie el resumen en el apartado de resumenes diarios", alert());
        ok();
        ResumenesDiariosView resumenes = fx(() -> {
            App.APP_VIEW.onResumenesDiarios();
            App.APP_VIEW.resumenesDiariosView.onRefresh();
            return App.APP_VIEW.resumenesDiariosView;
        });
        // This local numero shadows the static boleta number; select is a separate method and
        // still reads the static field.
        String numero = fx(() -> resumenes.table.getList().get(0).getNumeroStr());
        assertTrue(numero.startsWith("RD-"));
        assertTrue(select(comprobantes()).observaciones.contains(numero));
        // Another branch has none of them.
        Sucursal otra = new Sucursal();
        // A branch object with only id 999 set is enough for the branch filter, which then shows
        // no summaries.
        otra.id = 999;
        fx(() -> resumenes.lbxSucursales.setValue(otra));
        assertEquals(0, (int) fx(() -> resumenes.table.getList().size()));
    }

    @Test
    public void notaCreditoIsSavedAndListed() throws Exception {
        ComprobantesView view = comprobantes();
        DocumentoPago dp = select(view);
        NotaCreditoView nc = fx(() -> {
            view.btnNotaCredito.fire();
            return (NotaCreditoView) App.APP_VIEW.pnlContent.getChildren().get(0);
        });
        assertEquals(dp.getDocumentoStr(), fx(() -> nc.txtComprobante.getText()));
        // The form opens with the selected boleta and its whole total; setting column 2, the
        // quantity, to 1 halves S/25.00 to S/12.50, so the line held 2 at 12.50.
        assertEquals("S/25.00", fx(() -> nc.lblTotalNC.getText()));
        // An edited quantity moves the note's totals; a cleared one keeps the quantity.
        edit(nc.table, 2, BigDecimal.ONE);
        assertEquals("S/12.50", fx(() -> nc.lblTotalNC.getText()));
        // A cleared quantity keeps the 1 set before, so the total stays S/12.50.
        edit(nc.table, 2, null);
        assertEquals("S/12.50", fx(() -> nc.lblTotalNC.getText()));
        // Built with null, the form has no voucher, and Save stops at that check before reading
        // the motivo.
        NotaCreditoView sinComprobante = fx(() -> new NotaCreditoView(null));
        fx(() -> sinComprobante.getBtnSave().fire());
        assertEquals("Debe elegir un comprobante primero", alert());
        ok();
        fx(() -> {
            // A one-letter motivo is refused; DEVOLUCION is accepted further down.
            nc.txtMotivo.setText("x");
            nc.getBtnSave().fire();
        });
        assertEquals("Debe colocar un motivo válido", alert());
        ok();
        fx(() -> {
            nc.txtMotivo.setText("DEVOLUCION");
            nc.getBtnSave().fire();
        });
        // Save raises a dialog before the success message.
        ok();
        assertEquals("Nota de credito grabada exitosamente", alert());
        ok();
        NotasCreditoView notas = fx(() -> {
            App.APP_VIEW.onNotasCredito();
            App.APP_VIEW.notasCreditoView.onRefresh();
            return App.APP_VIEW.notasCreditoView;
        });
        // Notes are matched on the document they affect, and the boleta's observaciones gain an
        // "NCB B001-" entry.
        List<String> afectos = fx(() -> notas.table.getList().stream().map(n -> n.getDocumentoAfectoStr()).toList());
        assertTrue(afectos.contains(dp.getDocumentoStr()));
        assertTrue(select(comprobantes()).observaciones.contains("NCB B001-"));
    }
}
