package pi.client.view.efact;

import java.math.BigDecimal;
import java.util.List;

import javafx.application.Platform;
import javafx.concurrent.Task;

import pi.App;
import pi.client.Client;
import pi.client.factory.Alerts;
import pi.client.factory.PiServices;
import pi.client.factory.Services;
import pi.service.factory.Numbers;
import pi.service.model.empresa.Sucursal;
import pi.service.model.venta.DocumentoPago;

public class ComprobantesView extends ComprobantesUI {

    public ComprobantesView() {
        try {
            // sucursales
            var sinSucursal = new Sucursal();
            sinSucursal.id = -1;
            sinSucursal.codigo = "TODOS";
            List<Sucursal> sucursales = Services.getSucursal().listActive();
            sucursales.add(0, sinSucursal);

            lbxSucursales.setList(sucursales);

            // list registros
            onRefresh();
        } catch (Exception e) {
            Alerts.error(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        Sucursal sucursal = lbxSucursales.getValue();
        // With no branch selected nothing is queried and the table keeps its current rows.
        if (sucursal == null) {
            return;
        }

        var sucursalId = sucursal.id;
        var inicio = datePicker.getInicio();
        var fin = datePicker.getFin();
        var serie = txtSerie.getText();
        var numero = txtNumero.getText();
        var identificador = txtRuc.getText();
        var apellidos = txtRazon.getText();

        try {
            // Every filter value is passed as read, including empty text.
            var list = Services.getDocumentoPago().listOnlyEfact(sucursalId, inicio, fin, serie, numero, identificador, apellidos);
            table.setList(list);
            // Runs after setList because the footer reads the table's current list.
            initFooter();
        } catch (Exception e) {
            Alerts.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Counts all rows but adds only active ones to the total, e.g. rows of 10.00 active, 5.50
     * active and 4.00 inactive give "# Registros 3" and "Total S/ " with 15.50.
     */
    private void initFooter() {
        List<DocumentoPago> list = table.getList();
        BigDecimal total = BigDecimal.ZERO;
        for (DocumentoPago dp : list) {
            if (dp.activo) {
                total = total.add(dp.total);
            }
        }
        lblCantRegistro.setText("# Registros " + list.size());
        lblTotal.setText("Total S/ " + Numbers.getBD(total, 2));
    }

    @Override
    public void onBtnEnviar() {
        final var list = table.getValues();

        // Nothing is sent unless at least one row is selected.
        if (list.isEmpty()) {
            Alerts.error("Debe elegir un item de la tabla primero");
            return;
        }

        Alerts.confirm("Se enviarán los Comprobantes. En breves segundos verifique el Estado Enviado Aceptado", () -> {
            int max = list.size();

            // The selection is cleared once sending starts, after the list of rows to send was
            // taken.
            table.getSelectionModel().clearSelection();

            for (int i = 0; i < max; i++) {
                // A per-iteration copy, because the task body can only capture an effectively
                // final value.
                var index = i;

                // Each document gets its own task and thread, so the sends run at the same time
                // and may finish in any order.
                Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() throws Exception {
                        // The send blocks this background thread, not the UI, and returns the
                        // document with its updated state.
                        DocumentoPago dp = PiServices.getEfact().enviarComprobante(list.get(index).id, 1);
                        // The row and the table change on the JavaFX thread.
                        Platform.runLater(() -> {
                            // substitute item into the table
                            table.getItems().get(table.getItems().indexOf(dp)).ind_situacion = dp.ind_situacion;
                            // Each field is copied into the table row that indexOf finds as equal
                            // to the returned document.
                            table.getItems().get(table.getItems().indexOf(dp)).des_obse = dp.des_obse;
                            table.getItems().get(table.getItems().indexOf(dp)).fecha_envio = dp.fecha_envio;

                            // Refreshing re-runs the row factory, so the row colour reflects the
                            // new situation code.
                            table.refresh();
                        });
                        return null;
                    }
                };
                // A failed send is told to the user; the row keeps its state.
                task.setOnFailed(e -> Alerts.error(task.getException().getMessage()));

                // A plain new thread starts per task, with no pool or limit on their number.
                new Thread(task).start();

            }
        });

    }

    @Override
    public void onExportToPdf() {
        // Uses the single selected document, not the multi-selection that send and summary use.
        DocumentoPago dp = table.getValue();
        if (dp == null) {
            Alerts.error("Debe elegir un documento antes de imprimir");
            return;
        }
        PiServices.getPdf().showPdfFromDocPago(dp, 1);
    }

    @Override
    public void onExportToPdfA4() {
        DocumentoPago dp = table.getValue();
        if (dp == null) {
            Alerts.error("Debe elegir un documento antes de imprimir");
            return;
        }

        PiServices.getPdf().showPdfFromDocPago(dp, 2);
    }

    @Override
    public void onExportToExcel() {
        // Exports the table as it is shown.
        Client.exportToExcel(table);
    }

    @Override
    public void onAdd() {
    }

    @Override
    public void onEdit() {
    }

    //generamos una nota de credito en base a un comprobante
    @Override
    public void onBtnNotaCredito() {
        DocumentoPago dp = table.getValue();
        if (dp == null) {
            Alerts.error("Debe elegir un comprobante primero");
            return;
        }

        String obs = dp.observaciones;
        // A document whose observations mention NCB or NCF already has a credit note, so a new one
        // needs confirmation first.
        if (obs.contains("NCB") || obs.contains("NCF")) {
            Alerts.confirm("El comprobante ya tiene una nc registrada(" + obs + ") Desea Registrar una nueva?", () -> openNewNotaCreditoView(dp));
        } else {
            openNewNotaCreditoView(dp);
        }
    }

    @Override
    public void onBtnResumen() {
        // Uses every selected document, so a summary can cover several at once.
        List<DocumentoPago> list = table.getValues();

        if (list.isEmpty()) {
            Alerts.error("Debe elegir algunos comprobantes primero");
            return;
        }

        Alerts.confirm("Desea generar Resumen Diario para los comprobantes elegidos?", () -> {
            try {
                // Only saves the summary; the message points the user to the daily-summaries view
                // to send it.
                Services.getDocumentoPago().saveResumenByDocsPago(list);
                Alerts.info("Resumen generado, envie el resumen en el apartado de resumenes diarios");
            } catch (Exception ex) {
                ex.printStackTrace();
                Alerts.error(ex.getMessage());
            }
        });
    }

    private void openNewNotaCreditoView(DocumentoPago dp) {
        NotaCreditoView view = new NotaCreditoView(dp);
        // When the credit-note view closes, this panel is put back as the main content.
        view.addCloseHandler(() -> App.APP_VIEW.setContent(this));
        App.APP_VIEW.setContent(view);

    }

}
