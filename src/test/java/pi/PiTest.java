package pi;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;

import pi.client.handler.TryHandler;
import pi.client.view.LoginView;
import stubs.FacturadorStub;
import stubs.PiServerStub;

/**
 * Starts, once per run, what the program needs against a fresh test database: the settings
 * pointed at this machine, the stand-ins, then App on the JavaFX thread. The helpers drive the
 * views on that thread and read the shared alert.
 */
public abstract class PiTest {

    public static final String DB = "jdbc:postgresql://localhost:5432/";
    /**
     * The test database; -Dpi.test.db names another, so two runs may share the server.
     */
    public static final String TEST_DB = System.getProperty("pi.test.db", "pi_test");
    private static boolean started;

    @BeforeAll
    public static void startApp() throws Exception {
        if (started) {
            return;
        }
        started = true;
        System.setProperty("pi.db.url", DB + TEST_DB);
        System.setProperty("pi.rest.url", "http://localhost:" + freePort() + "/pi");
        System.setProperty("pi.dir.temps", Path.of("target/tmp").toAbsolutePath().toString());
        System.setProperty("pi.facturador.url", "http://localhost:" + freePort());
        System.setProperty("pi.facturador.dir", Path.of("target/facturador").toAbsolutePath().toString());
        createDatabase(TEST_DB, "src/main/resources/pi/schema.sql");
        System.setProperty("pi.old.db.url", DB + TEST_DB + "_antiguo");
        createDatabase(TEST_DB + "_antiguo", "stubs/oldversion/schema.sql");
        pi.client.Client.initMeta();
        PiServerStub.start();
        FacturadorStub.start();
        Platform.startup(() -> {});
        Platform.setImplicitExit(false);
        fx(() -> new App().start(new Stage()));
    }

    public static void createDatabase(String name, String script) throws Exception {
        try (Connection con = DriverManager.getConnection(DB + "postgres", "postgres", ""); Statement st = con.createStatement()) {
            st.execute("drop database if exists " + name + " with (force)");
            st.execute("create database " + name);
        }
        try (Connection con = DriverManager.getConnection(DB + name, "postgres", ""); Statement st = con.createStatement()) {
            st.execute(Files.readString(Path.of(script)));
        }
    }

    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Runs the work on the JavaFX thread and waits for it.
     */
    public static void fx(TryHandler work) throws Exception {
        fx(() -> {
            work.onTry();
            return null;
        });
    }

    public static <T> T fx(Callable<T> work) throws Exception {
        CompletableFuture<T> future = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                future.complete(work.call());
            } catch (Throwable ex) {
                future.completeExceptionally(ex);
            }
        });
        return future.get(60, TimeUnit.SECONDS);
    }

    /**
     * The text of the alert shown, or null when none is.
     */
    public static String alert() throws Exception {
        return fx(() -> App.PIALERT.isVisible() ? App.PIALERT.getLblDescription().getText() : null);
    }

    /**
     * Presses Ok on the alert shown.
     */
    public static void ok() throws Exception {
        fx(() -> App.PIALERT.getBtnOk().fire());
    }

    /**
     * Runs SQL on the test database.
     */
    public static void sql(String sql) throws Exception {
        try (Connection con = DriverManager.getConnection(DB + TEST_DB, "postgres", ""); Statement st = con.createStatement()) {
            st.execute(sql);
        }
    }

    /**
     * Logs in as admin from a new login form, as a user would.
     */
    public static void login() throws Exception {
        fx(() -> {
            App.PIALERT.setVisible(false);
            LoginView view = new LoginView();
            App.setScene(view);
            view.btnConnect.fire();
        });
    }

    /**
     * Commits a new value to the first row's cell of the column, as typing it and Enter do.
     */
    @SuppressWarnings("unchecked")
    public static <S> void edit(TableView<S> table, int column, Object value) throws Exception {
        fx(() -> {
            TableColumn<S, Object> col = (TableColumn<S, Object>) table.getColumns().get(column);
            col.getOnEditCommit().handle(new TableColumn.CellEditEvent<>(table, new TablePosition<>(table, 0, col), TableColumn.editCommitEvent(), value));
        });
    }

    /**
     * Reads a row on the JavaFX thread until it passes, as the sends finish on their own threads.
     */
    public static <T> T until(Callable<T> row, Predicate<T> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            T value = fx(row);
            if (done.test(value)) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the row did not change");
    }
}
