package pi.client.piservice.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import pi.client.Client;
import pi.client.piservice.ReportService;
import pi.service.model.venta.NotaCredito;
import pi.service.model.venta.NotaCreditoDet;
import pi.service.util.exporter.ColumnData;
import pi.service.util.exporter.RowData;

public class ReportServiceImpl implements ReportService {

    /**
     * Writes the columns and rows to a new .xlsx in the temp folder and returns its path. Numbers
     * stay numbers; any other value is written as its text.
     */
    @Override
    public String getExcel(ColumnData[] cabeceras, RowData[] detalle) throws Exception {
        File file = new File(Client.DIR_TEMPS, "reporte_" + System.currentTimeMillis() + ".xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet("Reporte");
            Row header = sheet.createRow(0);
            for (int i = 0; i < cabeceras.length; i++) {
                header.createCell(i).setCellValue(cabeceras[i].header);
                // Excel widths are in 1/256 of a character, about 7 pixels each.
                sheet.setColumnWidth(i, Math.min(255 * 256, cabeceras[i].width * 256 / 7));
            }
            for (int r = 0; r < detalle.length; r++) {
                Row row = sheet.createRow(r + 1);
                List<Object> values = detalle[r].values;
                for (int i = 0; i < values.size(); i++) {
                    Object value = values.get(i);
                    if (value instanceof Number) {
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

    @Override
    public String getNotaCreditoPdf(NotaCredito notacredito, List<NotaCreditoDet> lstNotaCreditoDet, int idSucursal) throws Exception {
        throw new UnsupportedOperationException("issue #3");
    }

}
