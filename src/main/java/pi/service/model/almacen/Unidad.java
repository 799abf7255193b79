/*
 * A unit row that CRUD maps with ids from unidad_id_seq; toString shows nombre, so a loaded unit
 * prints by name.
 */
package pi.service.model.almacen;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "unidad", sequence = "unidad_id_seq")
public class Unidad {

    @FieldDB("id")
    public Integer id;
    @FieldDB("nombre")
    public String nombre;
    @FieldDB("activo")
    public Boolean activo;

    @Override
    public String toString() {
        return nombre;
    }
}
