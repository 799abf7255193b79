package pi.service.util.exporter;

import java.io.Serializable;

/**
 * Header and width, in pixels, of one exported column.
 */
public class ColumnData implements Serializable {

    public String header;
    public int width;

    public ColumnData(String header, int width) {
        this.header = header;
        this.width = width;
    }
}
