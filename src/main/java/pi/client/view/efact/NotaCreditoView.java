/*
 * Shows and saves a credit note against one payment voucher. When a voucher is given, the
 * constructor proposes the next note number for the voucher's series, copies its header and totals
 * into the left grid, turns each voucher detail into an editable note detail, and shows the note's
 * totals. Deleting a row or editing a cell recomputes the totals from the row totals. Saving
 * validates the form, asks for confirmation, builds a NotaCredito from the form and the voucher,
 * and passes it with the table rows to the service.
 */
package pi.client.view.efact;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import pi.client.Client;
import pi.client.factory.Alerts;
import pi.client.factory.Services;
import pi.service.factory.Numbers;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.DocumentoPagoDet;
import pi.service.model.venta.NotaCredito;
import pi.service.model.venta.NotaCreditoDet;
import pi.service.util.Util;

public class NotaCreditoView extends NotaCreditoUI {

	public DocumentoPago dp;

	public NotaCreditoView(DocumentoPago dp) {
		this.dp = dp;
		initData();
		lbxTiposNC.setList(Client.listTiposNotaCredito);
	}

	private void initData() {
		btnComprobante.setDisable(dp != null);
		if (dp != null) {
			loadNumeroNC();
			txtComprobante.setText(dp.getDocumentoStr());
			lblFechaCP.setText(dp.getDocumentoFechaHoraStr());
			lblRazonSocial.setText(dp.getNombres());
			lblDniRuc.setText(dp.getIdentificador());
			// A currency code of 1 is shown as soles; any other value is shown as US dollars, and
			// the same rule picks the symbol.
			lblMoneda.setText(dp.moneda == 1 ? "SOLES" : "DOLARES AMERICANOS");
			String smb = dp.moneda == 1 ? "S/" : "$";
			// The taxable base and the IGV are both derived by the Client helpers from the voucher
			// total, at 2 decimals.
			lblOpGravadasCP.setText(smb + Client.getOpGravadas(dp.total, 2).toString());
			lblIgvCP.setText(smb + Client.getIgv(dp.total, 2).toString());
			lblTotalCP.setText(smb + Numbers.getBD(dp.total, 2).toString());
			loadDetalles();
			calcTotalesNC();
		}
	}

	/**
	 * The proposed number is one more than the last note stored for the voucher's series, or 1 if
	 * that series has none. The text must keep the "serie-numero" shape, because onSave splits it
	 * on the hyphen.
	 */
	private void loadNumeroNC() {
		NotaCredito ncLast = Services.getDocumentoPago().getLastNotaCredito(dp.serie);
		String serie = dp.serie;
		int numero;
		if (ncLast == null)
			numero = 1;
		else
			numero = ++ncLast.numero;
		String nc = serie + "-" + Util.completeWithZeros("" + numero, 8);
		txtNotaCredito.setText(nc);
	}

