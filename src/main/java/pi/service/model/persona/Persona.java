package pi.service.model.persona;

import pi.service.model.DocumentoIdentidad;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "persona", sequence = "persona_id_seq")
public class Persona {

    @FieldDB("id")
    public Integer id;
    @FieldDB("documento_identidad")
    public DocumentoIdentidad documento_identidad;
    /**
     * DNI or RUC number.
     */
    @FieldDB("identificador")
    public String identificador;
    /**
     * Staff or student code used for the clock-in.
     */
    @FieldDB("codigo")
    public String codigo;
    @FieldDB("apellidos")
    public String apellidos;
    @FieldDB("nombres")
    public String nombres;
    @FieldDB("ciclo")
    public Integer ciclo;
    /**
     * 'M' for the morning shift, 'T' for the afternoon.
     */
    @FieldDB("turno")
    public Character turno;
    @FieldDB("activo")
    public Boolean activo;

    @Override
    public String toString() {
        return ((apellidos == null ? "" : apellidos) + " " + (nombres == null ? "" : nombres)).trim();
    }
}
