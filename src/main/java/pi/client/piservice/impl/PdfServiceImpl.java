/*
 * Turns a stored sales voucher into a PDF file and opens it for viewing. showPdfFromDocPago copies
 * the voucher, its client and its lines into a ClassCabecera header and a list of ClassDetalle
 * rows, all as ready-to-print text. It then hands them to crearpdf for a narrow ticket when
 * formato is 1, or to crearpdfA4 for a full page otherwise, and opens the written file through
 * Client.showPdf. Both layout methods read only those two inputs and write to the path held in the
 * header. They build nested iText tables whose rows depend on the document type code ("01", "03",
 * "07" or "00"), the payment form and the observation text, so the header must be complete before
 * either runs.
 */
package pi.client.piservice.impl;

import com.itextpdf.barcodes.BarcodeQRCode;
import com.itextpdf.io.image.ImageData;
import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.colors.ColorConstants;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.canvas.draw.DottedLine;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.LineSeparator;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.properties.HorizontalAlignment;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.VerticalAlignment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pi.client.Client;
import pi.client.factory.Alerts;
import pi.client.factory.Services;
import pi.client.pimodel.invoice.ClassCabecera;
import pi.client.pimodel.invoice.ClassDetalle;
import pi.client.piservice.PdfService;
import pi.service.factory.Numbers;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.DocumentoPagoDet;
import pi.service.util.NumberToLetterConverter;
import pi.service.util.Util;

/**
 * Holds no fields, so calls share no state. Each call builds its own PdfDocument, writes it to the
 * path in the header it receives and closes it before returning.
 */
public class PdfServiceImpl implements PdfService {

    /**
     * Entry point from a stored voucher. It fills the header, loads the voucher's lines through
     * the sale service, picks a layout and opens the result. Every exception, whether from a
     * missing client link, the detail query, the logo image or file writing, is caught here and
     * reported with an alert. The caller therefore always gets a normal return and never learns
     * whether a PDF was produced.
     */
    @Override
    public void showPdfFromDocPago(DocumentoPago dp, int formato) {
        try {
            // The header is filled field by field as plain strings. The layout methods read these
            // back through getters, so a field left unset here reaches them as whatever
            // ClassCabecera starts with.
            ClassCabecera cab = new ClassCabecera();
            // The file lives in the client's temporary folder and is named after the voucher's
            // electronic document string. A second call for the same voucher opens a writer on the
            // same path, and the earlier file is replaced.
            cab.dest_pdf = Client.DIR_TEMPS + "/" + dp.getDocumentoEfactStr()
                    + ".pdf";
            // The client data is reached through dp.direccion_cliente.persona. If any link in that
            // chain is null, a NullPointerException is thrown here; the catch below turns it into
            // an alert, and no PDF is written.
            cab.per_apellidos = dp.direccion_cliente.persona.apellidos;
            cab.per_nombres = dp.direccion_cliente.persona.nombres;
            // Prefixes the identity document id with "0". Id 1 gives "01" and id 6 gives "06",
            // while a two-digit id such as 10 gives "010". This code later goes into the QR text.
            cab.per_cod_tipo_doccliente = "0"
                    + dp.direccion_cliente.persona.documento_identidad.id;
            // Only id 1 is labelled DNI. Every other id, whatever it is, is labelled RUC. The
            // label heads the document-number row in both layouts.
            cab.per_nombre_tipo_doccliente = dp.direccion_cliente.persona.documento_identidad.id == 1 ? "DNI"
                    : "RUC";
            cab.per_num_doccliente = dp.direccion_cliente.persona.identificador;
            // The printed client address is the address object's toString result, used as it is.
            cab.dir_direccion = dp.direccion_cliente.toString();
            cab.dcp_observaciones = dp.observaciones;
            // The issuer RUC comes from the branch held statically in Client.sucursal, not from
            // the voucher. Vouchers printed on this client therefore always carry the current
            // branch's RUC.
            cab.strruc = Client.sucursal.invoice_ruc;
            // Factura and code "01" are the defaults. Type 3 switches to boleta "03" and type 0 to
            // "00" below; any other type value keeps the factura labels.
            cab.tip_nombre_tipodcp = "FACTURA";
            cab.tip_id_tipodcp = "01";
            if (dp.tipo == 3) {
                cab.tip_nombre_tipodcp = "BOLETA";
                cab.tip_id_tipodcp = "03";
            }
            // For type 0 the series decides the name. A series starting with "N" prints as NOTA DE
            // PEDIDO and any other as VALE DE VENTA. dp.serie must not be null here, because
            // startsWith is called on it. Code "00" later stops the layouts from adding the
            // ELECTRÓNICA suffix and the QR code.
            if (dp.tipo == 0) {
                cab.tip_nombre_tipodcp = dp.serie.startsWith("N") ? "NOTA DE PEDIDO"
                        : "VALE DE VENTA";
                cab.tip_id_tipodcp = "00";
            }
            cab.dcp_serie = dp.serie;
            // The number is turned into text and passed to Util.completeWithZeros with a width of
            // 8. The result is printed after the series and also placed in the QR text.
            cab.dcp_numero = Util.completeWithZeros(dp.numero + "", 8);
            cab.dcp_fecha = dp.getDocumentoFechaHoraStr();
            // IGV, total and taxed base (op. gravadas, set further down) are all derived from the
            // single voucher total with 2 as the second argument. None of them are summed from the
            // lines, so the footer stays consistent with dp.total even if line totals differ.
            cab.dcp_igv = Client.getIgv(dp.total, 2).toString();
            cab.dcp_total = Numbers.getBD(dp.total, 2).toString();
            // The amount in words is built from the already formatted total string, not from
            // dp.total. dcp_total must therefore be set before this call, and any change to its
            // formatting also changes the words.
            cab.f_numero_letras = NumberToLetterConverter.convertNumberToLetter(
                    cab.dcp_total,
                    "Soles");
            // With the signature set to "-", both layouts leave out the "Cod Hash" row, because
            // they only add it when the signature is neither "-" nor empty.
            cab.dcp_firma = "-";
            // The currency id is copied from the voucher, but the printed symbol is always "S/"
            // and the words always say Soles, whatever dp.moneda holds.
            cab.mon_idmoneda = dp.moneda + "";
            cab.mon_descripcionmoneda = "S/";
            cab.dcp_total_sin_igv = Client.getOpGravadas(dp.total, 2).toString();
            // Unaffected operations and discount are fixed at "0.00". The ticket prints the first
            // of these; the A4 footer prints both.
            cab.dcp_inafectas = "0.00";
            cab.dcp_descuento = "0.00";
            // Path or location of the branch logo. Both layouts load it with ImageDataFactory, and
            // if it cannot be read the whole document fails and the catch below reports it.
            cab.suc_rutalogo = Client.sucursal.invoice_logo_url;
            // "a4v" makes crearpdfA4 use a portrait A4 page. The ticket layout ignores this field
            // and always uses its own 226-point-wide page.
            cab.strsize = "a4v";
            // Always "contado", so the A4 layout never takes its credit branch from this caller.
            // Type "00" gets Forma de Pago and Días rows, while "01" and "03" get neither. The
            // due-date and instalment fields set below are filled anyway.
            cab.dcp_formapago = "contado";
            // The due date is the document date moved forward by dp.dias_credito days.
            // Date.setDate rolls past the end of the month, so the 28th of a 30-day month plus 5
            // days gives the 3rd of the next month. With 0 credit days the due date equals the
            // document date. vencimiento is a copy, so the voucher's own date stays as it is.
            Date vencimiento = new Date(dp.fecha.getTime());
            vencimiento.setDate(vencimiento.getDate() + dp.dias_credito);
            // The due date and the first instalment date are the same day, and the instalment
            // amount is the full total. That describes a single payment, but the A4 layout shows
            // these three values only when the payment form is "credito".
            cab.str_f_vencimiento = Util.formatDateDMY(vencimiento);
            cab.str_cuota1_vence = Util.formatDateDMY(vencimiento);
            cab.str_monto_cuota1 = cab.dcp_total;
            // Guide and purchase-order placeholders print as ": -" in the rows that types "01",
            // "03" and "00" show.
            cab.str_guia_remision = "-";
            cab.str_orden_compra = "-";
            // Printed as ": 0" in the Días row, which appears only for type "00" under "contado".
            cab.dcp_dias = "0";
            // The File is used only to turn the header's path into an absolute path for showPdf
            // and the log line. The layout methods open their own writer on the same string path.
            File filePdf = new File(cab.getDest_pdf());
            // Lines are fetched by voucher id through the sale service. Their order in the
            // returned list is the order they are printed in, and an empty list yields a document
            // with headers and totals but no item rows.
            List<DocumentoPagoDet> detalles = Services.getDocumentoPago()
                    .listDetalles(dp.id);
            List<ClassDetalle> dets = new ArrayList<>();
            for (DocumentoPagoDet item : detalles) {
                ClassDetalle det = new ClassDetalle();
                // Quantity, unit price and line total go through the same Numbers.getBD
                // conversion, with 2 as the second argument, as the header total. Rows and footer
                // are therefore formatted alike.
                det.cantidad = Numbers.getBD(item.cantidad, 2).toString();
                det.codigo = item.producto.codigo;
                det.descripcion = item.producto.nombre;
                // The line id is copied but neither layout prints it.
                det.id = item.id;
                det.importe = Numbers.getBD(item.total, 2).toString();
                det.punitario = Numbers.getBD(item.precio_unitario, 2).toString();
                // Unit is fixed as "NIU" for every line. Only the A4 layout has a UNIDAD column;
                // the ticket does not show it.
                det.unidad = "NIU";
                dets.add(det);
            }
            // Only formato 1 selects the ticket. Any other value, including 0, negatives or 2,
            // falls through to the A4 layout.
            if (formato == 1)
                crearpdf(cab, dets);
            else
                crearpdfA4(cab, dets);
            // Both layout methods close their document before returning, so the file on disk is
            // complete when the viewer is asked to open it. If a layout throws, this line is
            // skipped.
            Client.showPdf(filePdf.getAbsolutePath());
            System.out.println("grabado en:" + filePdf.getAbsolutePath());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Alerts.error(ex.getMessage());
        }
    }


