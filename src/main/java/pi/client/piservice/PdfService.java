/*
 * Declares PDF output. Two builders take a ClassCabecera header with its ClassDetalle rows, and
 * showPdfFromDocPago takes a DocumentoPago and a branch id without declaring exceptions.
 */
package pi.client.piservice;

import java.util.List;

import pi.client.pimodel.invoice.ClassCabecera;
import pi.client.pimodel.invoice.ClassDetalle;
import pi.service.model.venta.DocumentoPago;

public interface PdfService {

    void crearpdf(ClassCabecera cabecera, List<ClassDetalle> listDetalle) throws Exception;

    void crearpdfA4(ClassCabecera cabecera, List<ClassDetalle> listDetalle) throws Exception;

    void showPdfFromDocPago(DocumentoPago documentoPago, int idSucursal);

}
