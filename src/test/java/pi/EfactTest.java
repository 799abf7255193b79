/*
 * Inserts a customer with a DNI, one with a RUC and one product, then facturas 601 to 604 and
 * boletas 605 and 606, each 2 x 12.50 = 25.00. The view tests select rows, press Enviar, and then
 * read each row's state, using until on fecha_envio for vouchers and summaries. failedSendsAreTold
 * points Client.FACTURADOR_URL elsewhere and restores it in finally, so later tests reach the
 * configured facturador. The last two tests call PiServices.getEfact() directly and check the
 * returned situation and message, and the .CAB, .DET and .xml files under Client.FACTURADOR_DIR.
 */
package pi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pi.client.Client;
import pi.client.factory.PiServices;
import pi.client.view.efact.ComprobantesView;
import pi.client.view.efact.NotasCreditoView;
import pi.client.view.efact.ResumenesDiariosView;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.NotaCredito;
import pi.service.util.db.server.CRUD;

/**
 * Enviar sends vouchers, credit notes and daily summaries through the facturador stand-in and the
 * rows show the state it computed; then its rules and the flat files.
 */
public class EfactTest extends PiTest {

    @BeforeAll
    public static void data() throws Exception {
        // on conflict do nothing keeps data() from failing when these ids already exist.
        sql("insert into persona (id, documento_identidad, identificador, apellidos, nombres) values (501, 1, '41234567', 'QUISPE', 'ANA')"
                + ", (601, 6, '20123456789', 'TIENDA S.A.C.', '') on conflict do nothing");
        sql("insert into direccion (id, persona, direccion, distrito) values (501, 501, 'JR. UNION 45', 'CUSCO'), (601, 601, 'AV. SOL 1', 'LIMA')"
                + ", (602, 601, '-', '') on conflict do nothing");
        sql("insert into producto (id, codigo, nombre, unidad, precio, costo_ultima_compra) values (501, 'P501', 'CUADERNO A4', 1, 12.50, 8) on conflict do nothing");
        sql("insert into stock_producto (almacen, producto, stock) values (1, 501, 10) on conflict do nothing");
        // Facturas of 2 x 12.50: 601 to a RUC, 602 to a DNI, 603 with no address, 604 whose line does not add up
        sql("insert into documento_pago (id, sucursal, tipo, serie, numero, fecha, direccion_cliente, nombre_imprimible, forma_pago, moneda, total,"
                + " observaciones, ind_situacion) select 600 + n, 1, 1, 'F001', 600 + n, timestamp '2026-12-01 10:30:00' + n * interval '1 minute',"
                + " case n when 2 then 501 when 3 then 602 else 601 end, 'TIENDA S.A.C.', 1, 1, 25.00, '', '01' from generate_series(1, 4) n");
        // Factura 604's line has price 12 but amount 25.00; 2 x 12 - 0 = 24.00 is the mismatch the
        // rejection message cites.
        sql("insert into documento_pago_det (documento_pago, producto, unidad, cantidad, precio_unitario, descuento, total)"
                + " select 600 + n, 501, 1, 2, case n when 4 then 12 else 12.50 end, 0, 25.00 from generate_series(1, 4) n");
        // Only 602 is redated to now(), the same day as the boletas.
        sql("update documento_pago set fecha = now() where id = 602");
        // Boletas of today to the DNI: 605 for Comprobantes, 606 for Resumenes
        sql("insert into documento_pago (id, sucursal, tipo, serie, numero, fecha, direccion_cliente, nombre_imprimible, forma_pago, moneda, total,"
                + " observaciones, ind_situacion) select n, 1, 3, 'B001', n, now(), 501, 'QUISPE ANA', 1, 1, 25.00, '', '01' from generate_series(605, 606) n");
        sql("insert into documento_pago_det (documento_pago, producto, unidad, cantidad, precio_unitario, descuento, total)"
                + " select n, 501, 1, 2, 12.50, 0, 25.00 from generate_series(605, 606) n");
    }

