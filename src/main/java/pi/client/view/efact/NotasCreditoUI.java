/*
 * Lays out the credit-note list screen: a filter row with a date range, branch, series, number,
 * identifier and name, a table of notes, and a footer with count and total labels. Each filter
 * control triggers onRefresh, which is left to the subclass to implement, as is the Send button's
 * onBtnEnviar. Rows are coloured by state: inactive notes red, and notes in one of four SUNAT
 * situation codes lime.
 */
package pi.client.view.efact;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.TableRow;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

import pi.client.Client;
import pi.client.component.Button;
import pi.client.component.ListBox;
import pi.client.component.PanelUI;
import pi.client.component.PiDatePicker;
import pi.client.component.PiTable;
import pi.client.component.Picon;
import pi.client.component.TextBox;
import pi.service.model.empresa.Sucursal;
import pi.service.model.venta.NotaCredito;

public abstract class NotasCreditoUI extends PanelUI {

	public final PiDatePicker datePicker = new PiDatePicker();
	public final ListBox<Sucursal> lbxSucursales = new ListBox<>(120);
	public final TextBox txtSerie = new TextBox("Serie", 100);
	public final TextBox txtNumero = new TextBox("Numero", 100);
	public final TextBox txtRuc = new TextBox("Dni/Ruc", 100);
	public final TextBox txtRazon = new TextBox("Razon Social o Nombre", 150);
	public final Button btnEnviar = new Button("Enviar", Picon.SEND, "Enviar XML", this::onBtnEnviar).addStyle("color-lime")
			.addStyleIcon("lime");
	public final PiTable<NotaCredito> table = new PiTable<>(false, true);
	/**
	 * Built during field initialization, so it must stay below the date picker, the branch list
	 * and the four text boxes that it places.
	 */
	public final GridPane gridFilters = getGridFilters();
	/**
	 * These are plain JavaFX labels, which is why initStyles can set their colour and font
	 * directly.
	 */
	public final Label lblCantRegistro = new Label("-");
	public final Label lblTotal = new Label("-");
	public final HBox pnlFooter = new HBox(10, lblCantRegistro, lblTotal);

	public abstract void onBtnEnviar();

	public NotasCreditoUI() {
		super(Picon.FILE_O, "Notas de Crédito Electrónicas");

		table.addCol("activoStr", "Activo", 50);
		table.addCol("notaCreditoStr", "Nota de Credito", 110);
		table.addCol("fechaHoraStr", "Fecha y Hora", 140);
		table.addCol("estadoSunat", "Estado Sunat", 140);
		table.addCol("documentoAfectoStr", "Documento Afecto", 120);
		table.addCol("identificador", "DNI/RUC", 110, "-fx-alignment: CENTER-RIGHT");
		table.addCol("personaStr", "Cliente", 300);
		table.addCol("total", "Total", 110, "-fx-alignment: CENTER-RIGHT");
		table.addCol("fechaEnvioStr", "Enviado XML", 140);
		table.addCol("observacionSunat", "Observaciones Sunat", 200);
		table.addCol("observaciones", "Observaciones", 200);

		// A change of dates, a branch selection, or an action event in any text box reloads the
		// list with the current filters.
		datePicker.addValueChangeHandler(this::onRefresh);
		lbxSucursales.setOnAction(event -> onRefresh());
		txtSerie.setOnAction(event -> onRefresh());
		txtNumero.setOnAction(event -> onRefresh());
		txtRuc.setOnAction(event -> onRefresh());
		txtRazon.setOnAction(event -> onRefresh());

		// The order of the children sets the vertical order; the toolbar buttons are added after
		// the toolbar is already placed in the body.
		getBody().getChildren().addAll(getHeader(), gridFilters, table, pnlFooter, getToolBar());
		getToolBar().getChildren().addAll(btnEnviar, getBtnKeyboard(), getBtnPDF(), getBtnPDFA4(), getBtnExcel(),
				getBtnEdit(), getBtnAnnul(), getBtnRefresh());
		initStyles();
	}

	public final GridPane getGridFilters() {
		GridPane grid = new GridPane();
		grid.setHgap(10);
		grid.setVgap(10);
		// Row 0 holds the captions and row 1 holds the matching controls, so each caption sits
		// above its control in the same column.
		grid.addRow(0, new Label("Inicio"), new Label("Fin"), new Label("Sucursal"), new Label("Serie"), new Label("Numero"),
				new Label("Ruc/Dni"), new Label("Razon Social"));
		grid.addRow(1, datePicker.dbxInicio, datePicker.dbxFin, lbxSucursales, txtSerie, txtNumero, txtRuc, txtRazon);
		return grid;
	}

	private void initStyles() {
		lblCantRegistro.setTextFill(Color.FUCHSIA);
		lblCantRegistro.setFont(Font.font(12));
		lblTotal.setTextFill(Color.LIME);
		lblTotal.setFont(Font.font(12));
		pnlFooter.setSpacing(10);
		pnlFooter.setAlignment(Pos.CENTER_RIGHT);
		table.setPrefHeight(1000);
		setPrefSize(1024, 1000);
		// Rows are reused for different items, so every branch sets a style, including the empty
		// one; otherwise a reused row would keep the previous item's colour.
		table.setRowFactory(row -> new TableRow<NotaCredito>() {
			@Override
			public void updateItem(NotaCredito item, boolean empty) {
				super.updateItem(item, empty);
				if ((item == null) || empty) {
					setStyle("");
				} else if (!item.activo) {
					setStyle("-fx-text-background-color: #ff0000");
				} else if (item.sunat_ind_situacion.equals(Client.COD_SITU_ENVIADO_ACEPTADO)
						|| item.sunat_ind_situacion.equals(Client.COD_SITU_ENVIADO_ACEPTADO_OBSERVADO)
						|| item.sunat_ind_situacion.equals(Client.COD_SITU_DESCARGAR_CDR)
						|| item.sunat_ind_situacion.equals(Client.COD_SITU_DESCARGAR_CDR_OBS)) {
					setStyle("-fx-text-background-color: lime");
				} else {
					setStyle("");
				}
			}
		});
	}

}
