package pi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pi.client.factory.Services;
import pi.client.view.marcacion.MarcacionView;
import pi.client.view.parking.TicketView;

/**
 * Jobs 11 and 12: a code or DNI stores a clock-in or a parking mark for its person.
 */
public class MarcacionTest extends PiTest {

    @BeforeAll
    public static void data() throws Exception {
        sql("insert into persona (id, documento_identidad, identificador, codigo, apellidos, nombres, ciclo, turno)"
                + " values (801, 1, '45678901', 'E801', 'ROJAS', 'LUIS', 3, 'M')");
        login();
    }

    private static int marks() throws Exception {
        return ((Number) Services.getPiCrud().select("select count(*) from marcacion where persona = 801").rows.get(0)[0]).intValue();
    }

    @Test
    public void codeOrDniStoresClockIn() throws Exception {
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
        fx(() -> {
            view.txtCodigo.setText("45678901");
            view.btnMarcar.fire();
        });
        assertEquals(before + 2, marks());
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
            view.txtCodigo.setText(" E801 ");
            view.btnImprimir.fire();
        });
        assertEquals(before + 1, marks());
    }
}
