/*
 * Maps a documento_tipo row; electronico decides whether vouchers of the type start with an XML
 * situation when saved.
 */
package pi.service.model;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "documento_tipo", sequence = "documento_tipo_id_seq")
public class DocumentoTipo {

    @FieldDB("id")
    public Integer id;
    @FieldDB("codigo")
    public String codigo;
    @FieldDB("nombre")
    public String nombre;
    /**
     * Electronic types (factura, boleta) are sent through the facturador.
     */
    @FieldDB("electronico")
    public Boolean electronico;
    @FieldDB("activo")
    public Boolean activo;

    /**
     * The type prints as its nombre.
     */
    @Override
    public String toString() {
        return nombre;
    }
}
