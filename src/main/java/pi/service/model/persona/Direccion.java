/*
 * An address row of a person that CRUD maps, with persona as a linked row; getDireccionStr, which
 * toString also uses, joins the street text with the district.
 */
package pi.service.model.persona;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "direccion", sequence = "direccion_id_seq")
public class Direccion {

    @FieldDB("id")
    public Integer id;
    @FieldDB("persona")
    public Persona persona;
    @FieldDB("direccion")
    public String direccion;
    @FieldDB("distrito")
    public String distrito;
    @FieldDB("telefono")
    public String telefono;
    @FieldDB("email")
    public String email;
    @FieldDB("activo")
    public Boolean activo;

    public String getDireccionStr() {
        // Joins the two with " - " only when distrito has text: "A" and "B" give "A - B", while a
        // null or empty distrito gives direccion alone.
        return distrito == null || distrito.isEmpty() ? direccion : direccion + " - " + distrito;
    }

    @Override
    public String toString() {
        return getDireccionStr();
    }
}
