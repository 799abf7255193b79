/*
 * Maps a forma_pago row through TableDB and FieldDB; the form prints as its descripcion.
 */
package pi.service.model;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "forma_pago", sequence = "forma_pago_id_seq")
public class FormaPago {

    @FieldDB("id")
    public Integer id;
    @FieldDB("descripcion")
    public String descripcion;
    @FieldDB("activo")
    public Boolean activo;

    @Override
    public String toString() {
        return descripcion;
    }
}
