/*
 * Lays out the daily-summary screen: a start and end date pair and a branch list above a table of
 * summaries, with a record-count footer and a toolbar. Changing either date or the branch calls
 * onRefresh, and the send button calls the abstract onBtnEnviar, both filled in by a subclass.
 * Rows are colored by each summary's active flag and its situation code.
 */
package pi.client.view.efact;

import javafx.geometry.Pos;
import javafx.scene.control.TableRow;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

import pi.client.Client;
import pi.client.component.Button;
import pi.client.component.Label;
import pi.client.component.ListBox;
import pi.client.component.PanelUI;
import pi.client.component.PiDatePicker;
import pi.client.component.PiTable;
import pi.client.component.Picon;
import pi.service.model.efact.ResumenDiario;
import pi.service.model.empresa.Sucursal;

public abstract class ResumenesDiariosUI extends PanelUI {

    public final PiDatePicker datePicker = new PiDatePicker();
    public final ListBox<Sucursal> lbxSucursales = new ListBox<>(120);

    /**
     * The method reference only binds here; it dispatches to the subclass's onBtnEnviar when
     * clicked, so nothing of the subclass runs during construction.
     */
    public final Button btnEnviar = new Button("Enviar", Picon.SEND, "Enviar XML", this::onBtnEnviar).addStyle("color-lime").addStyleIcon("lime");
    public final PiTable<ResumenDiario> table = new PiTable<>(false, true);
    /**
     * Built during field initialization, so it depends on datePicker and lbxSucursales being
     * declared above it; moving this field before them would hand null nodes to the grid.
     */
    public final GridPane gridFilters = getGridFilters();
    public final Label lblCantRegistro = new Label("-").addStyle("color-fuchsia");
    public final HBox pnlFooter = new HBox(10, lblCantRegistro);

    public ResumenesDiariosUI() {
        super(Picon.LIST, "Resumenes Diarios");

        table.addCol("estadoStr", "Estado", 100);
        table.addCol("fechaStr", "Fecha y Hora", 140, "-fx-alignment: CENTER-RIGHT");
        table.addCol("numeroStr", "Numero", 110);
        table.addCol("estadoSunat", "Estado Sunat", 200, "-fx-alignment: CENTER-RIGHT");
        table.addCol("fechaEnvioStr", "Enviado XML", 140, "-fx-alignment: CENTER-RIGHT");
        table.addCol("observacionSunat", "Observaciones Sunat", 200);

        // Both filters reload through the same onRefresh, so a change to either date or to the
        // branch refreshes the table right away.
        datePicker.addValueChangeHandler(this::onRefresh);
        lbxSucursales.setOnAction(e -> onRefresh());

        // The toolbar is attached to the body here and filled on the next line; children are added
        // in the order header, filters, table, footer, toolbar.
        getBody().getChildren().addAll(getHeader(), gridFilters, table, pnlFooter, getToolBar());
        getToolBar().getChildren().addAll(btnEnviar, getBtnKeyboard(), getBtnPDF(), getBtnPDFA4(), getBtnExcel(), getBtnEdit(), getBtnRefresh());
        initStyles();
    }

    public final GridPane getGridFilters() {
        GridPane grid = new GridPane();
        grid.setHgap(5);
        grid.setVgap(5);
        grid.addRow(0, new Label("Inicio"), new Label("Fin"), new Label("Sucursal"));
        grid.addRow(1, datePicker.dbxInicio, datePicker.dbxFin, lbxSucursales);
        return grid;
    }

    private void initStyles() {
        btnEnviar.setMinWidth(100);
        pnlFooter.setSpacing(10);
        pnlFooter.setAlignment(Pos.CENTER_RIGHT);
        setPrefSize(1024, 1000);

        // The table reuses rows for different items, so every branch sets a style, the empty
        // string included, to clear a color left by the previous item or by an emptied row.
        table.setRowFactory(row -> new TableRow<ResumenDiario>() {
            @Override
            public void updateItem(ResumenDiario item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    // Inactivity is checked first, so an inactive summary is red even when its
                    // situation code is one of the accepted ones.
                    if (!item.activo) {
                        setStyle("-fx-text-background-color: #ff0000");
                    } else {
                        // Any of these four situation codes turns the text lime; any other code on
                        // an active summary gets the default color.
                        if (item.ind_situacion.equals(Client.COD_SITU_ENVIADO_ACEPTADO) || item.ind_situacion.equals(Client.COD_SITU_ENVIADO_ACEPTADO_OBSERVADO)
                                || item.ind_situacion.equals(Client.COD_SITU_DESCARGAR_CDR) || item.ind_situacion.equals(Client.COD_SITU_DESCARGAR_CDR_OBS)) {
                            setStyle("-fx-text-background-color: lime");
                        } else {
                            setStyle("");
                        }
                    }
                } else {
                    setStyle("");
                }
            }
        });
    }

    /**
     * Called only from btnEnviar; implementations decide which summaries to send and how.
     */
    public abstract void onBtnEnviar();
}
