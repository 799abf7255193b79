/*
 * Inserts a brand, a person with an address, three products, stock, one order and one boleta, all
 * under ids 700 to 702, before any test. Both the order and the boleta carry the same two lines, 5
 * x 4.50 = 22.50 and 4.5 x 2 = 9, for a total of 31.50. Each test logs in, opens a screen through
 * App.APP_VIEW, selects the rows with id 700 and reads back what the opened view shows. The edit,
 * credit-note and count tests each start from the inserted rows, not from changes made by another
 * test.
 */
package pi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.event.ActionEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pi.client.view.almacen.ArqueoInventarioView;
import pi.client.view.efact.ComprobantesView;
import pi.client.view.efact.NotaCreditoView;
import pi.client.view.venta.OrdenVentaView;
import pi.client.view.venta.OrdenesVentaView;

/**
 * Edit opens the order with its lines; "Ver mas" shows the client and address; Delete takes a line
 * off the credit note; the inventory count loads a warehouse's products of a brand.
 */
public class EditarEliminarArqueoTest extends PiTest {

    @BeforeAll
    public static void data() throws Exception {
        sql("insert into marca (id, nombre) values (700, 'LAB ANDINO')");
        sql("insert into persona (id, documento_identidad, identificador, apellidos, nombres) values (700, 1, '47000000', 'MAMANI', 'LUIS')");
        sql("insert into direccion (id, persona, direccion, distrito, telefono) values (700, 700, 'AV. SOL 700', 'PUNO', '051-700700')");
        sql("insert into producto (id, codigo, nombre, marca, unidad, precio) values (700, 'P700', 'JARABE', 700, 1, 4.50),"
                + " (701, 'P701', 'PASTILLAS', 700, 1, 2.00), (702, 'P702', 'GOTAS', 700, 1, 1.00)");
        // Only JARABE and PASTILLAS get stock in warehouse 1; GOTAS has none, so the count test
        // expects two rows.
        sql("insert into stock_producto (almacen, producto, stock) values (1, 700, 6), (1, 701, 3)");
        // Order 700 has forma_pago 4, 30 credit days and moneda 2, which the edit test reads back
        // as CREDITO, 30 and DOLARES AMERICANOS.
        sql("insert into orden_venta (id, sucursal, fecha, direccion_cliente, nombre_imprimible, documento_tipo, documento_serie, documento_numero,"
                + " forma_pago, dias_credito, moneda, total, total_cobrado, vendedor, observaciones) values (700, 1, now(), 700, 'MAMANI LUIS', 3, 'B001', 700, 4, 30, 2,"
                + " 31.50, 0, 1, 'Entrega en almacen')");
        sql("insert into orden_venta_det (orden_venta, producto, unidad, cantidad, precio_unitario, total) values (700, 700, 1, 5, 4.50, 22.50), (700, 701, 1, 4.5, 2, 9)");
        sql("insert into documento_pago (id, orden_venta, sucursal, tipo, serie, numero, fecha, direccion_cliente, nombre_imprimible, forma_pago, moneda,"
                + " tipo_cambio, tipo_impuesto, total, observaciones, ind_situacion) values (700, 700, 1, 3, 'B001', 700, now(), 700, 'MAMANI LUIS', 1, 1, 1, 1, 31.50, '', '01')");
        sql("insert into documento_pago_det (documento_pago, producto, unidad, cantidad, precio_unitario, total) values (700, 700, 1, 5, 4.50, 22.50), (700, 701, 1, 4.5, 2, 9)");
    }

    /**
     * Selects order 700 in the list and presses Edit.
     */
    private static OrdenVentaView editOrder() throws Exception {
        login();
        return fx(() -> {
            App.APP_VIEW.onOrdenesVenta();
            OrdenesVentaView list = App.APP_VIEW.ordenesVentaView;
            // get() fails the test if order 700 is missing from the list.
            list.table.getSelectionModel().select(list.table.getItems().stream().filter(ov -> ov.id == 700).findFirst().get());
            list.getBtnEdit().fire();
            // The edit view replaces the list as the first child of pnlContent.
            return (OrdenVentaView) App.APP_VIEW.pnlContent.getChildren().get(0);
        });
    }