    /**
     * Builds the narrow receipt (ticket) layout: one column of stacked tables for header, item
     * list and footer on a 226-point-wide page. It reads only the header's getters and the detail
     * list, writes to getDest_pdf(), and throws on an unwritable path, an unreadable logo or a
     * null text field that is compared with equals.
     */
    @Override
    public void crearpdf(ClassCabecera classcabecera_dcp_cabecera, List<ClassDetalle> list_dcp_detalle) throws Exception {
        //String        
        String apellidos_y_nombres_dospuntos = ": " + classcabecera_dcp_cabecera.getPer_apellidos() + " " + classcabecera_dcp_cabecera.getPer_nombres();
        String per_num_doccliente_dospuntos = ": " + classcabecera_dcp_cabecera.getPer_num_doccliente();
        String dir_direccion_dospuntos = ": " + classcabecera_dcp_cabecera.getDir_direccion();
        String strruc_mas_ruc = "R.U.C " + classcabecera_dcp_cabecera.getStrruc();
        String strserienumdocumento = classcabecera_dcp_cabecera.getDcp_serie() + "-" + classcabecera_dcp_cabecera.getDcp_numero();
        String dcp_fecha_emision_dospuntos = ": " + classcabecera_dcp_cabecera.getDcp_fecha();
        String str_f_numero_letras_dospuntos = "SON: " + classcabecera_dcp_cabecera.getF_numero_letras();
        String str_dcp_firma = "Cod Hash: " + classcabecera_dcp_cabecera.getDcp_firma();

        // The representation line and the title share the suffix rule. Type "03" gives the title
        // "BOLETA ELECTRÓNICA" and the closing line "Representación impresa de la BOLETA
        // ELECTRÓNICA". Type "00" gets no suffix, and neither does any code other than "01", "03"
        // and "07".
        String tip_nombre_tipodcp_representacion = "Representación impresa de la " + classcabecera_dcp_cabecera.getTip_nombre_tipodcp();
        String tip_nombre_tipodcp_electronica = classcabecera_dcp_cabecera.getTip_nombre_tipodcp();
        if (classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("01") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("03") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("07")) {
            tip_nombre_tipodcp_representacion += " ELECTRÓNICA";
            tip_nombre_tipodcp_electronica += " ELECTRÓNICA";
        }

        // Only the exact lowercase strings "contado" and "credito" map to a printed form. Anything
        // else, such as "Contado" or an empty string, prints "-". The payment form must not be
        // null, because equals is called on it.
        String dcp_formapago_puntos = "-";
        if (classcabecera_dcp_cabecera.getDcp_formapago().equals("contado")) {
            dcp_formapago_puntos = ": Contado";
        }
        else if (classcabecera_dcp_cabecera.getDcp_formapago().equals("credito")) {
            dcp_formapago_puntos = ": Crédito";
        }
        else {
            dcp_formapago_puntos = "-";
        }

        String str_f_vencimiento_puntos = ": " + classcabecera_dcp_cabecera.getStr_f_vencimiento();
        String str_cuota1_vence_puntos = ": " + classcabecera_dcp_cabecera.getStr_cuota1_vence();
        String str_monto_cuota1_puntos = ": " + classcabecera_dcp_cabecera.getStr_monto_cuota1();
        String mon_descripcionmoneda_dospuntos = ":  " + classcabecera_dcp_cabecera.getMon_descripcionmoneda();
        String dcp_observaciones_dospuntos = ": " + classcabecera_dcp_cabecera.getDcp_observaciones();
        // The company name, addresses, phone and email are read straight from the header and
        // printed as they are. An empty value leaves an empty centred line in the header block.
        Paragraph p_str_nombreentidad = new Paragraph(classcabecera_dcp_cabecera.getStr_nombreentidad()).setBold();
        Paragraph p_dir_direccion_fiscal = new Paragraph(classcabecera_dcp_cabecera.getDir_direccion_fiscal());
        Paragraph p_dir_direccion_local = new Paragraph(classcabecera_dcp_cabecera.getDir_direccion_local());
        Paragraph p_str_telefono = new Paragraph(classcabecera_dcp_cabecera.getStr_telefono());
        Paragraph p_str_email = new Paragraph(classcabecera_dcp_cabecera.str_email);

        Paragraph p_per_apellidos_y_nombres = new Paragraph(apellidos_y_nombres_dospuntos);
        Paragraph p_per_nombre_tipo_doccliente = new Paragraph(classcabecera_dcp_cabecera.getPer_nombre_tipo_doccliente());
        Paragraph p_per_num_doccliente = new Paragraph(per_num_doccliente_dospuntos);
        Paragraph p_dir_direccion = new Paragraph(dir_direccion_dospuntos);

        Paragraph p_tip_nombre_tipodcp = new Paragraph(tip_nombre_tipodcp_electronica).setBold();
        Paragraph p_strruc_mas_ruc = new Paragraph(strruc_mas_ruc).setBold();
        Paragraph p_strserienumdocumento = new Paragraph(strserienumdocumento).setBold();
        Paragraph p_dcp_igv = new Paragraph(classcabecera_dcp_cabecera.getDcp_igv());
        Paragraph p_dcp_total = new Paragraph(classcabecera_dcp_cabecera.getDcp_total());
        Paragraph p_dcp_fecha_emision = new Paragraph(dcp_fecha_emision_dospuntos);
        Paragraph p_str_f_numero_letras = new Paragraph(str_f_numero_letras_dospuntos);
        Paragraph p_dcp_firma = new Paragraph(str_dcp_firma);

        Paragraph p_mon_descripcionmoneda = new Paragraph(classcabecera_dcp_cabecera.getMon_descripcionmoneda());
        Paragraph p_dcp_total_sin_igv = new Paragraph(classcabecera_dcp_cabecera.getDcp_total_sin_igv());
        Paragraph p_dcp_inafectas = new Paragraph(classcabecera_dcp_cabecera.getDcp_inafectas());
        Paragraph p_dcp_descuento = new Paragraph(classcabecera_dcp_cabecera.getDcp_descuento());

        Paragraph p_dcp_observaciones = new Paragraph(dcp_observaciones_dospuntos);
        Paragraph p_dcp_formapago_puntos = new Paragraph(dcp_formapago_puntos);
        Paragraph p_str_f_vencimiento_puntos = new Paragraph(str_f_vencimiento_puntos);
        Paragraph p_str_cuota1_vence_puntos = new Paragraph(str_cuota1_vence_puntos);
        Paragraph p_str_monto_cuota1_puntos = new Paragraph(str_monto_cuota1_puntos);
        String file = classcabecera_dcp_cabecera.getDest_pdf();
        // One blank paragraph is shared by several spacer cells. The cell heights set on those
        // cells, not the text, control the gap.
        Paragraph espacio = new Paragraph(" ");

        // Creating the writer opens the destination file right away. A path that cannot be written
        // fails here, before any layout work. The file is closed however the layout ends.
        try (PdfDocument pdfDoc = new PdfDocument(new PdfWriter(file))) {

        // The credit-note values are always turned into paragraphs, but their rows are added only
        // when the type code is "07". For other types, nulls here only produce text that is never
        // placed.
        Paragraph p_Ov_doc_afectado_serie_numero_dospuntos = new Paragraph(": " + classcabecera_dcp_cabecera.getOv_doc_afectado_serie() + "-" + classcabecera_dcp_cabecera.getOv_doc_afectado_numero());
        Paragraph p_Tnc_tipooperacion_descripcion = new Paragraph(": " + classcabecera_dcp_cabecera.getTnc_tipooperacion_descripcion());
        Paragraph p_Nc_motivo = new Paragraph(": " + classcabecera_dcp_cabecera.getNc_motivo());

        Paragraph p_Dcp_dias = new Paragraph(": " + classcabecera_dcp_cabecera.getDcp_dias());
        Paragraph p_str_guia_remision = new Paragraph(": " + classcabecera_dcp_cabecera.getStr_guia_remision());
        Paragraph p_str_ordencompra = new Paragraph(": " + classcabecera_dcp_cabecera.getStr_orden_compra());

        // Each page is 226 by 1200 points. At 72 points per inch, 226 points is about 79.7 mm
        // wide. A ticket longer than 1200 points continues on a second page of the same size.
        pdfDoc.setDefaultPageSize(new PageSize(226, 1200));
        // ********************************************** empieza table cuerpo ******************************************
        Document doc = new Document(pdfDoc);
        // Margins are given as top, right, bottom, left. That leaves 226 − 15 − 15 = 196 points of
        // usable width.
        doc.setMargins(10, 15, 10, 15);

//##################################################################

//APUNTE: un pdf está formado por numero de pagina, y hojas(tablas) en cada pagina
        float[] ancho_tablas_ticket = {214 - 18};
        // A one-column table, so each addCell below starts a new row. The cells are stacked top to
        // bottom in the order they are added.
        Table table_cabecera = new Table(ancho_tablas_ticket).setFontSize(10).setBorder(Border.NO_BORDER);
        // ********************************************** espacio **********************************************
        Cell cell_Table_cab_datos_1 = new Cell().setHeight(3).add(espacio).setBorder(Border.NO_BORDER).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        table_cabecera.addCell(cell_Table_cab_datos_1);
        // ********************************************** logo imagen****************************
        Cell cell_Table_cab_datos_2 = new Cell().setWidth(200).setBorder(Border.NO_BORDER);
        String imageFile = classcabecera_dcp_cabecera.getSuc_rutalogo();
        // The logo is read while the page is being built. A missing or unreadable image throws
        // here and abandons the whole document, because nothing below catches it.
        ImageData data = ImageDataFactory.create(imageFile);
        // The logo is drawn 184 points wide, a little under the 196-point column, and centred. It
        // is capped at 150 points high, and autoscale is off, so it does not shrink to fit the
        // cell.
        Image img = new Image(data).setWidth(184);
        img.setMaxHeight(150);
        cell_Table_cab_datos_2.add(img.setAutoScale(false).setHorizontalAlignment(HorizontalAlignment.CENTER));
        table_cabecera.addCell(cell_Table_cab_datos_2);
        // ********************************************** espacio **********************************************
        Cell cell_Table_cab_datos_3 = new Cell().setHeight(3).add(espacio).setBorder(Border.NO_BORDER);
        table_cabecera.addCell(cell_Table_cab_datos_3);
        // ********************************************** nombre de empresa****************************
        Cell cell_Table_cab_datos_4 = new Cell().add(p_str_nombreentidad).setPadding(0).setMargins(0, 0, 0, 0).setTextAlignment(TextAlignment.CENTER).setBorder(Border.NO_BORDER);
        table_cabecera.addCell(cell_Table_cab_datos_4);
        // ********************************************** RUC****************************
        Cell cell_Table_cab_datos_5 = new Cell().add(p_strruc_mas_ruc).setPaddingTop(-2).setMarginTop(-2).setTextAlignment(TextAlignment.CENTER).setBorder(Border.NO_BORDER);
        table_cabecera.addCell(cell_Table_cab_datos_5);
        // **********************************************dirección fiscal****************************
        Cell cell_Table_cab_datos_6 = new Cell().add(p_dir_direccion_fiscal).setPadding(0).setMargins(0, 0, 0, 0).setFontSize(7).setTextAlignment(TextAlignment.CENTER).setBorder(Border.NO_BORDER);
        table_cabecera.addCell(cell_Table_cab_datos_6);
        // *********************************************direccion local*******
        Cell cell_Table_cab_datos_7 = new Cell().add(p_dir_direccion_local).setPadding(0).setMargins(0, 0, 0, 0).setFontSize(7).setTextAlignment(TextAlignment.CENTER).setBorder(Border.NO_BORDER);
        table_cabecera.addCell(cell_Table_cab_datos_7);
        // *****************************************************numero de telefono************** 
        Cell cell_Table_cab_datos_8 = new Cell().add(p_str_telefono).setPadding(0).setMargins(0, 0, 0, 0).setFontSize(7).setTextAlignment(TextAlignment.CENTER).setBorder(Border.NO_BORDER).setPaddingLeft(5);;
        table_cabecera.addCell(cell_Table_cab_datos_8);
        // The email line reuses the phone line's small centred style: font size 7 and left padding
        // 5.
        Cell cell_Table_cab_datos_82 = new Cell().add(p_str_email).setPadding(0).setMargins(0, 0, 0, 0).setFontSize(7).setTextAlignment(TextAlignment.CENTER).setBorder(Border.NO_BORDER).setPaddingLeft(5);;
        table_cabecera.addCell(cell_Table_cab_datos_82);
        // *****************************************************tiponombre************** 
        Cell cell_Table_cab_datos_9 = new Cell().add(p_tip_nombre_tipodcp).setPadding(0).setMargins(0, 0, 0, 0).setTextAlignment(TextAlignment.CENTER).setBorder(Border.NO_BORDER);
        table_cabecera.addCell(cell_Table_cab_datos_9);
        // *****************************************************serie y numero ************** 
        Cell cell_Table_cab_datos_10 = new Cell().add(p_strserienumdocumento).setTextAlignment(TextAlignment.CENTER).setBorder(Border.NO_BORDER);
        table_cabecera.addCell(cell_Table_cab_datos_10);

        // ******************************** datos cabecera *********************************************************

        float[] pointColumnWidths3 = {20, 205};
        Table table_cabecera_datos = new Table(pointColumnWidths3).setFontSize(7).setBorder(Border.NO_BORDER);
//FECHA
        Cell cell_Table_cab_datos_fecha1 = new Cell().add(new Paragraph("Fecha")).setPaddingLeft(0).setBorder(Border.NO_BORDER);
        // The negative first-line indent moves only the first line, the one starting with ": ",
        // slightly left. Wrapped lines of a long value stay aligned with the cell's left padding.
        Cell cell_Table_cab_datos_fecha2 = new Cell().add(p_dcp_fecha_emision.setFirstLineIndent(-3)).setBorder(Border.NO_BORDER).setBold().setPaddingLeft(5);
        table_cabecera_datos.addCell(cell_Table_cab_datos_fecha1).addCell(cell_Table_cab_datos_fecha2);
// SE;ORES
        Cell cell_Table_cab_datos_srs1 = new Cell().setPaddingLeft(0).add(new Paragraph("Señor(es)")).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_datos_srs2 = new Cell().add(p_per_apellidos_y_nombres.setFirstLineIndent(-4)).setPaddingLeft(5).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        table_cabecera_datos.addCell(cell_Table_cab_datos_srs1).addCell(cell_Table_cab_datos_srs2);
//RUC
        Cell cell_Table_cab_datos_ruc1 = new Cell().add(p_per_nombre_tipo_doccliente).setPaddingLeft(0).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_datos_ruc2 = new Cell().add(p_per_num_doccliente.setFirstLineIndent(-4)).setPaddingLeft(5).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        table_cabecera_datos.addCell(cell_Table_cab_datos_ruc1).addCell(cell_Table_cab_datos_ruc2);
//DIRECCION
        Cell cell_Table_cab_datos_dir1 = new Cell().setPaddingLeft(0).add(new Paragraph(" Dirección")).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_datos_dir2 = new Cell().add(p_dir_direccion.setFirstLineIndent(-4)).setPaddingLeft(5).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        table_cabecera_datos.addCell(cell_Table_cab_datos_dir1).addCell(cell_Table_cab_datos_dir2);
//-----------------tipo de pago---------------------------------
        Cell cell_Table_cab_derecha_forma_1 = new Cell().setPaddingLeft(0).add(new Paragraph("Forma de Pago")).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_derecha_forma_2 = new Cell().add(p_dcp_formapago_puntos).setBorder(Border.NO_BORDER);
        //-------------------------------------------------
        Cell cell_Table_cab_derecha_dias_1 = new Cell().setPaddingLeft(0).add(new Paragraph("Días")).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_derecha_dias_2 = new Cell().add(p_Dcp_dias).setBorder(Border.NO_BORDER);
//OBSERVACIONES
        Cell cell_Table_cab_datos_obs1 = new Cell().setPaddingLeft(0).add(new Paragraph("Obs.")).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_datos_obs2 = new Cell().add(p_dcp_observaciones.setFirstLineIndent(-4)).setPaddingLeft(5).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
//-----orden de compra--------------
        Cell cell_Table_cab_derecha_ordencompra_1 = new Cell().setPaddingLeft(0).add(new Paragraph("Orden de compra")).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_derecha_ordencompra_2 = new Cell().add(p_str_ordencompra.setFirstLineIndent(-4)).setPaddingLeft(5).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
//-----guia------------------------                                 
        Cell cell_Table_cab_derecha_guia_1 = new Cell().setPaddingLeft(0).add(new Paragraph("Guía")).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_derecha_guia_2 = new Cell().add(p_str_guia_remision.setFirstLineIndent(-4)).setPaddingLeft(5).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
//-----documento afectado (nota de credito)--------------
        Cell cell_Table_cab_datos_afec_sernum1 = new Cell().setPaddingLeft(0).add(new Paragraph("Doc. Afectado")).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_datos_afec_sernum2 = new Cell().add(p_Ov_doc_afectado_serie_numero_dospuntos.setFirstLineIndent(-4)).setPaddingLeft(5).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_datos_afec_tipooperacion1 = new Cell().setPaddingLeft(0).add(new Paragraph("Tipo de Operacion")).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_datos_afec_tipooperacion2 = new Cell().add(p_Tnc_tipooperacion_descripcion.setFirstLineIndent(-4)).setPaddingLeft(5).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_datos_afec_motivo1 = new Cell().setPaddingLeft(0).add(new Paragraph("Motivo")).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_datos_afec_motivo2 = new Cell().add(p_Nc_motivo.setFirstLineIndent(-4)).setPaddingLeft(5).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        // Credit-note rows, for type "07" only: affected document as ": serie-numero", operation
        // type, and reason. Each is added as a label/value pair.
        if (classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("07")) {
            table_cabecera_datos.addCell(cell_Table_cab_datos_afec_sernum1);
            table_cabecera_datos.addCell(cell_Table_cab_datos_afec_sernum2);
            table_cabecera_datos.addCell(cell_Table_cab_datos_afec_tipooperacion1);
            table_cabecera_datos.addCell(cell_Table_cab_datos_afec_tipooperacion2);
            table_cabecera_datos.addCell(cell_Table_cab_datos_afec_motivo1);
            table_cabecera_datos.addCell(cell_Table_cab_datos_afec_motivo2);
        }

        // Payment form and days rows are added only for a "contado" document of type "00". Typed
        // facturas, boletas and credit notes never show them on the ticket, even when they are
        // cash sales.
        if (classcabecera_dcp_cabecera.getDcp_formapago().equals("contado") && classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("00")) {
            table_cabecera_datos.addCell(cell_Table_cab_derecha_forma_1).addCell(cell_Table_cab_derecha_forma_2);
            table_cabecera_datos.addCell(cell_Table_cab_derecha_dias_1).addCell(cell_Table_cab_derecha_dias_2);
        }
        // Purchase-order and guide rows appear for "01", "00" and "03" but not for "07". From
        // showPdfFromDocPago they read ": -".
        if (classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("01") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("00") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("03")) {
            table_cabecera_datos.addCell(cell_Table_cab_derecha_ordencompra_1).addCell(cell_Table_cab_derecha_ordencompra_2);
            table_cabecera_datos.addCell(cell_Table_cab_derecha_guia_1).addCell(cell_Table_cab_derecha_guia_2);
        }

        // The observation row is skipped when the text is "-" or empty. The text must not be null,
        // because equals is called on it directly.
        if (classcabecera_dcp_cabecera.getDcp_observaciones().equals("-") == false && classcabecera_dcp_cabecera.getDcp_observaciones().length() != 0) {
            table_cabecera_datos.addCell(cell_Table_cab_datos_obs1);
            table_cabecera_datos.addCell(cell_Table_cab_datos_obs2);
        }

        // The label/value table is wrapped in a cell so it becomes one more row of the one-column
        // header table, directly under the series number.
        Cell cell_Table_cabecera_datos = new Cell().setBorder(Border.NO_BORDER);
        cell_Table_cabecera_datos.add(table_cabecera_datos);
        table_cabecera.addCell(cell_Table_cabecera_datos);
        // ********************************************** cabecera detalles **********************************************
        float[] pointColumnWidthstbdetalle = {75, 30, 55, 60};
        Table Table_Detalle_cab = new Table(pointColumnWidthstbdetalle).setFontSize(7);
        Cell Cell_codigo_de_Table_Detalle = new Cell().setBorder(Border.NO_BORDER).add(new Paragraph("CODIGO").setBold()).setTextAlignment(TextAlignment.LEFT);
        Cell Cell_cant_de_Table_Detalle = new Cell().setBorder(Border.NO_BORDER).add(new Paragraph("CANT.").setBold()).setTextAlignment(TextAlignment.RIGHT);
        Cell Cell_precunit_de_Table_Detalle = new Cell().setBorder(Border.NO_BORDER).add(new Paragraph("P. UNIT").setBold()).setTextAlignment(TextAlignment.RIGHT).setPaddingRight(-2);
        Cell Cell_importe_de_Table_Detalle = new Cell().setBorder(Border.NO_BORDER).add(new Paragraph("TOTAL")).setBold().setTextAlignment(TextAlignment.RIGHT);
        Table_Detalle_cab.addCell(Cell_codigo_de_Table_Detalle).addCell(Cell_cant_de_Table_Detalle).addCell(Cell_precunit_de_Table_Detalle).addCell(Cell_importe_de_Table_Detalle);
// ********************************************** linea de puntos **********************************************
        Table Table_Detalle_cab_puntos1 = new Table(ancho_tablas_ticket).setFontSize(7);
        Cell cell_Table_Detalle_cab_puntos1 = new Cell().setBorder(Border.NO_BORDER);
        cell_Table_Detalle_cab_puntos1.add(new LineSeparator(new DottedLine(1, 2)));
        Table_Detalle_cab_puntos1.addCell(cell_Table_Detalle_cab_puntos1);// linea de puntos 
        //Figura de Detalle, se repite segun numero de productos o servicios
        Table Table_Detalle_det = new Table(ancho_tablas_ticket).setFontSize(7);
        // Items are printed in list order. With an empty list the table gets no cells, and the two
        // dotted lines print next to each other.
        for (Integer i = 0; i < list_dcp_detalle.size(); i++) {

            //**************************Detalle*****
            Table Table_Detalle_descripcion = new Table(ancho_tablas_ticket).setFontSize(7);
            Table Table_Detalle_4items = new Table(pointColumnWidthstbdetalle).setFontSize(7);
            Cell cell_table_detalle_det = new Cell().setBorder(Border.NO_BORDER).setPaddingLeft(0);

            Cell Cell_Table_Detalle_det_descripcion = new Cell().setBorder(Border.NO_BORDER).setPaddingLeft(1).setPaddingBottom(0).setTextAlignment(TextAlignment.LEFT).setVerticalAlignment(VerticalAlignment.MIDDLE);
            Cell_Table_Detalle_det_descripcion.add(new Paragraph(list_dcp_detalle.get(i).descripcion));
            Cell Cell_Table_Detalle_det_codigo = new Cell().setBorder(Border.NO_BORDER).setPaddingLeft(1).setPaddingTop(0).setTextAlignment(TextAlignment.LEFT).setVerticalAlignment(VerticalAlignment.MIDDLE);
            Cell_Table_Detalle_det_codigo.add(new Paragraph(list_dcp_detalle.get(i).codigo));
            // Quantity is centred, while the price and total cells to its right are right-aligned,
            // so amounts line up on their right edges down the ticket.
            Cell Cell_Table_Detalle_det_cant = new Cell().setBorder(Border.NO_BORDER).setPaddingTop(0).setTextAlignment(TextAlignment.CENTER).setVerticalAlignment(VerticalAlignment.MIDDLE);
            Cell_Table_Detalle_det_cant.add(new Paragraph(list_dcp_detalle.get(i).cantidad));
            Cell Cell_Table_Detalle_det_preunit = new Cell().setBorder(Border.NO_BORDER).setPaddingRight(1).setPaddingTop(0).setTextAlignment(TextAlignment.RIGHT).setVerticalAlignment(VerticalAlignment.MIDDLE);
            Cell_Table_Detalle_det_preunit.add(new Paragraph(list_dcp_detalle.get(i).punitario));
            Cell Cell_Table_Detalle_det_importe = new Cell().setBorder(Border.NO_BORDER).setPaddingRight(0).setPaddingTop(0).setTextAlignment(TextAlignment.RIGHT).setVerticalAlignment(VerticalAlignment.MIDDLE);
            Cell_Table_Detalle_det_importe.add(new Paragraph(list_dcp_detalle.get(i).importe));
            Table_Detalle_descripcion.addCell(Cell_Table_Detalle_det_descripcion);
            Table_Detalle_4items.addCell(Cell_Table_Detalle_det_codigo).addCell(Cell_Table_Detalle_det_cant).addCell(Cell_Table_Detalle_det_preunit).addCell(Cell_Table_Detalle_det_importe);
            cell_table_detalle_det
                    .add(Table_Detalle_descripcion).add(Table_Detalle_4items);
            Table_Detalle_det.addCell(cell_table_detalle_det);

        }
        // ********************************************** linea de puntos **********************************************
        Table Table_Detalle_cab_puntos2 = new Table(ancho_tablas_ticket).setFontSize(7);
        Cell cell_Table_Detalle_cab_puntos2 = new Cell().setBorder(Border.NO_BORDER);
        cell_Table_Detalle_cab_puntos2.add(new LineSeparator(new DottedLine(1, 2)));
        Table_Detalle_cab_puntos2.addCell(cell_Table_Detalle_cab_puntos2);// linea de puntos 
        //PIE DERECHA
        Cell Cell_Table_pie1 = new Cell().setBorder(Border.NO_BORDER);

        // Three columns (label, currency symbol, amount) adding up to 195 points, one less than
        // the ticket width. Each totals row below adds exactly three cells.
        float[] pointColumnWidthstbpie1der1 = {75, 25, 95};
        Table Table_pie1_datos = new Table(pointColumnWidthstbpie1der1).setFontSize(8).setPadding(0).setMargin(0);
        Cell Cell_Table_pie1_datos_descripcion1 = new Cell().add(new Paragraph("OP. INAFECTAS")).setPadding(0).setMargin(0).setBorder(Border.NO_BORDER);
        // The same currency paragraph object is placed in all four totals rows. It is laid out
        // separately in each cell when the document is rendered.
        Cell Cell_Table_pie1_datos_moneda1 = new Cell().add(p_mon_descripcionmoneda).setPadding(0).setMargin(0).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_datos_monto1 = new Cell().add(p_dcp_inafectas).setPadding(0).setMargin(0).setTextAlignment(TextAlignment.RIGHT).setBorder(Border.NO_BORDER);
        Table_pie1_datos.addCell(Cell_Table_pie1_datos_descripcion1).addCell(Cell_Table_pie1_datos_moneda1).addCell(Cell_Table_pie1_datos_monto1);
        Cell Cell_Table_pie1_datos_descripcion2 = new Cell().add(new Paragraph("OP. GRAVADAS")).setPadding(0).setMargin(0).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_datos_moneda2 = new Cell().add(p_mon_descripcionmoneda).setPadding(0).setMargin(0).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_datos_monto2 = new Cell().add(p_dcp_total_sin_igv).setPadding(0).setMargin(0).setTextAlignment(TextAlignment.RIGHT).setBorder(Border.NO_BORDER);
        Table_pie1_datos.addCell(Cell_Table_pie1_datos_descripcion2).addCell(Cell_Table_pie1_datos_moneda2).addCell(Cell_Table_pie1_datos_monto2);
        // The 18% in the label is fixed text. The amount beside it is whatever the header's IGV
        // string holds; no rate is computed here.
        Cell Cell_Table_pie1_datos_descripcion3 = new Cell().add(new Paragraph("I.G.V.   18%")).setPadding(0).setMargin(0).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_datos_moneda3 = new Cell().add(p_mon_descripcionmoneda).setPadding(0).setMargin(0).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_datos_monto3 = new Cell().add(p_dcp_igv).setTextAlignment(TextAlignment.RIGHT).setPadding(0).setMargin(0).setBorder(Border.NO_BORDER);
        Table_pie1_datos.addCell(Cell_Table_pie1_datos_descripcion3).addCell(Cell_Table_pie1_datos_moneda3).addCell(Cell_Table_pie1_datos_monto3);
        // Only the total row is bold. Its amount is the header total, the same string that was
        // turned into words and put into the QR text.
        Cell Cell_Table_pie1_datos_descripcion4 = new Cell().add(new Paragraph("IMPORTE TOTAL")).setBold().setPadding(0).setMargin(0).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_datos_moneda4 = new Cell().add(p_mon_descripcionmoneda).setBold().setPadding(0).setMargin(0).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_datos_monto4 = new Cell().add(p_dcp_total).setTextAlignment(TextAlignment.RIGHT).setPadding(0).setMargin(0).setBold().setBorder(Border.NO_BORDER);
        Table_pie1_datos.addCell(Cell_Table_pie1_datos_descripcion4).addCell(Cell_Table_pie1_datos_moneda4).addCell(Cell_Table_pie1_datos_monto4);
        Cell_Table_pie1.add(Table_pie1_datos).setPadding(0).setMargin(0);

        // A single-column footer. Its rows, in the order they are added, are: totals block, amount
        // in words, hash (optional), QR (optional), thanks, no-returns notice, a 2-point spacer, a
        // line of asterisks and the representation text.
        Table Table_pie = new Table(ancho_tablas_ticket).setFontSize(9);
        // addCell returns the table, so the zero left padding here is set on Table_pie itself, not
        // on the totals cell.
        Table_pie.addCell(Cell_Table_pie1).setPaddingLeft(0);
        // Ten points of padding above and below set the amount in words apart from the totals and
        // from whatever follows.
        Cell Cell_Table_pie2 = new Cell().add(p_str_f_numero_letras).setTextAlignment(TextAlignment.LEFT).setPaddingLeft(0).setPaddingTop(10).setPaddingBottom(10).setFontSize(9).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie3 = new Cell().add(p_dcp_firma).setPaddingLeft(0).setFontSize(9).setBorder(Border.NO_BORDER);
        Table_pie.addCell(Cell_Table_pie2);
        // The hash row is added only when the signature is neither "-" nor empty. The signature
        // must not be null. showPdfFromDocPago always sets "-", so its tickets never show this
        // row.
        if (classcabecera_dcp_cabecera.getDcp_firma().equals("-") == false && classcabecera_dcp_cabecera.getDcp_firma().length() != 0) {
            Table_pie.addCell(Cell_Table_pie3);
        }
        // *****************************************************qr*******************************
        Cell cell_Table_cab_derecha_qr = new Cell().setBorder(Border.NO_BORDER).setPaddingTop(3);
        // Nine header values joined with "|", and a trailing "|" after the last one. For a type
        // "01" document with series F001 and total 10.00, the text runs
        // ruc|01|F001|number|igv|10.00|date|client doc code|client doc number| and is encoded into
        // the QR image exactly as written.
        String qr = classcabecera_dcp_cabecera.getStrruc() + "|" + classcabecera_dcp_cabecera.getTip_id_tipodcp()
                + "|" + classcabecera_dcp_cabecera.getDcp_serie()
                + "|" + classcabecera_dcp_cabecera.getDcp_numero()
                + "|" + classcabecera_dcp_cabecera.getDcp_igv()
                + "|" + classcabecera_dcp_cabecera.getDcp_total()
                + "|" + classcabecera_dcp_cabecera.getDcp_fecha()
                + "|" + classcabecera_dcp_cabecera.getPer_cod_tipo_doccliente()
                + "|" + classcabecera_dcp_cabecera.getPer_num_doccliente() + "|";
        BarcodeQRCode qrCode = new BarcodeQRCode(qr);
        // The QR is turned into a form XObject that belongs to pdfDoc. That is why it is built
        // inside the try block, while the document is still open.
        PdfFormXObject barcodeObject = qrCode.createFormXObject(ColorConstants.BLACK, pdfDoc);
        // The QR is drawn at a fixed 80 by 80 points and centred, with 3 points of padding above.
        Image barcodeImage = new Image(barcodeObject).setWidth(80).setHeight(80);

        cell_Table_cab_derecha_qr.add(barcodeImage.setAutoScale(false).setHorizontalAlignment(HorizontalAlignment.CENTER));
        // The QR is added only for "01", "03" and "07". For "00" it is still built but never
        // placed, so nothing appears in its row.
        if (classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("01") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("03") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("07")) {
            Table_pie.addCell(cell_Table_cab_derecha_qr);
        }
        Cell Cell_Table_pie4 = new Cell().add(new Paragraph("Gracias por su preferencia!.")).setBorder(Border.NO_BORDER).setTextAlignment(TextAlignment.CENTER).setBorderBottom(Border.NO_BORDER).setPadding(0).setMargin(0);
        Table_pie.addCell(Cell_Table_pie4);
        Cell Cell_Table_pie5 = new Cell().add(new Paragraph(" No se acepta cambios ni devoluciones")).setBorder(Border.NO_BORDER).setTextAlignment(TextAlignment.CENTER).setBorderBottom(Border.NO_BORDER).setPadding(0).setMargin(0);
        Table_pie.addCell(Cell_Table_pie5);
        // ********************************************** espacio **********************************************
        Cell Cell_Table_pie5_espacio_6 = new Cell().add(new Paragraph("")).setBorder(Border.NO_BORDER).setHeight(2).setTextAlignment(TextAlignment.CENTER).setBorderBottom(Border.NO_BORDER);
        Table_pie.addCell(Cell_Table_pie5_espacio_6);
        Cell Cell_Table_pie6 = new Cell().add(new Paragraph("******************************************")).setBorder(Border.NO_BORDER).setTextAlignment(TextAlignment.CENTER).setPadding(0);
        Table_pie.addCell(Cell_Table_pie6);
        Cell Cell_Table_pie7 = new Cell().add(new Paragraph(tip_nombre_tipodcp_representacion)).setBorder(Border.NO_BORDER).setTextAlignment(TextAlignment.CENTER).setPaddingLeft(20).setPaddingRight(20).setPaddingTop(0).setMargin(0);
        Table_pie.addCell(Cell_Table_pie7);
        // The order of these add calls is the vertical order on the page: header, column titles,
        // dotted line, items, dotted line, footer.
        doc.add(table_cabecera).add(Table_Detalle_cab).add(Table_Detalle_cab_puntos1).add(Table_Detalle_det).add(Table_Detalle_cab_puntos2).add(Table_pie);
        // Closing the layout document also closes the PdfDocument under it and finishes the file.
        // Until this runs, the output is not a complete PDF.
        doc.close();
        }
    }

