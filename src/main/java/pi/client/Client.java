/*
 * Holds the program's shared static state and a few helpers around it. initMeta has to run first:
 * it reads pi.properties from the classpath next to App, lets a system property pi.<name> replace
 * any key the file already has, and pushes the database and REST addresses into CRUD and Rests.
 * The catalog lists start empty, and listSeries and listAlmacenes only filter what has been put in
 * them. getOpGravadas and getIgv split an IGV-inclusive total, and the facturador files and the
 * PDF reports both use them, so their amounts agree.
 */
package pi.client;

import com.github.anastaciocintra.escpos.image.BitonalThreshold;
import com.github.anastaciocintra.escpos.image.CoffeeImageImpl;
import com.github.anastaciocintra.escpos.image.EscPosImage;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

import pi.App;
import pi.client.component.PiTable;
import pi.client.factory.Alerts;
import pi.client.factory.PiServices;
import pi.client.factory.Rests;
import pi.client.pimodel.TipoNotaCredito;
import pi.service.model.DocumentoTipo;
import pi.service.model.FormaPago;
import pi.service.model.Moneda;
import pi.service.model.Usuario;
import pi.service.model.almacen.Almacen;
import pi.service.model.empresa.Empresa;
import pi.service.model.empresa.Sucursal;
import pi.service.model.empresa.SucursalSerie;
import pi.service.model.persona.Direccion;
import pi.service.model.persona.Persona;
import pi.service.util.db.server.CRUD;

/**
 * The session's state: settings, the company, branch and user logged in, and the catalogs loaded
 * after the login.
 */
public class Client {

    public static final String APP_NAME = "Pi";

    /**
     * Codes of the e-invoice situations, as the facturador names them.
     */
    public static final String COD_SITU_POR_GENERAR_XML = "01";
    /**
     * EfactServiceImpl sends a voucher, credit note or daily summary only when the facturador's
     * answer to generarXML is this code.
     */
    public static final String COD_SITU_XML_GENERADO = "02";
    public static final String COD_SITU_ENVIADO_ACEPTADO = "03";
    public static final String COD_SITU_ENVIADO_ACEPTADO_OBSERVADO = "04";
    public static final String COD_SITU_RECHAZADO = "05";
    public static final String COD_SITU_DESCARGAR_CDR = "11";
    public static final String COD_SITU_DESCARGAR_CDR_OBS = "12";

    /**
     * A rate written as a fraction. Totals passed to getOpGravadas and getIgv are taken to include
     * it, so the base is total / 1.18.
     */
    public static final BigDecimal IGV = new BigDecimal("0.18");

    ////////////// Settings (pi/pi.properties; each may be overridden by a system property pi.<name>)
    public static String DIR_TEMPS;
    /**
     * EfactServiceImpl appends the action name to this URL and writes the flat files into the
     * folder below. Both stay null until initMeta runs.
     */
    public static String FACTURADOR_URL;
    public static String FACTURADOR_DIR;
    public static String OLD_DB_URL;

    /**
     * Session values. EfactServiceImpl takes the daily summary's RUC from sucursal, and
     * ReportServiceImpl takes the credit note's RUC from it.
     */
    public static Empresa empresa;
    public static Sucursal sucursal;
    public static Usuario usuario;

    /**
     * These lists are mutable and empty at start, so a lookup made before they are filled finds
     * nothing rather than failing.
     */
    public static List<DocumentoTipo> DOCUMENTOS_TIPO = new ArrayList<>();
    public static List<FormaPago> FORMAS_PAGO = new ArrayList<>();
    public static List<Moneda> MONEDAS = new ArrayList<>();
    public static List<SucursalSerie> SUCURSAL_SERIES = new ArrayList<>();
    public static List<Almacen> ALMACENES = new ArrayList<>();

    /**
     * The generic client "CLIENTES VARIOS", row 1 of persona and direccion.
     */
    public static final Direccion SIN_DIRECCION = new Direccion();

    static {
        // Filled once when the class loads. The object is shared and its fields are public, so a
        // change made through any reference is seen everywhere.
        SIN_DIRECCION.id = 1;
        SIN_DIRECCION.direccion = "-";
        SIN_DIRECCION.persona = new Persona();
        SIN_DIRECCION.persona.id = 1;
        SIN_DIRECCION.persona.apellidos = "CLIENTES VARIOS";
        SIN_DIRECCION.persona.identificador = "00000000";
    }

