/*
 * Stand-in for the facturador, the host program that turns the flat files of an electronic
 * document into its XML and sends that to SUNAT, which cannot be had here. It serves on
 * facturador.url and works in the folder facturador.dir, as EfactServiceImpl calls it, each call a
 * form post of num_ruc, tip_docu and num_docu (the file name RUC-tipo-serie-numero), answered as
 * JSON:
 *   POST {facturador.url}/generarXML   reads the name's .CAB (header) and .DET (lines) and writes
 *        its .xml; answers ind_situacion 02 (XML generado), or 06 (con errores) with the fault.
 *   POST {facturador.url}/enviarXML    reads that XML and checks it as SUNAT would (rules in
 *        check); answers 03 (aceptado), 04 (aceptado con observaciones) or 05 (rechazado) with the
 *        reason in des_obse, and fecha_envio.
 * Run: java -cp <classpath> stubs.FacturadorStub   (settings from pi/pi.properties, as the client).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import pi.client.Client;

public class FacturadorStub {

    /**
     * The fields of each flat file in order; they name the XML's elements. A credit note's header
     * is a voucher's with four more fields; a summary (type RC) has its own.
     */
    private static final List<String> CAB = List.of("IssueDate", "IssueTime", "DocumentCurrencyCode", "CustomerIdType", "CustomerId",
            "CustomerName", "CustomerAddress", "TaxableAmount", "TaxAmount", "PayableAmount");
    private static final List<String> CAB_NC = new ArrayList<>(CAB);
    private static final List<String> DET = List.of("ItemCode", "Description", "UnitCode", "Quantity", "PriceAmount", "Discount", "LineAmount");
    private static final List<String> CAB_RC = List.of("ReferenceDate", "IssueDate");
    private static final List<String> DET_RC = List.of("DocumentTypeCode", "ID", "IssueDate", "CustomerIdType", "CustomerId",
            "DocumentCurrencyCode", "TaxableAmount", "TaxAmount", "PayableAmount");

    static {
        CAB_NC.addAll(List.of("ResponseCode", "ResponseDescription", "ReferenceTypeCode", "ReferenceID"));
    }

    public static void main(String[] args) throws Exception {
        Client.initMeta();
        start();
        System.out.println("Facturador stand-in on " + Client.FACTURADOR_URL + ", folder " + Client.FACTURADOR_DIR);
    }

    /**
     * Serves on the host and port of Client.FACTURADOR_URL.
     */
    public static HttpServer start() throws Exception {
        URI uri = URI.create(Client.FACTURADOR_URL);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", exchange -> PiServerStub.reply(exchange, () -> answer(exchange)));
        server.start();
        return server;
    }

    private static Object answer(HttpExchange exchange) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String name = form.get("num_ruc") + "-" + form.get("tip_docu") + "-" + form.get("num_docu");
        Map<String, String> rpta = new LinkedHashMap<>();
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/generarXML")) {
            try {
                generarXML(name, form.get("tip_docu"));
                rpta.put("ind_situacion", Client.COD_SITU_XML_GENERADO);
                rpta.put("des_obse", "XML generado " + name + ".xml");
            } catch (Exception ex) {
                rpta.put("ind_situacion", "06");
                rpta.put("des_obse", "Error al generar el XML: " + ex.getMessage());
            }
        } else if (path.endsWith("/enviarXML")) {
            String[] result = check(Path.of(Client.FACTURADOR_DIR, name + ".xml"));
            rpta.put("ind_situacion", result[0]);
            rpta.put("des_obse", result[1]);
            rpta.put("fecha_envio", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } else {
            return PiServerStub.NOT_FOUND;
        }
        return rpta;
    }

    /**
     * Writes name.xml from name.CAB and name.DET: the root (Invoice, CreditNote or
     * SummaryDocuments) holds ID, the type, the issuer's RUC and the header's fields, then a Line
     * for each line of the .DET.
     */
    static void generarXML(String name, String tipo) throws Exception {
        Path dir = Path.of(Client.FACTURADOR_DIR);
        boolean resumen = tipo.equals("RC");
        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = xml.createElement(resumen ? "SummaryDocuments" : tipo.equals("07") ? "CreditNote" : "Invoice");
        xml.appendChild(root);
        String[] parts = name.split("-", 3);
        add(root, "ID", resumen ? "RC-" + parts[2] : parts[2]);
        add(root, "DocumentTypeCode", tipo);
        add(root, "SupplierRUC", parts[0]);
        List<String> cab = Files.readAllLines(dir.resolve(name + ".CAB"));
        if (cab.size() != 1) {
            throw new Exception(name + ".CAB debe tener una linea y tiene " + cab.size());
        }
        fill(root, resumen ? CAB_RC : tipo.equals("07") ? CAB_NC : CAB, cab.get(0), name + ".CAB");
        for (String line : Files.readAllLines(dir.resolve(name + ".DET"))) {
            Element el = xml.createElement("Line");
            root.appendChild(el);
            fill(el, resumen ? DET_RC : DET, line, name + ".DET");
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(xml), new StreamResult(dir.resolve(name + ".xml").toFile()));
    }

    private static void fill(Element parent, List<String> names, String line, String file) throws Exception {
        String[] values = line.split("\\|", -1);
        if (values.length != names.size()) {
            throw new Exception(file + " tiene una linea de " + values.length + " campos y se esperan " + names.size());
        }
        for (int i = 0; i < values.length; i++) {
            add(parent, names.get(i), values[i]);
        }
    }

    private static void add(Element parent, String name, String value) {
        Element el = parent.getOwnerDocument().createElement(name);
        el.setTextContent(value);
        parent.appendChild(el);
    }

    /**
     * SUNAT's checks on the XML: {situation, reason}. Rejected (05) when the issuer's RUC is not of
     * 11 digits; there are no lines; a factura's customer (or that of a note on a factura) has no
     * RUC of 11 digits; a note affects neither a factura nor a boleta; a line's quantity by price
     * less discount is not its amount; the total is not the sum of the lines; a summary carries
     * other than boletas or a boleta of another day. Accepted with observations (04) when a
     * factura's customer has no address, or a summary's boleta over S/ 700 names no customer.
     */
    static String[] check(Path file) {
        Map<String, String> doc = new HashMap<>();
        List<Map<String, String>> lines = new ArrayList<>();
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile()).getDocumentElement();
            for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node.getNodeName().equals("Line")) {
                    Map<String, String> line = new HashMap<>();
                    for (Node field = node.getFirstChild(); field != null; field = field.getNextSibling()) {
                        line.put(field.getNodeName(), field.getTextContent());
                    }
                    lines.add(line);
                } else {
                    doc.put(node.getNodeName(), node.getTextContent());
                }
            }
        } catch (Exception ex) {
            return new String[] { Client.COD_SITU_RECHAZADO, "No se pudo leer el XML " + file.getFileName() + ": " + ex.getMessage() };
        }
        String tipo = doc.get("DocumentTypeCode");
        String id = doc.get("ID");
        if (!doc.get("SupplierRUC").matches("\\d{11}")) {
            return new String[] { Client.COD_SITU_RECHAZADO, "El RUC del emisor " + doc.get("SupplierRUC") + " no tiene 11 digitos" };
        }
        if (lines.isEmpty()) {
            return new String[] { Client.COD_SITU_RECHAZADO, "El documento " + id + " no tiene lineas" };
        }
        if (tipo.equals("RC")) {
            String obse = null;
            for (Map<String, String> line : lines) {
                if (!line.get("DocumentTypeCode").equals("03")) {
                    return new String[] { Client.COD_SITU_RECHAZADO, "El resumen diario solo lleva boletas: " + line.get("ID") + " es de tipo " + line.get("DocumentTypeCode") };
                }
                if (!line.get("IssueDate").equals(doc.get("ReferenceDate"))) {
                    return new String[] { Client.COD_SITU_RECHAZADO, "La boleta " + line.get("ID") + " es del " + line.get("IssueDate") + ", no del dia del resumen " + doc.get("ReferenceDate") };
                }
                if (line.get("CustomerId").matches("0*") && new BigDecimal(line.get("PayableAmount")).compareTo(new BigDecimal("700")) > 0) {
                    obse = "La boleta " + line.get("ID") + " de mas de S/ 700 no identifica al cliente";
                }
            }
            return obse == null ? new String[] { Client.COD_SITU_ENVIADO_ACEPTADO, "El resumen " + id + " ha sido aceptado" } : new String[] { Client.COD_SITU_ENVIADO_ACEPTADO_OBSERVADO, obse };
        }
        String referencia = doc.get("ReferenceTypeCode");
        if (tipo.equals("07") && !referencia.equals("01") && !referencia.equals("03")) {
            return new String[] { Client.COD_SITU_RECHAZADO, "La nota de credito " + id + " afecta a " + doc.get("ReferenceID") + ", que no es factura ni boleta" };
        }
        boolean factura = tipo.equals("01") || "01".equals(referencia);
        if (factura && !(doc.get("CustomerIdType").equals("6") && doc.get("CustomerId").matches("\\d{11}"))) {
            return new String[] { Client.COD_SITU_RECHAZADO, "El cliente de una factura debe tener RUC de 11 digitos: " + doc.get("CustomerId") };
        }
        BigDecimal suma = BigDecimal.ZERO;
        for (int i = 0; i < lines.size(); i++) {
            Map<String, String> line = lines.get(i);
            BigDecimal importe = new BigDecimal(line.get("Quantity")).multiply(new BigDecimal(line.get("PriceAmount")))
                    .subtract(new BigDecimal(line.get("Discount"))).setScale(2, RoundingMode.HALF_UP);
            if (importe.compareTo(new BigDecimal(line.get("LineAmount"))) != 0) {
                return new String[] { Client.COD_SITU_RECHAZADO, "La linea " + (i + 1) + " (" + line.get("ItemCode") + "): cantidad por precio menos descuento es " + importe
                        + " y no " + line.get("LineAmount") };
            }
            suma = suma.add(new BigDecimal(line.get("LineAmount")));
        }
        if (suma.compareTo(new BigDecimal(doc.get("PayableAmount"))) != 0) {
            return new String[] { Client.COD_SITU_RECHAZADO, "El total " + doc.get("PayableAmount") + " no es la suma de las lineas " + suma };
        }
        if (factura && doc.get("CustomerAddress").matches("[-\\s]*")) {
            return new String[] { Client.COD_SITU_ENVIADO_ACEPTADO_OBSERVADO, "El documento " + id + " ha sido aceptado con la observacion: el cliente no tiene direccion" };
        }
        return new String[] { Client.COD_SITU_ENVIADO_ACEPTADO, "El documento " + id + " ha sido aceptado" };
    }
}
