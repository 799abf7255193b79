/*
 * Declares exports. getExcel builds from column and row descriptors, and getNotaCreditoPdf builds
 * from a NotaCredito, its detail rows and a branch id; both return a String and throw Exception.
 */
package pi.client.piservice;

import java.util.List;

import pi.service.model.venta.NotaCredito;
import pi.service.model.venta.NotaCreditoDet;
import pi.service.util.exporter.ColumnData;
import pi.service.util.exporter.RowData;

public interface ReportService {

    String getExcel(ColumnData[] cabeceras, RowData[] detalle) throws Exception;

    String getNotaCreditoPdf(NotaCredito notacredito, List<NotaCreditoDet> lstNotaCreditoDet, int idSucursal) throws Exception;

}
