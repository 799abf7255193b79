/*
 * Seeds the old database with vouchers and their lines, runs the import from the main menu, then
 * checks what came over through the Comprobantes view, its table row styles and the voucher
 * services. importar drives the menu item and its two alerts on the JavaFX thread, so each test
 * logs in before calling it. The first test imports twice to show that a second run adds nothing.
 * The second test also selects the imported voucher, sends it, and polls its row until the send
 * has finished.
 */
package pi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import javafx.scene.control.TableRow;

import org.junit.jupiter.api.Test;

import pi.client.factory.Services;
import pi.client.view.efact.ComprobantesView;
import pi.service.model.almacen.Producto;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.DocumentoPagoDet;
import pi.service.util.db.server.CRUD;

/**
 * The menu item copies the old database's vouchers with their lines, once, and marks the annulled
 * ones inactive; they show in Comprobantes.
 */
public class ImportarDesdeAntiguoTest extends PiTest {

    /**
     * Presses Ok on the first alert shown, then expects the success text on the next one and
     * closes it; any other text fails the test before the second Ok.
     */
    private static void importar() throws Exception {
        fx(() -> App.APP_VIEW.menuItemImportarDesdeAntiguo.fire());
        ok();
        assertEquals("Datos actualizados correctamente", alert());
        ok();
    }

    @Test
    public void importsOnceWithLinesClientsAndAnnulled() throws Exception {
        // The local product P551 exists before the import, so the old line coded P551 can match
        // it; V100 has no local product here, and the last assertion expects exactly one V100
        // product after both imports.
        sql("insert into producto (id, codigo, nombre, unidad, precio) values (551, 'P551', 'LAPICERO', 1, 2.50)");
        // Rows go straight into the old database that PiTest points the import at. Voucher 1 is a
        // factura whose lines add up to 3 × 2.50 = 7.50 plus 30 = 37.50, matching its total.
        // Voucher 2 is an annulled boleta with one line of 10.
        try (Connection con = DriverManager.getConnection(DB + TEST_DB + "_antiguo", "postgres", ""); Statement st = con.createStatement()) {
            st.execute("insert into documento_pago (dcp_id, tip_id_tipodcp, dcp_serie, dcp_numero, dcp_fecha, per_num_doccliente, per_apellidos,"
                    + " per_nombres, dcp_total, dcp_anulado) values (1, '01', 'F009', 7, now(), '20000000001', 'EJEMPLO COMERCIAL S.A.C.', null, 37.50, false),"
                    + " (2, '03', 'B009', 8, now(), '49999999', 'ROJAS', 'LUIS', 10.00, true)");
            st.execute("insert into documento_pago_detalle (dcp_id, codigo, descripcion, unidad, cantidad, punitario, importe) values"
                    + " (1, 'P551', 'LAPICERO', 'UNIDAD', 3, 2.50, 7.50), (1, 'V100', 'TINTA', 'UNIDAD', 1, 30, 30), (2, 'V100', 'TINTA', 'UNIDAD', 1, 10, 10)");
        }
        login();
        importar();
        // The second run must change nothing: the list below still holds two vouchers, and only
        // one V100 product exists.
        importar();
        ComprobantesView view = fx(() -> {
            App.APP_VIEW.menuItemComprobantes.fire();
            // "009" is a series filter matched by both F009 and B009, so the refreshed table holds
            // just the two imported vouchers.
            App.APP_VIEW.comprobantesView.txtSerie.setText("009");
            App.APP_VIEW.comprobantesView.onRefresh();
            return App.APP_VIEW.comprobantesView;
        });
        List<DocumentoPago> list = fx(() -> List.copyOf(view.table.getItems()));
        assertEquals(2, list.size());
        // The table's row order isn't relied on; each voucher is picked by its series.
        DocumentoPago boleta = list.get(0).serie.equals("B009") ? list.get(0) : list.get(1);
        DocumentoPago factura = list.get(0).serie.equals("F009") ? list.get(0) : list.get(1);
        // The printable name joins the old apellidos and nombres with a space, and the old
        // annulled flag shows up as the ANULADO state.
        assertEquals("ROJAS LUIS", boleta.nombre_imprimible);
        assertEquals("00000000", boleta.getIdentificador());
        assertEquals("ANULADO", boleta.getEstadoStr());
        assertEquals("20000000001", factura.getIdentificador());
        assertEquals("ACTIVO", factura.getEstadoStr());
        // compareTo ignores scale, so 37.5 and 37.50 compare as equal.
        assertEquals(0, new BigDecimal("37.50").compareTo(factura.total));
        assertEquals("Total S/ 37.50", fx(() -> view.lblTotal.getText()));
        assertEquals("-fx-text-background-color: #ff0000", fx(() -> {
            // CSS and layout run first so the table builds its row cells; the boleta's row is then
            // found by the identity of its item and must carry the red text style.
            view.table.applyCss();
            view.table.layout();
            return view.table.lookupAll(".table-row-cell").stream().filter(r -> ((TableRow<?>) r).getItem() == boleta).findFirst().get().getStyle();
        }));
        // The factura's lines are expected in their old order, with quantities shown at two
        // decimals: 3 becomes 3.00.
        List<DocumentoPagoDet> dets = Services.getDocumentoPago().listDetalles(factura.id);
        assertEquals("P551 3.00 7.50 / V100 1.00 30.00", dets.get(0).getCodigo() + " " + dets.get(0).cantidad + " " + dets.get(0).total
                + " / " + dets.get(1).getCodigo() + " " + dets.get(1).cantidad + " " + dets.get(1).total);
        assertEquals(1, CRUD.list(Producto.class, "where codigo = ?", new String[] {}, "V100").size());
    }

