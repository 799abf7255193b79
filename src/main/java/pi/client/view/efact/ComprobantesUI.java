/*
 * Lays out the electronic-receipts panel. A filter row holds a date range, branch, series, number,
 * RUC/DNI and business name. Below it come a DocumentoPago table with a progress bar layered over
 * it, a footer with count and total labels, and a toolbar. Every filter change calls onRefresh,
 * leaving the reload to a subclass. The send, summary and credit-note buttons call abstract
 * methods. Rows are coloured by their state.
 */
package pi.client.view.efact;

import javafx.geometry.Pos;
import javafx.scene.control.TableRow;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import pi.client.Client;
import pi.client.component.Button;
import pi.client.component.Label;
import pi.client.component.ListBox;
import pi.client.component.PanelUI;
import pi.client.component.PiDatePicker;
import pi.client.component.PiProgressBar;
import pi.client.component.PiTable;
import pi.client.component.Picon;
import pi.client.component.TextBox;
import pi.service.model.empresa.Sucursal;
import pi.service.model.venta.DocumentoPago;

public abstract class ComprobantesUI extends PanelUI {

    public final PiDatePicker datePicker = new PiDatePicker();
    public final ListBox<Sucursal> lbxSucursales = new ListBox<>(120);
    public final TextBox txtSerie = new TextBox("", 100);
    public final TextBox txtNumero = new TextBox("", 100);
    public final TextBox txtRuc = new TextBox("", 100);
    public final TextBox txtRazon = new TextBox("", 150);

    public final Button btnNotaCredito = new Button("Nota Credito", Picon.FILE_TEXT, "Generar Nota de Credito", this::onBtnNotaCredito);
    public final Button btnResumenDiario = new Button("Resumen", Picon.LIST, "Generar Resumen Diario", this::onBtnResumen).css("text-fill: orange").addStyleIcon("orange");
    public final Button btnEnviar = new Button("Enviar", Picon.SEND, "Enviar XML", this::onBtnEnviar).addStyle("color-lime").addStyleIcon("lime");

    /**
     * It sits on top of the table in a StackPane and is hidden in initStyles.
     */
    public final PiProgressBar progressBar = new PiProgressBar("Enviando los comprobantes...");

    public final PiTable<DocumentoPago> table = new PiTable<>(false, true);
    /**
     * Fields are set in declaration order, so this call must stay below the filter controls it
     * places in the grid, or it would receive nulls.
     */
    public final GridPane gridFilters = getGridFilters();

    public final Label lblCantRegistro = new Label("-").addStyle("color-fuchsia");
    public final Label lblTotal = new Label("-").addStyle("color-lime");

    /**
     * Built from the two labels above, which must be declared before it for the same reason.
     */
    public final HBox pnlFooter = new HBox(10d, lblCantRegistro, lblTotal);

    public ComprobantesUI() {
        super(Picon.FILE_TEXT, "Comprobantes Electrónicos");

        table.addCol("estadoStr", "Estado", 100);
        table.addCol("documentoStr", "Documento", 110);
        table.addCol("documentoFechaHoraStr", "Fecha y Hora", 140);
        table.addCol("formaPagoStr", "Forma de Pago", 110);
        table.addCol("estadoSunat", "Estado Sunat", 140);
        table.addCol("identificador", "DNI/RUC", 110, "-fx-alignment: CENTER-RIGHT");
        table.addCol("personaStr", "Cliente", 300);
        // A narrow column with a blank header, showing the currency.
        table.addCol("monedaStr", " ", 30);
        table.addCol("total", "Total", 110, "-fx-alignment: CENTER-RIGHT");
        table.addCol("observaciones", "Observaciones", 200);
        table.addCol("guiaRemision", "Guia Remision", 110);
        table.addCol("ordenCompra", "Orden Compra", 110);
        table.addCol("fechaEnvioStr", "Enviado XML", 140);
        table.addCol("observacionSunat", "Observaciones Sunat", 200);

        // Changing a date reloads the table straight away.
        datePicker.addValueChangeHandler(this::onRefresh);
        lbxSucursales.setOnAction(e -> onRefresh());
        // The text filters reload on their action event rather than on each keystroke.
        txtSerie.setOnAction(e -> onRefresh());
        txtNumero.setOnAction(e -> onRefresh());
        txtRuc.setOnAction(e -> onRefresh());
        txtRazon.setOnAction(e -> onRefresh());

        // The StackPane layers the progress bar over the table instead of placing it below.
        getBody().getChildren().addAll(getHeader(), gridFilters, new StackPane(table, progressBar), pnlFooter, getToolBar());
        getToolBar().getChildren().addAll(btnEnviar, btnResumenDiario, btnNotaCredito, getBtnKeyboard(), getBtnPDF(), getBtnPDFA4(), getBtnExcel(), getBtnEdit(), getBtnAnnul(), getBtnRefresh());

        initStyles();
    }

    public final GridPane getGridFilters() {
        var grid = new GridPane();
        grid.setHgap(5d);
        grid.setVgap(5d);
        // Seven labels match the seven controls in row 1, column by column.
        grid.addRow(0, new Label("Inicio"), new Label("Fin"), new Label("Sucursal"), new Label("Serie"), new Label("Numero"), new Label("Ruc/Dni"), new Label("Razon Social"));
        grid.addRow(1, datePicker.dbxInicio, datePicker.dbxFin, lbxSucursales, txtSerie, txtNumero, txtRuc, txtRazon);
        return grid;
    }

    private void initStyles() {
        progressBar.pb.getStyleClass().add("fuchsia-bar");
        // Starts hidden so the table can be seen until a send is running.
        progressBar.setVisible(false);
        btnNotaCredito.setMinWidth(110d);
        btnEnviar.setMinWidth(100d);
        pnlFooter.setSpacing(10d);
        pnlFooter.setAlignment(Pos.CENTER_RIGHT);

        table.setPrefHeight(1000d);
        setPrefSize(1024d, 1000d);

        // The row style follows each row's document and is recomputed every time a reused row gets
        // a new item.
        table.setRowFactory(row -> new TableRow<DocumentoPago>() {
            @Override
            public void updateItem(DocumentoPago item, boolean empty) {
                // The superclass update must run first so the row's item and empty state are
                // current.
                super.updateItem(item, empty);

                if (item != null && !empty) {
                    // An inactive document is shown in red whatever its SUNAT state.
                    if (!item.activo) {
                        setStyle("-fx-text-background-color: #ff0000");
                    } else {
                        // Any of these four situation codes marks the row lime.
                        if (item.ind_situacion.equals(Client.COD_SITU_ENVIADO_ACEPTADO)
                                || item.ind_situacion.equals(Client.COD_SITU_ENVIADO_ACEPTADO_OBSERVADO)
                                || item.ind_situacion.equals(Client.COD_SITU_DESCARGAR_CDR)
                                || item.ind_situacion.equals(Client.COD_SITU_DESCARGAR_CDR_OBS)) {
                            setStyle("-fx-text-background-color: lime");
                        } else if (item.observaciones.contains("RD-")) {
                            setStyle("-fx-text-background-color: lime");
                        } else {
                            // Reused rows must clear the colour, or an earlier item's colour would
                            // stay.
                            setStyle("");
                        }
                    }
                } else {
                    // Empty rows are cleared for the same reason.
                    setStyle("");
                }
            }

        });
    }

    public abstract void onBtnNotaCredito();

    public abstract void onBtnEnviar();

    public abstract void onBtnResumen();

}
