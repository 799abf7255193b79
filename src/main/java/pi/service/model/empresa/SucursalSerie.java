package pi.service.model.empresa;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

/**
 * A series the branch may use for one document type, e.g. F001 for facturas.
 */
@TableDB(name = "sucursal_serie", sequence = "sucursal_serie_id_seq")
public class SucursalSerie {

    @FieldDB("id")
    public Integer id;
    @FieldDB("sucursal")
    public Integer sucursal;
    @FieldDB("documento_tipo")
    public Integer documento_tipo;
    @FieldDB("serie")
    public String serie;
}