    /**
     * A line whose code is new here makes a product with the line's unit, so its voucher sends.
     */
    @Test
    public void importedVoucherWithNewProductIsSent() throws Exception {
        // Voucher 3, on its own series F099, has one line whose code OLD-900 has no local product
        // and whose unit text is METRO.
        try (Connection con = DriverManager.getConnection(DB + TEST_DB + "_antiguo", "postgres", ""); Statement st = con.createStatement()) {
            st.execute("insert into documento_pago (dcp_id, tip_id_tipodcp, dcp_serie, dcp_numero, dcp_fecha, per_num_doccliente, per_apellidos, dcp_total)"
                    + " values (3, '01', 'F099', 7, now(), '20000000001', 'EJEMPLO COMERCIAL S.A.C.', 10.00)");
            st.execute("insert into documento_pago_detalle (dcp_id, codigo, descripcion, unidad, cantidad, punitario, importe)"
                    + " values (3, 'OLD-900', 'CABLE', 'METRO', 2, 5, 10)");
        }
        login();
        importar();
        ComprobantesView view = fx(() -> {
            App.APP_VIEW.onComprobantes();
            App.APP_VIEW.comprobantesView.txtSerie.setText("F099");
            App.APP_VIEW.comprobantesView.onRefresh();
            // Selecting every row of the filtered table and firing Enviar sends only this voucher;
            // the Ok below answers the alert that follows.
            App.APP_VIEW.comprobantesView.table.getSelectionModel().selectAll();
            App.APP_VIEW.comprobantesView.btnEnviar.fire();
            return App.APP_VIEW.comprobantesView;
        });
        ok();
        // The send finishes on another thread, so the row is read again until fecha_envio is set,
        // up to 100 tries 100 ms apart.
        DocumentoPago sent = until(() -> view.table.getItems().get(0), dp -> dp.fecha_envio != null);
        assertEquals("ENVIADO ACEPTADO", sent.getEstadoSunat());
        // The new product's unit carries the old line's unit name through to the stored detail.
        assertEquals("METRO", Services.getDocumentoPago().listDetalles(sent.id).get(0).unidad.nombre);
    }
}
