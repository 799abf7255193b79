package pi.service.impl;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import pi.client.Client;
import pi.service.MantenimientoService;
import pi.service.model.DocumentoTipo;
import pi.service.model.FormaPago;
import pi.service.model.almacen.Producto;
import pi.service.model.almacen.Unidad;
import pi.service.model.persona.Direccion;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.DocumentoPagoDet;
import pi.service.util.db.server.CRUD;

/**
 * Reads the old version's database (Client.OLD_DB_URL, with this database's user): its vouchers in
 * documento_pago and their lines in documento_pago_detalle. An old voucher is here when a voucher
 * of its type, serie and numero is.
 */
public class MantenimientoServiceImpl implements MantenimientoService {

	/**
	 * Of the cantidad latest old vouchers, copies those not here, oldest first, to the logged-in
	 * branch, each in one transaction: the client is the person here with the voucher's document
	 * number, else Client.SIN_DIRECCION; a line's product is the one here with its code, made from
	 * the line when there is none, with the unit here of the line's unit name (made when there is
	 * none).
	 */
	@Override
	public void importarDocumentosPago(int cantidad) throws Exception {
		try (Connection con = DriverManager.getConnection(Client.OLD_DB_URL, CRUD.USER, CRUD.PASSWORD);
				PreparedStatement ps = con.prepareStatement("select *, trim(concat(per_apellidos, ' ', per_nombres)) as nombre,"
						+ " coalesce(dcp_observaciones, '') as observaciones from (select * from documento_pago"
						+ " order by dcp_fecha desc, dcp_id desc limit ?) ultimos order by dcp_fecha asc, dcp_id asc");
				PreparedStatement psDet = con.prepareStatement("select * from documento_pago_detalle where dcp_id = ? order by ddp_id asc")) {
			ps.setInt(1, cantidad);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				if (getImportado(rs) != null) {
					continue;
				}
				DocumentoTipo tipo = CRUD.get(DocumentoTipo.class, "where codigo = ?", new String[] {}, rs.getString("tip_id_tipodcp"));
				Direccion direccion = CRUD.get(Direccion.class, "where activo is true and persona in (select id from persona where identificador = ?) order by id asc",
						new String[] {}, rs.getString("per_num_doccliente"));
				DocumentoPago dp = new DocumentoPago();
				dp.sucursal = Client.sucursal;
				dp.tipo = tipo.id;
				dp.serie = rs.getString("dcp_serie");
				dp.numero = rs.getInt("dcp_numero");
				dp.fecha = rs.getTimestamp("dcp_fecha");
				dp.direccion_cliente = direccion == null ? Client.SIN_DIRECCION : direccion;
				dp.nombre_imprimible = rs.getString("nombre");
				dp.forma_pago = CRUD.get(FormaPago.class, "where id = ?", new String[] {}, rs.getInt("dcp_formapago"));
				dp.dias_credito = rs.getInt("dcp_dias");
				dp.moneda = rs.getInt("mon_idmoneda");
				dp.tipo_cambio = BigDecimal.ONE;
				dp.tipo_impuesto = 1;
				dp.total = rs.getBigDecimal("dcp_total");
				dp.observaciones = rs.getString("observaciones");
				dp.ind_situacion = tipo.electronico ? Client.COD_SITU_POR_GENERAR_XML : null;
				dp.activo = true;
				dp.creador = Client.usuario.usuario;
				dp.creado = new Date();
				psDet.setInt(1, rs.getInt("dcp_id"));
				ResultSet rsDet = psDet.executeQuery();
				CRUD.transaction(() -> {
					CRUD.save(dp);
					while (rsDet.next()) {
						Producto producto = CRUD.get(Producto.class, "where codigo = ?", new String[] {}, rsDet.getString("codigo"));
						if (producto == null) {
							producto = new Producto();
							producto.codigo = rsDet.getString("codigo");
							producto.nombre = rsDet.getString("descripcion");
							producto.precio = rsDet.getBigDecimal("punitario");
							producto.unidad = CRUD.get(Unidad.class, "where nombre = ?", new String[] {}, rsDet.getString("unidad"));
							if (producto.unidad == null) {
								producto.unidad = new Unidad();
								producto.unidad.nombre = rsDet.getString("unidad");
								producto.unidad.activo = true;
								CRUD.save(producto.unidad);
							}
							producto.activo = true;
							CRUD.save(producto);
						}
						DocumentoPagoDet dpd = new DocumentoPagoDet();
						dpd.documento_pago = dp.id;
						dpd.producto = producto;
						dpd.unidad = producto.unidad;
						dpd.cantidad = rsDet.getBigDecimal("cantidad");
						dpd.precio_unitario = rsDet.getBigDecimal("punitario");
						dpd.descuento = BigDecimal.ZERO;
						dpd.total = rsDet.getBigDecimal("importe");
						dpd.activo = true;
						dpd.creador = dp.creador;
						CRUD.save(dpd);
					}
				});
			}
		}
	}

	/**
	 * Marks inactive here the vouchers that are annulled in the old database.
	 */
	@Override
	public void ActualizarAnulados() throws Exception {
		try (Connection con = DriverManager.getConnection(Client.OLD_DB_URL, CRUD.USER, CRUD.PASSWORD);
				PreparedStatement ps = con.prepareStatement("select * from documento_pago where dcp_anulado is true")) {
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				DocumentoPago dp = getImportado(rs);
				if (dp != null) {
					dp.activo = false;
					CRUD.update(dp);
				}
			}
		}
	}

	/**
	 * The voucher here of the old row's type, serie and numero, or null.
	 */
	private DocumentoPago getImportado(ResultSet rs) throws Exception {
		return CRUD.get(DocumentoPago.class, "where tipo in (select id from documento_tipo where codigo = ?) and serie = ? and numero = ?",
				new String[] {}, rs.getString("tip_id_tipodcp"), rs.getString("dcp_serie"), rs.getInt("dcp_numero"));
	}

}
