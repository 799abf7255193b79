/*
 * Builds a sales order form. The left side holds the client and document header, the right side
 * holds payment, currency and totals, and below them sit a product search row, a line table and a
 * toolbar. The form only lays out controls and wires their events; every handler is abstract, so a
 * subclass does the lookups, totals and saving and writes results back into the public controls.
 * F1 to F5 are bound on the main window's scene to move focus or cycle search types. Selecting a
 * table row copies that row's product, price and quantity into the entry fields.
 */
package pi.client.view.venta;

import java.math.BigDecimal;

import javafx.beans.value.ObservableValue;
import javafx.geometry.Pos;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.util.Callback;

import pi.App;
import pi.client.component.Button;
import pi.client.component.DateBox;
import pi.client.component.Label;
import pi.client.component.ListBox;
import pi.client.component.PanelUI;
import pi.client.component.PiTable;
import pi.client.component.Picon;
import pi.client.component.TextBox;
import pi.service.model.DocumentoTipo;
import pi.service.model.FormaPago;
import pi.service.model.Moneda;
import pi.service.model.auxiliar.ProductoModel;
import pi.service.model.persona.Direccion;
import pi.service.model.persona.Persona;
import pi.service.model.venta.OrdenVentaDet;

public abstract class OrdenVentaUI extends PanelUI {

    public final TextBox txtObservaciones = new TextBox("Observaciones");

    public final TextBox txtCliente = new TextBox("RUC/DNI/NOMBRE (F1)");
    public final ListBox<Persona> lbxClientes = new ListBox<>();
    public final TextBox txtNombreImprimible = new TextBox("Nombre Imprimible");
    public final ListBox<Direccion> lbxDirecciones = new ListBox<>();
    public final ListBox<DocumentoTipo> lbxTiposDocumento = new ListBox<>();
    public final ListBox<String> lbxSeries = new ListBox<>();
    public final TextBox txtDocumentoNumero = new TextBox("");
    public final DateBox dbxFecha = new DateBox();

    /**
     * Both buttons call abstract handlers through method references, which resolve to the subclass
     * methods when the buttons fire.
     */
    public final Button btnCliente = new Button("", Picon.USER, "Ver mas", this::onBtnCliente)
            .addStyleIcon("fuchsia");

    public final Button btnDireccion = new Button("", Picon.MAP_MARKER, "Ver mas", this::onBtnDireccion)
            .addStyleIcon("orange");

    public final ListBox<FormaPago> lbxFormasPago = new ListBox<>();
    public final TextBox txtDias = new TextBox("0", "dias", 50);
    public final TextBox txtCantidad = new TextBox("", "(F4)", 50);
    public final TextBox txtPU = new TextBox("", "(F5)", 50);
    public final Label lblDias = new Label("Dia(s)").addStyle("color-orange");
    public final ListBox<Moneda> lbxMonedas = new ListBox<>();
    public final Label lblSubtotal = new Label("0.00");
    public final Label lblDescuento = new Label("0.00");
    public final Label lblTotal = new Label("0.00");

    /**
     * Field initializers run top to bottom, so these panels and the grids below must stay after
     * the labels, boxes and buttons their builder methods place. If they were declared earlier,
     * those fields would still be null when added.
     */
    public final VBox pnlSubtotal = getpnlInfo(lblSubtotal, "skyblue", 25);
    public final VBox pnlDescuento = getpnlInfo(lblDescuento, "red", 25);
    public final VBox pnlTotal = getpnlInfo(lblTotal, "lime", 30);

    public final ListBox<String> lbxTipoBusqueda = new ListBox<>();
    public final TextBox txtCodigo = new TextBox("digite coincidencias (F3)");
    public final ListBox<ProductoModel> lbxProductos = new ListBox<>();

    public final GridPane gridLeft = getGridLeft();
    public final GridPane gridRight = getGridRight();
    public final GridPane gridProducto = getGridProducto();