    @Test
    public void editOpensOrderWithItsLinesAndReturnsToList() throws Exception {
        login();
        fx(() -> {
            App.APP_VIEW.onOrdenesVenta();
            // With nothing selected, Edit only raises the warning; editOrder then logs in again
            // and selects order 700.
            App.APP_VIEW.ordenesVentaView.getBtnEdit().fire();
        });
        assertEquals("Debe elegir un documento antes de editar", alert());
        OrdenVentaView view = editOrder();
        assertEquals("MAMANI LUIS", fx(() -> view.lbxClientes.getValue().toString()));
        assertEquals("AV. SOL 700 - PUNO", fx(() -> view.lbxDirecciones.getValue().toString()));
        // Type id, series choices, chosen series and padded number in one string: type 3, only
        // B001, and 700 shown as 00000700.
        assertEquals("3 [B001] B001-00000700", fx(() -> view.lbxTiposDocumento.getValue().id + " " + view.lbxSeries.getItems() + " " + view.lbxSeries.getValue() + "-" + view.txtDocumentoNumero.getText()));
        assertEquals("31.50", fx(() -> view.lblTotal.getText()));
        // txtDias shows as visible because the order is on credit.
        assertEquals("CREDITO 30 true DOLARES AMERICANOS Entrega en almacen", fx(() -> view.lbxFormasPago.getValue().descripcion + " " + view.txtDias.getText()
                + " " + view.txtDias.isVisible() + " " + view.lbxMonedas.getValue().descripcion + " " + view.txtObservaciones.getText()));
        // The same product again adds to its line.
        fx(() -> {
            view.lbxTipoBusqueda.setValue(OrdenVentaView.BUSQUEDA_POR_PISTOLA);
            // Searching P700 by pistola and pressing Add brings the same product again: the table
            // keeps two lines, and the total rises by one unit of 4.50, from 31.50 to 36.00.
            view.txtCodigo.setText("P700");
            view.txtCodigo.fireEvent(new ActionEvent());
            view.lbxProductos.hide();
            view.getBtnAdd().fire();
        });
        assertEquals(2, (int) fx(() -> view.table.getItems().size()));
        assertEquals("36.00", fx(() -> view.lblTotal.getText()));
        fx(() -> view.getBtnClose().fire());
        // Close goes back to the orders list.
        assertTrue(fx(() -> App.APP_VIEW.pnlContent.getChildren().get(0) instanceof OrdenesVentaView));
    }

    @Test
    public void verMasShowsClientAndAddress() throws Exception {
        OrdenVentaView view = editOrder();
        fx(() -> view.btnCliente.fire());
        assertEquals("DNI/RUC: 47000000\nCliente: MAMANI LUIS", alert());
        ok();
        fx(() -> view.btnDireccion.fire());
        // Email shows "-" because the address row was inserted without one.
        assertEquals("Direccion: AV. SOL 700 - PUNO\nTelefono: 051-700700\nEmail: -", alert());
    }

    @Test
    public void deleteTakesLineOffCreditNote() throws Exception {
        login();
        NotaCreditoView view = fx(() -> {
            App.APP_VIEW.onComprobantes();
            ComprobantesView list = App.APP_VIEW.comprobantesView;
            // Boleta 700 opened for a credit note starts with both lines and the full S/31.50.
            list.table.getSelectionModel().select(list.table.getItems().stream().filter(dp -> dp.id == 700).findFirst().get());
            list.btnNotaCredito.fire();
            return (NotaCreditoView) App.APP_VIEW.pnlContent.getChildren().get(0);
        });
        assertEquals("S/31.50", fx(() -> view.lblTotalNC.getText()));
        fx(() -> {
            // Deleting row 0, JARABE at 22.50, leaves PASTILLAS alone and S/9.00, which is 31.50 -
            // 22.50.
            view.table.getSelectionModel().select(0);
            view.getBtnDelete().fire();
        });
        assertEquals("PASTILLAS", fx(() -> view.table.getItems().get(0).getDescripcion()));
        assertEquals("S/9.00", fx(() -> view.lblTotalNC.getText()));
    }

    @Test
    public void arqueoLoadsWarehouseProductsOfBrandWithStock() throws Exception {
        login();
        ArqueoInventarioView view = fx(() -> {
            App.APP_VIEW.onArqueoInventario();
            return App.APP_VIEW.arqueoInventarioView;
        });
        assertEquals("ALMACEN PRINCIPAL", fx(() -> view.lbxAlmacenes.getValue().nombre));
        fx(() -> {
            // Loading brand 700 lists the products in stock, quantity from stock and price from
            // producto: JARABE 6 x 4.50 = 27.00 and PASTILLAS 3 x 2.00 = 6.00.
            view.lbxLaboratorios.setValue(view.lbxLaboratorios.getList().stream().filter(m -> m.id == 700).findFirst().get());
            view.btnCargar.fire();
        });
        assertEquals("JARABE 6.00 4.50 27.00, PASTILLAS 3.00 2.00 6.00", fx(() -> String.join(", ", view.table.getItems().stream()
                .map(d -> d.getDescripcion() + " " + d.cantidad + " " + d.precio_unitario + " " + d.total).toList())));
        // A cleared count keeps the one it had.
        edit(view.table, 2, null);
        assertEquals("6.00", fx(() -> view.table.getItems().get(0).cantidad.toString()));
        fx(() -> {
            view.table.getSelectionModel().select(0);
            view.getBtnDelete().fire();
        });
        assertEquals("PASTILLAS", fx(() -> view.table.getItems().get(0).getDescripcion()));
        assertEquals(1, (int) fx(() -> view.table.getItems().size()));
    }
}
