/*
 * A currency row that CRUD maps through @FieldDB, with ids drawn from moneda_id_seq on save;
 * toString gives descripcion, so a list of currencies shows them by name.
 */
package pi.service.model;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "moneda", sequence = "moneda_id_seq")
public class Moneda {

    @FieldDB("id")
    public Integer id;
    @FieldDB("descripcion")
    public String descripcion;
    @FieldDB("simbolo")
    public String simbolo;
    @FieldDB("nacional")
    public Boolean nacional;

    @Override
    public String toString() {
        return descripcion;
    }
}
