package pi.service;

import java.util.Date;
import java.util.List;

import pi.service.model.efact.ResumenDiario;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.DocumentoPagoDet;
import pi.service.model.venta.NotaCredito;
import pi.service.model.venta.NotaCreditoDet;

/**
 * Vouchers, their credit notes and daily summaries. The lookups called outside a try throw
 * unchecked.
 */
public interface DocumentoPagoService {

	DocumentoPago getByOrdenVenta(int ordenVentaId);

	/**
	 * The voucher with the highest number in the serie, or null.
	 */
	DocumentoPago getLastDocumentoPago(String serie);

	NotaCredito getLastNotaCredito(String serie);

	List<DocumentoPagoDet> listDetalles(int documentoPagoId) throws Exception;

	/**
	 * Electronic vouchers dated between inicio and fin; empty texts and a sucursalId of -1 filter
	 * nothing.
	 */
	List<DocumentoPago> listOnlyEfact(int sucursalId, Date inicio, Date fin, String serie, String numero, String identificador, String apellidos) throws Exception;

	List<NotaCredito> listNotasCredito(int sucursalId, Date inicio, Date fin, String serie, String numero, String identificador, String apellidos) throws Exception;

	List<NotaCreditoDet> listNotasCreditoDets(int notaCreditoId);

	List<ResumenDiario> listResumenes(int sucursalId, Date inicio, Date fin) throws Exception;

	void saveNotaCredito(NotaCredito nc, List<NotaCreditoDet> dets) throws Exception;

	/**
	 * Stores one daily summary with a line for each voucher.
	 */
	void saveResumenByDocsPago(List<DocumentoPago> docs) throws Exception;

}
