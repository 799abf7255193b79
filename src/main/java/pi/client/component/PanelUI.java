/*
 * Base panel for screens: a body VBox for content, a header with optional white icon, title label
 * and ToolBar, and toolbar buttons wired to overridable hooks that do nothing by default. The
 * constructor adds only the body to the panel; the header is reached through getHeader. A panel
 * shows inline in a Pane or in a modal window through showDialog, and removeFromParent closes
 * whichever applies after running the close handler. F9, F12 and F8 fire the save, close and
 * keyboard buttons through the main scene.
 */
package pi.client.component;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.stage.Stage;

import org.kordamp.ikonli.Ikon;
import org.kordamp.ikonli.javafx.FontIcon;

import pi.App;
import pi.client.factory.Dialogs;
import pi.client.handler.ChooseHandler;
import pi.client.handler.CloseHandler;
import pi.client.handler.SaveHandler;

public abstract class PanelUI extends VBox {

    /**
     * Title for the dialog window; setText changes it but not the label already built.
     */
    private String text = "Opciones";
    public javafx.scene.control.Label label = new javafx.scene.control.Label(text);
    /**
     * Set only by showDialog; null while the panel is shown inline.
     */
    private Stage dialog;
    private HBox header = new HBox();
    private VBox body = new VBox();
    private ToolBar toolBar = new ToolBar();
    /**
     * Handlers start as no-op lambdas, so they are null only if an add method is given null.
     */
    private ChooseHandler chooseHandler = () -> {
    };
    public CloseHandler closeHandler = () -> {
    };
    private SaveHandler saveHandler = () -> {
    };

    /**
     * A null icon leaves just the label before the toolbar; a null text keeps the "Opciones"
     * title.
     */
    public PanelUI(Ikon icon, String text) {
        if (text != null) {
            this.text = text;
            this.label = new javafx.scene.control.Label(text);
        }
        if (icon != null) {
            var fontIcon = new FontIcon(icon);
            fontIcon.setIconColor(Paint.valueOf("white"));
            header.getChildren().addAll(fontIcon, label);
        } else {
            header.getChildren().add(label);
        }
        header.getChildren().add(getToolBar());
        initStylesPanel();
        getChildren().add(body);
        initHandlersUI();
        initAccelerators();
    }

    private void initStylesPanel() {
        this.setFillWidth(true);
        this.body.setFillWidth(true);
        header.setSpacing(10);
        body.setSpacing(10);
        body.setPadding(new Insets(10));
        toolBar.setSpacing(10);
        header.setAlignment(Pos.CENTER_LEFT);
    }

    private void initHandlersUI() {
        toolBar.getBtnKeyboard().setOnAction(e -> {
            App.PIKEYBOARD.setVisible(true);
        });
        // Close runs closeHandler, closes any dialog, then the onClose hook; it does not detach
        // the panel from an inline parent.
        toolBar.getBtnClose().setOnAction(e -> {
            if (closeHandler != null) {
                closeHandler.onClose();
            }
            if (dialog != null) {
                dialog.close();
            }
            onClose();
        });
        // removeFromParent also runs closeHandler, so a choice fires both handlers.
        toolBar.getBtnChoose().setOnAction(e -> {
            if (chooseHandler != null) {
                chooseHandler.onChoose();
            }
            removeFromParent();
        });        
        toolBar.getBtnAnnul().setOnAction(e -> onAnnul());
        toolBar.getBtnDelete().setOnAction(e -> onDelete());
        toolBar.getBtnAdd().setOnAction(e -> onAdd());
        toolBar.getBtnEdit().setOnAction(e -> onEdit());
        toolBar.getBtnSave().setOnAction(e -> onSave());
        toolBar.getBtnRefresh().setOnAction(e -> onRefresh());

        toolBar.getBtnExcel().setOnAction(e -> onExportToExcel());        
        toolBar.getBtnPDF().setOnAction(e -> onExportToPdf());
        toolBar.getBtnPDFA4().setOnAction(e -> onExportToPdfA4());
        toolBar.getBtnPrint().setOnAction(e -> onPrint());
    }

    public String getText() {
        return text;
    }

