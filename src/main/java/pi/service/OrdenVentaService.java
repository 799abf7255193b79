package pi.service;

import java.util.Date;
import java.util.List;

import pi.service.model.venta.OrdenVenta;
import pi.service.model.venta.OrdenVentaDet;

public interface OrdenVentaService {

	/**
	 * Orders dated between inicio and fin; a sucursalId or vendedorId of -1 takes all.
	 */
	List<OrdenVenta> list(int sucursalId, Date inicio, Date fin, int vendedorId) throws Exception;

	/**
	 * Stores the order, its lines and its voucher with the serie given and the order's number.
	 */
	void saveOrdenVenta(OrdenVenta ov, List<OrdenVentaDet> dets, String serie) throws Exception;

	/**
	 * The order's lines with their product and unit.
	 */
	List<OrdenVentaDet> listDetalles(int ordenVentaId) throws Exception;

}
