/*
 * Calls the REST clients and the services directly, without views, against the database PiTest
 * prepared. It also checks small calculations the views rely on: splitting IGV out of a total and
 * writing amounts in words. The seeding inserts use on conflict do nothing where the rows may
 * already exist. The voucher query test reuses OrdenVentaTest to have a saved boleta to search
 * for.
 */
package pi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import pi.client.Client;
import pi.client.factory.Rests;
import pi.client.factory.Services;
import pi.server.service.model.PiResultSet;
import pi.service.model.Utilidad;
import pi.service.model.clinica.Paciente;
import pi.service.model.clinica.Titular;
import pi.service.model.empresa.Sucursal;
import pi.service.model.venta.DocumentoPago;
import pi.service.util.NumberToLetterConverter;
import pi.service.util.db.server.CRUD;

/**
 * The REST clients and the services with no screen, on the database; and the rules they rest on:
 * the CRUD mapping, the IGV and the filters.
 */
public class ServicesTest extends PiTest {

    @Test
    public void restClientsReadCompanyBranchesAndSeries() throws Exception {
        // Branch 701 is seeded inactive so listActive must leave it out; only PRINCIPAL remains.
        sql("insert into sucursal (id, empresa, codigo, activo) values (701, 1, 'CERRADA', false) on conflict do nothing");
        assertEquals("EJEMPLO COMERCIAL", Rests.getEmpresa().get().commercial_name);
        assertEquals("AV. PRINCIPAL 123 - LIMA", Rests.getEmpresa().get().direccion.getDireccionStr());
        List<Sucursal> sucursales = Rests.getSucursal().listActive();
        assertEquals(List.of("PRINCIPAL"), sucursales.stream().map(s -> s.codigo).toList());
        // Branch 1's series are expected in the order F001, B001, N001.
        assertEquals(List.of("F001", "B001", "N001"), Rests.getSucursal().listSeries(1).stream().map(s -> s.serie).toList());
    }

    @Test
    public void utilidadInsertsWithoutIdAndUpdatesWithIt() throws Exception {
        // The first save has no id and inserts; the second, with the id now set, updates the same
        // row. listActives then leaves it out, and delete removes it from list.
        Utilidad utilidad = new Utilidad();
        utilidad.nombre = "MINORISTA";
        utilidad.porcentaje = new BigDecimal("30.00");
        utilidad.activo = true;
        Services.getUtilidad().saveOrUpdate(utilidad);
        utilidad.activo = false;
        Services.getUtilidad().saveOrUpdate(utilidad);
        assertTrue(Services.getUtilidad().list().stream().anyMatch(u -> u.id.equals(utilidad.id) && !u.activo));
        assertTrue(Services.getUtilidad().listActives().stream().noneMatch(u -> u.id.equals(utilidad.id)));
        Services.getUtilidad().delete(utilidad);
        assertTrue(Services.getUtilidad().list().stream().noneMatch(u -> u.id.equals(utilidad.id)));
    }

    @Test
    public void catalogsAndLinkedRowsLoad() throws Exception {
        // One statement string runs four inserts: a person, the titular and paciente that both
        // point at that person, and a ubigeo row.
        sql("insert into persona (id, identificador, apellidos) values (702, '10101010', 'TITULAR') on conflict do nothing;"
                + "insert into titular (id, persona) values (702, 702) on conflict do nothing;"
                + "insert into paciente (id, titular, persona) values (702, 702, 702) on conflict do nothing;"
                + "insert into ubigeo (codigo, nombre) values ('150101', 'LIMA')");
        // The titular loads its persona with apellidos, while the paciente's persona comes back
        // with only its id, so apellidos stays null.
        Titular titular = Services.getClinica().listTitulares().get(0);
        assertEquals("TITULAR", titular.persona.apellidos);
        Paciente paciente = Services.getClinica().listPacientes().get(0);
        assertEquals(702, paciente.persona.id);
        assertNull(paciente.persona.apellidos);
        // The catalog lists are expected in exactly the order asserted.
        assertEquals(List.of("DNI", "RUC"), Services.getDocumentoIdentidad().list().stream().map(d -> d.nombre).toList());
        assertEquals("LIMA", Services.getUbigeo().list().get(0).nombre);
        assertEquals("SOLES", Services.getMoneda().list().get(0).descripcion);
        assertEquals(List.of("CONTADO", "CREDITO"), Services.getFormaPago().list().stream().map(f -> f.descripcion).toList());
    }

