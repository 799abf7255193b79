/*
 * Seeds two people, plus a check constraint that rejects every mark for person 802. It then marks
 * attendance from MarcacionView and parking from TicketView. Stored marks are found by counting
 * marcacion rows for person 801. data runs once for the class and logs in, so both tests reuse
 * that session.
 */
package pi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pi.client.factory.Services;
import pi.client.view.marcacion.MarcacionView;
import pi.client.view.parking.TicketView;

/**
 * A code or DNI stores a clock-in or a parking mark for its person.
 */
public class MarcacionTest extends PiTest {

    @BeforeAll
    public static void data() throws Exception {
        sql("insert into persona (id, documento_identidad, identificador, codigo, apellidos, nombres, ciclo, turno)"
                + " values (801, 1, '45678901', 'E801', 'ROJAS', 'LUIS', 3, 'M'), (802, 1, '45678902', 'E802', 'ROJAS', 'EVA', 3, 'T')");
        // The database refuses the marks of 802.
        sql("alter table marcacion add constraint marcacion_no_802 check (persona <> 802)");
        login();
    }

    /**
     * The count comes back as a raw row cell; it is cast to Number so any numeric type returned
     * works with intValue.
     */
    private static int marks() throws Exception {
        return ((Number) Services.getPiCrud().select("select count(*) from marcacion where persona = 801").rows.get(0)[0]).intValue();
    }

    @Test
    public void codeOrDniStoresClockIn() throws Exception {
        // Counts are compared with the value taken at the start, because both tests add marks for
        // person 801.
        int before = marks();
        MarcacionView view = fx(() -> {
            MarcacionView marcacion = new MarcacionView();
            App.APP_VIEW.setContent(marcacion);
            marcacion.txtCodigo.setText("E801");
            marcacion.btnMarcar.fire();
            return marcacion;
        });
        assertEquals("ROJAS LUIS", fx(() -> view.lblPersona.getText()));
        assertEquals("3 Turno MAÑANA", fx(() -> view.lblAcademico.getText()));
        assertEquals("45678901", fx(() -> view.lblIdentificador.getText()));
        // Typing the DNI instead of the code finds the same person, so two marks are added in all.
        fx(() -> {
            view.txtCodigo.setText("45678901");
            view.btnMarcar.fire();
        });
        assertEquals(before + 2, marks());
        // An unknown code shows the not-found text in the identifier label and stores nothing.
        fx(() -> {
            view.txtCodigo.setText("NADIE");
            view.btnMarcar.fire();
        });
        assertEquals("PERSONA NO ENCONTRADA", fx(() -> view.lblIdentificador.getText()));
        assertEquals(before + 2, marks());
    }

    @Test
    public void parkingCodeStoresMark() throws Exception {
        int before = marks();
        fx(() -> {
            TicketView view = new TicketView();
            App.APP_VIEW.setContent(view);
            // Surrounding spaces don't stop the code from finding E801, and one mark is stored.
            view.txtCodigo.setText(" E801 ");
            view.btnImprimir.fire();
        });
        assertEquals(before + 1, marks());
        // An unknown code and a refused save are told.
        for (String codigo : new String[] { "NADIE", "E802" }) {
            fx(() -> {
                // The TicketView set above is still the first child of the content pane, so it is
                // fetched rather than created again.
                TicketView view = (TicketView) App.APP_VIEW.pnlContent.getChildren().get(0);
                view.txtCodigo.setText(codigo);
                view.btnImprimir.fire();
            });
            assertTrue(alert().contains(codigo.equals("NADIE") ? "PERSONA NO ENCONTRADA" : "marcacion_no_802"));
            ok();
        }
        assertEquals(before + 1, marks());
    }
}