	/**
	 * Each voucher detail is copied into a new NotaCreditoDet with no discount and no parent note
	 * yet. Its id is set to its row position (0, 1, 2 …). If the service call fails, an error is
	 * shown and the table is left as it was.
	 */
	private void loadDetalles() {
		try {
			List<DocumentoPagoDet> dpDetalles = Services.getDocumentoPago().listDetalles(dp.id);
			List<NotaCreditoDet> ncDetalles = new ArrayList<>();
			int index = 0;
			NotaCreditoDet ncd;
			for (DocumentoPagoDet dpd : dpDetalles) {
				ncd = new NotaCreditoDet();
				ncd.id = index;
				ncd.activo = true;
				ncd.cantidad = dpd.cantidad;
				ncd.creador = Client.usuario.usuario;
				ncd.descuento = BigDecimal.ZERO;
				ncd.nota_credito = null;
				ncd.observaciones = dpd.observaciones;
				ncd.precio_unitario = dpd.precio_unitario;
				ncd.producto = dpd.producto;
				ncd.total = dpd.total;
				ncd.unidad = dpd.unidad;
				ncDetalles.add(ncd);
				index++;
			}
			table.setList(ncDetalles);
		} catch (Exception e) {
			Alerts.error(e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onDelete() {
		// Removes the selected row and recomputes the note totals from the rows that remain.
		table.removeItem(table.getValue());
		calcTotalesNC();
	}

	@Override
	public void onBtnComprobante() {

	}

	@Override
	public void onSave() {
		String verify = verifyBeforeSave();
		if (!verify.equals(Util.OK)) {
			Alerts.error(verify);
			return;
		}
		Alerts.confirm("Desea grabar el formulario registrado?", () -> {
			// For a note number such as "F001-00000042", this split gives the series "F001" and
			// the number 42 after parseInt.
			String[] strNotaCredito = txtNotaCredito.getText().split("-");
			NotaCredito nc = new NotaCredito();
			nc.activo = true;
			nc.creador = Client.usuario.usuario;
			nc.documento_pago = dp;
			nc.fecha = dbxFechaNC.getValueAsDate();
			nc.moneda = dp.moneda;
			nc.motivo = txtMotivo.getText();
			nc.numero = Integer.parseInt(strNotaCredito[1]);
			nc.observaciones = dp.observaciones;
			nc.serie = strNotaCredito[0].toUpperCase();
			nc.sucursal = dp.sucursal;
			// A new note starts in the situation coded by Client.COD_SITU_POR_GENERAR_XML.
			nc.sunat_ind_situacion = Client.COD_SITU_POR_GENERAR_XML;
			nc.tipo_cambio = dp.tipo_cambio;
			nc.tipo_impuesto = dp.tipo_impuesto;
			nc.tipo_operacion = lbxTiposNC.getValue().codigo;
			// The stored total is the unrounded sum of the row totals, the same value the labels
			// show at 2 decimals.
			nc.total = getTotalNC();

			List<NotaCreditoDet> listDets = table.getList();
			try {
				Services.getDocumentoPago().saveNotaCredito(nc, listDets);
				Alerts.info("Nota de credito grabada exitosamente");
				// The form closes only after a successful save; on failure the error is shown and
				// the form stays open.
				closeHandler.onClose();
			} catch (Exception e) {
				Alerts.error(e.getMessage());
				e.printStackTrace();
			}
		});
	}

	private String verifyBeforeSave() {
		String verify = Util.OK;
		// motivo needs at least 3 characters after trimming, and the note a voucher.
		if (txtMotivo.getText().trim().length() < 3)
			verify = "Debe colocar un motivo válido";
		else if (dp == null)
			verify = "Debe elegir un comprobante primero";
		return verify;
	}

	@Override
	public void calcTotalesNC() {
		// Example: rows totalling 7.50 and 10.00 give 17.50, shown as "S/17.50" when the currency
		// is 1, with the base and the IGV split out by the Client helpers.
		BigDecimal total = getTotalNC();
		String smb = dp.moneda == 1 ? "S/" : "$";
		lblOpGravadasNC.setText(smb + Client.getOpGravadas(total, 2).toString());
		lblIgvNC.setText(smb + Client.getIgv(total, 2).toString());
		lblTotalNC.setText(smb + Numbers.getBD(total, 2).toString());
	}

	/**
	 * An empty table gives a total of zero.
	 */
	private BigDecimal getTotalNC() {
		BigDecimal total = BigDecimal.ZERO;
		for (NotaCreditoDet ncd : table.getList())
			total = total.add(ncd.total);
		return total;
	}

	@Override
	public void alignTotales() {
		// Gives each grid's three amount labels the rendered width of its Total label, so the
		// right-aligned figures line up. getWidth is 0 until the labels have been laid out.
		int widthCP = (int) lblTotalCP.getWidth();
		int widthNC = (int) lblTotalNC.getWidth();
		lblIgvCP.setPrefWidth(widthCP);
		lblOpGravadasCP.setPrefWidth(widthCP);
		lblTotalCP.setPrefWidth(widthCP);
		lblIgvNC.setPrefWidth(widthNC);
		lblOpGravadasNC.setPrefWidth(widthNC);
		lblTotalNC.setPrefWidth(widthNC);
	}

}
