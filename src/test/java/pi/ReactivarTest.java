package pi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import pi.client.view.LoginView;

/**
 * Reactivar on the login, once confirmed, prints the test ticket on the default printer, the
 * receipt printer's stand-in (stubs/printer/setup.sh), whose queue appends it to its file.
 */
public class ReactivarTest extends PiTest {

    static final Path TICKET = Path.of("/tmp/pi-printer/ticket.bin");
    static final String CUT = "\u001dV0";

    @Test
    public void reactivarPrintsTestTicket() throws Exception {
        long before = Files.exists(TICKET) ? Files.size(TICKET) : 0;
        fx(() -> {
            App.PIALERT.setVisible(false);
            LoginView view = new LoginView();
            App.setScene(view);
            view.btnReactivar.fire();
        });
        assertEquals("Desea imprimir ?", alert());
        ok();
        assertNull(alert());
        // CUPS spools the job and hands it to the queue's file a moment later.
        String ticket = "";
        for (int i = 0; i < 100 && !ticket.contains(CUT); i++) {
            Thread.sleep(100);
            ticket = added(before);
        }
        assertTrue(ticket.contains("Pi Parking\n"));
        assertTrue(ticket.contains("Ticket: T001-00003814\n"));
        assertTrue(ticket.contains("Placa: GH-3192\n"));
        assertTrue(ticket.contains("GRACIAS POR SU COMPRA\n"));
        // The barcode command (GS k, CODE93), the data's length, then the plate.
        assertTrue(ticket.contains("\u001dkH\u0007GH-3192"));
        assertTrue(ticket.endsWith("\n\n\n\n\n" + CUT));
    }

    /**
     * The bytes written to the file after its first bytes, one char each.
     */
    static String added(long from) throws Exception {
        if (!Files.exists(TICKET)) {
            return "";
        }
        try (RandomAccessFile file = new RandomAccessFile(TICKET.toFile(), "r")) {
            byte[] bytes = new byte[(int) Math.max(0, file.length() - from)];
            file.seek(from);
            file.readFully(bytes);
            return new String(bytes, StandardCharsets.ISO_8859_1);
        }
    }
}
