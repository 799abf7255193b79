/*
 * Builds the credit-note form: a left grid with the source voucher's data and totals, a right grid
 * for the note's number, date, type, reason and totals, and a table of detail rows below them.
 * Quantity and unit-price cells are edited in place. Each commit recomputes that row's total as
 * quantity times unit price, redraws the table and calls calcTotalesNC so the subclass can refresh
 * the note's totals. Subclasses fill the labels and the table and supply the three abstract hooks.
 * Fields are initialized in declaration order, so each grid is built only after the controls it
 * places exist.
 */
package pi.client.view.efact;

import java.math.BigDecimal;

import javafx.geometry.Pos;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.util.converter.BigDecimalStringConverter;

import pi.client.component.Button;
import pi.client.component.DateBox;
import pi.client.component.Label;
import pi.client.component.ListBox;
import pi.client.component.PanelUI;
import pi.client.component.PiTable;
import pi.client.component.Picon;
import pi.client.component.TextBox;
import pi.client.pimodel.TipoNotaCredito;
import pi.service.model.venta.NotaCreditoDet;

public abstract class NotaCreditoUI extends PanelUI {

	/**
	 * The handler is bound to this object, so clicks reach the subclass's override of
	 * onBtnComprobante.
	 */
	public final Button btnComprobante = new Button("Comprobante", Picon.FILE, this::onBtnComprobante);
	public final TextBox txtComprobante = new TextBox("-");
	public final Label lblRazonSocial = new Label("-").addStyle("color-lime");
	public final Label lblDniRuc = new Label("-").addStyle("color-lime");
	public final Label lblMoneda = new Label("-").addStyle("color-lime");
	public final Label lblFechaCP = new Label("-").addStyle("color-lime");
	public final Label lblOpGravadasCP = new Label("-", Pos.CENTER_RIGHT).addStyle("color-lime");
	public final Label lblIgvCP = new Label("-", Pos.CENTER_RIGHT).addStyle("color-lime");
	public final Label lblTotalCP = new Label("-", Pos.CENTER_RIGHT).addStyle("color-lime");
	public final DateBox dbxFechaNC = new DateBox();
	public final TextBox txtNotaCredito = new TextBox("-");
	public final TextBox txtMotivo = new TextBox("Anulacion de la Operacion", "", 250);
	public final Label lblNotaCredito = new Label("Nota de Crédito");
	public final ListBox<TipoNotaCredito> lbxTiposNC = new ListBox<>();
	public final Label lblOpGravadasNC = new Label("-", Pos.CENTER_RIGHT).addStyle("color-lime");
	public final Label lblIgvNC = new Label("-", Pos.CENTER_RIGHT).addStyle("color-lime");
	public final Label lblTotalNC = new Label("-", Pos.CENTER_RIGHT).addStyle("color-lime");
	/**
	 * These two grid fields must stay declared after every control they place, because fields
	 * declared later would still be null when these initializers run.
	 */
	public final GridPane gridComprobante = getGridComprobante();
	public final GridPane gridNotaCredito = getGridNotaCredito();
	public final PiTable<NotaCreditoDet> table = new PiTable<>(false, true);
	/**
	 * The voucher grid and the note grid sit side by side with a 10-pixel gap.
	 */
	public final HBox pnlDatosCabecera = new HBox(10, gridComprobante, gridNotaCredito);

	public abstract void onBtnComprobante();

	public abstract void alignTotales();

	public abstract void calcTotalesNC();

