/*
 * Label with optional preferred width and alignment plus chainable style helpers; constructors
 * delegate to the three-argument one, which skips null arguments.
 */
package pi.client.component;

import javafx.geometry.Pos;

public class Label extends javafx.scene.control.Label {
    public Label(String text) {
        this(text, null, null);
    }
    
    public Label(String text, Integer width) {
        this(text, width, null);
    }

    public Label(String text, Pos alignment) {
        this(text, null, alignment);
    }
    
    public Label(String text, Integer width, Pos alignment) {
        this.setText(text);
        if (width != null) {
            this.setPrefWidth(width);
        }
        if (alignment != null) {
            this.setAlignment(alignment);
        }
    }  
    
    public Label addStyle(String name) {
        this.getStyleClass().add(name);
        return this;
    }
    
    public Label addStyles(String... names) {
        for (var name : names) {
            this.getStyleClass().add(name);
        }
        return this;
    }
    
    /**
     * Appends ";-fx-" + name per name, so css("font-size: 14") adds ";-fx-font-size: 14" after the
     * existing style.
     */
    public Label css(String... names) {
        for (var name : names) {
            setStyle(getStyle() + ";-fx-" + name);
        }
        return this;
    }
    
    /**
     * Drops every inline style, including ones from css; style classes stay.
     */
    public void clearCss() {
        setStyle("");
    }
}
