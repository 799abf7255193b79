/*
 * A JavaFX button with optional text, icon, tooltip and click action, plus chainable helpers for
 * style classes, inline styles and icon look. Every constructor delegates to the four-argument
 * one, which skips each null argument.
 */
package pi.client.component;

import javafx.scene.control.Tooltip;
import javafx.scene.paint.Paint;

import org.kordamp.ikonli.Ikon;
import org.kordamp.ikonli.javafx.FontIcon;

import pi.client.handler.ClickHandler;

public class Button extends javafx.scene.control.Button {

    /**
     * Set only when an icon was given; null otherwise.
     */
    public FontIcon fontIcon;

    public Button() {
    }

    public Button(String text) {
        this(text, null, null, null);
    }

    public Button(String text, Ikon icon) {
        this(text, icon, null, null);
    }

    public Button(String text, Ikon icon, String title) {
        this(text, icon, title, null);
    }

    public Button(String text, Ikon icon, ClickHandler clickHandler) {
        this(text, icon, null, clickHandler);
    }

    public Button(String text, Ikon icon, String title, ClickHandler clickHandler) {
        if (text != null) {
            setText(text);
        }
        if (icon != null) {
            this.fontIcon = new FontIcon(icon);
            this.fontIcon.setIconColor(Paint.valueOf("white"));
            this.setGraphic(fontIcon);
        }
        if (title != null) {
            this.setTooltip(new Tooltip(title));
        }
        if (clickHandler != null) {
            // Wired through setOnAction, so the handler also runs on keyboard activation or
            // fire().
            this.setOnAction(e -> {
                clickHandler.onClick();
            });
        }
    }

    public void setTitle(String title) {
        setTooltip(new Tooltip(title));
    }

    public Button addStyleIcon(String color) {
        return addStyleIcon(color, null);
    }

    public Button addStyleIcon(Integer size) {
        return addStyleIcon(null, size);
    }

    /**
     * Needs a button built with an icon, since it writes to fontIcon; a null color or size leaves
     * that property unchanged.
     */
    public Button addStyleIcon(String color, Integer size) {
        if (color != null) {
            this.fontIcon.setIconColor(Paint.valueOf(color));
        }
        if (size != null) {
            this.fontIcon.setIconSize(size);
        }
        return this;
    }

    public Button addStyle(String name) {
        this.getStyleClass().add(name);
        return this;
    }

    public Button addStyles(String... names) {
        for (var name : names) {
            this.getStyleClass().add(name);
        }
        return this;
    }

    /**
     * Each name is appended as ";-fx-" + name, so css("text-fill: red") on an empty style gives
     * ";-fx-text-fill: red", keeping earlier inline styles.
     */
    public Button css(String... names) {
        for (var name : names) {
            setStyle(getStyle() + ";-fx-" + name);
        }
        return this;
    }
}