    public final PiTable<OrdenVentaDet> table = new PiTable<>(false, true);
    public final HBox pnlDatosCabecera = new HBox(10, gridLeft, gridRight);

    public OrdenVentaUI() {
        super(Picon.SHOPPING_CART, "Orden de Venta");

        this.table.addCol("codigo", "Codigo", 100, "-fx-alignment: CENTER-RIGHT");
        this.table.addCol("descripcion", "Descripcion", 300);
        this.table.addColBd("cantidad", "Cantidad", 100, "-fx-alignment: CENTER-RIGHT");
        this.table.addColBd("precioUnitario", "Precio Unit", 100, "-fx-alignment: CENTER-RIGHT");
        this.table.addCol("Total", "Total", 120, "-fx-alignment: CENTER-RIGHT");
        this.table.addCol("observaciones", "Observaciones", 150);

        getToolBar().getChildren().addAll(getBtnKeyboard(), txtObservaciones, getBtnSave(), getBtnClose());
        getBody().getChildren().addAll(getHeader(), pnlDatosCabecera, gridProducto, table, getToolBar());

        // Each control's action is forwarded to a matching abstract handler, so the behavior for
        // typing, picking a list entry or confirming a value lives in the subclass.
        this.txtCliente.setOnAction(e -> onTxtCliente());

        this.lbxTiposDocumento.setOnAction(e -> onLbxTiposdocumento());

        this.lbxSeries.setOnAction(e -> onLbxSeries());

        this.lbxFormasPago.setOnAction(e -> onLbxFormasPago());

        this.txtCodigo.setOnAction(e -> onTxtCodigo());

        this.txtPU.setOnAction(e -> onTxtPU());

        this.txtCantidad.setOnAction(e -> onTxtCantidad());

        this.lbxProductos.setOnAction(e -> onLbxProductos());

        // After a product is chosen, either by Enter or by closing the popup list, focus moves to
        // the add button from the base panel.
        this.lbxProductos.setOnKeyEnterReleased(() -> {
            getBtnAdd().requestFocus();
        });

        this.lbxProductos.setOnHidden(e -> {
            getBtnAdd().requestFocus();
        });

        this.lbxTipoBusqueda.setOnAction(e -> onLbxTipoBusqueda());

        // On selection, a new ProductoModel wrapping the row's product is put into the product
        // box, and the row's price and quantity go into their fields. When the selection clears,
        // only the price field is emptied and the quantity keeps its last value.
        this.table.getSelectionModel().selectedItemProperty()
                .addListener((ObservableValue<? extends OrdenVentaDet> observable,
                        OrdenVentaDet oldSelection, OrdenVentaDet newSelection) -> {
                    if (newSelection == null) {
                        txtPU.setText("");
                    } else {
                        ProductoModel pm = new ProductoModel();
                        pm.producto = table.getValue().producto;
                        lbxProductos.setValue(pm);
                        txtPU.setText(newSelection.precio_unitario.toString());
                        txtCantidad.setText(newSelection.cantidad.toString());
                    }
                });

        initStyles();
        initAccelerators();
    }

