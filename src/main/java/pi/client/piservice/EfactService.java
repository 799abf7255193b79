/*
 * Declares electronic-document operations for three header types, DocumentoPago, NotaCredito and
 * ResumenDiario. Each type gets methods for plain files, XML and sending: the plain-file methods
 * take a header and its detail rows, and the XML and send methods take a header with a String
 * array of file names. The payment-document and credit-note groups also have int-id and
 * List-of-ids variants. Every method except listEfactSituaciones declares throws Exception. The
 * single-document send methods for DocumentoPago and ResumenDiario return that type, while the
 * credit-note and batch send methods return nothing.
 */
package pi.client.piservice;

import java.util.List;

import pi.service.model.efact.ResumenDiario;
import pi.service.model.efact.ResumenDiarioDet;
import pi.service.model.efact.TxxxSituacion;
import pi.service.model.empresa.Sucursal;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.DocumentoPagoDet;
import pi.service.model.venta.NotaCredito;
import pi.service.model.venta.NotaCreditoDet;

public interface EfactService {

    void generarArchivosPlanos(DocumentoPago documento, List<DocumentoPagoDet> productoVendidos) throws Exception;

    void generarXML(DocumentoPago documento, String[] filenames) throws Exception;

    DocumentoPago enviarXML(DocumentoPago documento, String[] nameXMLPDF) throws Exception;

    void generarComprobante(int idDcp, int opcion) throws Exception;

    DocumentoPago enviarComprobante(int idDcp, int tipoEnvio) throws Exception;

    void generarComprobantes(List<Integer> dcpIds, int opcion) throws Exception;

    void enviarComprobantes(List<Integer> dcpIds, int tipoEnvio) throws Exception;

    void generarArchivosPlanosNC(NotaCredito notacredito, List<NotaCreditoDet> lstNotaCreditoDet) throws Exception;

    void generarXMLNC(NotaCredito notacredito, String[] nameXMLPDF) throws Exception;

    void enviarXMLNC(NotaCredito notacredito, String[] nameXMLPDF) throws Exception;

    void generarNotaCredito(int notacreditoId, int tipoEnvio) throws Exception;

    void enviarNotaCredito(int notacreditoId, int tipoEnvio) throws Exception;

    void generarNotasCredito(List<Integer> notasCreditoIds, int opcion) throws Exception;

    void enviarNotasCredito(List<Integer> notasCreditoIds, int opcion) throws Exception;

    void generarArchivosPlanosRD(ResumenDiario resumenDiario, List<ResumenDiarioDet> lstResumenDiarioDet) throws Exception;

    void generarXMLRD(ResumenDiario resumenDiario, String[] nameArchivos) throws Exception;

    /**
     * This is the only send method that also takes a Sucursal argument.
     */
    ResumenDiario enviarXMLRD(ResumenDiario resumenDiario, String[] nameArchivos, Sucursal sucursalActual) throws Exception;

    ResumenDiario enviarComprobanteRD(ResumenDiario resumenDiario, int tipoEnvio) throws Exception;

    /**
     * This is the only member that declares no checked exception.
     */
    List<TxxxSituacion> listEfactSituaciones();

}
