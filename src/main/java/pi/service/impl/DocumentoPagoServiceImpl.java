/*
 * Serves vouchers, credit notes and daily summaries through CRUD, each lookup giving a
 * where-clause with ? placeholders, the values in the same order, and a require list of related
 * fields to load. The two save methods each run inside one CRUD.transaction: they save a header
 * first so its id can be copied into its lines, then rewrite the observaciones of the vouchers
 * involved. The private get and list wrap checked exceptions so the methods declared without
 * throws can use CRUD.
 */
package pi.service.impl;

import java.util.Date;
import java.util.List;

import pi.client.Client;
import pi.service.DocumentoPagoService;
import pi.service.model.efact.ResumenDiario;
import pi.service.model.efact.ResumenDiarioDet;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.DocumentoPagoDet;
import pi.service.model.venta.NotaCredito;
import pi.service.model.venta.NotaCreditoDet;
import pi.service.util.db.server.CRUD;

public class DocumentoPagoServiceImpl implements DocumentoPagoService {

	/**
	 * Related fields loaded with each voucher: its payment form and its client address together
	 * with that address's person.
	 */
	private static final String[] REQUIRE = new String[] { "forma_pago", "direccion_cliente.persona" };
	private static final String[] REQUIRE_DET = new String[] { "producto", "unidad" };

	@Override
	public DocumentoPago getByOrdenVenta(int ordenVentaId) {
		return get(DocumentoPago.class, "where orden_venta = ?", REQUIRE, ordenVentaId);
	}

	@Override
	public DocumentoPago getLastDocumentoPago(String serie) {
		// Sorting numero descending with limit 1 leaves only the highest number in the serie,
		// which get returns, or null when the serie has none.
		return get(DocumentoPago.class, "where serie = ? order by numero desc limit 1", new String[] {}, serie);
	}

	@Override
	public NotaCredito getLastNotaCredito(String serie) {
		return get(NotaCredito.class, "where serie = ? order by numero desc limit 1", new String[] {}, serie);
	}

	@Override
	public List<DocumentoPagoDet> listDetalles(int documentoPagoId) throws Exception {
		return CRUD.list(DocumentoPagoDet.class, "where documento_pago = ? order by id asc", REQUIRE_DET, documentoPagoId);
	}

	@Override
	public List<DocumentoPago> listOnlyEfact(int sucursalId, Date inicio, Date fin, String serie, String numero, String identificador, String apellidos) throws Exception {
		// sucursalId binds both ? of "(? = -1 or sucursal = ?)", so -1 disables the branch test.
		// numero drops its leading zeros because cast(numero as text) has none: "00042" becomes
		// "%42%". An empty text becomes "%%", which matches any non-null value. numero must not be
		// null, since replaceFirst is called on it. The identifier uses case-sensitive like, while
		// the name uses ilike.
		String filter = "where fecha between ? and ? and tipo in (select id from documento_tipo where electronico is true)"
				+ " and (? = -1 or sucursal = ?) and serie ilike ? and cast(numero as text) like ? and nombre_imprimible ilike ?"
				+ " and direccion_cliente in (select d.id from direccion d join persona p on p.id = d.persona where p.identificador like ?)"
				+ " order by id desc";
		return CRUD.list(DocumentoPago.class, filter, REQUIRE, inicio, fin, sucursalId, sucursalId, "%" + serie + "%",
				"%" + numero.replaceFirst("^0+", "") + "%", "%" + apellidos + "%", "%" + identificador + "%");
	}

