/*
 * Fills the daily-summary screen with data: the constructor loads the active branches with a
 * placeholder entry first and runs the first query, and onRefresh reloads the table for the chosen
 * branch and date range and updates the record count. Sending starts one background task per
 * chosen summary and writes each returned status back into the matching table row on the JavaFX
 * thread. Service errors are shown in an alert and printed.
 */
package pi.client.view.efact;

import java.util.Date;
import java.util.List;

import javafx.application.Platform;
import javafx.concurrent.Task;

import pi.client.Client;
import pi.client.factory.Alerts;
import pi.client.factory.PiServices;
import pi.client.factory.Services;
import pi.service.model.efact.ResumenDiario;
import pi.service.model.empresa.Sucursal;

/**
 * Lists the chosen branch's daily summaries between the picker dates and sends the chosen ones.
 */
public class ResumenesDiariosView extends ResumenesDiariosUI {

    public ResumenesDiariosView() {
        try {
            Sucursal sinSucursal = new Sucursal();
            sinSucursal.id = -1;
            sinSucursal.codigo = "TODOS";
            List<Sucursal> sucursales = Services.getSucursal().listActive();
            sucursales.add(0, sinSucursal);

            lbxSucursales.setList(sucursales);
            // Loads the table once for the picker's current dates and whichever branch the list
            // box now holds; with none selected, onRefresh returns without querying.
            onRefresh();
        } catch (Exception e) {
            Alerts.error(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        Sucursal sucursal = lbxSucursales.getValue();
        // With no branch to filter by, the table and footer are left as they are.
        if (sucursal == null) {
            return;
        }

        Date inicio = datePicker.getInicio();
        Date fin = datePicker.getFin();

        try {
            // If this call throws, setList and initFooter are skipped, so the table and count keep
            // the previous results.
            List<ResumenDiario> list = Services.getDocumentoPago().listResumenes(sucursal.id, inicio, fin);
            table.setList(list);
            initFooter();
        } catch (Exception e) {
            Alerts.error(e.getMessage());
            e.printStackTrace();
        }
    }

    private void initFooter() {
        // Counts every item handed to the table, e.g. 12 summaries give "# Registros 12".
        List<ResumenDiario> list = table.getList();
        lblCantRegistro.setText("# Registros " + list.size());
    }

    @Override
    public void onBtnEnviar() {
        // The chosen rows are taken here, before the confirmation, and the selection is cleared
        // only once the user confirms.
        List<ResumenDiario> list = table.getValues();
        if (list.isEmpty()) {
            Alerts.error("Debe elegir un item de la tabla primero");
            return;
        }

        Alerts.confirm("Se enviarán los Comprobantes. En breves segundos verifique el Estado Enviado Aceptado", () -> {
            int max = list.size();
            table.getSelectionModel().clearSelection();
            // One background task is started per summary, all at once. A failed send is told to the
            // user and does not stop the others.
            for (int i = 0; i < max; i++) {
                // Copies the loop counter into a local the task's call method can capture.
                int index = i;
                Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() throws Exception {
                        ResumenDiario rd = PiServices.getEfact().enviarComprobanteRD(list.get(index), 1);
                        // On the JavaFX thread, the returned summary is found among the table items
                        // by equals, and three fields are copied onto the shown row.
                        Platform.runLater(() -> {
                            // Table items may only be changed on the JavaFX thread, which is why
                            // the write-back runs inside runLater and not directly in call.
                            table.getItems().get(table.getItems().indexOf(rd)).ind_situacion = rd.ind_situacion;
                            table.getItems().get(table.getItems().indexOf(rd)).des_obse = rd.des_obse;
                            table.getItems().get(table.getItems().indexOf(rd)).fecha_envio = rd.fecha_envio;
                            table.refresh();
                        });
                        return null;
                    }
                };
                // Task failure handlers run on the JavaFX thread, so the alert can be shown
                // directly; each failed task shows its own alert.
                task.setOnFailed(e -> Alerts.error(task.getException().getMessage()));
                new Thread(task).start();
            }
        });
    }

    @Override
    public void onExportToPdf() {
        ResumenDiario rd = table.getValue();
        if (rd == null) {
            Alerts.error("Debe elegir un documento antes de imprimir");
            return;
        }
    }

    @Override
    public void onExportToPdfA4() {
        ResumenDiario rd = table.getValue();
        if (rd == null) {
            Alerts.error("Debe elegir un documento antes de imprimir");
            return;
        }
    }

    @Override
    public void onExportToExcel() {
        // Exporting is handed to Client together with the table itself.
        Client.exportToExcel(table);
    }

    @Override
    public void onAdd() {
    }

    @Override
    public void onEdit() {
    }

}
