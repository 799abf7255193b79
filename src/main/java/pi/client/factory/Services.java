/*
 * Serves as the program's service locator. Each service implementation is created once, in field
 * order, by the static initializers when the class is first used, and its getter returns that same
 * instance on every call. Because this runs during class initialization, an exception from any
 * constructor fails the class with ExceptionInInitializerError, and later uses fail with
 * NoClassDefFoundError. getEmpresa and getSucursal hold no instance of their own and ask Rests on
 * each call.
 */
package pi.client.factory;

import pi.client.rest.EmpresaRest;
import pi.client.rest.SucursalRest;
import pi.service.AlmacenService;
import pi.service.ClinicaService;
import pi.service.DireccionService;
import pi.service.DocumentoIdentidadService;
import pi.service.DocumentoPagoService;
import pi.service.DocumentoTipoService;
import pi.service.FormaPagoService;
import pi.service.ImpuestoService;
import pi.service.LoginService;
import pi.service.MantenimientoService;
import pi.service.MonedaService;
import pi.service.OrdenVentaService;
import pi.service.PersonaService;
import pi.service.PiCrudService;
import pi.service.RecursosHumanosService;
import pi.service.StockProductoService;
import pi.service.UbigeoService;
import pi.service.UtilidadService;
import pi.service.impl.AlmacenServiceImpl;
import pi.service.impl.ClinicaServiceImpl;
import pi.service.impl.DireccionServiceImpl;
import pi.service.impl.DocumentoIdentidadServiceImpl;
import pi.service.impl.DocumentoPagoServiceImpl;
import pi.service.impl.DocumentoTipoServiceImpl;
import pi.service.impl.FormaPagoServiceImpl;
import pi.service.impl.ImpuestoServiceImpl;
import pi.service.impl.LoginServiceImpl;
import pi.service.impl.MantenimientoServiceImpl;
import pi.service.impl.MonedaServiceImpl;
import pi.service.impl.OrdenVentaServiceImpl;
import pi.service.impl.PersonaServiceImpl;
import pi.service.impl.PiCrudServiceImpl;
import pi.service.impl.RecursosHumanosServiceImpl;
import pi.service.impl.StockProductoServiceImpl;
import pi.service.impl.UbigeoServiceImpl;
import pi.service.impl.UtilidadServiceImpl;
import pi.service.util.db.server.CRUD;

/**
 * One instance of each service, created when the class loads. The company and branches come from
 * the REST clients of Rests; the rest work on the database through CRUD.
 */
public class Services {
    /**
     * Public and not final, so any code can replace it. EfactServiceImpl calls CRUD's static
     * methods and does not go through this instance.
     */
    public static CRUD crud = new CRUD();
    /**
     * Private, so only the getters below reach these services. They are not final but are assigned
     * just once, here.
     */
    private static AlmacenService almacen = new AlmacenServiceImpl();
    private static ClinicaService clinica = new ClinicaServiceImpl();
    private static DireccionService direccion = new DireccionServiceImpl();
    private static DocumentoIdentidadService documentoIdentidad = new DocumentoIdentidadServiceImpl();
    /**
     * EfactServiceImpl reads both the voucher lines and the credit note lines through this service
     * before writing the flat files.
     */
    private static DocumentoPagoService documentoPago = new DocumentoPagoServiceImpl();
    private static DocumentoTipoService documentoTipo = new DocumentoTipoServiceImpl();
    private static FormaPagoService formaPago = new FormaPagoServiceImpl();
    private static ImpuestoService impuesto = new ImpuestoServiceImpl();
    private static LoginService login = new LoginServiceImpl();
    private static MantenimientoService mantenimiento = new MantenimientoServiceImpl();
    private static MonedaService moneda = new MonedaServiceImpl();
    private static OrdenVentaService ordenVenta = new OrdenVentaServiceImpl();
    private static PersonaService persona = new PersonaServiceImpl();
    private static PiCrudService piCrud = new PiCrudServiceImpl();
    private static RecursosHumanosService recursosHumanos = new RecursosHumanosServiceImpl();
    private static StockProductoService stockProducto = new StockProductoServiceImpl();
    private static UbigeoService ubigeo = new UbigeoServiceImpl();
    private static UtilidadService utilidad = new UtilidadServiceImpl();

    /**
     * Delegates on each call instead of caching, so the result is whatever Rests.getEmpresa gives
     * at that moment.
     */
    public static EmpresaRest getEmpresa() {
        return Rests.getEmpresa();
    }

    public static SucursalRest getSucursal() {
        return Rests.getSucursal();
    }

    public static AlmacenService getAlmacen() {
        return almacen;
    }

    public static ClinicaService getClinica() {
        return clinica;
    }

    public static DireccionService getDireccion() {
        return direccion;
    }

    public static DocumentoIdentidadService getDocumentoIdentidad() {
        return documentoIdentidad;
    }

    public static DocumentoPagoService getDocumentoPago() {
        return documentoPago;
    }

    public static DocumentoTipoService getDocumentoTipo() {
        return documentoTipo;
    }

    public static FormaPagoService getFormaPago() {
        return formaPago;
    }

    public static ImpuestoService getImpuesto() {
        return impuesto;
    }

    public static LoginService getLogin() {
        return login;
    }

    public static MantenimientoService getMantenimiento() {
        return mantenimiento;
    }

    public static MonedaService getMoneda() {
        return moneda;
    }

    public static OrdenVentaService getOrdenVenta() {
        return ordenVenta;
    }

    public static PersonaService getPersona() {
        return persona;
    }

    public static PiCrudService getPiCrud() {
        return piCrud;
    }

    public static RecursosHumanosService getRecursosHumanos() {
        return recursosHumanos;
    }

    public static StockProductoService getStockProducto() {
        return stockProducto;
    }

    public static UbigeoService getUbigeo() {
        return ubigeo;
    }

    public static UtilidadService getUtilidad() {
        return utilidad;
    }
}
