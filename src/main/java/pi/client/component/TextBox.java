/*
 * A text field that fills the available width. Whenever its focus changes, it records itself in
 * App as the on-screen keyboard's target and clears the password target.
 */
package pi.client.component;

import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import pi.App;
import pi.client.handler.KeyUpEnterHandler;

public class TextBox extends TextField{
	
	public TextBox(String placeholder) {
		this("", placeholder, null);
	}
	
	public TextBox(String placeholder, Integer width) {
		this("", placeholder, width);
	}

	public TextBox(String initialValue, String placeholder, Integer width) {		
		if (width != null) {
			setWidth(width);
		}
		
		setPrefWidth(10000);
		setMinHeight(30);
		
		setText(initialValue);
		setPromptText(placeholder);
		setStyle("-fx-prompt-text-fill: derive(-fx-control-inner-background, -30%);");
		
		// Remember this field as the on-screen keyboard's target
		focusedProperty().addListener((obs, oldVal, newVal) -> {
			// Runs on losing focus as well as on gaining it, so the field is recorded either way.
			App.TXT_LAST_FOCUSED = this;
			App.PWD_LAST_FOCUSED = null;
		});
	}
	
	public void setOnKeyEnterReleased(KeyUpEnterHandler handler) {
		// Replaces any key-released handler set earlier, and only ENTER reaches the handler.
		setOnKeyReleased(event -> {
			if (event.getCode() == KeyCode.ENTER) {
				handler.onKeyUpEnter();
			}
		});
	}
}