    /**
     * Builds the full-page layout. A two-column header holds the logo, company and client on the
     * left and a framed document box, QR and dates on the right. A bordered six-column item table
     * follows, then a footer with the amount in words and the totals. It reads the same header
     * getters and detail list as the ticket, applies the same type-code rules for the title
     * suffix, QR, credit-note rows and optional rows, and writes to getDest_pdf().
     */
    @Override
    public void crearpdfA4(ClassCabecera classcabecera_dcp_cabecera, List<ClassDetalle> list_dcp_detalle) throws Exception {
//String        
        String apellidos_y_nombres_dospuntos = ": " + classcabecera_dcp_cabecera.getPer_apellidos() + " " + classcabecera_dcp_cabecera.getPer_nombres();
        String per_num_doccliente_dospuntos = ": " + classcabecera_dcp_cabecera.getPer_num_doccliente();
        String dir_direccion_dospuntos = ": " + classcabecera_dcp_cabecera.getDir_direccion();
        String strruc_mas_ruc = "R.U.C " + classcabecera_dcp_cabecera.getStrruc();
        String strserienumdocumento = classcabecera_dcp_cabecera.getDcp_serie() + "-" + classcabecera_dcp_cabecera.getDcp_numero();
        String dcp_fecha_emision_dospuntos = ": " + classcabecera_dcp_cabecera.getDcp_fecha();
        String str_f_numero_letras_dospuntos = "SON: " + classcabecera_dcp_cabecera.getF_numero_letras();
        String str_dcp_firma = "Cod Hash: " + classcabecera_dcp_cabecera.getDcp_firma();

        // Same suffix rule as the ticket: only "01", "03" and "07" gain " ELECTRÓNICA" in both the
        // title and the closing representation line.
        String tip_nombre_tipodcp_representacion = "Representación impresa de la " + classcabecera_dcp_cabecera.getTip_nombre_tipodcp();
        String tip_nombre_tipodcp_electronica = classcabecera_dcp_cabecera.getTip_nombre_tipodcp();
        if (classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("01") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("03") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("07")) {
            tip_nombre_tipodcp_representacion += " ELECTRÓNICA";
            tip_nombre_tipodcp_electronica += " ELECTRÓNICA";
        }

        // Same mapping as the ticket. "contado" prints ": Contado", "credito" prints ": Crédito"
        // and anything else prints "-". A null value throws.
        String dcp_formapago_puntos = "-";
        if (classcabecera_dcp_cabecera.getDcp_formapago().equals("contado")) {
            dcp_formapago_puntos = ": Contado";
        }
        else if (classcabecera_dcp_cabecera.getDcp_formapago().equals("credito")) {
            dcp_formapago_puntos = ": Crédito";
        }
        else {
            dcp_formapago_puntos = "-";
        }

        String str_f_vencimiento_puntos = ": " + classcabecera_dcp_cabecera.getStr_f_vencimiento();
        String str_cuota1_vence_puntos = ": " + classcabecera_dcp_cabecera.getStr_cuota1_vence();
        String str_monto_cuota1_puntos = ": " + classcabecera_dcp_cabecera.getStr_monto_cuota1();
        String mon_descripcionmoneda_dospuntos = ":  " + classcabecera_dcp_cabecera.getMon_descripcionmoneda();
        String dcp_observaciones_dospuntos = ": " + classcabecera_dcp_cabecera.getDcp_observaciones();
        Paragraph p_str_nombreentidad = new Paragraph(classcabecera_dcp_cabecera.getStr_nombreentidad()).setBold();
        Paragraph p_dir_direccion_fiscal = new Paragraph(classcabecera_dcp_cabecera.getDir_direccion_fiscal());
        Paragraph p_dir_direccion_local = new Paragraph(classcabecera_dcp_cabecera.getDir_direccion_local());
        Paragraph p_str_telefono = new Paragraph(classcabecera_dcp_cabecera.getStr_telefono());
        Paragraph p_str_email = new Paragraph(classcabecera_dcp_cabecera.str_email);

        Paragraph p_per_apellidos_y_nombres = new Paragraph(apellidos_y_nombres_dospuntos);
        // In this layout the DNI/RUC label is bold and dark blue, matching the other client
        // labels. The number beside it stays in the normal style.
        Paragraph p_per_nombre_tipo_doccliente = new Paragraph(classcabecera_dcp_cabecera.getPer_nombre_tipo_doccliente()).setBold().setFontColor(misColores.AZUL_OSCURO_COLOR);
        Paragraph p_per_num_doccliente = new Paragraph(per_num_doccliente_dospuntos);
        Paragraph p_dir_direccion = new Paragraph(dir_direccion_dospuntos);

        Paragraph p_tip_nombre_tipodcp = new Paragraph(tip_nombre_tipodcp_electronica).setBold();
        Paragraph p_strruc_mas_ruc = new Paragraph(strruc_mas_ruc).setBold();
        Paragraph p_strserienumdocumento = new Paragraph(strserienumdocumento).setBold();
        Paragraph p_dcp_igv = new Paragraph(classcabecera_dcp_cabecera.getDcp_igv());
        Paragraph p_dcp_total = new Paragraph(classcabecera_dcp_cabecera.getDcp_total());
        Paragraph p_dcp_fecha_emision = new Paragraph(dcp_fecha_emision_dospuntos);
        Paragraph p_str_f_numero_letras = new Paragraph(str_f_numero_letras_dospuntos);
        Paragraph p_dcp_firma = new Paragraph(str_dcp_firma);

        Paragraph p_mon_descripcionmoneda = new Paragraph(classcabecera_dcp_cabecera.getMon_descripcionmoneda());
        Paragraph p_dcp_total_sin_igv = new Paragraph(classcabecera_dcp_cabecera.getDcp_total_sin_igv());
        Paragraph p_dcp_inafectas = new Paragraph(classcabecera_dcp_cabecera.getDcp_inafectas());
        Paragraph p_dcp_descuento = new Paragraph(classcabecera_dcp_cabecera.getDcp_descuento());

        Paragraph p_dcp_observaciones = new Paragraph(dcp_observaciones_dospuntos);
        Paragraph p_dcp_formapago_puntos = new Paragraph(dcp_formapago_puntos);
        Paragraph p_str_f_vencimiento_puntos = new Paragraph(str_f_vencimiento_puntos);
        Paragraph p_str_cuota1_vence_puntos = new Paragraph(str_cuota1_vence_puntos);
        Paragraph p_str_monto_cuota1_puntos = new Paragraph(str_monto_cuota1_puntos);
//Dest
        String file = classcabecera_dcp_cabecera.getDest_pdf();
        Paragraph espacio = new Paragraph(" ");
        // Creating the writer opens the destination file right away, before the page size is
        // chosen below. The file is closed however the layout ends.
        try (PdfDocument pdfDoc = new PdfDocument(new PdfWriter(file))) {

        Paragraph p_Ov_doc_afectado_serie_numero_dospuntos = new Paragraph(": " + classcabecera_dcp_cabecera.getOv_doc_afectado_serie() + "-" + classcabecera_dcp_cabecera.getOv_doc_afectado_numero());
        Paragraph p_Tnc_tipooperacion_descripcion = new Paragraph(": " + classcabecera_dcp_cabecera.getTnc_tipooperacion_descripcion());
        Paragraph p_Nc_motivo = new Paragraph(": " + classcabecera_dcp_cabecera.getNc_motivo());

        Paragraph p_Dcp_dias = new Paragraph(": " + classcabecera_dcp_cabecera.getDcp_dias());
        Paragraph p_str_guia_remision = new Paragraph(": " + classcabecera_dcp_cabecera.getStr_guia_remision());
        Paragraph p_str_ordencompra = new Paragraph(": " + classcabecera_dcp_cabecera.getStr_orden_compra());

        // "a4v" gives portrait A4 and "a5h" gives A5 turned to landscape. Any other value leaves
        // the PdfDocument's default page size. The size must be set before the layout Document is
        // created so that the first page uses it, and the string must not be null.
        if (classcabecera_dcp_cabecera.getStrsize().equals("a4v")) {
            pdfDoc.setDefaultPageSize(PageSize.A4);
        }
        else if (classcabecera_dcp_cabecera.getStrsize().equals("a5h")) {
            pdfDoc.setDefaultPageSize(PageSize.A5.rotate());
        }
        // ********************************************** empieza table cuerpo ******************************************
    Document doc = new Document(pdfDoc);
        // Twenty-point margins on every side. On portrait A4 (595 points wide) that leaves 555
        // points for content.
        doc.setMargins(20, 20, 20, 20);
        // The outer header has two cells in one row: the left block (logo, company, client,
        // credit-note data, observations) and the right block (document box, QR, dates).
        float[] tablecabecera_pointColumnWidths = {420, 250};
        Table tablecabecera = new Table(tablecabecera_pointColumnWidths).setFontSize(8).setBorder(Border.NO_BORDER);
        //----------------------------------------------------------------------------------------------------
        // INICIO CABECERA IZQUIERDA
        float[] pointColumnWidthsTable_cab_izquierda = {400};
        // One column, so the left block stacks its rows in the order they are added below.
        Table Table_cab_izquierda = new Table(pointColumnWidthsTable_cab_izquierda).setFontSize(8);
// *****************************************************espacio*******************************
        Cell cell_Table_cab_izquierda_espacio1 = new Cell().setHeight(1).add(espacio).setBorder(Border.NO_BORDER).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Table_cab_izquierda.addCell(cell_Table_cab_izquierda_espacio1);
        // *****************************************************logotipo*******************************
        Cell cell_Table_cab_izquierda_logo = new Cell().setWidth(50).setBorder(Border.NO_BORDER);
        String imageFile = classcabecera_dcp_cabecera.getSuc_rutalogo();
        ImageData data = ImageDataFactory.create(imageFile);
        // The logo is drawn 185 points wide, capped at 150 high, left-aligned with 7 points of
        // padding, and not autoscaled to the 50-point cell width set above.
        Image img = new Image(data).setWidth(185);
        img.setMaxHeight(150);
        cell_Table_cab_izquierda_logo.add(img.setAutoScale(false).setHorizontalAlignment(HorizontalAlignment.LEFT)).setPaddingLeft(7);
        Table_cab_izquierda.addCell(cell_Table_cab_izquierda_logo);
        // *****************************************************espacio*******************************
        Cell cell_Table_cab_izquierda_espacio2 = new Cell().setHeight(10).add(espacio).setBorder(Border.NO_BORDER);
        Table_cab_izquierda.addCell(cell_Table_cab_izquierda_espacio2);
        // *****************************************************Nombre de Empresa*******************************        
        Cell cell_Table_cab_izquierda_nombreempresa = new Cell().add(p_str_nombreentidad).setBorder(Border.NO_BORDER).setTextAlignment(TextAlignment.LEFT).setPaddingLeft(5);
        Table_cab_izquierda.addCell(cell_Table_cab_izquierda_nombreempresa);
        // *****************************************************dirección fiscal*******************************
        Cell cell_Table_cab_izquierda_direccionfiscal = new Cell().add(p_dir_direccion_fiscal).setBorder(Border.NO_BORDER).setTextAlignment(TextAlignment.LEFT).setPaddingLeft(5);
        Table_cab_izquierda.addCell(cell_Table_cab_izquierda_direccionfiscal);
        // *****************************************************dirección de Local*******************************
        Cell cell_Table_cab_izquierda_direccionlocal = new Cell().add(p_dir_direccion_local).setBorder(Border.NO_BORDER).setTextAlignment(TextAlignment.LEFT).setPaddingLeft(5);
        Table_cab_izquierda.addCell(cell_Table_cab_izquierda_direccionlocal);
        // *****************************************************Telefono*******************************
        Cell cell_Table_cab_izquierda_telefono = new Cell().add(p_str_telefono).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER).setPaddingLeft(5);
        Table_cab_izquierda.addCell(cell_Table_cab_izquierda_telefono);
        Cell cell_Table_cab_izquierda_email = new Cell().add(p_str_email).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER).setPaddingLeft(5);
        Table_cab_izquierda.addCell(cell_Table_cab_izquierda_email);
        // An empty 2-point cell adds a little space between the contact lines and the client data.
        Cell cell_Table_cab_izquierda_telefono_espacioabajo = new Cell().setHeight(2).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Table_cab_izquierda.addCell(cell_Table_cab_izquierda_telefono_espacioabajo);
        // ******************************************DATOS DE CLIENTE********************************************
        float[] pointColumnWidths3 = {50, 320};
        // A label/value table: 50 points for labels and 320 for values. Cells are added in
        // label/value pairs so every label stays in the first column.
        Table Table_cab_izquierda_datos = new Table(pointColumnWidths3).setFontSize(8).setBorder(Border.NO_BORDER);
        // SEÑOR(es)
        Cell cell_Table_cab_izquierda_datos_srs1 = new Cell().add(new Paragraph("Señor(es)").setBold().setFontColor(misColores.AZUL_OSCURO_COLOR)).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Table_cab_izquierda_datos.addCell(cell_Table_cab_izquierda_datos_srs1);
        // apellidos y nombres
        Cell cell_Table_cab_izquierda_datos_srs2 = new Cell().add(p_per_apellidos_y_nombres.setFirstLineIndent(-4)).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER).setPaddingLeft(5);
        Table_cab_izquierda_datos.addCell(cell_Table_cab_izquierda_datos_srs2);
        // DNI/RUC
        Cell cell_Table_cab_izquierda_datos_ruc1 = new Cell().add(p_per_nombre_tipo_doccliente).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Table_cab_izquierda_datos.addCell(cell_Table_cab_izquierda_datos_ruc1);
        // DOCUMENTO DE CLIENTE
        Cell cell_Table_cab_izquierda_datos_ruc2 = new Cell().add(p_per_num_doccliente).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Table_cab_izquierda_datos.addCell(cell_Table_cab_izquierda_datos_ruc2);
        // DIRECCION
        Cell cell_Table_cab_izquierda_datos_dir1 = new Cell().add(new Paragraph(" Dirección").setBold().setFontColor(misColores.AZUL_OSCURO_COLOR)).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Table_cab_izquierda_datos.addCell(cell_Table_cab_izquierda_datos_dir1);
        // DIRECCION-DIRECCION CLIENTE
        Cell cell_Table_cab_izquierda_datos_dir2 = new Cell().add(p_dir_direccion.setFirstLineIndent(-4)).setPaddingLeft(5).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Table_cab_izquierda_datos.addCell(cell_Table_cab_izquierda_datos_dir2);

 // AQUI FIN CABECERA IZQUIERDA
        Cell cell_Table_cab_izquierda_datos = new Cell().setBorder(Border.NO_BORDER);
        cell_Table_cab_izquierda_datos.add(Table_cab_izquierda_datos);
        Table_cab_izquierda.addCell(cell_Table_cab_izquierda_datos);
        Cell cell_Tablecabecera_izquierda = new Cell().setBorder(Border.NO_BORDER);
        cell_Tablecabecera_izquierda.add(Table_cab_izquierda);
        tablecabecera.addCell(cell_Tablecabecera_izquierda);
        //----------------------------------------------------------------------------------------------------

        // AQUI INICIO CABECERA LA OBSERVACION DE CABECERA-------------------------------
        Cell Cell_Table_cab_izquierda_observaciones = new Cell().setBorder(Border.NO_BORDER);
        // AQUI INICIO CABECERA LOs DATOS DE DOCUMENTO AFECTADO (NOTA DE CREDITO)        
        float[] pointColumnWidths4 = {49, 85, 45, 205};
        // Four columns: label, affected document, label, operation type. Both pairs share one row.
        Table Table_cab_izquierda_datos_datosafectados = new Table(pointColumnWidths4).setFontSize(8).setBorder(Border.NO_BORDER);
        // documento afectado
        Cell cell_Table_cab_izquierda_datos_datosafectados_1 = new Cell().add(new Paragraph(" Documento Afectado").setBold().setFontColor(misColores.AZUL_OSCURO_COLOR)).setVerticalAlignment(VerticalAlignment.MIDDLE).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_izquierda_datos_datosafectados_2 = new Cell().add(p_Ov_doc_afectado_serie_numero_dospuntos).setVerticalAlignment(VerticalAlignment.MIDDLE).setBorder(Border.NO_BORDER);
        // tipo de operacion
        Cell cell_Table_cab_izquierda_datos_datosafectados_3 = new Cell().add(new Paragraph(" Tipo de Operación").setBold().setFontColor(misColores.AZUL_OSCURO_COLOR)).setVerticalAlignment(VerticalAlignment.MIDDLE).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_izquierda_datos_datosafectados_4 = new Cell().add(p_Tnc_tipooperacion_descripcion).setVerticalAlignment(VerticalAlignment.MIDDLE).setBorder(Border.NO_BORDER);
        // si no es nota de credito no se muestra nada!!!
        if (classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("07")) {
            Table_cab_izquierda_datos_datosafectados.addCell(cell_Table_cab_izquierda_datos_datosafectados_1).addCell(cell_Table_cab_izquierda_datos_datosafectados_2).addCell(cell_Table_cab_izquierda_datos_datosafectados_3).addCell(cell_Table_cab_izquierda_datos_datosafectados_4);
        }
        // The table is added to the left block whether or not it received rows. For any code other
        // than "07" it carries no cells.
        Cell cell_Table_cab_izquierda_datosafectados = new Cell().setBorder(Border.NO_BORDER);
        cell_Table_cab_izquierda_datosafectados.add(Table_cab_izquierda_datos_datosafectados);
        Table_cab_izquierda.addCell(cell_Table_cab_izquierda_datosafectados);
        // MOTIVO
        Cell Cell_Table_cab_izquierda_motivo_obs = new Cell().setBorder(Border.NO_BORDER);
        // Reuses the 50/320 client-table widths so the reason and observation labels line up with
        // Señor(es) and Dirección above them.
        Table Table_cab_izquierda_motivo_obs = new Table(pointColumnWidths3).setFontSize(8).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_izquierda_mot1 = new Cell().add(new Paragraph("Motivo").setBold().setFontColor(misColores.AZUL_OSCURO_COLOR)).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_izquierda_mot2 = new Cell().add(p_Nc_motivo).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        // si no es nota de credito no se muestra nada!!!
        if (classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("07")) {
            Table_cab_izquierda_motivo_obs.addCell(cell_Table_cab_izquierda_mot1).addCell(cell_Table_cab_izquierda_mot2);
        }
        // OBSERVACION        
        Cell cell_Table_cab_izquierda_obs1 = new Cell().add(new Paragraph("Obs.").setBold().setFontColor(misColores.AZUL_OSCURO_COLOR)).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_izquierda_obs2 = new Cell().add(p_dcp_observaciones.setFirstLineIndent(-4)).setTextAlignment(TextAlignment.LEFT).setPaddingLeft(7).setBorder(Border.NO_BORDER);
        // la observacion se muestra solo si no es "-" ni esta vacia
        if (classcabecera_dcp_cabecera.getDcp_observaciones().equals("-") == false && classcabecera_dcp_cabecera.getDcp_observaciones().length() != 0) {
            Table_cab_izquierda_motivo_obs.addCell(cell_Table_cab_izquierda_obs1);
            Table_cab_izquierda_motivo_obs.addCell(cell_Table_cab_izquierda_obs2);
        }
        Cell_Table_cab_izquierda_motivo_obs.add(Table_cab_izquierda_motivo_obs);
        Table_cab_izquierda.addCell(Cell_Table_cab_izquierda_motivo_obs);
        //--------------------------------FIN CABECERA IZQUIERDA------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------
        //---------------------------------INICIO CABECERA DE LA DERECHA---------------------------------------------------------------------------------
        float[] pointColumnWidthsTable_cab_derecha = {240};
        // One 240-point column stacked as: spacer, framed document box, QR or spacer, and the
        // date/payment table.
        Table Table_cab_derecha = new Table(pointColumnWidthsTable_cab_derecha).setFontSize(8).setPaddingRight(4);