	@Override
	public List<NotaCredito> listNotasCredito(int sucursalId, Date inicio, Date fin, String serie, String numero, String identificador, String apellidos) throws Exception {
		String filter = "where fecha between ? and ? and (? = -1 or sucursal = ?) and serie ilike ? and cast(numero as text) like ?"
				+ " and documento_pago in (select dp.id from documento_pago dp join direccion d on d.id = dp.direccion_cliente"
				+ " join persona p on p.id = d.persona where p.identificador like ? and dp.nombre_imprimible ilike ?)"
				+ " order by id desc";
		// The values follow the placeholders' order, so identificador comes before apellidos here,
		// the reverse of listOnlyEfact.
		return CRUD.list(NotaCredito.class, filter, new String[] { "documento_pago.direccion_cliente.persona" }, inicio, fin,
				sucursalId, sucursalId, "%" + serie + "%", "%" + numero.replaceFirst("^0+", "") + "%", "%" + identificador + "%", "%" + apellidos + "%");
	}

	@Override
	public List<NotaCreditoDet> listNotasCreditoDets(int notaCreditoId) {
		return list(NotaCreditoDet.class, "where nota_credito = ? order by id asc", REQUIRE_DET, notaCreditoId);
	}

	@Override
	public List<ResumenDiario> listResumenes(int sucursalId, Date inicio, Date fin) throws Exception {
		return CRUD.list(ResumenDiario.class, "where fecha between ? and ? and (? = -1 or sucursal = ?) order by id desc", new String[] {}, inicio, fin,
				sucursalId, sucursalId);
	}

	/**
	 * The voucher's observaciones then name the note (NCF for a factura's, NCB for a boleta's).
	 */
	@Override
	public void saveNotaCredito(NotaCredito nc, List<NotaCreditoDet> dets) throws Exception {
		// The note is saved first because each line takes nc.id as its nota_credito.
		CRUD.transaction(() -> {
			CRUD.save(nc);
			for (NotaCreditoDet ncd : dets) {
				ncd.nota_credito = nc.id;
				CRUD.save(ncd);
			}
			DocumentoPago dp = nc.documento_pago;
			// For tipo 3 this appends " NCB " and the note string, otherwise " NCF "; trim removes
			// the leading space when observaciones is empty, so "" with tipo 3 gives "NCB " plus
			// the note string.
			dp.observaciones = (dp.observaciones + " NC" + (dp.tipo == 3 ? "B " : "F ") + nc.getNotaCreditoStr()).trim();
			CRUD.update(dp);
		});
	}

	/**
	 * The summary takes the next number of the day, and each voucher's observaciones name it.
	 */
	@Override
	public void saveResumenByDocsPago(List<DocumentoPago> docs) throws Exception {
		// docs must not be empty, because the issue date comes from the first voucher.
		CRUD.transaction(() -> {
			ResumenDiario rd = new ResumenDiario();
			rd.sucursal = Client.sucursal.id;
			rd.fecha = new Date();
			rd.fecha_emision = docs.get(0).fecha;
			// The number is one more than the count of summaries dated the same calendar day as
			// now, counted across all branches: with two already stored today, this one gets 3.
			rd.numero = CRUD.list(ResumenDiario.class, "where cast(fecha as date) = cast(? as date)", new String[] {}, rd.fecha).size() + 1;
			rd.ind_situacion = Client.COD_SITU_POR_GENERAR_XML;
			rd.activo = true;
			rd.creador = Client.usuario.usuario;
			CRUD.save(rd);
			for (DocumentoPago dp : docs) {
				ResumenDiarioDet rdd = new ResumenDiarioDet();
				rdd.resumen_diario = rd.id;
				rdd.documento_pago = dp;
				rdd.activo = true;
				CRUD.save(rdd);
				// Each voucher gets the new summary's number string appended, separated by a
				// space.
				dp.observaciones = (dp.observaciones + " " + rd.getNumeroStr()).trim();
				CRUD.update(dp);
			}
		});
	}

	private <T> T get(Class<T> clazz, String filter, String[] require, Object... params) {
		List<T> list = list(clazz, filter, require, params);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Checked exceptions from CRUD are rethrown as RuntimeException, which is why getByOrdenVenta
	 * and the other methods without throws can call this.
	 */
	private <T> List<T> list(Class<T> clazz, String filter, String[] require, Object... params) {
		try {
			return CRUD.list(clazz, filter, require, params);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

}
