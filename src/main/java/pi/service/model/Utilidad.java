/*
 * A utilidad row that CRUD maps through @FieldDB; save draws its id from utilidad_id_seq, and
 * porcentaje keeps exact decimals as BigDecimal.
 */
package pi.service.model;

import java.math.BigDecimal;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "utilidad", sequence = "utilidad_id_seq")
public class Utilidad {

    @FieldDB("id")
    public Integer id;
    @FieldDB("nombre")
    public String nombre;
    @FieldDB("porcentaje")
    public BigDecimal porcentaje;
    @FieldDB("activo")
    public Boolean activo;
}
