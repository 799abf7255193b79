/*
 * Password field that stretches to its container and records itself in App as the last focused
 * password box.
 */
package pi.client.component;

import javafx.scene.control.PasswordField;
import javafx.scene.input.KeyCode;

import pi.App;
import pi.client.handler.KeyUpEnterHandler;

public class PasswordBox extends PasswordField {
    
    public PasswordBox(String placeholder) {
        this("", placeholder, null);
    }
    
    public PasswordBox(String placeholder, Integer width) {
        this("", placeholder, width);
    }

    /**
     * width sets only the current width; the preferred width is always 10000, so the field grows
     * with its container.
     */
    public PasswordBox(String text, String placeholder, Integer width) {
        if (width != null) {
            this.setWidth(width);
        }        
        setPrefWidth(10000);        
        setMinHeight(30);
        setText(text);
        setPromptText(placeholder);
        setStyle("-fx-prompt-text-fill: derive(-fx-control-inner-background, -30%);");
        
        // Runs on both gaining and losing focus and clears App.TXT_LAST_FOCUSED, so App keeps this
        // box as the last one touched and no text box.
        focusedProperty().addListener((obs, oldVal, newVal) -> {
            App.PWD_LAST_FOCUSED = this;
            App.TXT_LAST_FOCUSED = null;
        });
    }
    
    /**
     * Replaces any key-released handler; only Enter calls handler.
     */
    public void setOnKeyEnterReleased(KeyUpEnterHandler handler) {
        setOnKeyReleased(ke -> {
            if (ke.getCode() == KeyCode.ENTER) {
                handler.onKeyUpEnter();
            }
        });
    }
}