//espacio
        Cell cell_Table_cab_derecha_espacio1 = new Cell().setHeight(10).add(espacio).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);
        Table_cab_derecha.addCell(cell_Table_cab_derecha_espacio1);
//-------------DERECHA ARRIBA------------------------------------
        Cell Cell_Table_cab_derecha_datos = new Cell();
        float[] pointColumnWidthsCell_Table_cab_derecha_datos = {240};
        Table Table_cab_derecha_datos = new Table(pointColumnWidthsCell_Table_cab_derecha_datos).setFontSize(8).setBorder(Border.NO_BORDER);
        //RUC
        Cell cell_Table_cab_derecha_ruc = new Cell().add(p_strruc_mas_ruc).setTextAlignment(TextAlignment.CENTER).setBorder(Border.NO_BORDER);
        Table_cab_derecha_datos.addCell(cell_Table_cab_derecha_ruc);
//TIPO DOCUMENTO
        Cell cell_Table_cab_derecha_tipodocumento = new Cell().add(p_tip_nombre_tipodcp).setTextAlignment(TextAlignment.CENTER).setBorder(Border.NO_BORDER);
        Table_cab_derecha_datos.addCell(cell_Table_cab_derecha_tipodocumento);
        //SERIE GUION NUMERO
        Cell cell_Table_cab_derecha_serie_numero = new Cell().add(p_strserienumdocumento).setTextAlignment(TextAlignment.CENTER).setBorder(Border.NO_BORDER);
        Table_cab_derecha_datos.addCell(cell_Table_cab_derecha_serie_numero);
        Cell_Table_cab_derecha_datos.add(Table_cab_derecha_datos);
        Table_cab_derecha.addCell(Cell_Table_cab_derecha_datos);
