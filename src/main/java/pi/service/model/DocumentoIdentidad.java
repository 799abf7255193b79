/*
 * Maps a documento_identidad row by the FieldDB column names, with its table and id sequence named
 * through TableDB.
 */
package pi.service.model;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "documento_identidad", sequence = "documento_identidad_id_seq")
public class DocumentoIdentidad {

    @FieldDB("id")
    public Integer id;
    @FieldDB("codigo")
    public String codigo;
    @FieldDB("nombre")
    public String nombre;
}
