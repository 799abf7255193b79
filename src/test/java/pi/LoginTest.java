/*
 * Checks three things on the JavaFX thread through PiTest's fx and alert helpers: the login
 * screen's company and branch data, a successful admin login with its catalogs loaded, and a
 * refused login.
 */
package pi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import pi.client.Client;
import pi.client.view.AppView;
import pi.client.view.LoginView;
import pi.service.util.Util;

/**
 * The start shows the login with the company and branches; the login opens the main window, a
 * wrong password is refused.
 */
public class LoginTest extends PiTest {

    @Test
    public void startShowsLoginWithCompanyBranchesAndSituations() throws Exception {
        // A fresh LoginView is set as the scene, so the check doesn't depend on what an earlier
        // test left on screen; the labels are read back from the stage's root.
        fx(() -> App.setScene(new LoginView()));
        LoginView view = fx(() -> (LoginView) App.STAGE_MAIN.getScene().getRoot());
        assertEquals("EJEMPLO COMERCIAL", fx(() -> view.lblCommercialName.getText()));
        assertEquals("PRINCIPAL", fx(() -> view.lbxSucursales.getValue().codigo));
        // The situation map turns situation codes into the labels shown in the voucher lists.
        assertEquals("ENVIADO ACEPTADO", Util.MAP_EFACT_SITUACIONES.get(Client.COD_SITU_DESCARGAR_CDR));
        assertEquals("POR GENERAR XML", Util.MAP_EFACT_SITUACIONES.get(Client.COD_SITU_POR_GENERAR_XML));
    }

    @Test
    public void loginOpensMainWindowWithCatalogs() throws Exception {
        login();
        assertTrue(fx(() -> App.STAGE_MAIN.getScene().getRoot() instanceof AppView));
        // The title joins the commercial name, the branch name and the user name.
        assertEquals("Pi EJEMPLO COMERCIAL Sucursal SEDE PRINCIPAL usuario admin", fx(() -> App.STAGE_MAIN.getTitle()));
        assertEquals("admin", Client.usuario.usuario);
        assertFalse(Client.DOCUMENTOS_TIPO.isEmpty());
        // The series of document types 1, 3 and 0 add up to three, and the logged-in branch has a
        // single warehouse.
        assertEquals(3, Client.listSeries(1).size() + Client.listSeries(3).size() + Client.listSeries(0).size());
        assertEquals(1, Client.listAlmacenes(Client.sucursal.id).size());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // Only the password is changed before connecting. The refused login leaves the same
        // LoginView as the root, and the alert is closed last so it isn't left showing.
        LoginView view = fx(() -> {
            LoginView login = new LoginView();
            App.setScene(login);
            login.txtPassword.setText("otra");
            login.btnConnect.fire();
            return login;
        });
        assertEquals("Usuario o clave incorrectos", alert());
        assertTrue(fx(() -> App.STAGE_MAIN.getScene().getRoot() == view));
        ok();
    }
}
