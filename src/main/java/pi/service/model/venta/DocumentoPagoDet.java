/*
 * A voucher line: Detalle's columns plus documento_pago, the plain id of the voucher it belongs
 * to.
 */
package pi.service.model.venta;

import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "documento_pago_det", sequence = "documento_pago_det_id_seq")
public class DocumentoPagoDet extends Detalle {

    @FieldDB("documento_pago")
    public Integer documento_pago;
}
