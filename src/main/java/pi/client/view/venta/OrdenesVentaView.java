package pi.client.view.venta;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import pi.App;
import pi.client.Client;
import pi.client.factory.Alerts;
import pi.client.factory.PiServices;
import pi.client.factory.Services;
import pi.service.factory.Numbers;
import pi.service.model.empresa.Sucursal;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.OrdenVenta;

public class OrdenesVentaView extends OrdenesVentaUI {

    public OrdenesVentaView() {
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
        // Nothing is loaded until a branch is selected.
        Sucursal sucursal = lbxSucursales.getValue();
        if (sucursal == null) return;
        int sucursalId = sucursal.id;
        Date inicio = datePicker.getInicio();
        Date fin = datePicker.getFin();

        try {
            List<OrdenVenta> list = Services.getOrdenVenta().list(sucursalId, inicio, fin, -1);
            table.setList(list);
            initFooter();
        } catch (Exception e) {
            Alerts.error(e.getMessage());
            e.printStackTrace();
        }
    }

    private void initFooter() {
        // Amounts count only active orders, while the record count covers every row. For example,
        // active orders of 100.00 and 50.00 with 30.00 collected, plus one annulled order, show 3
        // records, a total of 150.00, 30.00 collected and a balance of 120.00.
        List<OrdenVenta> list = table.getList();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal cobrado = BigDecimal.ZERO;
        BigDecimal saldo = BigDecimal.ZERO;
        for (OrdenVenta ov : list) {
            if (ov.activo) {
                total = total.add(ov.total);
                cobrado = cobrado.add(ov.total_cobrado);
            }
        }
        saldo = total.subtract(cobrado);
        lblCantRegistro.setText("# Registros " + list.size());
        lblTotal.setText("Total S/ " + Numbers.getBD(total, 2));
        lblCobrado.setText("Cobrado S/ " + Numbers.getBD(cobrado, 2));
        lblSaldo.setText("Saldo S/ " + Numbers.getBD(saldo, 2));
    }

    @Override
    public void onExportToPdf() {
        OrdenVenta ov = table.getValue();
        if (ov == null) {
            Alerts.error("Debe elegir un documento antes de imprimir");
            return;
        }
        DocumentoPago dp = Services.getDocumentoPago().getByOrdenVenta(ov.id);
        // This export and the A4 export below differ only in the format argument passed to
        // showPdfFromDocPago, 1 here and 2 there.
        PiServices.getPdf().showPdfFromDocPago(dp, 1);
    }

    @Override
    public void onExportToPdfA4() {
        OrdenVenta ov = table.getValue();
        if (ov == null) {
            Alerts.error("Debe elegir un documento antes de imprimir");
            return;
        }
        DocumentoPago dp = Services.getDocumentoPago().getByOrdenVenta(ov.id);
        PiServices.getPdf().showPdfFromDocPago(dp, 2);
    }

    @Override
    public void onExportToExcel() {
        Client.exportToExcel(table);
    }

    @Override
    public void onAdd() {
        // A null order opens a blank entry form; closing it sets this same list instance back as
        // the content.
        OrdenVentaView view = new OrdenVentaView(null);
        view.addCloseHandler(() -> App.APP_VIEW.setContent(this));
        App.APP_VIEW.setContent(view);
    }

    @Override
    public void onEdit() {
        OrdenVenta ov = table.getValue();
        if (ov == null) {
            Alerts.error("Debe elegir un documento antes de editar");
            return;
        }
        // Opens the entry form loaded with the selected order; the form saves a new OrdenVenta
        // built from its fields.
        OrdenVentaView view = new OrdenVentaView(ov);
        view.addCloseHandler(() -> App.APP_VIEW.setContent(this));
        App.APP_VIEW.setContent(view);
    }
}
