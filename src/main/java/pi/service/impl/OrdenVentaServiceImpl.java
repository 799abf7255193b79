/*
 * Lists sales orders and records a new order together with its voucher. saveOrdenVenta runs in one
 * CRUD.transaction: it saves the order, reads its document type, builds a voucher copying the
 * order's header, saves it, then saves each order line alongside a mirrored voucher line that
 * points to the voucher's id. listDetalles reads the stored lines back.
 */
package pi.service.impl;

import java.util.Date;
import java.util.List;

import pi.client.Client;
import pi.service.OrdenVentaService;
import pi.service.model.DocumentoTipo;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.DocumentoPagoDet;
import pi.service.model.venta.OrdenVenta;
import pi.service.model.venta.OrdenVentaDet;
import pi.service.util.db.server.CRUD;

public class OrdenVentaServiceImpl implements OrdenVentaService {

	@Override
	public List<OrdenVenta> list(int sucursalId, Date inicio, Date fin, int vendedorId) throws Exception {
		// sucursalId and vendedorId are each bound twice, so -1 in either disables that test;
		// orders come newest id first.
		String filter = "where fecha between ? and ? and (? = -1 or sucursal = ?) and (? = -1 or vendedor = ?) order by id desc";
		return CRUD.list(OrdenVenta.class, filter, new String[] { "forma_pago", "direccion_cliente.persona" }, inicio, fin,
				sucursalId, sucursalId, vendedorId, vendedorId);
	}

	/**
	 * The voucher of an electronic document type starts "por generar XML".
	 */
	@Override
	public void saveOrdenVenta(OrdenVenta ov, List<OrdenVentaDet> dets, String serie) throws Exception {
		// The order must be saved before the voucher, since dp.orden_venta and each
		// ovd.orden_venta copy ov.id.
		CRUD.transaction(() -> {
			CRUD.save(ov);
			// The type is read only to decide ind_situacion below.
			DocumentoTipo tipo = CRUD.get(DocumentoTipo.class, "where id = ?", new String[] {}, ov.documento_tipo);
			DocumentoPago dp = new DocumentoPago();
			dp.orden_venta = ov.id;
			dp.sucursal = ov.sucursal;
			dp.tipo = ov.documento_tipo;
			dp.serie = serie;
			// The voucher takes the order's documento_numero and documento_fecha, while its serie
			// comes from the caller.
			dp.numero = ov.documento_numero;
			dp.fecha = ov.documento_fecha;
			dp.direccion_cliente = ov.direccion_cliente;
			dp.nombre_imprimible = ov.nombre_imprimible;
			dp.forma_pago = ov.forma_pago;
			dp.dias_credito = ov.dias_credito;
			dp.moneda = ov.moneda;
			dp.tipo_cambio = ov.tipo_cambio;
			dp.tipo_impuesto = ov.tipo_impuesto;
			dp.total = ov.total;
			dp.guia_remision = ov.guia_remision;
			dp.orden_compra = ov.orden_compra;
			dp.observaciones = ov.observaciones;
			// Non-electronic types leave ind_situacion null.
			dp.ind_situacion = tipo.electronico ? Client.COD_SITU_POR_GENERAR_XML : null;
			dp.activo = true;
			dp.creador = ov.creador;
			dp.creado = ov.creado;
			// The voucher is saved before the loop so each voucher line can take dp.id.
			CRUD.save(dp);
			for (OrdenVentaDet ovd : dets) {
				ovd.orden_venta = ov.id;
				// Each order line is saved before its copy, which repeats its product, unit,
				// amounts and observaciones.
				CRUD.save(ovd);
				DocumentoPagoDet dpd = new DocumentoPagoDet();
				dpd.documento_pago = dp.id;
				dpd.producto = ovd.producto;
				dpd.unidad = ovd.unidad;
				dpd.cantidad = ovd.cantidad;
				dpd.precio_unitario = ovd.precio_unitario;
				dpd.descuento = ovd.descuento;
				dpd.total = ovd.total;
				dpd.observaciones = ovd.observaciones;
				dpd.activo = true;
				dpd.creador = ovd.creador;
				CRUD.save(dpd);
			}
		});
	}

	@Override
	public List<OrdenVentaDet> listDetalles(int ordenVentaId) throws Exception {
		return CRUD.list(OrdenVentaDet.class, "where orden_venta = ? order by id asc", new String[] { "producto", "unidad" }, ordenVentaId);
	}

}
