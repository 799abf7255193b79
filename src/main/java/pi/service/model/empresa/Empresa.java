/*
 * A company row that CRUD maps; direccion stores the linked Direccion's id and holds only that id
 * after a list unless the call requires "direccion".
 */
package pi.service.model.empresa;

import pi.service.model.persona.Direccion;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "empresa", sequence = "empresa_id_seq")
public class Empresa {

    @FieldDB("id")
    public Integer id;
    @FieldDB("ruc")
    public String ruc;
    @FieldDB("razon_social")
    public String razon_social;
    @FieldDB("commercial_name")
    public String commercial_name;
    @FieldDB("direccion")
    public Direccion direccion;
}
