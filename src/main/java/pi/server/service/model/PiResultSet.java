package pi.server.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a raw select, detached from the connection: column names and one array of values
 * per row.
 */
public class PiResultSet implements Serializable {

    public List<String> columns = new ArrayList<>();
    public List<Object[]> rows = new ArrayList<>();
}
