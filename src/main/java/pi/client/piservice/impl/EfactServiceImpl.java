/*
 * Drives the facturador for three document kinds (vouchers, credit notes and daily summaries)
 * through the same chain. It loads the record with the rows it needs, writes its flat files, posts
 * generarXML and stores the answer with CRUD.update. It posts enviarXML only when the stored
 * situation is Client.COD_SITU_XML_GENERADO. getNames builds the RUC, type and number triple that
 * both names the files and fills the request. The batch methods walk their id lists in order and
 * stop at the first exception, leaving the earlier documents already updated.
 */
package pi.client.piservice.impl;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kong.unirest.HttpResponse;
import kong.unirest.JsonNode;
import kong.unirest.Unirest;
import kong.unirest.json.JSONObject;

import pi.client.Client;
import pi.client.factory.Services;
import pi.client.piservice.EfactService;
import pi.service.factory.Numbers;
import pi.service.model.efact.ResumenDiario;
import pi.service.model.efact.ResumenDiarioDet;
import pi.service.model.efact.TxxxSituacion;
import pi.service.model.empresa.Sucursal;
import pi.service.model.persona.Direccion;
import pi.service.model.venta.Detalle;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.DocumentoPagoDet;
import pi.service.model.venta.NotaCredito;
import pi.service.model.venta.NotaCreditoDet;
import pi.service.util.Util;
import pi.service.util.db.server.CRUD;

/**
 * Hands the electronic documents to the facturador: their flat files (header .CAB and lines .DET,
 * named RUC-tipo-serie-numero) go to its folder Client.FACTURADOR_DIR, then generarXML and
 * enviarXML are asked at Client.FACTURADOR_URL for those names. Its answer (ind_situacion,
 * des_obse and, on sending, fecha_envio) is stored on the document.
 */
public class EfactServiceImpl implements EfactService {

    /**
     * The related rows CRUD.get loads with the voucher: getNames needs sucursal.invoice_ruc, and
     * the header needs direccion_cliente.persona.
     */
    private static final String[] REQUIRE_DP = new String[] { "sucursal", "direccion_cliente.persona" };
    /**
     * For a note, the client is reached through its voucher, because the note's header takes the
     * client from there.
     */
    private static final String[] REQUIRE_NC = new String[] { "sucursal", "documento_pago.direccion_cliente.persona" };

    @Override
    public List<TxxxSituacion> listEfactSituaciones() {
        // A failed query is printed and turned into an empty list, so callers cannot tell an error
        // from having no rows.
        try {
            return CRUD.list(TxxxSituacion.class, "order by cod_situacion asc");
        } catch (Exception ex) {
            ex.printStackTrace();
            return List.of();
        }
    }

    @Override
    public void generarArchivosPlanos(DocumentoPago documento, List<DocumentoPagoDet> productoVendidos) throws Exception {
        // The header and the lines are written together under the voucher's triple, replacing any
        // earlier files with the same name.
        String cab = getCabecera(documento.fecha, documento.moneda, documento.direccion_cliente, documento.nombre_imprimible, documento.total);
        writeArchivos(getNames(documento), cab, getDetalles(productoVendidos));
    }

    @Override
    public void generarXML(DocumentoPago documento, String[] filenames) throws Exception {
        // post throws on a non-2xx status before anything is assigned, so a failed call leaves the
        // document and its row unchanged.
        JSONObject rpta = post("generarXML", filenames);
        documento.ind_situacion = rpta.getString("ind_situacion");
        documento.des_obse = rpta.getString("des_obse");
        CRUD.update(documento);
    }

    @Override
    public DocumentoPago enviarXML(DocumentoPago documento, String[] nameXMLPDF) throws Exception {
        JSONObject rpta = post("enviarXML", nameXMLPDF);
        documento.ind_situacion = rpta.getString("ind_situacion");
        documento.des_obse = rpta.getString("des_obse");
        // Only the sending answer carries fecha_envio. A value not in yyyy-MM-dd HH:mm:ss format
        // throws ParseException before the update, so nothing reaches the database.
        documento.fecha_envio = getFechaEnvio(rpta);
        CRUD.update(documento);
        return documento;
    }

