/*
 * Fills the inventory-count panel. Construction loads the warehouse and brand lists. A load builds
 * one row for each product model that the stock service returns for the chosen warehouse and
 * brand, taking the quantity from total stock and the price from the product. Delete removes the
 * selected row. Save runs a check and asks for confirmation before showing a success message and
 * closing.
 */
package pi.client.view.almacen;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import pi.client.Client;
import pi.client.factory.Alerts;
import pi.client.factory.Services;
import pi.service.factory.Numbers;
import pi.service.model.auxiliar.ProductoModel;
import pi.service.model.venta.NotaCreditoDet;
import pi.service.util.Util;

public class ArqueoInventarioView extends ArqueoInventarioUI {

    public ArqueoInventarioView() {

        initData();
    }

    /**
     * If loading the brands fails, the error is shown and the panel still opens.
     */
    private void initData() {
        try {
            lbxAlmacenes.setList(Client.ALMACENES);
            lbxLaboratorios.setList(Services.getAlmacen().listMarcas());
        } catch (Exception e) {
            Alerts.error(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onDelete() {
        // Acts on the row selected at the moment.
        table.removeItem(table.getValue());
    }

    @Override
    public void onSave() {
        String verify = verifyBeforeSave();
        // verifyBeforeSave returns Util.OK or an error message, and any value other than OK stops
        // the save.
        if (!verify.equals(Util.OK)) {
            Alerts.error(verify);
            return;
        }
        // modo grabar
        Alerts.confirm("Desea grabar los datos ingresados?", () -> {
            try {
                Alerts.info("Grabado Exitosamente");
                // The close handler runs only after the success message.
                closeHandler.onClose();
            } catch (Exception e) {
                Alerts.error(e.getMessage());
                e.printStackTrace();
            }
        });
    }

    private String verifyBeforeSave() {
        String verify = Util.OK;
        return verify;
    }

    @Override
    public void onBtnCargar() {
        // The warehouse's products of the brand that have stock there.
        List<ProductoModel> models = Services.getStockProducto().listModels(List.of(lbxAlmacenes.getValue()), lbxLaboratorios.getValue().id, -1, -1, true, -1, "");
        List<NotaCreditoDet> dets = new ArrayList<>();
        int index = 0;
        for (ProductoModel model : models) {
            NotaCreditoDet ncd = new NotaCreditoDet();
            // Ids are the row positions 0, 1, 2… within this load, not product ids.
            ncd.id = index++;
            ncd.activo = true;
            // The quantity starts as the product's total stock in the chosen warehouse and can
            // then be edited in the table.
            ncd.cantidad = model.total_stock;
            ncd.creador = Client.usuario.usuario;
            ncd.descuento = BigDecimal.ZERO;
            ncd.observaciones = "";
            ncd.precio_unitario = model.producto.precio;
            ncd.producto = model.producto;
            // At load the total passes through Numbers.getBD with 2, while an edit in the table
            // stores the plain product.
            ncd.total = Numbers.getBD(ncd.cantidad.multiply(ncd.precio_unitario), 2);
            ncd.unidad = model.producto.unidad;
            dets.add(ncd);
        }
        // Each load replaces the whole list, so edits made to earlier rows are lost.
        table.setList(dets);
    }

}
