/*
 * Concrete main window: on construction it loads the catalogs that the client keeps in static
 * Client fields. It then answers each menu action either by showing a panel in the content area or
 * by running a service call behind an alert. The sales order, receipt, credit note, daily summary
 * and inventory count panels are built once and reused, so their state survives switching away;
 * attendance and parking tickets get a fresh panel on each call. Every panel swap here goes
 * through setContent, which also resets the keyboard accelerators.
 */
package pi.client.view;

import pi.App;
import pi.client.Client;
import pi.client.component.PanelUI;
import pi.client.factory.Alerts;
import pi.client.factory.Services;
import pi.client.view.almacen.ArqueoInventarioView;
import pi.client.view.efact.ComprobantesView;
import pi.client.view.efact.NotasCreditoView;
import pi.client.view.efact.ResumenesDiariosView;
import pi.client.view.marcacion.MarcacionView;
import pi.client.view.parking.TicketView;
import pi.client.view.venta.OrdenesVentaView;

public class AppView extends AppUI {

    public OrdenesVentaView ordenesVentaView;
    public ComprobantesView comprobantesView;
    public NotasCreditoView notasCreditoView;
    public ResumenesDiariosView resumenesDiariosView;
    public ArqueoInventarioView arqueoInventarioView;

    public AppView() {
        // Runs after AppUI's constructor, so the shell already exists. Client.sucursal,
        // Client.empresa and Client.usuario must be set before this, as LoginView.onConnect does.
        initData();
    }

    public void initData() {
        // A failure stops the loads at that step. Fields assigned before it keep their new values,
        // the later fields and the title stay unchanged, and the message is shown in an alert.
        try {
            Client.DOCUMENTOS_TIPO = Services.getDocumentoTipo().listActives();
            Client.FORMAS_PAGO = Services.getFormaPago().list();
            Client.MONEDAS = Services.getMoneda().list();
           
            Client.SUCURSAL_SERIES = Services.getSucursal().listSeries(Client.sucursal.id);
            Client.ALMACENES = Services.getAlmacen().list(Client.empresa.id);

            App.STAGE_MAIN.setTitle("Pi " + Client.empresa.commercial_name + " Sucursal " + Client.sucursal.descripcion + " usuario " + Client.usuario.usuario);
        } catch (Exception ex) {
            ex.printStackTrace();
            Alerts.error(ex.getMessage());
        }

    }

    @Override
    public void onOrdenesVenta() {
        if (ordenesVentaView == null) {
            ordenesVentaView = new OrdenesVentaView();
        }
        setContent(ordenesVentaView);
    }

    @Override
    public void onComprobantes() {
        if (comprobantesView == null) {
            comprobantesView = new ComprobantesView();
        }
        setContent(comprobantesView);
    }

    @Override
    public void onNotasCredito() {
        if (notasCreditoView == null) {
            notasCreditoView = new NotasCreditoView();
        }
        setContent(notasCreditoView);
    }

    @Override
    public void onArqueoInventario() {
        if (arqueoInventarioView == null) {
            arqueoInventarioView = new ArqueoInventarioView();
        }
        setContent(arqueoInventarioView);
    }

    @Override
    public void onCambiarClave() {
        Alerts.info("Modulo en mantenimiento");
    }

    @Override
    public void onAcercaDe() {
        Alerts.info("Desarrollado por Ejemplo Software S.A.C. Cel 000000000 www.ejemplo.example");
    }

    @Override
    public void onSalir() {
        App.onExit();
    }

    @Override
    public void onResumenesDiarios() {
        if (resumenesDiariosView == null) {
            resumenesDiariosView = new ResumenesDiariosView();
        }
        setContent(resumenesDiariosView);
    }

    @Override
    public void onImportarDesdeAntiguo() {
        // The work runs only after the user confirms. The two maintenance calls run in order, so
        // an exception from the import skips both the update of annulled documents and the success
        // message.
        Alerts.confirm("Desea importar los ultimos 500 comprobantes desde antiguos sistemas?", () -> {
            try {
                Services.getMantenimiento().importarDocumentosPago(500);
                Services.getMantenimiento().ActualizarAnulados();
                Alerts.info("Datos actualizados correctamente");
            } catch (Exception e) {
                e.printStackTrace();
                Alerts.error("Error:" + e.getMessage());
            }
        });

    }

    @Override
    public void onMarcacion() {
        setContent(new MarcacionView());
    }

    @Override
    public void onTickets() {
        setContent(new TicketView());
    }

    //////////////Carga un contenido en el panel principal
    public void setContent(PanelUI content) {
        // Clearing first leaves exactly one panel in pnlContent. A cached panel that is detached
        // here still lives in its field.
        pnlContent.getChildren().clear();
        pnlContent.getChildren().addAll(content);
        // The panel shown owns the keys: those of the panels built before are dropped.
        App.STAGE_MAIN.getScene().getAccelerators().clear();
        // Must come after the clear above, or the new panel's accelerators would be wiped as well.
        content.initAccelerators();
    }

}