// *****************************************************qr*******************************
        Cell cell_Table_cab_derecha_qr = new Cell().setBorder(Border.NO_BORDER);
        // The same nine-value "|" text as in the ticket, with a trailing "|", so both layouts
        // encode the same QR content for the same header.
        String qr = classcabecera_dcp_cabecera.getStrruc() + "|" + classcabecera_dcp_cabecera.getTip_id_tipodcp()
                + "|" + classcabecera_dcp_cabecera.getDcp_serie()
                + "|" + classcabecera_dcp_cabecera.getDcp_numero()
                + "|" + classcabecera_dcp_cabecera.getDcp_igv()
                + "|" + classcabecera_dcp_cabecera.getDcp_total()
                + "|" + classcabecera_dcp_cabecera.getDcp_fecha()
                + "|" + classcabecera_dcp_cabecera.getPer_cod_tipo_doccliente()
                + "|" + classcabecera_dcp_cabecera.getPer_num_doccliente() + "|";
        BarcodeQRCode qrCode = new BarcodeQRCode(qr);
        PdfFormXObject barcodeObject = qrCode.createFormXObject(ColorConstants.BLACK, pdfDoc);
        // The A4 QR is 100 by 100 points. Like the ticket's QR, it is created against pdfDoc and
        // must be built while that document is open.
        Image barcodeImage = new Image(barcodeObject).setWidth(100).setHeight(100);
        // Only "01", "03" and "07" get the QR. For "00" the cell stays empty, and the height set
        // on the next branch keeps the right column's spacing.
        if (classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("01") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("03") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("07")) {
            cell_Table_cab_derecha_qr.add(barcodeImage.setAutoScale(false).setHorizontalAlignment(HorizontalAlignment.CENTER));
        }
        else {
            cell_Table_cab_derecha_qr.setHeight(20); // sin QR: solo un espacio
        }
        Table_cab_derecha.addCell(cell_Table_cab_derecha_qr);
