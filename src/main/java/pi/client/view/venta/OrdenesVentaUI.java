/*
 * Lays out the sales-order list screen. It has date-range, branch, series, number, RUC and name
 * filters, and a table of orders with a progress bar stacked over it. Below are a footer of count
 * and amount labels and a toolbar of export, add, edit, annul and refresh buttons. Every filter
 * change calls onRefresh, which OrdenesVentaView overrides, and each row is colored by its state
 * and balance.
 */
package pi.client.view.venta;

import javafx.geometry.Pos;
import javafx.scene.control.TableRow;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import pi.client.component.Label;
import pi.client.component.ListBox;
import pi.client.component.PanelUI;
import pi.client.component.PiDatePicker;
import pi.client.component.PiProgressBar;
import pi.client.component.PiTable;
import pi.client.component.Picon;
import pi.client.component.TextBox;
import pi.service.model.empresa.Sucursal;
import pi.service.model.venta.OrdenVenta;

public abstract class OrdenesVentaUI extends PanelUI {

    public final PiDatePicker datePicker = new PiDatePicker();
    public final ListBox<Sucursal> lbxSucursales = new ListBox<>(120);
    public final TextBox txtSerie = new TextBox("", 100);
    public final TextBox txtNumero = new TextBox("", 100);
    public final TextBox txtRuc = new TextBox("", 100);
    public final TextBox txtRazon = new TextBox("", 150);
    /**
     * Stacked over the table in the StackPane; initStyles hides it at startup.
     */
    public final PiProgressBar progressBar = new PiProgressBar("Enviando los comprobantes...");

    public final PiTable<OrdenVenta> table = new PiTable<>(false, true);
    /**
     * Set by a field initializer that calls getGridFilters, which places datePicker and the filter
     * boxes. Those fields are declared above this one, so Java has already created them when this
     * runs.
     */
    public final GridPane gridFilters = getGridFilters();
    public final Label lblCantRegistro = new Label("-").addStyle("color-fuchsia");
    public final Label lblTotal = new Label("-");
    public final Label lblCobrado = new Label("-").addStyle("color-lime");
    public final Label lblSaldo = new Label("-").addStyle("color-red");
    /**
     * Footer labels in the order count, total, collected and balance; the added style classes give
     * the last three their colors.
     */
    public final HBox pnlFooter = new HBox(10, lblCantRegistro, lblTotal, lblCobrado, lblSaldo);

    public OrdenesVentaUI() {
        super(Picon.SHOPPING_CART, "Ordenes de Venta");

        table.addCol("estadoStr", "Estado", 100);
        table.addCol("numeroStr", "Numero", 100);
        table.addCol("fechaStr", "Fecha Orden", 140);
        table.addCol("documentoStr", "Documento", 110);
        table.addCol("documentoFechaStr", "Fecha Documento", 140);
        table.addCol("formaPagoStr", "Forma de Pago", 110);
        table.addCol("identificador", "DNI/RUC", 110, "-fx-alignment: CENTER-RIGHT");
        table.addCol("personaStr", "Cliente", 300);
        table.addCol("monedaStr", "", 30);
        table.addCol("total", "Total", 110, "-fx-alignment: CENTER-RIGHT");
        table.addCol("cobrado", "Cobrado", 110, "-fx-alignment: CENTER-RIGHT");
        table.addCol("saldo", "Saldo", 110, "-fx-alignment: CENTER-RIGHT");
        table.addCol("guiaRemision", "Guia Remision", 110);
        table.addCol("ordenCompra", "Orden Compra", 110);
        table.addCol("observaciones", "Observaciones", 200);

        // Each filter triggers a refresh: the dates through the picker's change handler, and the
        // list box and text boxes through their action events.
        datePicker.addValueChangeHandler(this::onRefresh);
        lbxSucursales.setOnAction(event -> onRefresh());
        txtSerie.setOnAction(event -> onRefresh());
        txtNumero.setOnAction(event -> onRefresh());
        txtRuc.setOnAction(event -> onRefresh());
        txtRazon.setOnAction(event -> onRefresh());

        // Header, filters, the table with its progress bar, the footer and the toolbar are stacked
        // in the body in this order.
        getBody().getChildren().addAll(getHeader(), gridFilters, new StackPane(table, progressBar), pnlFooter, getToolBar());
        getToolBar().getChildren().addAll(
                getBtnKeyboard(), getBtnPDF(), getBtnPDFA4(), getBtnExcel(),
                getBtnAdd(), getBtnEdit(), getBtnAnnul(), getBtnRefresh());
        initStyles();
    }

    public final GridPane getGridFilters() {
        GridPane grid = new GridPane();
        grid.setHgap(5);
        grid.setVgap(5);
        grid.addRow(0,
                new Label("Inicio"), new Label("Fin"), new Label("Sucursal"), new Label("Serie"),
                new Label("Numero"), new Label("Ruc/Dni"), new Label("Razon Social"));
        grid.addRow(1,
                datePicker.dbxInicio, datePicker.dbxFin, lbxSucursales, txtSerie,
                txtNumero, txtRuc, txtRazon);
        return grid;
    }

    private void initStyles() {
        progressBar.pb.getStyleClass().add("fuchsia-bar");
        progressBar.setVisible(false);
        pnlFooter.setSpacing(10);
        pnlFooter.setAlignment(Pos.CENTER_RIGHT);
        table.setPrefHeight(1000);
        setPrefSize(1024, 1000);
        // Colors each row's text by state. Inactive orders are red, active ones with a balance of
        // 0.1 or more are gold, and smaller balances are lime, so 0.10 shows gold and 0.05 lime.
        // Empty rows clear the style because JavaFX reuses row objects for other items.
        table.setRowFactory(row -> new TableRow<OrdenVenta>() {
            @Override
            public void updateItem(OrdenVenta item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    if (!item.activo) {
                        setStyle("-fx-text-background-color: #ff0b03"); //ff0b03 rojo
                    }
                    else if (item.getSaldo().doubleValue() >= 0.1) {
                        setStyle("-fx-text-background-color: gold");
                    }
                    else if (item.getSaldo().doubleValue() < 0.1) {
                        setStyle("-fx-text-background-color: lime");
                    }
                    else {
                        setStyle("");
                    }
                }
                else setStyle("");
            }
        });
    }
}
