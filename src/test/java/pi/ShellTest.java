/*
 * Drives the running app's main window through its menus, the on-screen keyboard and the option
 * dialogs, after a single login shared by all tests in the class. open fires a menu item and
 * reports which view class then sits first in the content pane, so every check assumes the chosen
 * view lands at index 0. The keyboard test and the options test also close what they open, so
 * later tests find the window as it was.
 */
package pi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pi.client.component.PiMenuItem;
import pi.client.view.almacen.ArqueoInventarioView;
import pi.client.view.efact.ComprobantesView;
import pi.client.view.efact.NotasCreditoView;
import pi.client.view.efact.ResumenesDiariosView;
import pi.client.view.marcacion.MarcacionView;
import pi.client.view.parking.TicketView;
import pi.client.view.venta.OrdenesVentaView;

/**
 * The menus open each view, the on-screen keyboard types into the last focused field, and the
 * options show their messages.
 */
public class ShellTest extends PiTest {

    /**
     * Runs once for the class, so every test shares the one logged-in App and must not rely on
     * running in any particular order.
     */
    @BeforeAll
    public static void start() throws Exception {
        login();
    }

    /**
     * The item is fired and pnlContent is read in the same block, so the class returned is
     * whatever that item left at index 0; an empty pane makes get(0) throw.
     */
    private static Class<?> open(PiMenuItem item) throws Exception {
        return fx(() -> {
            item.fire();
            return App.APP_VIEW.pnlContent.getChildren().get(0).getClass();
        });
    }

    @Test
    public void menusOpenEachView() throws Exception {
        // Each check fires its own item and reads the pane straight after, so the expected class
        // belongs only to that item.
        assertEquals(OrdenesVentaView.class, open(App.APP_VIEW.menuItemOrdenesVenta));
        assertEquals(ComprobantesView.class, open(App.APP_VIEW.menuItemComprobantes));
        assertEquals(NotasCreditoView.class, open(App.APP_VIEW.menuItemNotasCredito));
        assertEquals(ResumenesDiariosView.class, open(App.APP_VIEW.menuItemResumenesDiarios));
        assertEquals(ArqueoInventarioView.class, open(App.APP_VIEW.menuItemArqueoInventario));
        assertEquals(MarcacionView.class, open(App.APP_VIEW.menuItemMarcacion));
        assertEquals(TicketView.class, open(App.APP_VIEW.menuItemTickets));
    }

    @Test
    public void keyboardTypesIntoLastFocusedField() throws Exception {
        open(App.APP_VIEW.menuItemComprobantes);
        ComprobantesView view = App.APP_VIEW.comprobantesView;
        fx(() -> {
            // Focusing the stage and then txtSerie makes the field the last one focused before F8
            // brings up the keyboard.
            App.STAGE_MAIN.requestFocus();
            view.txtSerie.setText("B");
            view.txtSerie.requestFocus();
            // Runs the scene's F8 accelerator directly instead of sending a key event; with no F8
            // accelerator registered, get returns null and this throws. The expected "B1" below
            // means the first button of pnl4 appends its text after the existing "B".
            App.STAGE_MAIN.getScene().getAccelerators().get(new KeyCodeCombination(KeyCode.F8)).run();
            ((Button) App.PIKEYBOARD.pnl4.getChildren().get(0)).fire();
        });
        assertTrue(fx(() -> App.PIKEYBOARD.isVisible()));
        assertEquals("B1", fx(() -> view.txtSerie.getText()));
        // Hides the keyboard again so the other tests start without it showing.
        fx(() -> App.PIKEYBOARD.setVisible(false));
    }

    @Test
    public void optionsShowTheirMessages() throws Exception {
        fx(() -> App.APP_VIEW.menuItemAcercaDe.fire());
        assertEquals("Desarrollado por Ejemplo Software S.A.C. Cel 000000000 www.ejemplo.example", alert());
        // Each message is dismissed before the next option is fired.
        ok();
        fx(() -> App.APP_VIEW.menuItemCambiarClave.fire());
        assertEquals("Modulo en mantenimiento", alert());
        ok();
        fx(() -> App.APP_VIEW.menuItemSalir.fire());
        assertEquals("Desea salir de la aplicacion?", alert());
        // The exit prompt must offer a cancel button; firing it below closes the prompt without
        // leaving, so the test run goes on.
        assertTrue(fx(() -> App.PIALERT.getPnlButtons().getChildren().contains(App.PIALERT.getBtnCancelar())));
        fx(() -> App.PIALERT.getBtnCancelar().fire());
    }
}
