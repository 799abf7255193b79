/*
 * Shows an inventory count: a filter row of date, warehouse and brand with a load button, above an
 * editable table of NotaCreditoDet rows and a toolbar with delete, keyboard, save and close. The
 * load button calls the abstract onBtnCargar, so a subclass fills the table. Quantity and unit
 * price are edited in place, and committing either one recomputes that row's total from both.
 */
package pi.client.view.almacen;

import java.math.BigDecimal;

import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.GridPane;
import javafx.util.converter.BigDecimalStringConverter;

import pi.client.component.Button;
import pi.client.component.DateBox;
import pi.client.component.Label;
import pi.client.component.ListBox;
import pi.client.component.PanelUI;
import pi.client.component.PiTable;
import pi.client.component.Picon;
import pi.service.model.almacen.Almacen;
import pi.service.model.almacen.Marca;
import pi.service.model.venta.NotaCreditoDet;

public abstract class ArqueoInventarioUI extends PanelUI {

    public final DateBox dbxFecha = new DateBox();
    public final ListBox<Almacen> lbxAlmacenes = new ListBox<>();
    public final ListBox<Marca> lbxLaboratorios = new ListBox<>();
    /**
     * The click handler is a method reference to the abstract onBtnCargar, so it runs the
     * subclass's loading code.
     */
    public final Button btnCargar = new Button("Cargar", Picon.CHECK, "Cargar Inventario", this::onBtnCargar)
            .addStyleIcon("white")
            .addStyle("background-color-fuchsia");
    public final PiTable<NotaCreditoDet> table = new PiTable<>(false, true);

    public ArqueoInventarioUI() {
        super(Picon.SLIDERS, "Arqueo de Inventario");

        table.addCol("codigo", "Codigo", 100, "-fx-alignment: CENTER-RIGHT");
        table.addCol("descripcion", "Descripcion", 300);
        // addColBd returns the column, kept here so an editor and commit handler can be attached
        // below.
        TableColumn<NotaCreditoDet, BigDecimal> colCant = table.addColBd("cantidad", "Cantidad", 100, "-fx-alignment: CENTER-RIGHT");
        TableColumn<NotaCreditoDet, BigDecimal> colPu = table.addColBd("precioUnitario", "Precio Unit", 100, "-fx-alignment: CENTER-RIGHT");
        table.addCol("Total", "Total", 120, "-fx-alignment: CENTER-RIGHT");
        table.addCol("observaciones", "Observaciones", 150);

        // The converter turns typed text into a BigDecimal and gives null for an empty cell, which
        // the commit handler treats as "keep the old quantity".
        colCant.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter()));
        colCant.setOnEditCommit(e -> {
            NotaCreditoDet ncd = e.getRowValue();
            // A cleared cell keeps the quantity it had.
            if (e.getNewValue() != null)
                ncd.cantidad = e.getNewValue();
            // The total is the plain product with no rounding, e.g. 3 × 1.255 gives 3.765.
            ncd.total = ncd.cantidad.multiply(ncd.precio_unitario);
            // The row's fields are set directly, so the table is refreshed to show the new values.
            table.refresh();
            table.requestFocus();
        });

        colPu.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter()));
        // Same commit logic as the quantity column: only the price changes, and the total is
        // recomputed the same way.
        colPu.setOnEditCommit(e -> {
            NotaCreditoDet ncd = e.getRowValue();
            if (e.getNewValue() != null)
                ncd.precio_unitario = e.getNewValue();
            ncd.total = ncd.cantidad.multiply(ncd.precio_unitario);
            table.refresh();
            table.requestFocus();
        });

        getToolBar().getChildren().addAll(getBtnDelete(), getBtnKeyboard(), getBtnSave(), getBtnClose());

        // Children stack in this order: header, filter grid, table, toolbar.
        getBody().getChildren().addAll(getHeader(), getGrid(), table, getToolBar());
        initStyles();
    }

    /**
     * A new grid is built on each call, with labels in row 0 and controls in row 1, so each label
     * sits above its control in the same column.
     */
    public final GridPane getGrid() {
        GridPane grid = new GridPane();
        grid.setHgap(10d);
        grid.setVgap(10d);
        int row = 0;
        grid.addRow(row,
                new Label("Fecha"), new Label("Almacen"), new Label("Laboratorio"), new Label(""));

        grid.addRow(row + 1,
                dbxFecha, lbxAlmacenes, lbxLaboratorios, btnCargar);

        grid.setPrefWidth(10000d);
        return grid;
    }

    public final GridPane getGridRight() {
        GridPane grid = new GridPane();
        grid.setHgap(10d);
        grid.setVgap(10d);

        return grid;
    }

    private void initStyles() {
        // A large preferred height lets the table take the vertical space, and the minimum keeps
        // it at least 100 high.
        table.setPrefHeight(1000d);
        table.setMinHeight(100);

        btnCargar.setMinWidth(100d);
        getBtnClose().setPrefWidth(120);

        getBtnSave().setPrefWidth(10000d);

        setMaxWidth(1000d);
        getStyleClass().add("dialog-layout");
    }

    // onAction
    abstract public void onBtnCargar();

}
