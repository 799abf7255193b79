/*
 * A clock-in row for a person that CRUD maps; persona is stored as its id, and marcacion is
 * written to the database as a Timestamp.
 */
package pi.service.model.rrhh;

import java.util.Date;

import pi.service.model.persona.Persona;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "marcacion", sequence = "marcacion_id_seq")
public class Marcacion {

    @FieldDB("id")
    public Integer id;
    @FieldDB("persona")
    public Persona persona;
    @FieldDB("marcacion")
    public Date marcacion;
    @FieldDB("ciclo")
    public Integer ciclo;
    /**
     * CRUD writes the Character as one-letter text and reads back the first character of the
     * column.
     */
    @FieldDB("turno")
    public Character turno;
    @FieldDB("observaciones")
    public String observaciones;
    @FieldDB("activo")
    public Boolean activo;
    @FieldDB("creador")
    public String creador;
}
