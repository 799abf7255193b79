/*
 * Drives the sales-order entry form. It fills the inherited controls with client lists, leaving
 * them blank with placeholder client and address entries or loading them from an existing order.
 * It keeps a table of detail rows that the product search, add, delete and inline price and
 * quantity handlers edit. Each row change recomputes that row's total and then calcTotales, whose
 * formatted total label is parsed back as the order total on save. The document type, series and
 * payment form handlers build on each other: a type reloads its series, a series proposes the next
 * number, and a payment form shows or hides the credit days field.
 */
package pi.client.view.venta;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import pi.client.Client;
import pi.client.factory.Alerts;
import pi.client.factory.Services;
import pi.service.factory.Numbers;
import pi.service.model.DocumentoTipo;
import pi.service.model.FormaPago;
import pi.service.model.almacen.Almacen;
import pi.service.model.almacen.Producto;
import pi.service.model.auxiliar.ProductoModel;
import pi.service.model.persona.Direccion;
import pi.service.model.persona.Persona;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.OrdenVenta;
import pi.service.model.venta.OrdenVentaDet;
import pi.service.util.Util;

public class OrdenVentaView extends OrdenVentaUI {

    /**
     * The two search modes offered in lbxTipoBusqueda; onTxtCodigo compares the selection with
     * BUSQUEDA_POR_PISTOLA to choose an exact code lookup.
     */
    public static String BUSQUEDA_POR_PISTOLA = "PISTOLA";
    public static String BUSQUEDA_POR_TECLADO = "TECLADO";

    /**
     * Order being edited, or null for a new one; onSave builds a separate OrdenVenta and never
     * writes back into this field.
     */
    public OrdenVenta ov;
    
    /**
     * A null order leaves placeholder client data and the defaults the handlers pick; a non-null
     * order is then loaded over them.
     */
    public OrdenVentaView(OrdenVenta ov) {
        this.ov = ov;
        initData();
    }
    
    private void initData() {
        lbxClientes.addItem(Client.SIN_DIRECCION.persona);
        lbxDirecciones.addItem(Client.SIN_DIRECCION);
        txtNombreImprimible.setText(Client.SIN_DIRECCION.persona.toString());
        lbxTiposDocumento.setList(Client.DOCUMENTOS_TIPO);
        lbxFormasPago.setList(Client.FORMAS_PAGO);
        lbxMonedas.setList(Client.MONEDAS);
        lbxTipoBusqueda.setList(new String[]{BUSQUEDA_POR_TECLADO, BUSQUEDA_POR_PISTOLA});

        // The handlers run in this order so the series list for the selected document type exists
        // before a number is proposed from it, and the days field matches the payment form.
        onLbxTiposdocumento();
        onLbxSeries();
        onLbxFormasPago();

        if (ov != null) {
            loadDetalles();
        }
    }
    
