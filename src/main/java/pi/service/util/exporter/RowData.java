package pi.service.util.exporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cell values of one exported row, in column order.
 */
public class RowData implements Serializable {

    public List<Object> values;

    public RowData(int length) {
        values = new ArrayList<>(length);
    }

    public void add(Object value) {
        values.add(value);
    }
}
