/*
 * Combo box whose items live in an owned observable list, kept in step with a plain list returned
 * by getList. Filling or adding moves the selection: setList picks the first entry, addItem the
 * added one.
 */
package pi.client.component;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.scene.input.KeyCode;

import pi.client.handler.KeyUpEnterHandler;

public class ListBox<T> extends ComboBox<T> {
    
    private ObservableList<T> items = FXCollections.observableArrayList();
    private List<T> list = new ArrayList<>();
    
    public ListBox() {
        this(null);
    }
    
    public ListBox(Integer width) {                
        setPrefWidth(10000);        
        setMinHeight(30);
        if (width != null) {
            this.setMinWidth(width);
        }        
        setItems(items);
    }
    
    /**
     * Varargs are copied into a new ArrayList so addItem can grow it.
     */
    public void setList(T ... list) {
        List<T> list2 = new ArrayList<>();
        for (T item : list) {
            list2.add(item);
        }
        setList(list2);
    }
    
    /**
     * The list is stored uncopied, so addItem also adds to the caller's list; an empty list leaves
     * the selection as it was.
     */
    public void setList(List<T> list) {
        this.list = list;        
        items.setAll(this.list);
        if (!list.isEmpty()) {
            getSelectionModel().select(0);
        }
    }
    
    public void addItem(T item) {
        list.add(item);
        items.add(item);
        setItems(items);
        getSelectionModel().select(item);
    }
    
    public List<T> getList() {
        return this.list;
    }
    
    /**
     * Replaces any key-released handler; only Enter reaches handler.
     */
    public void setOnKeyEnterReleased(KeyUpEnterHandler handler) {
        setOnKeyReleased(ke -> {
            if (ke.getCode() == KeyCode.ENTER) {
                handler.onKeyUpEnter();
            }
        });
    }
}
