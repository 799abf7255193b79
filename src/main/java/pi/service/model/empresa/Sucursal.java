/*
 * A branch row that CRUD maps through @FieldDB. empresa is a plain id, while direccion is a linked
 * row that is set from its id and loaded only when required. The invoice_ fields are kept
 * separately for each branch.
 */
package pi.service.model.empresa;

import pi.service.model.persona.Direccion;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "sucursal", sequence = "sucursal_id_seq")
public class Sucursal {

    @FieldDB("id")
    public Integer id;
    @FieldDB("empresa")
    public Integer empresa;
    @FieldDB("codigo")
    public String codigo;
    @FieldDB("descripcion")
    public String descripcion;
    @FieldDB("direccion")
    public Direccion direccion;
    @FieldDB("invoice_ruc")
    public String invoice_ruc;
    @FieldDB("invoice_commercial_name")
    public String invoice_commercial_name;
    /**
     * Path or URL of the logo printed on the vouchers.
     */
    @FieldDB("invoice_logo_url")
    public String invoice_logo_url;
    @FieldDB("activo")
    public Boolean activo;

    @Override
    public String toString() {
        // Shows codigo, not descripcion.
        return codigo;
    }
}