    @Test
    public void comprobantesEnviarShowsStateOfEach() throws Exception {
        login();
        ComprobantesView view = fx(() -> {
            App.APP_VIEW.onComprobantes();
            return App.APP_VIEW.comprobantesView;
        });
        fx(() -> {
            // Both rows are selected, so one press sends 602 and 605 together.
            view.table.getItems().stream().filter(dp -> dp.id == 602 || dp.id == 605).forEach(view.table.getSelectionModel()::select);
            view.btnEnviar.fire();
        });
        ok();
        // until is given the row lookup and the condition that fecha_envio is set before the state
        // is read.
        DocumentoPago sent = until(() -> view.table.getItems().stream().filter(dp -> dp.id == 605).findFirst().get(), dp -> dp.fecha_envio != null);
        assertEquals("ENVIADO ACEPTADO", sent.getEstadoSunat());
        DocumentoPago bad = until(() -> view.table.getItems().stream().filter(dp -> dp.id == 602).findFirst().get(), dp -> dp.fecha_envio != null);
        assertEquals("RECHAZADO", bad.getEstadoSunat());
        // Factura 602 goes to address 501 of the DNI holder, whose 8-digit identifier 41234567 is
        // refused.
        assertEquals("El cliente de una factura debe tener RUC de 11 digitos: 41234567", bad.getObservacionSunat());
        // The rejection is also stored on the row, read back here through CRUD.
        assertEquals(Client.COD_SITU_RECHAZADO, CRUD.get(DocumentoPago.class, "where id = 602", new String[] {}).ind_situacion);
    }

    @Test
    public void notasCreditoEnviarShowsStateOfEach() throws Exception {
        // On factura 601: 605 returns its line, 606 says 30.00 for that line of 25.00
        sql("insert into nota_credito (id, documento_pago, sucursal, serie, numero, fecha, moneda, tipo_operacion, motivo, total, observaciones,"
                + " sunat_ind_situacion) select id, 601, 1, 'F001', id, now(), 1, '06', 'DEVOLUCION', total, '', '01'"
                + " from (values (605, 25.00), (606, 30.00)) t(id, total)");
        // Each note's line is 2 x 12.50 = 25.00, so note 606, whose header says 30.00, is
        // rejected.
        sql("insert into nota_credito_det (nota_credito, producto, unidad, cantidad, precio_unitario, descuento, total)"
                + " select id, 501, 1, 2, 12.50, 0, 25.00 from nota_credito where id in (605, 606)");
        login();
        NotasCreditoView view = fx(() -> {
            App.APP_VIEW.onNotasCredito();
            return App.APP_VIEW.notasCreditoView;
        });
        fx(() -> {
            // Ids from 605 up select both new notes.
            view.table.getItems().stream().filter(nc -> nc.id >= 605).forEach(view.table.getSelectionModel()::select);
            view.btnEnviar.fire();
        });
        ok();
        List<NotaCredito> rows = fx(() -> view.table.getItems());
        NotaCredito ok = rows.stream().filter(nc -> nc.id == 605).findFirst().get();
        NotaCredito bad = rows.stream().filter(nc -> nc.id == 606).findFirst().get();
        assertEquals("ENVIADO ACEPTADO", ok.getEstadoSunat());
        assertEquals("RECHAZADO", bad.getEstadoSunat());
        assertEquals("El total 30.00 no es la suma de las lineas 25.00", bad.getObservacionSunat());
        // A rejected note still gets its sending date.
        assertTrue(bad.sunat_fecha_envio != null);
    }

    @Test
    public void resumenesEnviarShowsStateOfEach() throws Exception {
        login();
        ComprobantesView comprobantes = fx(() -> {
            App.APP_VIEW.onComprobantes();
            return App.APP_VIEW.comprobantesView;
        });
        // One summary of boleta 606, one of factura 602
        for (int id : new int[] { 606, 602 }) {
            // Each pass clears the selection, so each summary holds one voucher; the button raises
            // two dialogs.
            fx(() -> {
                comprobantes.table.getSelectionModel().clearSelection();
                comprobantes.table.getItems().stream().filter(dp -> dp.id == id).forEach(comprobantes.table.getSelectionModel()::select);
                comprobantes.btnResumenDiario.fire();
            });
            ok();
            ok();
        }
        ResumenesDiariosView view = fx(() -> {
            App.APP_VIEW.onResumenesDiarios();
            return App.APP_VIEW.resumenesDiariosView;
        });
        fx(() -> {
            // selectRange(0, 2) takes rows 0 and 1; row 0 is expected to be the summary of factura
            // 602, made second.
            view.table.getSelectionModel().selectRange(0, 2);
            view.btnEnviar.fire();
        });
        ok();
        var bad = until(() -> view.table.getItems().get(0), rd -> rd.fecha_envio != null);
        var sent = until(() -> view.table.getItems().get(1), rd -> rd.fecha_envio != null);
        assertEquals("ENVIADO ACEPTADO", sent.getEstadoSunat());
        assertEquals("RECHAZADO", bad.getEstadoSunat());
        assertEquals("El resumen diario solo lleva boletas: F001-00000602 es de tipo 01", bad.getObservacionSunat());
    }

