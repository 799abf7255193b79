/*
 * Holds the mapped columns that DocumentoPagoDet, NotaCreditoDet and OrdenVentaDet inherit. CRUD
 * walks superclasses when it collects @FieldDB fields, so each subclass's table gets these columns
 * plus its own. The class is abstract and has no @TableDB, so it is mapped only through a
 * subclass.
 */
package pi.service.model.venta;

import java.math.BigDecimal;

import pi.service.model.almacen.Producto;
import pi.service.model.almacen.Unidad;
import pi.service.util.db.client.FieldDB;

/**
 * Columns shared by the lines of orders, vouchers and credit notes. Rows are equal when their ids
 * are, which the views rely on to find a line with indexOf.
 */
public abstract class Detalle {

    @FieldDB("id")
    public Integer id;
    @FieldDB("producto")
    public Producto producto;
    @FieldDB("unidad")
    public Unidad unidad;
    @FieldDB("cantidad")
    public BigDecimal cantidad;
    @FieldDB("precio_unitario")
    public BigDecimal precio_unitario;
    @FieldDB("descuento")
    public BigDecimal descuento;
    @FieldDB("total")
    public BigDecimal total;
    @FieldDB("observaciones")
    public String observaciones;
    @FieldDB("activo")
    public Boolean activo;
    @FieldDB("creador")
    public String creador;

    public String getCodigo() {
        // For codigo and nombre to be set, producto must be loaded with require "producto"; after
        // a plain list it holds only its id.
        return producto.codigo;
    }

    public String getDescripcion() {
        return producto.nombre;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public BigDecimal getPrecioUnitario() {
        return precio_unitario;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public String getObservaciones() {
        return observaciones;
    }

    @Override
    public boolean equals(Object obj) {
        // The classes must match exactly, so a DocumentoPagoDet and a NotaCreditoDet with the same
        // id are not equal; a null id equals nothing.
        return obj != null && obj.getClass() == getClass() && id != null && id.equals(((Detalle) obj).id);
    }

    @Override
    public int hashCode() {
        // Hashes on id alone to match equals, so every unsaved line hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
