/*
 * Wraps a JavaFX Menu with an optional white Ikonli icon as its graphic. It adds chainable setters
 * for icon color, icon size and style classes, and each setter returns the same menu.
 */
package pi.client.component;

import javafx.scene.control.Menu;
import javafx.scene.paint.Paint;

import org.kordamp.ikonli.Ikon;
import org.kordamp.ikonli.javafx.FontIcon;

public class PiMenu extends Menu {
	public FontIcon fontIcon;
	
	public PiMenu(String text) {
		this(text, null);
	}
	
	public PiMenu(String text, Ikon icon) {
		if (text != null) {
			setText(text);
		}	
		
		if (icon != null) {
			fontIcon = new FontIcon(icon);
			fontIcon.setIconColor(Paint.valueOf("white"));
			setGraphic(fontIcon);
		}
	}
	
	public PiMenu addStyleIcon(String color) {
		return addStyleIcon(color, null);
	}
	
	public PiMenu addStyleIcon(Integer size) {
		return addStyleIcon(null, size);
	}
	
	/**
	 * Either argument may be null to leave that property unchanged; fontIcon exists only when the
	 * menu was built with a non-null icon.
	 */
	public PiMenu addStyleIcon(String color, Integer size) {
		if (color != null) {
			fontIcon.setIconColor(Paint.valueOf(color));
		}
		if (size != null) {
			fontIcon.setIconSize(size);
		}
		return this;
	}
	
	public PiMenu addStyle(String name) {
		getStyleClass().add(name);
		return this;
	}
	
	public PiMenu addStyles(String... names) {
		for (String name : names) {
			getStyleClass().add(name);
		}
		return this;
	}
}