    @Override
    public void generarComprobante(int idDcp, int opcion) throws Exception {
        // Each call rebuilds the files and the XML from the stored voucher, so it can be repeated
        // after the data changes.
        generarDocumentoPago(idDcp);
    }

    /**
     * Generates the XML again, then sends it when it was generated.
     */
    @Override
    public DocumentoPago enviarComprobante(int idDcp, int tipoEnvio) throws Exception {
        DocumentoPago documento = generarDocumentoPago(idDcp);
        // Any other answer, such as a rejection, leaves the voucher unsent, with the situation
        // that generarXML already stored.
        if (documento.ind_situacion.equals(Client.COD_SITU_XML_GENERADO)) {
            enviarXML(documento, getNames(documento));
        }
        return documento;
    }

    @Override
    public void generarComprobantes(List<Integer> dcpIds, int opcion) throws Exception {
        // An exception stops the loop: ids before it are already processed and saved, and ids
        // after it are not touched.
        for (int id : dcpIds) {
            generarComprobante(id, opcion);
        }
    }

    @Override
    public void enviarComprobantes(List<Integer> dcpIds, int tipoEnvio) throws Exception {
        for (int id : dcpIds) {
            enviarComprobante(id, tipoEnvio);
        }
    }

    /**
     * The header is a voucher's followed by tipo de nota, motivo and the voucher it affects.
     */
    @Override
    public void generarArchivosPlanosNC(NotaCredito notacredito, List<NotaCreditoDet> lstNotaCreditoDet) throws Exception {
        DocumentoPago dp = notacredito.documento_pago;
        // The four added fields make fourteen in all. Date, currency and total are the note's,
        // while client, name and address come from the affected voucher.
        String cab = getCabecera(notacredito.fecha, notacredito.moneda, dp.direccion_cliente, dp.nombre_imprimible, notacredito.total)
                + "|" + notacredito.tipo_operacion + "|" + notacredito.motivo + "|" + dp.getTipoCodigo() + "|" + dp.getDocumentoStr();
        writeArchivos(getNames(notacredito), cab, getDetalles(lstNotaCreditoDet));
    }

    @Override
    public void generarXMLNC(NotaCredito notacredito, String[] nameXMLPDF) throws Exception {
        JSONObject rpta = post("generarXML", nameXMLPDF);
        // Credit notes keep the facturador's answer in their sunat_ fields rather than under the
        // voucher's field names.
        notacredito.sunat_ind_situacion = rpta.getString("ind_situacion");
        notacredito.sunat_des_obse = rpta.getString("des_obse");
        CRUD.update(notacredito);
    }

    @Override
    public void enviarXMLNC(NotaCredito notacredito, String[] nameXMLPDF) throws Exception {
        JSONObject rpta = post("enviarXML", nameXMLPDF);
        notacredito.sunat_ind_situacion = rpta.getString("ind_situacion");
        notacredito.sunat_des_obse = rpta.getString("des_obse");
        notacredito.sunat_fecha_envio = getFechaEnvio(rpta);
        CRUD.update(notacredito);
    }

    @Override
    public void generarNotaCredito(int notacreditoId, int tipoEnvio) throws Exception {
        generarNC(notacreditoId);
    }

    @Override
    public void enviarNotaCredito(int notacreditoId, int tipoEnvio) throws Exception {
        NotaCredito notacredito = generarNC(notacreditoId);
        // Same gate as for vouchers: sending only follows a generated XML.
        if (notacredito.sunat_ind_situacion.equals(Client.COD_SITU_XML_GENERADO)) {
            enviarXMLNC(notacredito, getNames(notacredito));
        }
    }

    @Override
    public void generarNotasCredito(List<Integer> notasCreditoIds, int opcion) throws Exception {
        for (int id : notasCreditoIds) {
            generarNotaCredito(id, opcion);
        }
    }

    @Override
    public void enviarNotasCredito(List<Integer> notasCreditoIds, int opcion) throws Exception {
        for (int id : notasCreditoIds) {
            enviarNotaCredito(id, opcion);
        }
    }

