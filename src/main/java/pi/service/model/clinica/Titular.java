/*
 * A titular row that CRUD maps; its persona column holds the linked Persona's id, and it is loaded
 * in full only when required.
 */
package pi.service.model.clinica;

import pi.service.model.persona.Persona;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "titular", sequence = "titular_id_seq")
public class Titular {

    @FieldDB("id")
    public Integer id;
    @FieldDB("persona")
    public Persona persona;
    @FieldDB("activo")
    public Boolean activo;
}
