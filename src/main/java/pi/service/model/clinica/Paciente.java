/*
 * A patient row that CRUD maps; titular and persona are linked rows stored as ids, and they are
 * filled beyond the id only when the list requires them.
 */
package pi.service.model.clinica;

import pi.service.model.persona.Persona;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "paciente", sequence = "paciente_id_seq")
public class Paciente {

    @FieldDB("id")
    public Integer id;
    @FieldDB("titular")
    public Titular titular;
    @FieldDB("persona")
    public Persona persona;
    @FieldDB("activo")
    public Boolean activo;
}