    /**
     * Immutable. ReportServiceImpl looks up a note's tipo_operacion here by codigo to print its
     * descripcion.
     */
    public static final List<TipoNotaCredito> listTiposNotaCredito = List.of(
            new TipoNotaCredito("01", "ANULACION DE LA OPERACION"),
            new TipoNotaCredito("02", "ANULACION POR ERROR EN EL RUC"),
            new TipoNotaCredito("03", "CORRECCION POR ERROR EN LA DESCRIPCION"),
            new TipoNotaCredito("04", "DESCUENTO GLOBAL"),
            new TipoNotaCredito("05", "DESCUENTO POR ITEM"),
            new TipoNotaCredito("06", "DEVOLUCION TOTAL"),
            new TipoNotaCredito("07", "DEVOLUCION POR ITEM"));

    /**
     * Reads the settings and points the database, the REST clients and the temp folder at them.
     */
    public static void initMeta() throws Exception {
        Properties props = new Properties();
        // The name is resolved against App's package. If the file is missing, the stream is null
        // and load throws NullPointerException, so startup fails here.
        try (InputStream in = App.class.getResourceAsStream("pi.properties")) {
            props.load(in);
        }
        // Only keys present in the file can be overridden: -Dpi.db.url=... replaces db.url, while
        // a pi.* property with no matching key is ignored.
        for (String name : props.stringPropertyNames()) {
            props.setProperty(name, System.getProperty("pi." + name, props.getProperty(name)));
        }
        CRUD.URL = props.getProperty("db.url");
        CRUD.USER = props.getProperty("db.user");
        CRUD.PASSWORD = props.getProperty("db.password");
        Rests.URL = props.getProperty("rest.url");
        DIR_TEMPS = props.getProperty("dir.temps");
        FACTURADOR_URL = props.getProperty("facturador.url");
        FACTURADOR_DIR = props.getProperty("facturador.dir");
        OLD_DB_URL = props.getProperty("old.db.url");
        // Creates missing parent folders too. It returns false when the folder already exists, and
        // that result is ignored.
        new File(DIR_TEMPS).mkdirs();
    }

    /**
     * The series of the branch for the document type.
     */
    public static List<String> listSeries(Integer documentoTipo) {
        // Keeps the order of SUCURSAL_SERIES. No match gives an empty list, and a null
        // documentoTipo matches nothing because equals(null) is false.
        List<String> series = new ArrayList<>();
        for (SucursalSerie item : SUCURSAL_SERIES) {
            if (item.documento_tipo.equals(documentoTipo)) {
                series.add(item.serie);
            }
        }
        return series;
    }

    public static List<Almacen> listAlmacenes(int sucursalId) {
        List<Almacen> almacenes = new ArrayList<>();
        for (Almacen almacen : ALMACENES) {
            if (almacen.sucursal == sucursalId) {
                almacenes.add(almacen);
            }
        }
        return almacenes;
    }

    /**
     * Base of a total that includes the IGV: 118.00 gives 100.00.
     */
    public static BigDecimal getOpGravadas(BigDecimal total, int scale) {
        // Divides by 1.18 at the given scale, rounding half up: 100.00 gives 84.745..., which
        // rounds to 84.75.
        return total.divide(BigDecimal.ONE.add(IGV), scale, RoundingMode.HALF_UP);
    }

    /**
     * IGV included in a total: 118.00 gives 18.00.
     */
    public static BigDecimal getIgv(BigDecimal total, int scale) {
        // Taken as the rounded total minus the base, not base times rate, so the two always add up
        // to the total. For example, 100.00 gives 100.00 - 84.75 = 15.25, while 84.75 x 0.18 would
        // round to 15.26.
        return total.setScale(scale, RoundingMode.HALF_UP).subtract(getOpGravadas(total, scale));
    }

    /**
     * Failures are printed and shown in an alert, never thrown, so the caller carries on either
     * way.
     */
    public static void exportToExcel(PiTable<?> table) {
        try {
            String path = PiServices.getReport().getExcel(table.getExcelColumns(), table.getExcelRows());
            Alerts.info("Exportacion exitosa: " + path);
        } catch (Exception ex) {
            ex.printStackTrace();
            Alerts.error(ex.getMessage());
        }
    }

    /**
     * Opens the file with the desktop's viewer, where there is one.
     */
    public static void showPdf(String path) {
        // The path is turned into a file: URI and handed to the JavaFX host services of the
        // running App.
        App.get().getHostServices().showDocument(new File(path).toURI().toString());
    }

    /**
     * A classpath image under pi/, ready for the receipt printer.
     */
    public static EscPosImage getEscPosImage(String resource) throws Exception {
        try (InputStream in = App.class.getResourceAsStream(resource)) {
            // BitonalThreshold reduces the picture to black and white dots. A missing resource
            // gives a null stream, and ImageIO.read then throws IllegalArgumentException.
            return new EscPosImage(new CoffeeImageImpl(ImageIO.read(in)), new BitonalThreshold());
        }
    }
}
