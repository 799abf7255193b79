/*
 * Links one voucher to a daily summary. resumen_diario is a plain id, while documento_pago is a
 * linked row that CRUD fills beyond its id only when required.
 */
package pi.service.model.efact;

import pi.service.model.venta.DocumentoPago;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "resumen_diario_det", sequence = "resumen_diario_det_id_seq")
public class ResumenDiarioDet {

    @FieldDB("id")
    public Integer id;
    @FieldDB("resumen_diario")
    public Integer resumen_diario;
    @FieldDB("documento_pago")
    public DocumentoPago documento_pago;
    @FieldDB("activo")
    public Boolean activo;
}
