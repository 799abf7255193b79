/*
 * A ubigeo row, codigo and nombre, that CRUD reads and inserts through @FieldDB with ids from
 * ubigeo_id_seq.
 */
package pi.service.model;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "ubigeo", sequence = "ubigeo_id_seq")
public class Ubigeo {

    @FieldDB("id")
    public Integer id;
    @FieldDB("codigo")
    public String codigo;
    @FieldDB("nombre")
    public String nombre;
}
