/*
 * A warehouse row that CRUD maps through @FieldDB. empresa and sucursal are plain Integer ids, so
 * they are never loaded as objects, and toString shows nombre.
 */
package pi.service.model.almacen;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "almacen", sequence = "almacen_id_seq")
public class Almacen {

    @FieldDB("id")
    public Integer id;
    @FieldDB("empresa")
    public Integer empresa;
    @FieldDB("sucursal")
    public Integer sucursal;
    @FieldDB("nombre")
    public String nombre;
    @FieldDB("activo")
    public Boolean activo;

    @Override
    public String toString() {
        return nombre;
    }
}