//DERECHA ABAJO-----------------------------------------------
//>> parte fecha          
        float[] pointColumnWidthsfecha = {110, 130};
        Table Table_cab_derecha_fecha_forma = new Table(pointColumnWidthsfecha).setFontSize(8);

        Cell Cell_Table_cab_derecha_fecha_1 = new Cell().add(new Paragraph("Fecha Emisión")).setPaddingLeft(30).setBorder(Border.NO_BORDER).setBold().setFontColor(misColores.AZUL_OSCURO_COLOR);
        Cell cell_Table_cab_derecha_fecha_2 = new Cell().add(p_dcp_fecha_emision).setBorder(Border.NO_BORDER);
//-----tipo de pago---------------------------------
        Cell cell_Table_cab_derecha_forma_1 = new Cell().add(new Paragraph("Forma de Pago")).setPaddingLeft(30).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_derecha_forma_2 = new Cell().add(p_dcp_formapago_puntos).setBorder(Border.NO_BORDER);
        //-------------------------------------------------
        Cell cell_Table_cab_derecha_dias_1 = new Cell().add(new Paragraph("Días")).setPaddingLeft(30).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_derecha_dias_2 = new Cell().add(p_Dcp_dias).setBorder(Border.NO_BORDER);
//---vencimiento---------------
        Cell cell_Table_cab_derecha_vencimiento_1 = new Cell().add(new Paragraph("F. Vencimiento")).setPaddingLeft(30).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_derecha_vencimiento_2 = new Cell().add(p_str_f_vencimiento_puntos).setBorder(Border.NO_BORDER);
