/*
 * Builds a menu item from optional text, icon and click handler, applying each only when non-null.
 * It offers the same chainable icon and style setters as PiMenu.
 */
package pi.client.component;

import javafx.scene.control.MenuItem;
import javafx.scene.paint.Paint;

import org.kordamp.ikonli.Ikon;
import org.kordamp.ikonli.javafx.FontIcon;

import pi.client.handler.ClickHandler;

public class PiMenuItem extends MenuItem {
	public FontIcon fontIcon;
	
	public PiMenuItem(String text) {
		this(text, null);
	}
	
	public PiMenuItem(String text, Ikon icon) {
		this(text, icon, null);
	}
	
	public PiMenuItem(String text, Ikon icon, ClickHandler clickHandler) {
		if (text != null) {
			setText(text);
		}	
		
		if (icon != null) {
			fontIcon = new FontIcon(icon);
			// New icons start white; addStyleIcon can recolor or resize them afterwards.
			fontIcon.setIconColor(Paint.valueOf("white"));
			setGraphic(fontIcon);
		}
		
		if (clickHandler != null) {
			// The ActionEvent is dropped, so handlers receive no event details.
			setOnAction(event -> clickHandler.onClick());
		}
	}
	
	public PiMenuItem addStyleIcon(String color) {
		return addStyleIcon(color, null);
	}
	
	public PiMenuItem addStyleIcon(Integer size) {
		return addStyleIcon(null, size);
	}
	
	/**
	 * Requires an item built with a non-null icon, since fontIcon is only assigned then.
	 */
	public PiMenuItem addStyleIcon(String color, Integer size) {
		if (color != null) {
			fontIcon.setIconColor(Paint.valueOf(color));
		}
		if (size != null) {
			fontIcon.setIconSize(size);
		}
		return this;
	}
	
	public PiMenuItem addStyle(String name) {
		getStyleClass().add(name);
		return this;
	}
	
	public PiMenuItem addStyles(String... names) {
		for (String name : names) {
			getStyleClass().add(name);
		}
		return this;
	}
}