    @Override
    public void initAccelerators() {
        // The base panel's shortcuts are registered first, so any of F1 to F5 it also maps is
        // replaced by the entries below.
        super.initAccelerators();
        // These keys are registered on the main stage's scene, not on this panel. Map put replaces
        // any earlier mapping for the same key, so the form registered last owns F1 to F5, and
        // the handlers keep a reference to it.
        App.STAGE_MAIN.getScene().getAccelerators()
                .put(new KeyCodeCombination(KeyCode.F1),
                        () -> this.txtCliente.requestFocus());
        // F2 cycles through the search types, wrapping back to the first
        App.STAGE_MAIN.getScene().getAccelerators()
                .put(new KeyCodeCombination(KeyCode.F2),
                        () -> {
                            // Example: with three search types and index 2 selected, the next
                            // press selects 0, and from 0 it selects 1. With nothing selected the
                            // index is -1, which is incremented to 0. With an empty list, size
                            // minus one is also -1, so the code selects 0.
                            int index = lbxTipoBusqueda.getSelectionModel().getSelectedIndex();
                            if (index == lbxTipoBusqueda.getList().size() - 1) {
                                index = 0;
                            } else {
                                index++;
                            }
                            lbxTipoBusqueda.getSelectionModel().select(index);
                        });
        App.STAGE_MAIN.getScene().getAccelerators()
                .put(new KeyCodeCombination(KeyCode.F3),
                        () -> this.txtCodigo.requestFocus());
        App.STAGE_MAIN.getScene().getAccelerators()
                .put(new KeyCodeCombination(KeyCode.F4),
                        () -> this.txtCantidad.requestFocus());
        App.STAGE_MAIN.getScene().getAccelerators()
                .put(new KeyCodeCombination(KeyCode.F5),
                        () -> this.txtPU.requestFocus());
    }

    /**
     * Labels sit in column 0, and the empty label in row 1 keeps that column at least 80 wide. The
     * client, printable name, address, document and date controls go in column 1, and the client
     * and address lists get their detail button in column 2.
     */
    public final GridPane getGridLeft() {
        GridPane grid = new GridPane();
        Label lbl = new Label("");
        lbl.setMinWidth(80);
        lbxTiposDocumento.setMinWidth(150);
        grid.setHgap(10);
        grid.setVgap(10);
        grid.addRow(0, new Label("Cliente"), this.txtCliente);
        grid.addRow(1, lbl, this.lbxClientes, btnCliente);
        grid.addRow(2, new Label(""), this.txtNombreImprimible);
        grid.addRow(3, new Label("Direccion"), this.lbxDirecciones, btnDireccion);
        // Document type, series and number share one cell through an inner HBox.
        grid.addRow(4, new Label("Documento"),
                new HBox(5, lbxTiposDocumento, lbxSeries, txtDocumentoNumero));
        grid.addRow(5, new Label("Fecha"), this.dbxFecha);
        return grid;
    }

    public final GridPane getGridRight() {
        GridPane grid = new GridPane();
        Label lbl = new Label("Moneda");
        // The payment form, days field and days label form one group. Wrapping it in a second box
        // lets that box center the group inside its cell.
        HBox box = new HBox(new HBox(5, this.lbxFormasPago, this.txtDias, this.lblDias));
        box.setAlignment(Pos.CENTER);
        // The Moneda label gets the same 80 minimum width as the left grid's label column.
        lbl.setMinWidth(80);
        grid.setHgap(10);
        grid.setVgap(10);
        grid.addRow(0, new Label("Forma Pago"), box);
        grid.addRow(1, lbl, this.lbxMonedas);
        grid.addRow(2, new Label("Subtotal"), this.pnlSubtotal);
        grid.addRow(3, new Label("Descuento"), this.pnlDescuento);
        grid.addRow(4, new Label("Total"), this.pnlTotal);
        grid.setAlignment(Pos.CENTER);
        return grid;
    }

    /**
     * Row 0 holds captions only. Four empty labels fill columns 1 to 4 under the search field,
     * product list and add and delete buttons, so Cant and P/U sit above the quantity and price
     * fields in columns 5 and 6.
     */
    public final GridPane getGridProducto() {
        Label lblEntrada = new Label("Busqueda Por (F2)").addStyle("color-orange");
        Label lblCantidad = new Label("Cant").addStyle("color-orange");
        Label lblPU = new Label("P/U").addStyle("color-orange");

        GridPane grid = new GridPane();
        grid.setHgap(5);
        grid.setVgap(5);
        grid.addRow(0, lblEntrada, new Label(""), new Label(""), new Label(""), new Label(""), lblCantidad, lblPU);
        grid.addRow(1, this.lbxTipoBusqueda, this.txtCodigo, this.lbxProductos, getBtnAdd(), getBtnDelete(), this.txtCantidad, this.txtPU);
        grid.setAlignment(Pos.CENTER);
        return grid;
    }

