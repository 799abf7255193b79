package pi.client.view.efact;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pi.client.Client;
import pi.client.factory.Alerts;
import pi.client.factory.PiServices;
import pi.client.factory.Services;
import pi.service.factory.Numbers;
import pi.service.model.empresa.Sucursal;
import pi.service.model.venta.NotaCredito;
import pi.service.model.venta.NotaCreditoDet;

public class NotasCreditoView extends NotasCreditoUI {

	public NotasCreditoView() {
		try {
			Sucursal sinSucursal = new Sucursal();
			sinSucursal.id = -1;
			sinSucursal.codigo = "TODOS";			
			List<Sucursal> sucursales = Services.getSucursal().listActive();
			sucursales.add(0, sinSucursal);
			lbxSucursales.setList(sucursales);
			onRefresh();			
		} catch (Exception e) {
			Alerts.error(e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		Sucursal sucursal = lbxSucursales.getValue();
		// Nothing is queried while no branch is selected.
		if (sucursal == null)
			return;
		int sucursalId = sucursal.id;
		Date inicio = datePicker.getInicio();
		Date fin = datePicker.getFin();
		String serie = txtSerie.getText();
		String numero = txtNumero.getText();
		String identificador = txtRuc.getText();
		String apellidos = txtRazon.getText();
		try {
			List<NotaCredito> list = Services.getDocumentoPago().listNotasCredito(sucursalId, inicio, fin, serie, numero,
					identificador, apellidos);
			table.setList(list);			
			initFooter();
		} catch (Exception e) {
			Alerts.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The count includes every listed note, but the total adds only active ones. For example, an
	 * active note of 100 and an inactive one of 50 give "# Registros 2" and "Total S/ 100.00".
	 */
	private void initFooter() {
		List<NotaCredito> list = table.getList();
		BigDecimal total = BigDecimal.ZERO;
		for (NotaCredito nc : list) {
			if (nc.activo)
				total = total.add(nc.total);
		}
		lblCantRegistro.setText("# Registros " + list.size());
		lblTotal.setText("Total S/ " + Numbers.getBD(total, 2));
	}

	@Override
	public void onExportToExcel() {
		Client.exportToExcel(table);
	}

	@Override
	public void onBtnEnviar() {
		// Works on all selected rows, not only the focused one.
		List<NotaCredito> list = table.getValues();
		if (list.isEmpty()) {
			Alerts.error("Debe elegir un item de la tabla primero");
			return;
		}
		Alerts.confirm("Desea enviar los comprobantes elegidos?", () -> {
			try {
				List<Integer> ids = new ArrayList<>();
				for (NotaCredito nc : list)
					ids.add(nc.id);
				PiServices.getEfact().enviarNotasCredito(ids, 1);
				// The list is reloaded after sending, so the new SUNAT situations and row colours
				// show.
				onRefresh();
			} catch (Exception e) {
				Alerts.error(e.getMessage());
			}
		});		
	}
	
	@Override
	public void onExportToPdfA4() {
		// Only the single selected note is exported; its details are fetched before the report
		// call.
		NotaCredito nc = table.getValue();
		if (nc == null) {
			Alerts.error("Debe elegir un item de la tabla primero");
			return;
		}
		try {
			List<NotaCreditoDet> detalles = Services.getDocumentoPago().listNotasCreditoDets(nc.id);
			PiServices.getReport().getNotaCreditoPdf(nc, detalles,2);
			Alerts.info("Exportacion exitosa. Ir al directorio de archivos temporales para ver el pdf");
		} catch (Exception e) {
			e.printStackTrace();
			Alerts.error(e.getMessage());
		}
	}	

}
