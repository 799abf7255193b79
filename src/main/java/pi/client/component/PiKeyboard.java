/*
 * Lays out an on-screen keyboard of four character rows and one action row. It edits whichever
 * field App last recorded as focused (App.TXT_LAST_FOCUSED or App.PWD_LAST_FOCUSED), not the
 * keyboard's own focus. Character keys append their label, and the action row appends a space,
 * removes the last character, fires the field's action, or hides the keyboard. Close and Enter
 * return focus to the recorded field before hiding.
 */
package pi.client.component;

import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import pi.App;

public class PiKeyboard extends VBox {
	public final HBox pnl1 = createBtnKey("white", "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P");
	public final HBox pnl2 = createBtnKey("white", "A", "S", "D", "F", "G", "H", "J", "K", "L", "Ñ");
	public final HBox pnl3 = createBtnKey("white", "Z", "X", "C", "V", "B", "N", "M", ",", ".", "-");
	public final HBox pnl4 = createBtnKey("#32cd32", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0");
	public final HBox pnl5 = createBtnActions();
	public final VBox pnl = new VBox(pnl1, pnl2, pnl3, pnl4, pnl5);
		
	public PiKeyboard() {
		this.getChildren().addAll(pnl);		
		setAlignment(Pos.CENTER);
        pnl.setAlignment(Pos.CENTER);
        pnl.getStyleClass().add("dialog-layout"); 
        pnl.setMaxWidth(600);
        pnl.setSpacing(5);
        pnl.setPadding(new Insets(10, 20, 10, 20));
	}
	
	/**
	 * Makes one transparent button per key with its text colored by color; each button's handler
	 * captures its own key string, so pressing "Q" appends exactly "Q".
	 */
	public HBox createBtnKey(String color, String...keys) {
		HBox pnl = new HBox();
		
		for(String key : keys) {
			Button btnKey = new Button(key).css("font-weight:bold", "background-color:transparent", "min-width: 35px",
					"font-size:15", "text-fill:" + color);
			btnKey.setPadding(Insets.EMPTY);
			btnKey.setOnAction(event -> { onKey(key); });
			btnKey.setPrefWidth(100);
			btnKey.setPrefHeight(30);
			pnl.getChildren().add(btnKey);
		}
		
		return pnl;
	}
	
	public HBox createBtnActions() {
		HBox pnl = new HBox(5);
		
		Button btnClose = new Button("", Picon.CLOSE, this::onClose)
			.addStyle("color-red")
			.addStyleIcon("red");
		
		Button btnEnter = new Button("Enter", Picon.ARROW_RIGHT, this::onEnter)
				 .addStyle("background-color-fuchsia")
			     .addStyleIcon("white");
		
		Button btnSpace = new Button("", null, this::onSpace);
		
		Button btnDelete = new Button("", Picon.LONG_ARROW_LEFT, this::onDelete);
		
		btnClose.setMinWidth(50);
		btnEnter.setMinWidth(100);
		// A preferred width far above any real row lets the space bar take whatever width the
		// other three buttons leave.
		btnSpace.setPrefWidth(10000);
		btnDelete.setMinWidth(50);
		
		pnl.getChildren().addAll(btnClose, btnDelete, btnSpace, btnEnter);
		
		return pnl;
	}
	
	/**
	 * Appends to the text field when one is recorded, otherwise to the password field; space and
	 * delete instead update every recorded field.
	 */
	private void onKey(String key) {
		if (App.TXT_LAST_FOCUSED == null) {
			App.PWD_LAST_FOCUSED.setText(App.PWD_LAST_FOCUSED.getText() + key);
		} else {
			App.TXT_LAST_FOCUSED.setText(App.TXT_LAST_FOCUSED.getText() + key);
		}
	}
	
	private void onClose() {
		if (App.TXT_LAST_FOCUSED != null) {
			App.TXT_LAST_FOCUSED.requestFocus();
		} 
		if (App.PWD_LAST_FOCUSED != null) {
			App.PWD_LAST_FOCUSED.requestFocus();
		}
		setVisible(false);
	}
	
	/**
	 * Focus is restored before the ActionEvent is fired, so the field's own action handler runs
	 * with the field focused and the keyboard already hidden.
	 */
	private void onEnter() {
		if (App.TXT_LAST_FOCUSED != null) {
			App.TXT_LAST_FOCUSED.requestFocus();
			setVisible(false);
			
			App.TXT_LAST_FOCUSED.fireEvent(new ActionEvent());
		} 
		if (App.PWD_LAST_FOCUSED != null) {
			App.PWD_LAST_FOCUSED.requestFocus();
			setVisible(false);
			
			App.PWD_LAST_FOCUSED.fireEvent(new ActionEvent());
		}		
	}
	
	private void onSpace() {
		if (App.TXT_LAST_FOCUSED != null) {
			String text = App.TXT_LAST_FOCUSED.getText();
			App.TXT_LAST_FOCUSED.setText(text + " ");
		} if (App.PWD_LAST_FOCUSED != null) {
			String text = App.PWD_LAST_FOCUSED.getText();
			App.PWD_LAST_FOCUSED.setText(text + " ");
		}
	}
	
	private void onDelete() {
		if (App.TXT_LAST_FOCUSED != null) {
			String text = App.TXT_LAST_FOCUSED.getText();
			// Skipping empty text keeps substring from being called with an end index of -1.
			if (!text.isEmpty()) {
				String newText = text.substring(0, text.length() - 1);
				App.TXT_LAST_FOCUSED.setText(newText);
			}
		} if (App.PWD_LAST_FOCUSED != null) {
			String text = App.PWD_LAST_FOCUSED.getText();
			if (!text.isEmpty()) {
				String newText = text.substring(0, text.length() - 1);
				App.PWD_LAST_FOCUSED.setText(newText);
			}
		}
	}

}
