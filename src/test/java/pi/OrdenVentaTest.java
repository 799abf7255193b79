/*
 * Drives the sales order form end to end. data seeds a client with an address, the product P501
 * priced 12.50, and a stock row. saveOrder logs in, fills a boleta on the JavaFX thread and saves
 * it. The tests then check the stored voucher and its numbering, line deletion, and the orders
 * list footer. data and saveOrder are public and static so other test classes can reuse them. The
 * inserts use on conflict do nothing, so running data again leaves the rows as they are.
 */
package pi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import javafx.event.ActionEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pi.client.Client;
import pi.client.factory.Services;
import pi.client.view.venta.OrdenVentaView;
import pi.client.view.venta.OrdenesVentaView;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.DocumentoPagoDet;

/**
 * The order form finds the client and product, numbers the voucher, and saving stores the order
 * with its voucher; the list shows it.
 */
public class OrdenVentaTest extends PiTest {

    @BeforeAll
    public static void data() throws Exception {
        sql("insert into persona (id, documento_identidad, identificador, apellidos, nombres) values (501, 1, '41234567', 'QUISPE', 'ANA') on conflict do nothing");
        sql("insert into direccion (id, persona, direccion, distrito) values (501, 501, 'JR. UNION 45', 'CUSCO') on conflict do nothing");
        sql("insert into producto (id, codigo, nombre, unidad, precio, costo_ultima_compra) values (501, 'P501', 'CUADERNO A4', 1, 12.50, 8) on conflict do nothing");
        sql("insert into stock_producto (almacen, producto, stock) values (1, 501, 10) on conflict do nothing");
    }

    /**
     * Fills and saves a boleta for two units of P501 to the client with DNI 41234567; returns its number.
     */
    public static int saveOrder() throws Exception {
        login();
        OrdenVentaView view = fx(() -> {
            App.APP_VIEW.onOrdenesVenta();
            App.APP_VIEW.ordenesVentaView.getBtnAdd().fire();
            // The form is laid out as on screen, so its lists have their skins.
            App.APP_VIEW.applyCss();
            return (OrdenVentaView) App.APP_VIEW.pnlContent.getChildren().get(0);
        });
        // Grabar keeps its whole text beside the wide Observaciones field.
        assertTrue(fx(() -> {
            // Layout must run before the width is read; the button passes when it is at least as
            // wide as its preferred width.
            App.APP_VIEW.layout();
            return view.getBtnSave().getWidth() >= view.getBtnSave().prefWidth(-1);
        }));
        int numero = fx(() -> {
            // Enter on the client field looks up the DNI and fills the printable name. Document
            // type 3 is then chosen, which is expected to give the series B001.
            view.txtCliente.setText("41234567");
            view.txtCliente.fireEvent(new ActionEvent());
            view.lbxTiposDocumento.getSelectionModel().select(view.lbxTiposDocumento.getList().stream().filter(t -> t.id == 3).findFirst().get());
            // In barcode mode, Enter on the code finds P501. The product popup is hidden, then Add
            // fires twice, giving one line of two units: 2 × 12.50 = 25.00.
            view.lbxTipoBusqueda.setValue(OrdenVentaView.BUSQUEDA_POR_PISTOLA);
            view.txtCodigo.setText("P501");
            view.txtCodigo.fireEvent(new ActionEvent());
            view.lbxProductos.hide();
            view.getBtnAdd().fire();
            view.getBtnAdd().fire();
            // The number is read before saving, so it is the one the form showed.
            return Integer.parseInt(view.txtDocumentoNumero.getText());
        });
        assertEquals("QUISPE ANA", fx(() -> view.txtNombreImprimible.getText()));
        assertEquals("B001", fx(() -> view.lbxSeries.getValue()));
        assertEquals("25.00", fx(() -> view.lblTotal.getText()));
        // Saving is answered with Ok, then the success alert is checked and closed, and the
        // content returns to the orders list.
        fx(() -> view.getBtnSave().fire());
        ok();
        assertEquals("Orden de venta grabada exitosamente", alert());
        ok();
        assertTrue(fx(() -> App.APP_VIEW.pnlContent.getChildren().get(0) instanceof OrdenesVentaView));
        return numero;
    }

    @Test
    public void saveStoresOrderAndVoucherAndNumberMovesOn() throws Exception {
        int numero = saveOrder();
        // The last B001 voucher is the one just saved, and it starts in the situation for
        // generating XML.
        DocumentoPago dp = Services.getDocumentoPago().getLastDocumentoPago("B001");
        assertEquals(numero, dp.numero);
        assertEquals(0, new BigDecimal("25.00").compareTo(dp.total));
        assertEquals(Client.COD_SITU_POR_GENERAR_XML, dp.ind_situacion);
        List<DocumentoPagoDet> dets = Services.getDocumentoPago().listDetalles(dp.id);
        assertEquals(1, dets.size());
        assertEquals("P501", dets.get(0).getCodigo());
        // A second save must take the next number.
        assertEquals(numero + 1, saveOrder());
    }

    @Test
    public void deleteRemovesLineOfOneUnitOrLess() throws Exception {
        login();
        // One unit is added, its quantity is set to 0.5 and Delete is fired; the line then goes
        // away entirely, leaving an empty table and a 0.00 total.
        OrdenVentaView view = fx(() -> {
            App.APP_VIEW.onOrdenesVenta();
            App.APP_VIEW.ordenesVentaView.getBtnAdd().fire();
            OrdenVentaView form = (OrdenVentaView) App.APP_VIEW.pnlContent.getChildren().get(0);
            form.lbxTipoBusqueda.setValue(OrdenVentaView.BUSQUEDA_POR_PISTOLA);
            form.txtCodigo.setText("P501");
            form.txtCodigo.fireEvent(new ActionEvent());
            form.getBtnAdd().fire();
            form.table.getSelectionModel().select(0);
            form.txtCantidad.setText("0.5");
            form.txtCantidad.fireEvent(new ActionEvent());
            form.getBtnDelete().fire();
            return form;
        });
        assertEquals(0, (int) fx(() -> view.table.getItems().size()));
        assertEquals("0.00", fx(() -> view.lblTotal.getText()));
    }

    @Test
    public void listShowsOrdersWithFooter() throws Exception {
        saveOrder();
        // The list saveOrder returned to is refreshed so it includes the new order; the footer
        // must count exactly the rows shown.
        OrdenesVentaView list = App.APP_VIEW.ordenesVentaView;
        fx(() -> list.onRefresh());
        assertTrue(fx(() -> list.table.getItems().stream().anyMatch(ov -> ov.getPersonaStr().equals("QUISPE ANA"))));
        assertTrue(fx(() -> list.lblSaldo.getText().startsWith("Saldo S/ ")));
        assertEquals("# Registros " + fx(() -> list.table.getItems().size()), fx(() -> list.lblCantRegistro.getText()));
    }
}