    /**
     * Copies the order's header into the controls and loads its detail rows from the service. Each
     * lookup in the client lists ends in findFirst().get(), so an id missing from those lists
     * throws NoSuchElementException; the catch shows it as an alert and the remaining controls
     * stay unfilled.
     */
    private void loadDetalles() {
        try {
            lbxClientes.setList(ov.direccion_cliente.persona);
            lbxDirecciones.setList(ov.direccion_cliente);
            txtNombreImprimible.setText(ov.nombre_imprimible);
            lbxTiposDocumento.setValue(Client.DOCUMENTOS_TIPO.stream().filter(dt -> dt.id.equals(ov.documento_tipo)).findFirst().get());
            // Reloads the series for the stored document type before the stored series is picked
            // from that list.
            onLbxTiposdocumento();
            lbxSeries.setValue(ov.documento_serie);
            // Padded with zeros to width 8, the same 8-digit form as the default "00000001" that
            // onLbxSeries uses.
            txtDocumentoNumero.setText(Util.completeWithZeros("" + ov.documento_numero, 8));
            dbxFecha.setValueAsDate(ov.fecha);
            txtDias.setText(Objects.toString(ov.dias_credito, "0"));
            lbxFormasPago.setValue(Client.FORMAS_PAGO.stream().filter(fp -> fp.id.equals(ov.forma_pago.id)).findFirst().get());
            // Called after the payment form is set, so the credit days field is shown or hidden to
            // match it.
            onLbxFormasPago();
            lbxMonedas.setValue(Client.MONEDAS.stream().filter(m -> m.id.equals(ov.moneda)).findFirst().get());
            txtObservaciones.setText(Objects.toString(ov.observaciones, ""));
            List<OrdenVentaDet> dets = Services.getOrdenVenta().listDetalles(ov.id);
            // Rows carry the product id, as onAdd sets them.
            for (OrdenVentaDet ovd : dets) ovd.id = ovd.producto.id;
            table.setList(dets);
            calcTotales();
        } catch (Exception e) {
            Alerts.error(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onAdd() {
        // Works on the product chosen in the search popup; nothing happens when none is selected.
        ProductoModel model = lbxProductos.getValue();
        if (model != null) {
            // A product already in the table gets one more unit instead of a second row. For
            // example, a row with quantity 2 at 5.50 becomes 3 with a total of 16.50, and that row
            // is reselected.
            if (existeProducto(model.producto)) {
                OrdenVentaDet ovdTemp = new OrdenVentaDet();
                ovdTemp.id = model.producto.id;
                // The row is found with indexOf on a probe detail that carries only the product
                // id, so this lookup depends on OrdenVentaDet equality matching that id.
                OrdenVentaDet ovd = table.getItems().get(table.getItems().indexOf(ovdTemp));
                ovd.cantidad = ovd.cantidad.add(BigDecimal.ONE);
                ovd.total = ovd.cantidad.multiply(ovd.precio_unitario);
                table.getSelectionModel().clearSelection();
                table.getSelectionModel().select(ovd);
                table.refresh();
            } else {
                OrdenVentaDet ovd = new OrdenVentaDet();
                ovd.activo = true;
                // A new row takes the first warehouse listed for the current branch, one unit and
                // no discount. Its unit price and total are the product's price, and its unit cost
                // is the last purchase cost.
                ovd.almacen = Client.listAlmacenes(Client.sucursal.id).get(0);
                ovd.cantidad = BigDecimal.ONE;
                ovd.costo_unitario = model.producto.costo_ultima_compra;
                ovd.creador = Client.usuario.usuario;
                ovd.descuento = BigDecimal.ZERO;
                ovd.id = model.producto.id;
                ovd.observaciones = "";
                ovd.precio_unitario = model.producto.precio;
                ovd.producto = model.producto;
                ovd.total = ovd.precio_unitario;
                ovd.unidad = model.producto.unidad;
                table.addItem(ovd);
            }
            calcTotales();
        }
    }
    
    private boolean existeProducto(Producto producto) {
        for (OrdenVentaDet ovd : table.getList()) {
            // Compares the numeric values of the product ids, so every row needs a producto with
            // an id.
            if (producto.id.intValue() == ovd.producto.id.intValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDelete() {
        OrdenVentaDet ovd = table.getValue();
        if (ovd == null) {
            return;
        }
        // A row with one unit or less is removed; otherwise one unit is taken off and its total is
        // recomputed.
        if (ovd.cantidad.compareTo(BigDecimal.ONE) <= 0) {
            table.removeItem(ovd);
        }
        else {
            // Example: a row of 3 units at 2.00 drops to 2 units with a total of 4.00.
            ovd.cantidad = ovd.cantidad.subtract(BigDecimal.ONE);
            ovd.total = ovd.cantidad.multiply(ovd.precio_unitario);
            table.refresh();
        }
        table.getSelectionModel().clearSelection();
        table.getSelectionModel().select(ovd);
        calcTotales();
    }

    @Override
    public void onSave() {
        // Any result other than Util.OK is shown as an error and stops the save before the
        // confirmation dialog.
        String verify = verifyBeforeSave();
        if (!verify.equals(Util.OK)) {
            Alerts.error(verify);
            return;
        }
        // The order is built and saved only inside the confirmation callback, so nothing is read
        // from the form if the user declines.
        Alerts.confirm("Desea grabar el formulario registrado?", () -> {

            // A new OrdenVenta is built from the form even when an existing order was loaded; this
            // local variable hides the ov field.
            OrdenVenta ov = new OrdenVenta();
            String documento_serie = lbxSeries.getValue();

            ov.activo = true;
            ov.creador = Client.usuario.usuario;
            ov.creado = new Date();
            // Both numbers are parsed from text fields and must hold plain integers; a zero-padded
            // number such as "00000042" parses to 42.
            ov.dias_credito = Integer.parseInt(txtDias.getText());
            ov.direccion_cliente = lbxDirecciones.getValue();
            ov.documento_tipo = lbxTiposDocumento.getValue().id;
            ov.fecha = dbxFecha.getValueAsDate();
            ov.documento_serie = documento_serie;
            ov.documento_numero = Integer.parseInt(txtDocumentoNumero.getText());
            ov.documento_fecha = ov.fecha;
            ov.fecha_entrega = ov.fecha;
            ov.forma_pago = lbxFormasPago.getValue();
            ov.guia_remision = null;
            ov.moneda = lbxMonedas.getValue().id;
            ov.nombre_imprimible = txtNombreImprimible.getText();
            ov.observaciones = txtObservaciones.getText();
            ov.orden_compra = null;
            ov.sucursal = Client.sucursal;
            ov.tipo_cambio = BigDecimal.ONE;
            ov.tipo_impuesto = 1;
            // Taken from the label that calcTotales writes with two decimals, so it equals the sum
            // of the row totals at save time.
            ov.total = new BigDecimal(lblTotal.getText());
            ov.total_cobrado = BigDecimal.ZERO;
            ov.vendedor = Client.usuario;
            List<OrdenVentaDet> listDets = table.getList();

            try {
                // If the service throws, the message is shown as an alert and neither close step
                // runs, so the form stays open.
                Services.getOrdenVenta().saveOrdenVenta(ov, listDets, documento_serie);
                Alerts.info("Orden de venta grabada exitosamente");
                closeHandler.onClose();
                saveAndClose();
            } 
            catch (Exception e) {
                Alerts.error(e.getMessage());
                e.printStackTrace();
            }
        });
    }

    private String verifyBeforeSave() {
        String verify = Util.OK;
        return verify;
    }

    /**
     * Sums the row totals. The discount stays zero, so the total equals the subtotal; rows of
     * 16.50 and 4.00 give 20.50 for both. All three labels are written with scale 2.
     */
    private void calcTotales() {
        BigDecimal subtotal = BigDecimal.ZERO;
        BigDecimal descuento = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;

        for (OrdenVentaDet ovd : table.getList()) {
            System.out.println("subtotal:, "+ovd.getCodigo()+", "+ovd.cantidad+", "+ovd.precio_unitario+","+ovd.total);
            subtotal = subtotal.add(ovd.total);
        }
        total = subtotal.subtract(descuento);
        lblSubtotal.setText(Numbers.getBD(subtotal, 2).toString());
        lblDescuento.setText(Numbers.getBD(descuento, 2).toString());
        lblTotal.setText(Numbers.getBD(total, 2).toString());
    }

    private BigDecimal getTotalNC() {
        BigDecimal total = BigDecimal.ZERO;
        return total;
    }

    @Override
    public void onBtnCliente() {
        Persona p = lbxClientes.getValue();
        Alerts.info("DNI/RUC: " + p.identificador + "\nCliente: " + p);
    }

    @Override
    public void onBtnDireccion() {
        Direccion d = lbxDirecciones.getValue();
        Alerts.info("Direccion: " + d.getDireccionStr() + "\nTelefono: " + Objects.toString(d.telefono, "-") + "\nEmail: " + Objects.toString(d.email, "-"));
    }
    
    @Override
    public void onLbxFormasPago() {
        FormaPago fp = lbxFormasPago.getValue();
        if (fp == null) return;
        // Only the payment form with id 4 shows the days field and its label, and it also moves
        // focus there.
        boolean isCredito = fp.id.intValue() == 4;
        txtDias.setVisible(isCredito);
        lblDias.setVisible(isCredito);
        if (isCredito) {
            txtDias.requestFocus();
        }
    }

    @Override
    public void onLbxTiposdocumento() {
        // Replaces the series list with the client's series for the selected type. When the type
        // id is 55, the series box and the number field are both hidden.
        DocumentoTipo dt = lbxTiposDocumento.getValue();
        if (dt == null) return;
        lbxSeries.setList(Client.listSeries(dt.id));
        
        boolean flag = dt.id.intValue() == 55;
        lbxSeries.setVisible(!flag); 
        txtDocumentoNumero.setVisible(!flag); 
    }

    @Override
    public void onLbxSeries() {
        if (lbxSeries.getValue() == null) return;
        // Proposes the next number for the chosen series: the last payment document's number plus
        // one, so 41 becomes 42, or "00000001" when the series has none yet. The increment is made
        // on the returned object before getNumeroStr formats it.
        String serie = lbxSeries.getValue();
        DocumentoPago dp = Services.getDocumentoPago().getLastDocumentoPago(serie);
        if (dp != null) dp.numero = dp.numero +1;
        txtDocumentoNumero.setText(dp==null?"00000001":dp.getNumeroStr());
    }

    @Override
    public void onLbxTipoBusqueda() {
        txtCodigo.requestFocus();    
    }

    @Override
    public void onLbxProductos() {

    }

    @Override
    public void onTxtCodigo() {
        // In PISTOLA mode the text is looked up as an exact code and gives at most one result;
        // otherwise a text search runs over the branch's warehouses. Empty text leaves the current
        // list unchanged, and the popup opens only when something was found.
        boolean isCodigoExacto = BUSQUEDA_POR_PISTOLA.equals(lbxTipoBusqueda.getValue());
        List<Almacen> almacenes = Client.listAlmacenes(Client.sucursal.id);
        String txt = txtCodigo.getText().trim();
        if (txt.isEmpty()) return;
        List<ProductoModel> list = new ArrayList<>();
        if (isCodigoExacto) {
            ProductoModel model = Services.getStockProducto().getModelByCode(almacenes, txt);
            if (model != null) list.add(model);
        }
        else {
            list = Services.getStockProducto().listModels(almacenes, -1, -1, -1, false, 1, txt);
        }
        lbxProductos.setList(list);
        if (!list.isEmpty()) lbxProductos.show();
    }

    @Override
    public void onTxtCliente() {
        try {
            System.out.println("initdata: " + Client.SIN_DIRECCION.persona);
            String txt = txtCliente.getText().trim();
            List<Direccion> direcciones = new ArrayList<>();
            // Text of exactly 8 characters is looked up as a DNI, anything else as a RUC. When
            // addresses are found, the client box holds only the first address's person, whose
            // name becomes the printable name; the address list is replaced even when it is empty.
            if (txt.length() == 8) {
                direcciones = Services.getDireccion().getDireccionDNI(txt);
            }
            else {
                direcciones = Services.getDireccion().getDireccionRUC(txt);
            }
            if (direcciones.size() > 0) {
                Persona persona = direcciones.get(0).persona;
                List<Persona> personas = new ArrayList<>();
                personas.add(persona);
                lbxClientes.setList(personas);
                txtNombreImprimible.setText(persona.toString());
            }
            lbxDirecciones.setList(direcciones);
        }
        catch (Exception ex) {
            Alerts.error(ex.getMessage());
        }
    }

    //table
    @Override
    public void onTxtPU() { 
        // Applies the typed unit price to the selected row and recomputes its total, so 2.50 times
        // 4 units gives 10.00. Text that is not a number makes the BigDecimal constructor throw
        // NumberFormatException, which is not caught here.
        OrdenVentaDet item = table.getValue();
        if (item != null) {
            item.precio_unitario = new BigDecimal(txtPU.getText());
            item.total = item.precio_unitario.multiply(item.cantidad);
            table.refresh();
            calcTotales();
        }
    }

    @Override
    public void onTxtCantidad() { 
        // Applies the typed quantity to the selected row, with the total as unit price times
        // quantity; a quantity of 0 keeps the row with a zero total.
        OrdenVentaDet item = table.getValue();
        if (item != null) {
            item.cantidad = new BigDecimal(txtCantidad.getText());
            item.total = item.precio_unitario.multiply(item.cantidad);
            table.refresh();
            calcTotales();            
        }
    }
    
}
