package pi.service.model;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

/**
 * The clave column holds the SHA-256 of the password, in hex.
 */
@TableDB(name = "usuario", sequence = "usuario_id_seq")
public class Usuario {

    @FieldDB("id")
    public Integer id;
    @FieldDB("empresa")
    public Integer empresa;
    @FieldDB("usuario")
    public String usuario;
    @FieldDB("activo")
    public Boolean activo;
}
