/*
 * An order line: Detalle's columns plus orden_venta as a plain id, almacen as a linked row stored
 * as its id, and costo_unitario.
 */
package pi.service.model.venta;

import java.math.BigDecimal;

import pi.service.model.almacen.Almacen;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "orden_venta_det", sequence = "orden_venta_det_id_seq")
public class OrdenVentaDet extends Detalle {

    @FieldDB("orden_venta")
    public Integer orden_venta;
    @FieldDB("almacen")
    public Almacen almacen;
    @FieldDB("costo_unitario")
    public BigDecimal costo_unitario;
}
