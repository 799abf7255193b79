/*
 * A voucher row that CRUD maps, with getters that format it for tables and printing. sucursal,
 * direccion_cliente and forma_pago are linked rows stored as ids, while orden_venta and moneda are
 * plain ids. A getter that reaches into a linked row needs that row loaded through the list's
 * require array. getEstadoSunat depends on Util.MAP_EFACT_SITUACIONES being filled first.
 */
package pi.service.model.venta;

import java.math.BigDecimal;
import java.util.Date;

import pi.service.model.FormaPago;
import pi.service.model.empresa.Sucursal;
import pi.service.model.persona.Direccion;
import pi.service.util.Util;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

/**
 * A voucher (factura, boleta or nota de venta). ind_situacion, des_obse and fecha_envio hold what
 * the facturador answered for it. Vouchers are equal when their ids are.
 */
@TableDB(name = "documento_pago", sequence = "documento_pago_id_seq")
public class DocumentoPago {

    @FieldDB("id")
    public Integer id;
    @FieldDB("orden_venta")
    public Integer orden_venta;
    @FieldDB("sucursal")
    public Sucursal sucursal;
    /**
     * Id of the DocumentoTipo: 1 factura, 3 boleta, 0 nota de venta.
     */
    @FieldDB("tipo")
    public Integer tipo;
    @FieldDB("serie")
    public String serie;
    @FieldDB("numero")
    public Integer numero;
    @FieldDB("fecha")
    public Date fecha;
    @FieldDB("direccion_cliente")
    public Direccion direccion_cliente;
    @FieldDB("nombre_imprimible")
    public String nombre_imprimible;
    @FieldDB("forma_pago")
    public FormaPago forma_pago;
    @FieldDB("dias_credito")
    public Integer dias_credito;
    @FieldDB("moneda")
    public Integer moneda;
    @FieldDB("tipo_cambio")
    public BigDecimal tipo_cambio;
    @FieldDB("tipo_impuesto")
    public Integer tipo_impuesto;
    @FieldDB("total")
    public BigDecimal total;
    @FieldDB("guia_remision")
    public String guia_remision;
    @FieldDB("orden_compra")
    public String orden_compra;
    @FieldDB("observaciones")
    public String observaciones;
    @FieldDB("ind_situacion")
    public String ind_situacion;
    @FieldDB("des_obse")
    public String des_obse;
    @FieldDB("fecha_envio")
    public Date fecha_envio;
    @FieldDB("activo")
    public Boolean activo;
    @FieldDB("creador")
    public String creador;
    @FieldDB("creado")
    public Date creado;

    /**
     * SUNAT's code of the document type.
     */
    public String getTipoCodigo() {
        // Any tipo other than 3 or 0, not only 1, yields "01".
        return tipo == 3 ? "03" : tipo == 0 ? "00" : "01";
    }

    /**
     * Type code, serie and number, e.g. 01-F001-00000007.
     */
    public String getDocumentoEfactStr() {
        return getTipoCodigo() + "-" + getDocumentoStr();
    }

    public String getNumeroStr() {
        // Pads numero to eight digits: 7 gives 00000007, and a number with more than eight digits
        // stays as it is.
        return Util.completeWithZeros("" + numero, 8);
    }

    public String getDocumentoStr() {
        return serie + "-" + getNumeroStr();
    }

    public String getDocumentoFechaHoraStr() {
        return Util.formatDate(fecha, "dd/MM/yyyy HH:mm:ss");
    }

    public String getNombres() {
        return nombre_imprimible;
    }

    public String getIdentificador() {
        // Needs direccion_cliente and its persona loaded, for example with require
        // "direccion_cliente.persona"; without that chain, the persona reached here is missing or
        // holds only its id.
        return direccion_cliente.persona.identificador;
    }

    public String getEstadoStr() {
        // false shows ANULADO.
        return activo ? "ACTIVO" : "ANULADO";
    }

    public String getFormaPagoStr() {
        return forma_pago.descripcion;
    }

    public String getEstadoSunat() {
        // A code missing from the map, or a null code, gives null.
        return Util.MAP_EFACT_SITUACIONES.get(ind_situacion);
    }

    public String getPersonaStr() {
        return nombre_imprimible;
    }

    public String getMonedaStr() {
        // Only moneda id 1 shows S/; every other id shows $.
        return moneda == 1 ? "S/" : "$";
    }

    public BigDecimal getTotal() {
        return total;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public String getGuiaRemision() {
        return guia_remision;
    }

    public String getOrdenCompra() {
        return orden_compra;
    }

    public String getFechaEnvioStr() {
        return Util.formatDate(fecha_envio, "dd/MM/yyyy HH:mm:ss");
    }

    public String getObservacionSunat() {
        return des_obse;
    }

    @Override
    public boolean equals(Object obj) {
        // A voucher with a null id equals no voucher; hashCode returns 0 for it, which keeps the
        // two methods consistent.
        return obj instanceof DocumentoPago && id != null && id.equals(((DocumentoPago) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
