package pi.client.component;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

import pi.service.util.exporter.ColumnData;
import pi.service.util.exporter.RowData;

/**
 * Keeps two collections: list backs getList and Excel export, and items is what the view shows.
 * addItem and removeItem update both.
 */
public class PiTable<T> extends TableView<T>{
	private ObservableList<T> items = FXCollections.observableArrayList(); // Arreglo que contendra todos los registros
	private List<T> list = new ArrayList<>();
	private boolean isNumbered = false;
	private boolean isMultiSelect = false;
	
	private Map<TableColumn<T, ?>, String> headers = new HashMap<>();
	
	public PiTable() {
		this(false, false);
	}
	
	public PiTable(boolean isMultiSelect) {
		this(false, isMultiSelect);
	}
	
	public PiTable(boolean isNumbered, boolean isMultiSelect) {
		setEditable(true);
		setPrefHeight(1500);
		
		this.isNumbered = isNumbered;
		this.isMultiSelect = isMultiSelect;
		
		if (this.isMultiSelect) {
			getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		} else {
			getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
		}
		
		if (this.isNumbered) {
			// Numbered tables read an "index" property from each row item, so T must expose
			// getIndex() or indexProperty().
			addCol("index", "#", 20);
		}
		
		setItems(items);
	}
	
	/**Permite obtener la lista de elementos */
	public List<T> getList() {
		return list;
	}
	
	/**
	 * Returns a 1-based position, e.g. the third element gives 3. A value not in the list gives 0.
	 */
	public int getIndexOfValue(T value) {
		return list.indexOf(value) + 1;
	}
	
	/**Permite obtener el valor que se encuentra seleccionado */
	public T getValue() {
		return getSelectionModel().getSelectedItem();
	}
	
	public List<T> getValues() {
		ObservableList<T> set = getSelectionModel().getSelectedItems();
		// Returns a copy, so it does not follow later selection changes.
		ArrayList<T> list = new ArrayList<T>(set);
		return list;
	}
	
	/**Agrega una lista de elementos */
	public void setList(List<T> list) {
		// Stores the caller's list by reference, so later addItem and removeItem calls modify that
		// list too.
		this.list = list;
		items.setAll(this.list);
		clear();
	}
	
	/**Agrega un elemento */
	public void addItem(T item) {
		list.add(item);
		items.add(item);
		setItems(items);
		
		getSelectionModel().clearSelection();
		// Leaves the new item as the only selection.
		getSelectionModel().select(item);			
	}
	
	public void removeItem(T item) {
		// Removes only the first element equal to item from each collection.
		list.remove(item);
		getItems().remove(item);
	}
	
	/**Permite limpiar el objeto seleccionado */
	public void clear() {
		getSelectionModel().clearSelection();
	}
	
	/**Permite asociar la propiedad de cada objeto de la fila a cada columna
	 * <br><br>
	 * strColumn: Es el nombre del getter del campo. Ejm: getProId - "proId"
	 * <br>
	 * header: Es el titulo de la cabecera de la tabla
	 * <br>
	 * prefWidth: Es el tamaño de la columna
	 * */
	public TableColumn<T, String> addCol(String strColumn, String header, int prefWidth) {
		return this.addCol(strColumn, header, prefWidth, null);
	}
	
	/**Permite asociar la propiedad de cada objeto de la fila a cada columna
	 * <br><br>
	 * strColumn: Es el nombre del getter del campo. Ejm: getProId - "proId"
	 * <br>
	 * header: Es el titulo de la cabecera de la tabla
	 * <br>
	 * prefWidth: Es el tamaño de la columna
	 * */
	public TableColumn<T, String> addCol(String strColumn, String header, int prefWidth, String style) {
		TableColumn<T, String> column = new TableColumn<>(header);
		// The property name is resolved by reflection on each row, e.g. "proId" uses
		// proIdProperty() or getProId(). If neither exists, the cell is empty.
		column.setCellValueFactory(new PropertyValueFactory<T, String>(strColumn));
		column.setPrefWidth(prefWidth);
		
		if (style != null) {
			column.setStyle(style);
		}
		
		getColumns().add(column);
		
		column.setSortable(true);
		column.setResizable(true);
		
		// Export reads header text from this map instead of from the column.
		headers.put(column, header);
		return column;
	}
	
	/**Permite asociar la propiedad de cada objeto de la fila a cada columna
	 * <br><br>
	 * strColumn: Es el nombre del getter del campo. Ejm: getProId - "proId"
	 * <br>
	 * header: Es el titulo de la cabecera de la tabla
	 * <br>
	 * prefWidth: Es el tamaño de la columna
	 * */
	public TableColumn<T, BigDecimal> addColBd(String strColumn, String header, int prefWidth) {
		return addColBd(strColumn, header, prefWidth, null);
	}
	
	/**Permite asociar la propiedad de cada objeto de la fila a cada columna
	 * <br><br>
	 * strColumn: Es el nombre del getter del campo. Ejm: getProId - "proId"
	 * <br>
	 * header: Es el titulo de la cabecera de la tabla
	 * <br>
	 * prefWidth: Es el tamaño de la columna
	 * */
	public TableColumn<T, BigDecimal> addColBd(String strColumn, String header, int prefWidth, String style) {
		TableColumn<T, BigDecimal> column = new TableColumn<>(header);
		return completeCol(column, strColumn, header, prefWidth, style);
	}

	/**
	 * The raw type lets String and BigDecimal columns share this body. The type arguments are not
	 * checked at runtime.
	 */
	private TableColumn completeCol(TableColumn column, String strColumn, String header, int prefWidth, String style) {
		column.setCellValueFactory(new PropertyValueFactory<T, String>(strColumn));
		column.setPrefWidth(prefWidth);
		
		if (style != null) {
			column.setStyle(style);
		}
		
		getColumns().add(column);
		
		column.setSortable(true);
		column.setResizable(true);
		
		headers.put(column, header);
		return column;
	}
	
	/**
	 * One entry per column in the table's current column order. The width is truncated, e.g. 120.7
	 * becomes 120.
	 */
	public ColumnData[] getExcelColumns() {
		final int length = getColumns().size();
		ColumnData[] columns = new ColumnData[length];
		
		for (int i = 0; i < length; i++) {
			TableColumn<T, ?> col = getColumns().get(i);
			final int width = (int)col.getWidth();
			columns[i] = new ColumnData(headers.get(col), width);
		}
		
		return columns;
	}
	
	/**
	 * Rows follow the order of list, not the on-screen sort. Null cell values are exported as
	 * empty strings.
	 */
	public RowData[] getExcelRows() {
		final int length = getColumns().size();
		List<T> list = getList();
		RowData[] rows = new RowData[list.size()];
		
		for (int i = 0; i < list.size(); i++) {
			T item = list.get(i);
			RowData row = new RowData(length);
			
			for (int j = 0; j < length; j++) {
				TableColumn<T, ?> col = getColumns().get(j);
				Object obj = col.getCellData(item);
				row.add(obj == null ? "" : obj);
			}
			
			rows[i] = row;
		}
		
		return rows;
	}

}
