/*
 * Builds fourteen toolbar buttons once per toolbar, each with its text, a FontAwesome icon, a
 * title and style classes, but puts none of them into the HBox itself. The getters hand out those
 * same instances, so the handlers PanelUI attaches and the node a panel places are one object. A
 * JavaFX node has one parent, so each button can sit in only one place at a time.
 */
package pi.client.component;

import org.kordamp.ikonli.fontawesome.FontAwesome;

/**
 * The buttons a panel may show. PanelUI wires their actions; each panel adds the ones it uses.
 */
public class ToolBar extends javafx.scene.layout.HBox {

    /**
     * Empty text leaves only the icon. The F8 in the title is plain text; no key handling is set
     * up in this class.
     */
    private final Button btnKeyboard = button("", FontAwesome.KEYBOARD_O, "Teclado (F8)");
    private final Button btnClose = button("Cerrar", FontAwesome.CLOSE, "Cerrar (F12)").addStyleIcon("red");
    private final Button btnChoose = button("Elegir", FontAwesome.HAND_POINTER_O, "Elegir");
    private final Button btnAnnul = button("Anular", FontAwesome.BAN, "Anular").addStyleIcon("red");
    private final Button btnDelete = button("", FontAwesome.TRASH, "Quitar").addStyleIcon("red");
    private final Button btnAdd = button("", FontAwesome.PLUS, "Agregar").addStyleIcon("lime");
    private final Button btnEdit = button("Editar", FontAwesome.PENCIL, "Editar");
    /**
     * The save button gets the button-action class on top of button-toolbar, instead of an icon
     * colour.
     */
    private final Button btnSave = button("Grabar", FontAwesome.SAVE, "Grabar (F9)").addStyle("button-action");
    private final Button btnRefresh = button("", FontAwesome.REFRESH, "Actualizar");
    private final Button btnExcel = button("Excel", FontAwesome.FILE_EXCEL_O, "Exportar a Excel").addStyleIcon("lime");
    private final Button btnPDF = button("Ticket", FontAwesome.FILE_PDF_O, "PDF Ticket").addStyleIcon("red");
    private final Button btnPDFA4 = button("A4", FontAwesome.FILE_PDF_O, "PDF A4").addStyleIcon("orange");
    private final Button btnPrint = button("Imprimir", FontAwesome.PRINT, "Imprimir");
    private final Button btnBack = button("Atras", FontAwesome.ARROW_LEFT, "Atras");

    /**
     * Every button comes from here, so all share the button-toolbar class and the minimum width
     * rule. The chained addStyle and addStyleIcon calls work because they return the Button.
     */
    private static Button button(String text, FontAwesome icon, String title) {
        // Never narrower than its text: a wide field or button beside it gives up the room.
        return new Button(text, icon, title) {
            @Override
            protected double computeMinWidth(double height) {
                return computePrefWidth(height);
            }
        }.addStyle("button-toolbar");
    }

    public Button getBtnKeyboard() {
        return btnKeyboard;
    }

    public Button getBtnClose() {
        return btnClose;
    }

    public Button getBtnChoose() {
        return btnChoose;
    }

    public Button getBtnAnnul() {
        return btnAnnul;
    }

    public Button getBtnDelete() {
        return btnDelete;
    }

    public Button getBtnAdd() {
        return btnAdd;
    }

    public Button getBtnEdit() {
        return btnEdit;
    }

    public Button getBtnSave() {
        return btnSave;
    }

    public Button getBtnRefresh() {
        return btnRefresh;
    }

    public Button getBtnExcel() {
        return btnExcel;
    }

    public Button getBtnPDF() {
        return btnPDF;
    }

    public Button getBtnPDFA4() {
        return btnPDFA4;
    }

    public Button getBtnPrint() {
        return btnPrint;
    }

    public Button getBtnBack() {
        return btnBack;
    }
}