    public ToolBar getToolBar() {
        return toolBar;
    }

    public VBox getBody() {
        return body;
    }

    public HBox getHeader() {
        return header;
    }

    /**
     * The header is hidden since the window shows the title; showAndWait blocks until the window
     * closes, and closing it from the frame runs closeHandler.
     */
    public void showDialog() {
        header.setVisible(false);
        dialog = Dialogs.getDialog(text, this);
        dialog.setOnCloseRequest(e -> {
            if (closeHandler != null) {
                closeHandler.onClose();
            }
        });
        dialog.showAndWait();
    }

    /**
     * The save handler runs first, then close, which in turn runs the close handler.
     */
    public final void saveAndClose() {
        saveHandler.onSave();
        close();
    }

    public final void close() {
        removeFromParent();
    }

    public final void removeFromParent() {
        if (closeHandler != null) {
            closeHandler.onClose();
        }
        if (dialog != null) {
            dialog.close();
        }
        // Detaches only from a Pane parent; with any other parent, or none, the panel stays.
        if (getParent() instanceof Pane) {
            ((Pane) getParent()).getChildren().remove(this);
        }
    }

    public void setText(String txt) {
        this.text = txt;
    }

    public void addChooseHandler(ChooseHandler chooseHandler) {
        this.chooseHandler = chooseHandler;
    }
    
    public void addCloseHandler(CloseHandler closeHandler) {
        this.closeHandler = closeHandler;
    }
    
    public void addSaveHandler(SaveHandler saveHandler) {
        this.saveHandler = saveHandler;
    }

    public void onAnnul() {
    }

    public void onAdd() {
    }

    public void onClose() {
    }

    public void onDelete() {
    }

    public void onEdit() {
    }

    public void onSave() {
    }
    
    public void onRefresh() {
    }

    public void onPrint() {
    }

    public void onExportToExcel() {
    }    

    public void onExportToPdf() {
    }
    
    public void onExportToPdfA4() {
    }
    
    public Button getBtnRefresh() {
        return getToolBar().getBtnRefresh();
    }

    
    public Button getBtnSave() {
        return getToolBar().getBtnSave();
    }
    
    public Button getBtnBack() {
        return getToolBar().getBtnBack();
    }

    public Button getBtnChoose() {
        return getToolBar().getBtnChoose();
    }

    public Button getBtnClose() {
        return getToolBar().getBtnClose();
    }

    public Button getBtnEdit() {
        return getToolBar().getBtnEdit();
    }

    public Button getBtnAdd() {
        return getToolBar().getBtnAdd();
    }

    public Button getBtnDelete() {
        return getToolBar().getBtnDelete();
    }

    public Button getBtnAnnul() {
        return getToolBar().getBtnAnnul();
    }

    public Button getBtnKeyboard() {
        return getToolBar().getBtnKeyboard();
    }

    public Button getBtnPDF() {
        return getToolBar().getBtnPDF();
    }
    
    public Button getBtnPDFA4() {
        return getToolBar().getBtnPDFA4();
    }

    public Button getBtnPrint() {
        return getToolBar().getBtnPrint();
    }

    public Button getBtnExcel() {
        return getToolBar().getBtnExcel();
    }

    /**
     * Each key is mapped on the scene STAGE_MAIN shows at call time, and put replaces an earlier
     * action for that key, so the latest panel to call this owns F9, F12 and F8. Actions call
     * fire, running the same handlers as a click.
     */
    public void initAccelerators() {
        App.STAGE_MAIN.getScene().getAccelerators().put(
                new KeyCodeCombination(KeyCode.F9),
                new Runnable() {
            @Override
            public void run() {
                getBtnSave().fire();
            }
        });
        App.STAGE_MAIN.getScene().getAccelerators().put(
                new KeyCodeCombination(KeyCode.F12),
                new Runnable() {
            @Override
            public void run() {
                getBtnClose().fire();
            }
        });
        App.STAGE_MAIN.getScene().getAccelerators().put(
                new KeyCodeCombination(KeyCode.F8),
                new Runnable() {
            @Override
            public void run() {
                getBtnKeyboard().fire();
            }
        });
    }
}