    /**
     * With the facturador unreachable, the send of a voucher or of a summary tells why.
     */
    @Test
    public void failedSendsAreTold() throws Exception {
        login();
        // The configured URL is kept so finally can restore it even if an assertion fails.
        String url = Client.FACTURADOR_URL;
        // The URL points at localhost on the port from freePort, and the test expects the send to
        // fail with Connection refused.
        Client.FACTURADOR_URL = "http://localhost:" + freePort();
        try {
            ComprobantesView comprobantes = fx(() -> {
                App.APP_VIEW.onComprobantes();
                return App.APP_VIEW.comprobantesView;
            });
            fx(() -> {
                comprobantes.table.getItems().stream().filter(dp -> dp.id == 605).forEach(comprobantes.table.getSelectionModel()::select);
                comprobantes.btnEnviar.fire();
            });
            ok();
            // The reason is read from the alert's description text once it contains the connection
            // error.
            assertTrue(until(() -> App.PIALERT.getLblDescription().getText(), text -> text.contains("Connection refused")) != null);
            ok();
            fx(() -> {
                comprobantes.table.getItems().stream().filter(dp -> dp.id == 605).forEach(comprobantes.table.getSelectionModel()::select);
                comprobantes.btnResumenDiario.fire();
            });
            ok();
            ok();
            ResumenesDiariosView view = fx(() -> {
                App.APP_VIEW.onResumenesDiarios();
                App.APP_VIEW.resumenesDiariosView.onRefresh();
                App.APP_VIEW.resumenesDiariosView.table.getSelectionModel().select(0);
                App.APP_VIEW.resumenesDiariosView.btnEnviar.fire();
                return App.APP_VIEW.resumenesDiariosView;
            });
            ok();
            assertTrue(until(() -> App.PIALERT.getLblDescription().getText(), text -> text.contains("Connection refused")) != null);
            ok();
            // A summary whose send failed keeps a null fecha_envio.
            assertEquals(null, fx(() -> view.table.getItems().get(0).fecha_envio));
        } finally {
            Client.FACTURADOR_URL = url;
        }
    }

    /**
     * The facturador's rules beyond those above: a factura's customer with no address is only
     * observed; a line whose quantity by price is not its amount is rejected.
     */
    @Test
    public void observedAndRejectedByTheirContent() throws Exception {
        // 603's customer address is row 602, with '-' as its address and an empty district, so the
        // factura is accepted with an observation, not rejected.
        DocumentoPago observado = PiServices.getEfact().enviarComprobante(603, 1);
        assertEquals(Client.COD_SITU_ENVIADO_ACEPTADO_OBSERVADO, observado.ind_situacion);
        assertEquals("El documento F001-00000603 ha sido aceptado con la observacion: el cliente no tiene direccion", observado.des_obse);
        DocumentoPago rechazado = PiServices.getEfact().enviarComprobante(604, 1);
        assertEquals(Client.COD_SITU_RECHAZADO, rechazado.ind_situacion);
        assertEquals("La linea 1 (P501): cantidad por precio menos descuento es 24.00 y no 25.00", rechazado.des_obse);
    }

    @Test
    public void flatFilesOfAVoucherAndItsXML() throws Exception {
        // The voucher's files share one stem and differ only by the .CAB, .DET and .xml
        // extensions.
        PiServices.getEfact().generarComprobante(601, 1);
        Path dir = Path.of(Client.FACTURADOR_DIR);
        // Date and time are 10:31, the 10:30 base plus one minute for n = 1, then currency, the
        // customer's document kind and RUC, name and address, and 21.19 + 3.81 = 25.00 as the last
        // three fields.
        assertEquals("2026-12-01|10:31:00|PEN|6|20123456789|TIENDA S.A.C.|AV. SOL 1|21.19|3.81|25.00\n",
                Files.readString(dir.resolve("20000000001-01-F001-00000601.CAB")));
        // One line per item: code, name, unit, quantity 2.00, price 12.50, discount 0.00 and
        // amount 25.00.
        assertEquals("P501|CUADERNO A4|UNIDAD|2.00|12.50|0.00|25.00\n", Files.readString(dir.resolve("20000000001-01-F001-00000601.DET")));
        assertTrue(Files.readString(dir.resolve("20000000001-01-F001-00000601.xml")).contains("<CustomerId>20123456789</CustomerId>"));
        // Generating the files also sets the voucher's stored situation.
        assertEquals(Client.COD_SITU_XML_GENERADO, CRUD.get(DocumentoPago.class, "where id = 601", new String[] {}).ind_situacion);
    }
}
