package pi.service.util.db.server;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pi.client.handler.TryHandler;
import pi.server.service.model.PiResultSet;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

/**
 * Maps the classes marked with @TableDB to their PostgreSQL tables, field by field through
 * @FieldDB. A field whose type is itself a mapped class holds the linked row's id in its column;
 * after a list only that id is set, unless the field is named in the require array, where a dotted
 * name such as "direccion_cliente.persona" loads the chain. Every call shares one connection and
 * holds the class lock, so a transaction is not mixed with another thread's work.
 */
public class CRUD {

    public static String URL;
    public static String USER;
    public static String PASSWORD;

    private static Connection connection;

    private static Connection getConnection() throws SQLException {
        if (connection == null || connection.isClosed()) {
            connection = DriverManager.getConnection(URL, USER, PASSWORD);
        }
        return connection;
    }

    public static <T> List<T> list(Class<T> clazz) throws Exception {
        return list(clazz, "", new String[0]);
    }

    public static <T> List<T> list(Class<T> clazz, String filter) throws Exception {
        return list(clazz, filter, new String[0]);
    }

    public static <T> List<T> list(Class<T> clazz, String[] require) throws Exception {
        return list(clazz, "", require);
    }

    /**
     * Rows of the class's table that pass the filter, a clause such as "where activo is true order
     * by nombre" whose ? marks take the params in order.
     */
    public static synchronized <T> List<T> list(Class<T> clazz, String filter, String[] require, Object... params) throws Exception {
        List<T> list = new ArrayList<>();
        String sql = "select * from " + clazz.getAnnotation(TableDB.class).name() + " " + filter;
        try (PreparedStatement ps = getConnection().prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, toDB(params[i]));
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                T obj = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields(clazz)) {
                    field.set(obj, fromDB(field.getType(), rs.getObject(field.getAnnotation(FieldDB.class).value())));
                }
                list.add(obj);
            }
        }
        for (String path : require) {
            load(list, path);
        }
        return list;
    }

    /**
     * The first row that passes the filter, or null.
     */
    public static <T> T get(Class<T> clazz, String filter, String[] require, Object... params) throws Exception {
        List<T> list = list(clazz, filter, require, params);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Inserts the object. A table with a sequence gives it a new id first, whatever it held.
     */
    public static synchronized void save(Object obj) throws Exception {
        TableDB table = obj.getClass().getAnnotation(TableDB.class);
        if (!table.sequence().isEmpty()) {
            try (Statement st = getConnection().createStatement()) {
                ResultSet rs = st.executeQuery("select nextval('" + table.sequence() + "')");
                rs.next();
                field(obj.getClass(), "id").set(obj, rs.getInt(1));
            }
        }
        List<Field> fields = fields(obj.getClass());
        List<String> columns = new ArrayList<>();
        for (Field field : fields) {
            columns.add(field.getAnnotation(FieldDB.class).value());
        }
        String marks = "?" + ",?".repeat(fields.size() - 1);
        write("insert into " + table.name() + " (" + String.join(",", columns) + ") values (" + marks + ")", obj, fields, null);
    }

    public static synchronized void update(Object obj) throws Exception {
        List<Field> fields = fields(obj.getClass());
        List<String> sets = new ArrayList<>();
        for (Field field : fields) {
            sets.add(field.getAnnotation(FieldDB.class).value() + " = ?");
        }
        String table = obj.getClass().getAnnotation(TableDB.class).name();
        write("update " + table + " set " + String.join(",", sets) + " where id = ?", obj, fields, field(obj.getClass(), "id").get(obj));
    }

    public static synchronized void delete(Object obj) throws Exception {
        String table = obj.getClass().getAnnotation(TableDB.class).name();
        try (PreparedStatement ps = getConnection().prepareStatement("delete from " + table + " where id = ?")) {
            ps.setObject(1, field(obj.getClass(), "id").get(obj));
            ps.executeUpdate();
        }
    }

    /**
     * Runs the work as one transaction: all of it is committed, or none when it throws.
     */
    public static synchronized void transaction(TryHandler work) throws Exception {
        Connection con = getConnection();
        con.setAutoCommit(false);
        try {
            work.onTry();
            con.commit();
        } catch (Exception ex) {
            con.rollback();
            throw ex;
        } finally {
            con.setAutoCommit(true);
        }
    }

    ////////////// Raw SQL, as PiCrudService passes it on; app names the calling application.
    public int update(String sql, String app) throws Exception {
        synchronized (CRUD.class) {
            try (Statement st = connect(app).createStatement()) {
                return st.executeUpdate(sql);
            }
        }
    }

    public PiResultSet select(String sql, String app) throws Exception {
        synchronized (CRUD.class) {
            PiResultSet result = new PiResultSet();
            try (Statement st = connect(app).createStatement()) {
                ResultSet rs = st.executeQuery(sql);
                int count = rs.getMetaData().getColumnCount();
                for (int i = 1; i <= count; i++) {
                    result.columns.add(rs.getMetaData().getColumnLabel(i));
                }
                while (rs.next()) {
                    Object[] row = new Object[count];
                    for (int i = 1; i <= count; i++) {
                        row[i - 1] = rs.getObject(i);
                    }
                    result.rows.add(row);
                }
            }
            return result;
        }
    }

    public void execute(String sql, String app) throws Exception {
        synchronized (CRUD.class) {
            try (Statement st = connect(app).createStatement()) {
                st.execute(sql);
            }
        }
    }

    /**
     * Takes the next value of the sequence and runs the insert with it in place of :id; returns
     * that id.
     */
    public int saveCab(String sequenceName, String cab, String app) throws Exception {
        return saveCabAndDets(sequenceName, cab, new ArrayList<>(), app);
    }

    /**
     * As saveCab, then runs each line's insert with the same id in place of :id, all in one
     * transaction.
     */
    public int saveCabAndDets(String sequenceName, String cab, List<String> dets, String app) throws Exception {
        int[] id = new int[1];
        connect(app);
        transaction(() -> {
            try (Statement st = getConnection().createStatement()) {
                ResultSet rs = st.executeQuery("select nextval('" + sequenceName + "')");
                rs.next();
                id[0] = rs.getInt(1);
                st.executeUpdate(cab.replace(":id", "" + id[0]));
                for (String det : dets) {
                    st.executeUpdate(det.replace(":id", "" + id[0]));
                }
            }
        });
        return id[0];
    }

    private static synchronized Connection connect(String app) throws SQLException {
        getConnection().setClientInfo("ApplicationName", app);
        return getConnection();
    }

    ////////////// Mapping
    private static void write(String sql, Object obj, List<Field> fields, Object id) throws Exception {
        try (PreparedStatement ps = getConnection().prepareStatement(sql)) {
            for (int i = 0; i < fields.size(); i++) {
                ps.setObject(i + 1, toDB(fields.get(i).get(obj)));
            }
            if (id != null) {
                ps.setObject(fields.size() + 1, id);
            }
            ps.executeUpdate();
        }
    }

    /**
     * Replaces each linked object named by the first part of the path with its full row, then
     * goes on with the rest of the path on those rows.
     */
    private static void load(List<?> objects, String path) throws Exception {
        String name = path.split("\\.")[0];
        Map<Object, Object> loaded = new HashMap<>();
        for (Object obj : objects) {
            Field field = field(obj.getClass(), name);
            Object link = field.get(obj);
            if (link == null) {
                continue;
            }
            Object id = field(link.getClass(), "id").get(link);
            if (!loaded.containsKey(id)) {
                Object row = get(link.getClass(), "where id = ?", new String[0], id);
                loaded.put(id, row == null ? link : row);
            }
            field.set(obj, loaded.get(id));
        }
        if (path.contains(".")) {
            load(new ArrayList<>(loaded.values()), path.substring(name.length() + 1));
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(FieldDB.class)) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field field(Class<?> clazz, String name) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
        }
        throw new NoSuchFieldException(clazz.getName() + "." + name);
    }

    private static Object toDB(Object value) throws Exception {
        if (value == null) {
            return null;
        }
        if (value.getClass().isAnnotationPresent(TableDB.class)) {
            return field(value.getClass(), "id").get(value);
        }
        if (value instanceof Date) {
            return new Timestamp(((Date) value).getTime());
        }
        if (value instanceof Character) {
            return value.toString();
        }
        return value;
    }

    private static Object fromDB(Class<?> type, Object value) throws Exception {
        if (value == null) {
            return null;
        }
        if (type.isAnnotationPresent(TableDB.class)) {
            Object link = type.getDeclaredConstructor().newInstance();
            field(type, "id").set(link, value);
            return link;
        }
        if (type == Date.class) {
            return new Date(((Date) value).getTime());
        }
        if (type == Character.class) {
            return value.toString().charAt(0);
        }
        return value;
    }
}