    @Test
    public void piCrudSavesHeaderAndLinesWithOneId() throws Exception {
        // saveCabAndDets takes one value from marca_id_seq and puts it in place of :id in the
        // header and in every line, so the new product's marca points at the new marca; that value
        // is also returned.
        int id = Services.getPiCrud().saveCabAndDets("marca_id_seq", "insert into marca (id, nombre) values (:id, 'CAB')",
                List.of("insert into producto (codigo, nombre, marca) values ('CAB-1', 'LINEA', :id)"));
        // The result set keeps the column names and each row as an array of values; update returns
        // the number of rows changed.
        PiResultSet rs = Services.getPiCrud().select("select m.id, m.nombre from producto p join marca m on m.id = p.marca where p.codigo = 'CAB-1'");
        assertEquals(List.of("id", "nombre"), rs.columns);
        assertEquals(List.of(id, "CAB"), List.of(rs.rows.get(0)));
        assertEquals(1, Services.getPiCrud().update("update marca set nombre = 'CAB2' where id = " + id));
    }

    @Test
    public void crudGivesSequenceIdsAndLoadsRequiredChains() throws Exception {
        OrdenVentaTest.data();
        OrdenVentaTest.saveOrder();
        DocumentoPago dp = Services.getDocumentoPago().getLastDocumentoPago("B001");
        // The plain voucher load leaves direccion_cliente.persona null, while getByOrdenVenta
        // fills the chain through to the client's identifier and the payment form.
        assertNull(dp.direccion_cliente.persona);
        DocumentoPago full = Services.getDocumentoPago().getByOrdenVenta(dp.orden_venta);
        assertEquals("41234567", full.getIdentificador());
        assertEquals("CONTADO", full.getFormaPagoStr());
        // The date window spans one second on each side of the voucher's date. The lower-case
        // parts b00, 4123 and quispe still match B001, the DNI and QUISPE, so matching ignores
        // case. A series filter of F, or type 2, finds nothing on that day.
        Date dia = dp.fecha;
        List<DocumentoPago> found = Services.getDocumentoPago().listOnlyEfact(-1, new Date(dia.getTime() - 1000), new Date(dia.getTime() + 1000), "b00", "", "4123", "quispe");
        assertTrue(found.contains(dp));
        assertTrue(Services.getDocumentoPago().listOnlyEfact(-1, dia, dia, "F", "", "", "").isEmpty());
        assertTrue(Services.getDocumentoPago().listOnlyEfact(2, dia, dia, "", "", "", "").isEmpty());
        assertEquals(dp.numero, CRUD.get(DocumentoPago.class, "where id = ?", new String[] {}, dp.id).numero);
    }

    @Test
    public void igvIsIncludedInTheTotal() {
        // With IGV inside the total, 118 splits into 118 / 1.18 = 100.00 and 18.00. 10 gives
        // 8.474…, rounded to 8.47, and the rest is 1.53.
        assertEquals(new BigDecimal("100.00"), Client.getOpGravadas(new BigDecimal("118"), 2));
        assertEquals(new BigDecimal("18.00"), Client.getIgv(new BigDecimal("118"), 2));
        assertEquals(new BigDecimal("8.47"), Client.getOpGravadas(new BigDecimal("10"), 2));
        assertEquals(new BigDecimal("1.53"), Client.getIgv(new BigDecimal("10"), 2));
    }

    @Test
    public void amountsAreWrittenInWords() {
        // Words come out in upper case, with the cents as NN/100 and the currency upper-cased.
        // 1121 reads MIL CIENTO VEINTIUN, and an amount below one reads CERO.
        assertEquals("MIL CIENTO VEINTIUN CON 05/100 SOLES", NumberToLetterConverter.convertNumberToLetter("1121.05", "Soles"));
        assertEquals("DOS MILLONES CIEN CON 00/100 SOLES", NumberToLetterConverter.convertNumberToLetter("2000100", "Soles"));
        assertEquals("CERO CON 90/100 SOLES", NumberToLetterConverter.convertNumberToLetter("0.90", "Soles"));
    }
}
