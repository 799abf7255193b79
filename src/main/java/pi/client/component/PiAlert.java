/*
 * Builds a centered confirmation box with a wrapping message and Ok/Cancelar buttons. Callers set
 * the text with setDescription and show the box themselves, and either button hides it again. Only
 * Ok runs the registered CloseHandler, and it does so after hiding.
 */
package pi.client.component;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;

import pi.client.handler.CloseHandler;

public class PiAlert extends VBox {
	private final Label lblDescription = new Label("");
    private final Button btnOk = new Button("Ok").addStyle("button-action");
    private final Button btnCancelar = new Button("Cancelar");
    private final HBox pnlButtons = new HBox(10, btnOk, btnCancelar);
	private final VBox pnl = new VBox(20, lblDescription, pnlButtons);
	/**
	 * Starts as a no-op so Ok works before setHandler is called; setHandler may still store null,
	 * which the Ok action checks.
	 */
	private CloseHandler handler = () -> {};
	
	public PiAlert() {		
		btnOk.setOnAction(e -> {			
			setVisible(false);
			if (handler != null) {
				handler.onClose();
			}
		});
		btnCancelar.setOnAction(event -> setVisible(false));
		initStyles();		
		getChildren().addAll(pnl);
	}

	public Label getLblDescription() {
		return lblDescription;
	}

	public void setDescription(String description) {
		lblDescription.setText(description);
	}

	public Button getBtnCancelar() {
		return btnCancelar;
	}

	public Button getBtnOk() {
		return btnOk;
	}

	public HBox getPnlButtons() {
		return pnlButtons;
	}
	
	public void setHandler(CloseHandler handler) {
		this.handler = handler;
	}

	private void initStyles() {
		lblDescription.setWrapText(true);
		lblDescription.setTextAlignment(TextAlignment.CENTER);
		// Button styles
        btnOk.setPrefWidth(100);
        btnCancelar.setPrefWidth(100); 
        pnlButtons.setAlignment(Pos.CENTER);
        setAlignment(Pos.CENTER);
        pnl.setAlignment(Pos.CENTER);
        pnl.getStyleClass().add("dialog-layout"); 
        // Caps the inner panel at 500 px so long descriptions wrap instead of widening the alert.
        pnl.setMaxWidth(500);
        // Replaces the spacing of 20 passed to the VBox constructor in the field initializer.
        pnl.setSpacing(5);
        pnl.setPadding(new Insets(25, 25, 25, 25));
	}

}