    /**
     * The header holds the day of the vouchers and the day of the summary; each line a voucher.
     */
    @Override
    public void generarArchivosPlanosRD(ResumenDiario resumenDiario, List<ResumenDiarioDet> lstResumenDiarioDet) throws Exception {
        // Both dates are written as yyyy-MM-dd. Each line has nine fields, ending with the three
        // amounts from getImportes.
        String cab = Util.formatDate(resumenDiario.fecha_emision, "yyyy-MM-dd") + "|" + Util.formatDate(resumenDiario.fecha, "yyyy-MM-dd");
        StringBuilder det = new StringBuilder();
        for (ResumenDiarioDet rdd : lstResumenDiarioDet) {
            DocumentoPago dp = rdd.documento_pago;
            det.append(dp.getTipoCodigo() + "|" + dp.getDocumentoStr() + "|" + Util.formatDate(dp.fecha, "yyyy-MM-dd") + "|"
                    + getCliente(dp.direccion_cliente) + "|" + getMoneda(dp.moneda) + "|" + getImportes(dp.total) + "\n");
        }
        // The file names take the session branch's RUC, not the branch of the vouchers.
        writeArchivos(getNames(resumenDiario, Client.sucursal), cab, det.toString());
    }

    @Override
    public void generarXMLRD(ResumenDiario resumenDiario, String[] nameArchivos) throws Exception {
        JSONObject rpta = post("generarXML", nameArchivos);
        resumenDiario.ind_situacion = rpta.getString("ind_situacion");
        resumenDiario.des_obse = rpta.getString("des_obse");
        CRUD.update(resumenDiario);
    }

    /**
     * Sent in the name of the branch's RUC.
     */
    @Override
    public ResumenDiario enviarXMLRD(ResumenDiario resumenDiario, String[] nameArchivos, Sucursal sucursalActual) throws Exception {
        // names[0] is replaced by the branch's RUC; the type and number still come from the triple
        // the files were written under.
        JSONObject rpta = post("enviarXML", new String[] { sucursalActual.invoice_ruc, nameArchivos[1], nameArchivos[2] });
        resumenDiario.ind_situacion = rpta.getString("ind_situacion");
        resumenDiario.des_obse = rpta.getString("des_obse");
        resumenDiario.fecha_envio = getFechaEnvio(rpta);
        CRUD.update(resumenDiario);
        return resumenDiario;
    }

    @Override
    public ResumenDiario enviarComprobanteRD(ResumenDiario resumenDiario, int tipoEnvio) throws Exception {
        // Lines come in id order, with the client path loaded so getCliente can read it. The files
        // are rewritten on every call.
        List<ResumenDiarioDet> dets = CRUD.list(ResumenDiarioDet.class, "where resumen_diario = ? order by id asc",
                new String[] { "documento_pago.direccion_cliente.persona" }, resumenDiario.id);
        generarArchivosPlanosRD(resumenDiario, dets);
        String[] names = getNames(resumenDiario, Client.sucursal);
        generarXMLRD(resumenDiario, names);
        // Sent only when the XML was generated; otherwise the summary returns with the situation
        // generarXMLRD stored.
        if (resumenDiario.ind_situacion.equals(Client.COD_SITU_XML_GENERADO)) {
            enviarXMLRD(resumenDiario, names, Client.sucursal);
        }
        return resumenDiario;
    }

    private DocumentoPago generarDocumentoPago(int idDcp) throws Exception {
        // Loads the voucher with the REQUIRE_DP rows; its lines then come from the DocumentoPago
        // service by the same id.
        DocumentoPago documento = CRUD.get(DocumentoPago.class, "where id = ?", REQUIRE_DP, idDcp);
        generarArchivosPlanos(documento, Services.getDocumentoPago().listDetalles(idDcp));
        generarXML(documento, getNames(documento));
        return documento;
    }

    private NotaCredito generarNC(int notacreditoId) throws Exception {
        NotaCredito notacredito = CRUD.get(NotaCredito.class, "where id = ?", REQUIRE_NC, notacreditoId);
        generarArchivosPlanosNC(notacredito, Services.getDocumentoPago().listNotasCreditoDets(notacreditoId));
        generarXMLNC(notacredito, getNames(notacredito));
        return notacredito;
    }

    ////////////// Names: RUC, type and serie-numero, joined by "-" in the files' names
    private String[] getNames(DocumentoPago documento) {
        // writeArchivos joins these with "-" for the file names, and post sends them as num_ruc,
        // tip_docu and num_docu.
        return new String[] { documento.sucursal.invoice_ruc, documento.getTipoCodigo(), documento.getDocumentoStr() };
    }

