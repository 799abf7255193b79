/*
 * A credit-note line: Detalle's columns plus nota_credito, the plain id of the note it belongs to.
 */
package pi.service.model.venta;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "nota_credito_det", sequence = "nota_credito_det_id_seq")
public class NotaCreditoDet extends Detalle {

    @FieldDB("nota_credito")
    public Integer nota_credito;
}