    /**
     * The style goes on the label and not on the panel. For color lime and size 30 the label gets
     * "-fx-text-fill: lime;-fx-font-weight: bold;-fx-font-size: 30", and the VBox only
     * right-aligns it.
     */
    public VBox getpnlInfo(Label lbl, String color, int fontSize) {
        VBox pnl = new VBox(lbl);
        pnl.setAlignment(Pos.CENTER_RIGHT);
        String cssLayout = "-fx-text-fill: " + color + ";-fx-font-weight: bold;" + "-fx-font-size: " + fontSize;
        lbl.setStyle(cssLayout);
        return pnl;
    }

    /**
     * Setting equal min and max values pins the widths of the search, code, days, quantity and
     * price fields and the heights of the add and delete buttons.
     */
    private void initStyles() {
        this.lbxTipoBusqueda.setMaxWidth(150);
        this.lbxTipoBusqueda.setMinWidth(100);
        getBtnAdd().setMaxHeight(30);
        getBtnAdd().setMinHeight(30);
        getBtnDelete().setMaxHeight(30);
        getBtnDelete().setMinHeight(30);
        this.txtCodigo.setMaxWidth(200);
        this.txtCodigo.setMinWidth(200);
        // A large preferred height lets the table take the vertical space left in the body, and it
        // never gets less than 100.
        table.setPrefHeight(1000);
        table.setMinHeight(100);
        // Both header grids ask for the same oversized width, so they stretch across the header
        // row instead of sitting at their content width.
        gridLeft.setPrefWidth(10000);
        gridRight.setPrefWidth(10000);
        this.txtDias.setMaxWidth(50);
        this.txtDias.setMinWidth(50);
        this.txtPU.setMaxWidth(50);
        this.txtPU.setMinWidth(50);
        this.txtCantidad.setMaxWidth(50);
        this.txtCantidad.setMinWidth(50);
        this.lblDias.setMinWidth(50);
        this.lblDias.setMinHeight(30);
        this.lblDias.setAlignment(Pos.CENTER);
        this.gridProducto.setAlignment(Pos.CENTER);
        setMaxWidth(1000);
        getStyleClass().add("dialog-layout");
        // products in stock are shown in lime, the rest in white
        lbxProductos.setCellFactory(new Callback<ListView<ProductoModel>, ListCell<ProductoModel>>() {
            @Override
            public ListCell<ProductoModel> call(ListView<ProductoModel> param) {
                ListCell<ProductoModel> cell = new ListCell<ProductoModel>() {
                    {
                        // The instance initializer sets each cell's preferred width once, when the
                        // cell is created.
                        super.setPrefWidth(100);
                    }

                    @Override
                    public void updateItem(ProductoModel item, boolean empty) {
                        super.updateItem(item, empty);
                        // The text comes from the product's toString. An empty cell clears only
                        // its text, and the fill from the last product shown stays set.
                        if (item != null) {
                            setText(item.toString());
                            if (item.total_stock.compareTo(BigDecimal.ZERO) > 0) {
                                setTextFill(Color.LIME);
                            } else {
                                setTextFill(Color.WHITE);
                            }
                        } else {
                            setText(null);
                        }
                    }
                };
                return cell;
            }
        });
    }

    /**
     * Of the eleven abstract handlers, the first two are wired to the client and address buttons
     * in their field initializers and the other nine in the constructor.
     */
    public abstract void onBtnCliente();

    public abstract void onBtnDireccion();

    public abstract void onLbxTiposdocumento();

    public abstract void onLbxSeries();

    public abstract void onTxtCodigo();

    public abstract void onTxtCliente();

    public abstract void onTxtPU();

    public abstract void onTxtCantidad();

    public abstract void onLbxFormasPago();

    public abstract void onLbxProductos();

    public abstract void onLbxTipoBusqueda();
}