    private String[] getNames(NotaCredito notacredito) {
        // Credit notes always use type 07, the same code that starts the credit note's PDF name in
        // ReportServiceImpl.
        return new String[] { notacredito.sucursal.invoice_ruc, "07", notacredito.getNotaCreditoStr() };
    }

    private String[] getNames(ResumenDiario resumen, Sucursal sucursal) {
        // The number part is the summary's day as eight digits, a dash, and its numero with no
        // padding.
        return new String[] { sucursal.invoice_ruc, "RC", Util.formatDate(resumen.fecha, "yyyyMMdd") + "-" + resumen.numero };
    }

    ////////////// Flat files: one line per record, fields separated by "|"
    /**
     * fecha|hora|moneda|tipo doc. cliente|doc. cliente|cliente|direccion|op. gravadas|igv|total
     */
    private String getCabecera(Date fecha, Integer moneda, Direccion direccion, String nombre, BigDecimal total) {
        // getCliente supplies two fields and getImportes three, which gives the ten fields above.
        // The date and the time both come from fecha.
        return Util.formatDate(fecha, "yyyy-MM-dd") + "|" + Util.formatDate(fecha, "HH:mm:ss") + "|" + getMoneda(moneda) + "|"
                + getCliente(direccion) + "|" + nombre + "|" + direccion.direccion + "|" + getImportes(total);
    }

    /**
     * codigo|descripcion|unidad|cantidad|precio unitario|descuento|total, a line each.
     */
    private String getDetalles(List<? extends Detalle> detalles) {
        StringBuilder det = new StringBuilder();
        for (Detalle d : detalles) {
            // Quantities and prices go in through their own toString, unlike the header's amounts,
            // which getImportes rounds to two decimals.
            det.append(d.getCodigo() + "|" + d.getDescripcion() + "|" + d.unidad.nombre + "|" + d.cantidad + "|" + d.precio_unitario + "|"
                    + d.descuento + "|" + d.total + "\n");
        }
        return det.toString();
    }

    private String getCliente(Direccion direccion) {
        // Two fields: the id of the client's identity document type, then the identificador. Both
        // persona and documento_identidad must be loaded.
        return direccion.persona.documento_identidad.id + "|" + direccion.persona.identificador;
    }

    private String getMoneda(Integer moneda) {
        // Id 1 gives PEN and any other id gives USD. A null id throws NullPointerException when it
        // is unboxed.
        return moneda == 1 ? "PEN" : "USD";
    }

    private String getImportes(BigDecimal total) {
        // Base, IGV and total, each at two decimals: 118 gives 100.00|18.00|118.00.
        return Client.getOpGravadas(total, 2) + "|" + Client.getIgv(total, 2) + "|" + Numbers.getBD(total, 2);
    }

    private void writeArchivos(String[] names, String cab, String det) throws Exception {
        // Creates the folder and its parents when missing and returns it. writeString then
        // replaces any file of the same name, writing UTF-8.
        Path dir = Files.createDirectories(Path.of(Client.FACTURADOR_DIR));
        String name = String.join("-", names);
        // The header is one line. The detail text already ends each line with a newline, and an
        // empty list gives an empty .DET file.
        Files.writeString(dir.resolve(name + ".CAB"), cab + "\n");
        Files.writeString(dir.resolve(name + ".DET"), det);
    }

    ////////////// Facturador
    private JSONObject post(String accion, String[] names) throws Exception {
        // Sent as form fields, so names needs at least three entries. A shorter array throws
        // ArrayIndexOutOfBoundsException before any request is made.
        HttpResponse<JsonNode> response = Unirest.post(Client.FACTURADOR_URL + "/" + accion)
                .field("num_ruc", names[0]).field("tip_docu", names[1]).field("num_docu", names[2]).asJson();
        // Only the status is checked; the body of a successful answer is read as a JSON object.
        if (!response.isSuccess()) {
            throw new Exception("El facturador respondio " + response.getStatus() + " a " + accion);
        }
        return response.getBody().getObject();
    }

    private Date getFechaEnvio(JSONObject rpta) throws Exception {
        // A new formatter is created on each call and reads the time in the JVM's default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(rpta.getString("fecha_envio"));
    }
}