	public NotaCreditoUI() {
		super(Picon.FILE_O, "Nota de Crédito");
		table.addCol("codigo", "Codigo", 100, "-fx-alignment: CENTER-RIGHT");
		table.addCol("descripcion", "Descripcion", 300);
		// addColBd returns the column so that an editing cell factory and a commit handler can be
		// attached to it below.
		TableColumn<NotaCreditoDet, BigDecimal> colCant = table.addColBd("cantidad", "Cantidad", 100,
				"-fx-alignment: CENTER-RIGHT");
		TableColumn<NotaCreditoDet, BigDecimal> colPu = table.addColBd("precioUnitario", "Precio Unit", 100,
				"-fx-alignment: CENTER-RIGHT");
		table.addCol("Total", "Total", 120, "-fx-alignment: CENTER-RIGHT");
		table.addCol("observaciones", "Observaciones", 150);
		// BigDecimalStringConverter turns empty text into null, which the commit handler treats as
		// "keep the old value"; text that is not a number fails in the converter instead.
		colCant.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter()));
		colCant.setOnEditCommit((TableColumn.CellEditEvent<NotaCreditoDet, BigDecimal> event) -> {
			NotaCreditoDet ncd = event.getRowValue();
			// A cleared cell keeps the quantity it had.
			if (event.getNewValue() != null)
				ncd.cantidad = event.getNewValue();
			// The row total is the product of the two values with no rounding, for example 3 ×
			// 2.50 = 7.50, with the scales adding up to 2.
			ncd.total = ncd.cantidad.multiply(ncd.precio_unitario);
			// The row fields are plain fields, not observable properties, so the table has to be
			// redrawn for the new Total to show; the note's totals follow.
			table.refresh();
			calcTotalesNC();
			// Focus goes back to the table once the cell editor closes.
			table.requestFocus();
		});
		colPu.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter()));
		// Same flow as the quantity column: an empty cell keeps the old price, and the row total
		// and the note totals are recomputed.
		colPu.setOnEditCommit((TableColumn.CellEditEvent<NotaCreditoDet, BigDecimal> event) -> {
			NotaCreditoDet ncd = event.getRowValue();
			if (event.getNewValue() != null)
				ncd.precio_unitario = event.getNewValue();
			ncd.total = ncd.cantidad.multiply(ncd.precio_unitario);
			table.refresh();
			calcTotalesNC();
			table.requestFocus();
		});
		getToolBar().getChildren().addAll(getBtnDelete(), getBtnSave(), getBtnClose());
		// The order of the children sets the vertical order: header, the two grids, the table,
		// then the toolbar.
		getBody().getChildren().addAll(getHeader(), pnlDatosCabecera, table, getToolBar());
		// Runs last because it sizes the table and toolbar buttons, which are set up above.
		initStyles();
	}

	/**
	 * Declared final because it runs during field initialization, before any subclass fields
	 * exist, so an override could not safely run here.
	 */
	public final GridPane getGridComprobante() {
		GridPane grid = new GridPane();
		grid.setHgap(10);
		grid.setVgap(10);
		// Each row pairs a caption or button in column 0 with its value control in column 1.
		grid.addRow(0, btnComprobante, txtComprobante);
		grid.addRow(1, new Label("Fecha"), lblFechaCP);
		grid.addRow(2, new Label("Razon Social"), lblRazonSocial);
		grid.addRow(3, new Label("DNI/RUC"), lblDniRuc);
		grid.addRow(4, new Label("Moneda"), lblMoneda);
		grid.addRow(5, new Label("Op. Gravadas"), lblOpGravadasCP);
		grid.addRow(6, new Label("IGV"), lblIgvCP);
		grid.addRow(7, new Label("Total"), lblTotalCP);
		return grid;
	}

	public final GridPane getGridNotaCredito() {
		GridPane grid = new GridPane();
		grid.setHgap(10);
		grid.setVgap(10);
		grid.addRow(0, lblNotaCredito, txtNotaCredito);
		grid.addRow(1, new Label("Fecha"), dbxFechaNC);
		grid.addRow(2, new Label("Tipo de Operacion"), lbxTiposNC);
		grid.addRow(3, new Label("Motivo"), txtMotivo);
		grid.addRow(4, new Label("Op. Gravadas"), lblOpGravadasNC);
		grid.addRow(5, new Label("IGV"), lblIgvNC);
		grid.addRow(6, new Label("Total"), lblTotalNC);
		return grid;
	}

	private void initStyles() {
		// The large preferred height lets the table take the spare vertical space, while the
		// minimum height keeps at least 100 pixels visible.
		table.setPrefHeight(1000);
		table.setMinHeight(100);
		lblRazonSocial.setWrapText(true);
		txtComprobante.setEditable(false);
		btnComprobante.setMinWidth(150);
		lblRazonSocial.setMinWidth(250);
		lblNotaCredito.setMinWidth(150);
		txtNotaCredito.setMaxWidth(120);
		txtComprobante.setMaxWidth(120);
		txtMotivo.setMinWidth(250);
		lblOpGravadasCP.setAlignment(Pos.CENTER_RIGHT);
		getBtnClose().setPrefWidth(120);
		// The very large preferred width lets Save claim whatever width the toolbar gives it,
		// while Close stays at 120. The whole panel is capped at 1000 pixels wide.
		getBtnSave().setPrefWidth(10000);
		setMaxWidth(1000);
		this.getStyleClass().add("dialog-layout");
	}

}