//-----cuota 1---------------------------
        Cell cell_Table_cab_derecha_cuota_1 = new Cell().add(new Paragraph("Cuota 1 Vence")).setPaddingLeft(30).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_derecha_cuota_2 = new Cell().add(p_str_cuota1_vence_puntos).setBorder(Border.NO_BORDER);
//-----monto cuota 1---------------------------
        Cell cell_Table_cab_derecha_monto_1 = new Cell().add(new Paragraph("Monto Cuota 1")).setPaddingLeft(30).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_derecha_monto_2 = new Cell().add(p_str_monto_cuota1_puntos).setBorder(Border.NO_BORDER);
//-----orden de compra---------------------------
        Cell cell_Table_cab_derecha_ordencompra_1 = new Cell().add(new Paragraph("Orden de compra")).setPaddingLeft(30).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_derecha_ordencompra_2 = new Cell().add(p_str_ordencompra).setBorder(Border.NO_BORDER);
//-----guia------------------------                                 
        Cell cell_Table_cab_derecha_guia_1 = new Cell().add(new Paragraph("Guía")).setPaddingLeft(30).setBorder(Border.NO_BORDER);
        Cell cell_Table_cab_derecha_guia_2 = new Cell().add(p_str_guia_remision).setBorder(Border.NO_BORDER);
        // The issue date is always the first row. What follows depends on payment form and type.
        // With the header from showPdfFromDocPago ("contado"), a factura "01" gets the date, order
        // and guide rows. A "00" voucher gets the date, form ": Contado", days ": 0", order and
        // guide rows. A "07" note gets only the date.
        Table_cab_derecha_fecha_forma.addCell(Cell_Table_cab_derecha_fecha_1).addCell(cell_Table_cab_derecha_fecha_2);
        // credito: forma de pago, vencimiento y cuota; contado en N/P: forma de pago y dias
        if (classcabecera_dcp_cabecera.getDcp_formapago().equals("credito") && (classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("01") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("00") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("03"))) {
            // Credit adds four pairs: payment form, due date, first instalment date and first
            // instalment amount. This applies only to "01", "00" and "03" with the exact text
            // "credito".
            Table_cab_derecha_fecha_forma.addCell(cell_Table_cab_derecha_forma_1).addCell(cell_Table_cab_derecha_forma_2).addCell(cell_Table_cab_derecha_vencimiento_1).addCell(cell_Table_cab_derecha_vencimiento_2).addCell(cell_Table_cab_derecha_cuota_1).addCell(cell_Table_cab_derecha_cuota_2).addCell(cell_Table_cab_derecha_monto_1).addCell(cell_Table_cab_derecha_monto_2);
        }
        else if (classcabecera_dcp_cabecera.getDcp_formapago().equals("contado") && classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("00")) {
            Table_cab_derecha_fecha_forma.addCell(cell_Table_cab_derecha_forma_1).addCell(cell_Table_cab_derecha_forma_2).addCell(cell_Table_cab_derecha_dias_1).addCell(cell_Table_cab_derecha_dias_2);
        }
        // Order and guide rows come last and are skipped only for type codes other than "01", "00"
        // and "03", such as "07".
        if (classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("01") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("00") || classcabecera_dcp_cabecera.getTip_id_tipodcp().equals("03")) {
            Table_cab_derecha_fecha_forma.addCell(cell_Table_cab_derecha_ordencompra_1).addCell(cell_Table_cab_derecha_ordencompra_2).addCell(cell_Table_cab_derecha_guia_1).addCell(cell_Table_cab_derecha_guia_2);
        }
        Cell cell_Tablecabecera_derecha_fecha = new Cell().add(Table_cab_derecha_fecha_forma).setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER);

        Table_cab_derecha.addCell(cell_Tablecabecera_derecha_fecha);
        // The right column becomes the second cell of the outer header, completing its single row.
        Cell Cell_Table_cab_derecha = new Cell().add(Table_cab_derecha).setBorder(Border.NO_BORDER);

        tablecabecera.addCell(Cell_Table_cab_derecha);
//----------------------------------------------------------------------------------------------------
        // ********************************************** dettalles **********************************************
        float[] pointColumnWidthstbdetalle = {42, 41, 70, 282, 61, 88};
        Table Table_Detalle = new Table(pointColumnWidthstbdetalle).setFontSize(8);
//CANTIDAD
        Cell Cell_cant_de_Table_Detalle = new Cell().add(new Paragraph("CANT.").setBold().setFontColor(misColores.AZUL_OSCURO_COLOR)).setTextAlignment(TextAlignment.CENTER);
//UNIDAD
        Cell Cell_unidad_de_Table_Detalle = new Cell().add(new Paragraph("UNIDAD").setBold().setFontColor(misColores.AZUL_OSCURO_COLOR)).setTextAlignment(TextAlignment.CENTER);
//CODIGO
        Cell Cell_codigo_de_Table_Detalle = new Cell().add(new Paragraph("CODIGO").setBold().setFontColor(misColores.AZUL_OSCURO_COLOR)).setTextAlignment(TextAlignment.CENTER);
//DESCRIPCION
        Cell Cell_descripcion_de_Table_Detalle = new Cell().add(new Paragraph("DESCRIPCION").setBold().setFontColor(misColores.AZUL_OSCURO_COLOR)).setTextAlignment(TextAlignment.CENTER);
//P UNITARIO
        Cell Cell_precunit_de_Table_Detalle = new Cell().add(new Paragraph("P. UNITARIO").setBold().setFontColor(misColores.AZUL_OSCURO_COLOR)).setTextAlignment(TextAlignment.CENTER);
//IMPORTE
        Cell Cell_importe_de_Table_Detalle = new Cell().add(new Paragraph("IMPORTE")).setBold().setFontColor(misColores.AZUL_OSCURO_COLOR).setTextAlignment(TextAlignment.CENTER);
