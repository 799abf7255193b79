/*
 * Produces the two files the client side hands to the user, both in Client.DIR_TEMPS. getExcel
 * turns table columns and rows into a one-sheet .xlsx with Apache POI. getNotaCreditoPdf copies a
 * credit note, its affected voucher, its client and its lines into the ClassCabecera and
 * ClassDetalle beans as text. It then passes them to crearpdfA4 with the path set in dest_pdf,
 * which is the value returned.
 */
package pi.client.piservice.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import pi.client.Client;
import pi.client.factory.PiServices;
import pi.client.pimodel.TipoNotaCredito;
import pi.client.pimodel.invoice.ClassCabecera;
import pi.client.pimodel.invoice.ClassDetalle;
import pi.client.piservice.ReportService;
import pi.service.factory.Numbers;
import pi.service.model.persona.Persona;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.NotaCredito;
import pi.service.model.venta.NotaCreditoDet;
import pi.service.util.NumberToLetterConverter;
import pi.service.util.Util;
import pi.service.util.exporter.ColumnData;
import pi.service.util.exporter.RowData;

public class ReportServiceImpl implements ReportService {

    /**
     * Writes the columns and rows to a new .xlsx in the temp folder and returns its path. Numbers
     * stay numbers; any other value is written as its text.
     */
    @Override
    public String getExcel(ColumnData[] cabeceras, RowData[] detalle) throws Exception {
        // Named by the current millisecond, inside DIR_TEMPS, which initMeta creates.
        File file = new File(Client.DIR_TEMPS, "reporte_" + System.currentTimeMillis() + ".xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet("Reporte");
            Row header = sheet.createRow(0);
            // For each column, the header text goes in row 0, and its pixel width is converted
            // with integer math: 140 px gives 140 x 256 / 7 = 5120, or twenty characters. The cap
            // of 255 x 256 is the largest width POI accepts.
            for (int i = 0; i < cabeceras.length; i++) {
                header.createCell(i).setCellValue(cabeceras[i].header);
                // Excel widths are in 1/256 of a character, about 7 pixels each.
                sheet.setColumnWidth(i, Math.min(255 * 256, cabeceras[i].width * 256 / 7));
            }
            for (int r = 0; r < detalle.length; r++) {
                // Data rows start at index 1, under the header row.
                Row row = sheet.createRow(r + 1);
                List<Object> values = detalle[r].values;
                // Cells follow each row's own value count, which may differ from the number of
                // columns.
                for (int i = 0; i < values.size(); i++) {
                    Object value = values.get(i);
                    if (value instanceof Number) {
                        // Goes through doubleValue, so a BigDecimal with more digits than a double
                        // can hold is stored rounded.
                        row.createCell(i).setCellValue(((Number) value).doubleValue());
                    } else {
                        row.createCell(i).setCellValue(value.toString());
                    }
                }
            }
            book.write(out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Writes the A4 page of the credit note (document code "07") to the temp folder and returns its
     * path. The note's documento_pago must come with its client (direccion_cliente.persona).
     */
    @Override
    public String getNotaCreditoPdf(NotaCredito notacredito, List<NotaCreditoDet> lstNotaCreditoDet, int idSucursal) throws Exception {
        DocumentoPago dp = notacredito.documento_pago;
        Persona persona = dp.direccion_cliente.persona;
        ClassCabecera cab = new ClassCabecera();
        // Named 07- plus getNotaCreditoStr, so printing the same note again overwrites its file.
        cab.dest_pdf = new File(Client.DIR_TEMPS, "07-" + notacredito.getNotaCreditoStr() + ".pdf").getAbsolutePath();
        cab.per_apellidos = persona.apellidos;
        cab.per_nombres = persona.nombres;
        // The code is the identity document id with a leading zero, so 1 gives 01. Id 1 is named
        // DNI and any other id RUC.
        cab.per_cod_tipo_doccliente = "0" + persona.documento_identidad.id;
        cab.per_nombre_tipo_doccliente = persona.documento_identidad.id == 1 ? "DNI" : "RUC";
        cab.per_num_doccliente = persona.identificador;
        cab.dir_direccion = dp.direccion_cliente.toString();
        cab.dcp_observaciones = notacredito.observaciones;
        // The RUC is the session branch's, not one read from the note.
        cab.strruc = Client.sucursal.invoice_ruc;
        cab.tip_nombre_tipodcp = "NOTA DE CRÉDITO";
        cab.tip_id_tipodcp = "07";
        cab.dcp_serie = notacredito.serie;
        cab.dcp_numero = Util.completeWithZeros("" + notacredito.numero, 8);
        cab.dcp_fecha = notacredito.getFechaHoraStr();
        // IGV, base and total all come from the note's total, as in the flat files: 59.00 gives
        // 9.00, 50.00 and 59.00.
        cab.dcp_igv = Client.getIgv(notacredito.total, 2).toString();
        cab.dcp_total = Numbers.getBD(notacredito.total, 2).toString();
        // The amount in words always uses Soles, whatever mon_idmoneda holds.
        cab.f_numero_letras = NumberToLetterConverter.convertNumberToLetter(cab.dcp_total, "Soles");
        cab.mon_idmoneda = notacredito.moneda + "";
        cab.dcp_total_sin_igv = Client.getOpGravadas(notacredito.total, 2).toString();
        cab.dcp_inafectas = "0.00";
        cab.dcp_descuento = "0.00";
        cab.setOv_doc_afectado_serie(dp.serie);
        cab.setOv_doc_afectado_numero(dp.getNumeroStr());
        // Scans every type. A match sets the description, and a code not in the list leaves it
        // unset.
        for (TipoNotaCredito tipo : Client.listTiposNotaCredito) {
            if (tipo.codigo.equals(notacredito.tipo_operacion)) {
                cab.setTnc_tipooperacion_descripcion(tipo.descripcion);
            }
        }
        cab.setNc_motivo(notacredito.motivo);
        List<ClassDetalle> dets = new ArrayList<>();
        for (NotaCreditoDet item : lstNotaCreditoDet) {
            ClassDetalle det = new ClassDetalle();
            det.id = item.id;
            det.cantidad = Numbers.getBD(item.cantidad, 2).toString();
            // Each line gets the unit NIU, and its code and name from the product, which must be
            // loaded with the line.
            det.unidad = "NIU";
            det.codigo = item.producto.codigo;
            det.descripcion = item.producto.nombre;
            det.punitario = Numbers.getBD(item.precio_unitario, 2).toString();
            det.importe = Numbers.getBD(item.total, 2).toString();
            dets.add(det);
        }
        // The returned path is dest_pdf, the same one handed to crearpdfA4 in the header.
        PiServices.getPdf().crearpdfA4(cab, dets);
        return cab.dest_pdf;
    }

}
