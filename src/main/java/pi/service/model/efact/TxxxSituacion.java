package pi.service.model.efact;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

/**
 * A state of an electronic document in the facturador, e.g. 03 ENVIADO Y ACEPTADO.
 */
@TableDB(name = "txxxx_situacion")
public class TxxxSituacion {

    @FieldDB("cod_situacion")
    public String cod_situacion;
    @FieldDB("nom_situacion")
    public String nom_situacion;
}