// AQUI SE ACABA LA CABECERA DE LA TABLA DETALLE 
        Table_Detalle.addCell(Cell_cant_de_Table_Detalle).addCell(Cell_unidad_de_Table_Detalle).addCell(Cell_codigo_de_Table_Detalle).addCell(Cell_descripcion_de_Table_Detalle).addCell(Cell_precunit_de_Table_Detalle).addCell(Cell_importe_de_Table_Detalle);
        // AQUI COMIENZA LA TABLA DETALLE
        //Figura de Detalle, se repite segun numero de productos o servicios
        for (Integer i = 0; i < list_dcp_detalle.size(); i++) {
            //************CANTIDAD
            Cell Cell_cant_de_Table_Detalle_det = new Cell().setBorderBottom(Border.NO_BORDER).setBorderTop(Border.NO_BORDER).setBorderRight(Border.NO_BORDER).setTextAlignment(TextAlignment.CENTER).setVerticalAlignment(VerticalAlignment.MIDDLE);
            Cell_cant_de_Table_Detalle_det.add(new Paragraph(list_dcp_detalle.get(i).cantidad));
//************UNIDAD
            Cell Cell_unidad_de_Table_Detalle_det = new Cell().setBorder(Border.NO_BORDER).setTextAlignment(TextAlignment.CENTER).setVerticalAlignment(VerticalAlignment.MIDDLE);
            Cell_unidad_de_Table_Detalle_det.add(new Paragraph(list_dcp_detalle.get(i).unidad));
//        ************CODIGO
            Cell Cell_codigo_de_Table_Detalle_det = new Cell().setBorder(Border.NO_BORDER).setTextAlignment(TextAlignment.CENTER).setVerticalAlignment(VerticalAlignment.MIDDLE);
            Cell_codigo_de_Table_Detalle_det.add(new Paragraph(list_dcp_detalle.get(i).codigo));
//        ************DESCRIPCION
            Cell Cell_descripcion_de_Table_Detalle_det = new Cell().setBorder(Border.NO_BORDER).setTextAlignment(TextAlignment.LEFT).setVerticalAlignment(VerticalAlignment.MIDDLE);
            Cell_descripcion_de_Table_Detalle_det.add(new Paragraph(list_dcp_detalle.get(i).descripcion));
//        ************P UNITARIO
            Cell Cell_precunit_de_Table_Detalle_det = new Cell().setBorder(Border.NO_BORDER).setPaddingRight(3).setTextAlignment(TextAlignment.RIGHT).setVerticalAlignment(VerticalAlignment.MIDDLE);
            Cell_precunit_de_Table_Detalle_det.add(new Paragraph(list_dcp_detalle.get(i).punitario));
//        ************IMPORTE
            Cell Cell_importe_de_Table_Detalle_det = new Cell().setBorderBottom(Border.NO_BORDER).setPaddingRight(3).setBorderTop(Border.NO_BORDER).setBorderLeft(Border.NO_BORDER).setTextAlignment(TextAlignment.RIGHT).setVerticalAlignment(VerticalAlignment.MIDDLE);
            Cell_importe_de_Table_Detalle_det.add(new Paragraph(list_dcp_detalle.get(i).importe));

            // Espacio: linea de puntos entre items, salvo tras el ultimo
            Cell Cell_cant_de_Table_Detalle_det_espacio = new Cell().setPadding(0).setMargin(0).setBorderBottom(Border.NO_BORDER).setBorderTop(Border.NO_BORDER).setBorderRight(Border.NO_BORDER).setVerticalAlignment(VerticalAlignment.MIDDLE);

            // Dotted separators go into the spacer row after every item except the last. With
            // three items the table gets six rows after the titles, with dotted lines after the
            // first and second items and an empty spacer row after the third.
            if (i < list_dcp_detalle.size() - 1) {
                Cell_cant_de_Table_Detalle_det_espacio.add(new LineSeparator(new DottedLine(1, 3)));
            }
            Cell Cell_unidad_de_Table_Detalle_det_espacio = new Cell().setPadding(0).setMargin(0).setBorder(Border.NO_BORDER).setVerticalAlignment(VerticalAlignment.MIDDLE);
            if (i < list_dcp_detalle.size() - 1) {
                Cell_unidad_de_Table_Detalle_det_espacio.add(new LineSeparator(new DottedLine(1, 3)));
            }

            Cell Cell_codigo_de_Table_Detalle_det_espacio = new Cell().setPadding(0).setMargin(0).setBorder(Border.NO_BORDER).setVerticalAlignment(VerticalAlignment.MIDDLE);
            if (i < list_dcp_detalle.size() - 1) {
                Cell_codigo_de_Table_Detalle_det_espacio.add(new LineSeparator(new DottedLine(1, 3)));
            }

            Cell Cell_descripcion_de_Table_Detalle_det_espacio = new Cell().setPadding(0).setMargin(0).setBorder(Border.NO_BORDER).setVerticalAlignment(VerticalAlignment.MIDDLE);
            if (i < list_dcp_detalle.size() - 1) {
                Cell_descripcion_de_Table_Detalle_det_espacio.add(new LineSeparator(new DottedLine(1, 3)));
            }

            Cell Cell_precunit_de_Table_Detalle_det_espacio = new Cell().setPadding(0).setMargin(0).setBorder(Border.NO_BORDER).setVerticalAlignment(VerticalAlignment.MIDDLE);
            if (i < list_dcp_detalle.size() - 1) {
                Cell_precunit_de_Table_Detalle_det_espacio.add(new LineSeparator(new DottedLine(1, 3)));
            }

            // The spacer's first and last cells keep the same outer side borders as the item row,
            // so the vertical lines continue through the gaps.
            Cell Cell_importe_de_Table_Detalle_det_espacio = new Cell().setPadding(0).setMargin(0).setBorderBottom(Border.NO_BORDER).setBorderTop(Border.NO_BORDER).setBorderLeft(Border.NO_BORDER).setVerticalAlignment(VerticalAlignment.MIDDLE);
            if (i < list_dcp_detalle.size() - 1) {
                Cell_importe_de_Table_Detalle_det_espacio.add(new LineSeparator(new DottedLine(1, 3)));
            }
            // Each item adds exactly twelve cells: a six-cell content row, then a six-cell spacer
            // row. Keeping both counts at six keeps every later item in its columns.
            Table_Detalle.addCell(Cell_cant_de_Table_Detalle_det).addCell(Cell_unidad_de_Table_Detalle_det).addCell(Cell_codigo_de_Table_Detalle_det).addCell(Cell_descripcion_de_Table_Detalle_det).addCell(Cell_precunit_de_Table_Detalle_det).addCell(Cell_importe_de_Table_Detalle_det);
            Table_Detalle.addCell(Cell_cant_de_Table_Detalle_det_espacio).addCell(Cell_unidad_de_Table_Detalle_det_espacio).addCell(Cell_codigo_de_Table_Detalle_det_espacio).addCell(Cell_descripcion_de_Table_Detalle_det_espacio).addCell(Cell_precunit_de_Table_Detalle_det_espacio).addCell(Cell_importe_de_Table_Detalle_det_espacio);

        }
        //---------------------------------------------------------------------------------------------
        float[] pointColumnWidthstbpie1 = {470, 200};
        Table Table_pie1 = new Table(pointColumnWidthstbpie1).setFontSize(8);
        // LADO IZQUIERDA    
        // SON________________FIRMA
        float[] pointColumnWidthstbpie1izq = {460};
        Table Table_pie1_izq = new Table(pointColumnWidthstbpie1izq).setFontSize(8).setBorder(Border.NO_BORDER);
        // The amount in words sits in a 65-point-high cell, vertically centred. The hash cell
        // below is 25 points high and added under the same non-"-", non-empty signature rule as
        // the ticket.
        Cell Cell_Table_pie1_izq_arriba = new Cell().add(p_str_f_numero_letras).setVerticalAlignment(VerticalAlignment.MIDDLE).setHeight(65).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_izq_abajo = new Cell().add(p_dcp_firma).setVerticalAlignment(VerticalAlignment.MIDDLE).setHeight(25).setBorder(Border.NO_BORDER);
        Table_pie1_izq.addCell(Cell_Table_pie1_izq_arriba);
        if (classcabecera_dcp_cabecera.getDcp_firma().equals("-") == false && classcabecera_dcp_cabecera.getDcp_firma().length() != 0) {
            Table_pie1_izq.addCell(Cell_Table_pie1_izq_abajo);
        }
        // The left footer cell drops its right and bottom borders, leaving its top and left lines
        // to close the item table.
        Cell Cell_Table_pie1_izq = new Cell().add(Table_pie1_izq).setBorderRight(Border.NO_BORDER).setBorderBottom(Border.NO_BORDER);
        // LADO DERECHO    
        float[] pointColumnWidthstbpie1der = {190};
        Table Table_pie1_der = new Table(pointColumnWidthstbpie1der).setFontSize(8);
        Cell Cell_Table_pie1_der_1 = new Cell().setBorderTop(Border.NO_BORDER);
        // Each totals row is its own three-column table (label 90, symbol 23, amount 60) inside
        // one cell of the right column. The five rows can therefore have different outer borders.
        float[] pointColumnWidthstbpie1der1 = {90, 23, 60};
        Table Table_pie1_der_datos1 = new Table(pointColumnWidthstbpie1der1).setFontSize(8);
        // The A4 footer order is discount, taxed base, unaffected, IGV and total. The ticket has
        // no discount row and puts unaffected before taxed.
        Cell Cell_Table_pie1_der_datos_descripcion1 = new Cell().add(new Paragraph("TOTAL DESCUENTO")).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_der_datos_moneda1 = new Cell().add(p_mon_descripcionmoneda).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_der_datos_monto1 = new Cell().add(p_dcp_descuento).setPaddingRight(2).setTextAlignment(TextAlignment.RIGHT).setBorder(Border.NO_BORDER);
        Table_pie1_der_datos1.addCell(Cell_Table_pie1_der_datos_descripcion1).addCell(Cell_Table_pie1_der_datos_moneda1).addCell(Cell_Table_pie1_der_datos_monto1);
        Cell_Table_pie1_der_1.add(Table_pie1_der_datos1);
        Cell Cell_Table_pie1_der_2 = new Cell();
        Table Table_pie1_der_datos2 = new Table(pointColumnWidthstbpie1der1).setFontSize(8);
        Cell Cell_Table_pie1_der_datos_descripcion2 = new Cell().add(new Paragraph("OP. GRAVADAS")).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_der_datos_moneda2 = new Cell().add(p_mon_descripcionmoneda).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_der_datos_monto2 = new Cell().add(p_dcp_total_sin_igv).setPaddingRight(2).setTextAlignment(TextAlignment.RIGHT).setBorder(Border.NO_BORDER);
        Table_pie1_der_datos2.addCell(Cell_Table_pie1_der_datos_descripcion2).addCell(Cell_Table_pie1_der_datos_moneda2).addCell(Cell_Table_pie1_der_datos_monto2);
        Cell_Table_pie1_der_2.add(Table_pie1_der_datos2);
        Cell Cell_Table_pie1_der_3 = new Cell();
        Table Table_pie1_der_datos3 = new Table(pointColumnWidthstbpie1der1).setFontSize(8);
        Cell Cell_Table_pie1_der_datos_descripcion3 = new Cell().add(new Paragraph("OP. INAFECTAS")).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_der_datos_moneda3 = new Cell().add(p_mon_descripcionmoneda).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_der_datos_monto3 = new Cell().add(p_dcp_inafectas).setPaddingRight(2).setTextAlignment(TextAlignment.RIGHT).setBorder(Border.NO_BORDER);
        Table_pie1_der_datos3.addCell(Cell_Table_pie1_der_datos_descripcion3).addCell(Cell_Table_pie1_der_datos_moneda3).addCell(Cell_Table_pie1_der_datos_monto3);
        Cell_Table_pie1_der_3.add(Table_pie1_der_datos3);
        Cell Cell_Table_pie1_der_4 = new Cell();
        Table Table_pie1_der_datos4 = new Table(pointColumnWidthstbpie1der1).setFontSize(8);
        Cell Cell_Table_pie1_der_datos_descripcion4 = new Cell().add(new Paragraph("I.G.V.   18%")).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_der_datos_moneda4 = new Cell().add(p_mon_descripcionmoneda).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_der_datos_monto4 = new Cell().add(p_dcp_igv).setTextAlignment(TextAlignment.RIGHT).setPaddingRight(2).setBorder(Border.NO_BORDER);
        Table_pie1_der_datos4.addCell(Cell_Table_pie1_der_datos_descripcion4).addCell(Cell_Table_pie1_der_datos_moneda4).addCell(Cell_Table_pie1_der_datos_monto4);
        Cell_Table_pie1_der_4.add(Table_pie1_der_datos4);
        // The first totals cell has no top border and this last one has no bottom border, so only
        // the lines between the five amounts are drawn.
        Cell Cell_Table_pie1_der_5 = new Cell().setBorderBottom(Border.NO_BORDER);
        Table Table_pie1_der_datos5 = new Table(pointColumnWidthstbpie1der1).setFontSize(8);
        Cell Cell_Table_pie1_der_datos_descripcion5 = new Cell().add(new Paragraph("IMPORTE TOTAL")).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_der_datos_moneda5 = new Cell().add(p_mon_descripcionmoneda).setBorder(Border.NO_BORDER);
        Cell Cell_Table_pie1_der_datos_monto5 = new Cell().add(p_dcp_total).setTextAlignment(TextAlignment.RIGHT).setPaddingRight(2).setBorder(Border.NO_BORDER);
        Table_pie1_der_datos5.addCell(Cell_Table_pie1_der_datos_descripcion5).addCell(Cell_Table_pie1_der_datos_moneda5).addCell(Cell_Table_pie1_der_datos_monto5);
        Cell_Table_pie1_der_5.add(Table_pie1_der_datos5);
        Table_pie1_der.addCell(Cell_Table_pie1_der_1).addCell(Cell_Table_pie1_der_2).addCell(Cell_Table_pie1_der_3).addCell(Cell_Table_pie1_der_4).addCell(Cell_Table_pie1_der_5);

        // With no left, bottom or right border, the totals stack's own cell borders draw the frame
        // on that side of the footer.
        Cell Cell_Table_pie1_der = new Cell().add(Table_pie1_der).setPadding(0).setMargin(0).setBorderLeft(Border.NO_BORDER).setBorderBottom(Border.NO_BORDER).setBorderRight(Border.NO_BORDER);
        Table_pie1.addCell(Cell_Table_pie1_izq).addCell(Cell_Table_pie1_der);

        //-------------CUADRAR ABAJO-----------------------------------------------------------------------
        // GRACIAS POR SU PREFERENCIA
        float[] pointColumnWidthstbpie2y3 = {670};
        Table Table_pie2 = new Table(pointColumnWidthstbpie2y3).setFontSize(8);

        Cell Cell_Table_pie2 = new Cell().add(new Paragraph("Gracias Por su Preferencia!.             No se acepta Cambios ni Devoluciones")).setTextAlignment(TextAlignment.CENTER).setBorderBottom(Border.NO_BORDER);
        Table_pie2.addCell(Cell_Table_pie2);

        Table Table_pie3 = new Table(pointColumnWidthstbpie2y3).setFontSize(8);
        Cell Cell_Table_pie3 = new Cell().add(new Paragraph(tip_nombre_tipodcp_representacion)).setTextAlignment(TextAlignment.CENTER);
        Table_pie3.addCell(Cell_Table_pie3);

        // The add order is the vertical order on the page: header, item table, footer, thanks
        // notice, representation line. If the content is taller than one page, it continues on new
        // pages of the same size.
        doc.add(tablecabecera).add(Table_Detalle).add(Table_pie1).add(Table_pie2).add(Table_pie3);
        // Closing the layout document also closes the PdfDocument and completes the file before
        // the caller opens it.
        doc.close();
        }
    }

    /**
     * Holds the colour constant shared by the A4 layout's labels, column titles and client
     * document label.
     */
    public static class misColores {

        /**
         * RGB components on the 0–255 scale. Created once and reused by every A4 document this
         * class builds.
         */
        public static final Color AZUL_OSCURO_COLOR = new DeviceRgb(26, 12, 114);
    }
}
