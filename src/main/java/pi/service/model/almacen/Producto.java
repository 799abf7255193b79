/*
 * A product row that CRUD maps through @FieldDB. marca and unidad are linked rows whose columns
 * hold their ids; after a list only those ids are set unless the call requires "marca" or
 * "unidad".
 */
package pi.service.model.almacen;

import java.math.BigDecimal;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "producto", sequence = "producto_id_seq")
public class Producto {

    @FieldDB("id")
    public Integer id;
    @FieldDB("codigo")
    public String codigo;
    @FieldDB("nombre")
    public String nombre;
    @FieldDB("marca")
    public Marca marca;
    @FieldDB("unidad")
    public Unidad unidad;
    @FieldDB("precio")
    public BigDecimal precio;
    @FieldDB("costo_ultima_compra")
    public BigDecimal costo_ultima_compra;
    @FieldDB("activo")
    public Boolean activo;
}
