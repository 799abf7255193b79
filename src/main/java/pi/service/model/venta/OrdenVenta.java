/*
 * A sales-order row that CRUD maps; sucursal, direccion_cliente, forma_pago and vendedor are
 * linked rows stored as ids. The documento_ fields are formatted like a voucher's serie, number
 * and date. getSaldo subtracts total_cobrado from total.
 */
package pi.service.model.venta;

import java.math.BigDecimal;
import java.util.Date;

import pi.service.model.FormaPago;
import pi.service.model.Usuario;
import pi.service.model.empresa.Sucursal;
import pi.service.model.persona.Direccion;
import pi.service.util.Util;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "orden_venta", sequence = "orden_venta_id_seq")
public class OrdenVenta {

    @FieldDB("id")
    public Integer id;
    @FieldDB("sucursal")
    public Sucursal sucursal;
    @FieldDB("fecha")
    public Date fecha;
    @FieldDB("fecha_entrega")
    public Date fecha_entrega;
    @FieldDB("direccion_cliente")
    public Direccion direccion_cliente;
    @FieldDB("nombre_imprimible")
    public String nombre_imprimible;
    @FieldDB("documento_tipo")
    public Integer documento_tipo;
    @FieldDB("documento_serie")
    public String documento_serie;
    @FieldDB("documento_numero")
    public Integer documento_numero;
    @FieldDB("documento_fecha")
    public Date documento_fecha;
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
    @FieldDB("total_cobrado")
    public BigDecimal total_cobrado;
    @FieldDB("guia_remision")
    public String guia_remision;
    @FieldDB("orden_compra")
    public String orden_compra;
    @FieldDB("observaciones")
    public String observaciones;
    @FieldDB("vendedor")
    public Usuario vendedor;
    @FieldDB("activo")
    public Boolean activo;
    @FieldDB("creador")
    public String creador;
    @FieldDB("creado")
    public Date creado;

    public String getEstadoStr() {
        return activo ? "ACTIVO" : "ANULADO";
    }

    public String getNumeroStr() {
        // The order number shown is the id itself, padded: id 42 gives 00000042.
        return Util.completeWithZeros("" + id, 8);
    }

    public String getFechaStr() {
        // Shows minutes only, while vouchers also show seconds.
        return Util.formatDate(fecha, "dd/MM/yyyy HH:mm");
    }

    public String getDocumentoStr() {
        // Uses the same serie and eight-digit number layout as DocumentoPago.
        return documento_serie + "-" + Util.completeWithZeros("" + documento_numero, 8);
    }

    public String getDocumentoFechaStr() {
        return Util.formatDate(documento_fecha, "dd/MM/yyyy HH:mm");
    }

    public String getFormaPagoStr() {
        return forma_pago.descripcion;
    }

    public String getIdentificador() {
        // Needs direccion_cliente and its persona loaded, for example with require
        // "direccion_cliente.persona".
        return direccion_cliente.persona.identificador;
    }

    public String getPersonaStr() {
        return nombre_imprimible;
    }

    public String getMonedaStr() {
        return moneda == 1 ? "S/" : "$";
    }

    public BigDecimal getTotal() {
        return total;
    }

    public BigDecimal getCobrado() {
        return total_cobrado;
    }

    public BigDecimal getSaldo() {
        // Both total and total_cobrado must be set: a total of 100.00 with 40.00 collected gives
        // 60.00.
        return total.subtract(total_cobrado);
    }

    public String getGuiaRemision() {
        return guia_remision;
    }

    public String getOrdenCompra() {
        return orden_compra;
    }

    public String getObservaciones() {
        return observaciones;
    }
}
