/*
 * Shows an indeterminate ProgressIndicator under a caption in a centered, dialog-styled box; the
 * constructor's text replaces the default caption.
 */
package pi.client.component;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.VBox;

public class PiProgressBar extends VBox {
	public Label lblText = new Label("Procesa");
	public ProgressIndicator pb = new ProgressIndicator();
	
	public PiProgressBar(String text) {
		lblText.setText(text);
		getChildren().addAll(lblText, pb);
		initStyles();
	}
	
	private void initStyles() {
		getStyleClass().add("dialog-layout");
	    setSpacing(10);
	    setPadding(new Insets(10d));
	    setAlignment(Pos.CENTER);
	    // Caps the box at 350 by 200 so it stays a compact panel inside larger parents.
	    setMaxSize(350, 200);
	    
	    pb.setMinSize(100, 100);
	    pb.setStyle("-fx-background-color: -fx-bg-darker");
	}
}
