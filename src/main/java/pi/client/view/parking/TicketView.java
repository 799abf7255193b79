/*
 * Handles the print action by looking up a person from the typed code. It then saves a new active
 * Marcacion for that person, stamped with the current time, the logged-in user and the person's
 * ciclo and turno.
 */
package pi.client.view.parking;

import java.util.Date;

import pi.client.Client;
import pi.client.factory.Alerts;
import pi.client.factory.Services;
import pi.service.model.persona.Persona;
import pi.service.model.rrhh.Marcacion;

public class TicketView extends TicketUI {
   
    @Override
    public void onImprimir() {
        
        // The trimmed text goes to the lookup as it is, so an empty field is still looked up. The
        // field keeps its text after a save.
        String codigo = this.txtCodigo.getText().trim();
        
        // A failed lookup or save is told to the user.
        try {
            Persona persona = Services.getPersona().getByCodigoOrIdentificador(codigo);
            if (persona == null) {
                Alerts.error("PERSONA NO ENCONTRADA");
                return;
            }
        
            Marcacion marcacion = new Marcacion();
            marcacion.activo = true;
            marcacion.creador = Client.usuario.usuario;
            marcacion.marcacion = new Date();
            marcacion.observaciones = "-";
            marcacion.persona = persona;
            // Ciclo and turno are copied from the person record at save time rather than chosen on
            // this screen.
            marcacion.ciclo = persona.ciclo;
            marcacion.turno = persona.turno;
        
            Services.getRecursosHumanos().saveMarcacion(marcacion);
        } catch (Exception ex) {
            ex.printStackTrace();
            Alerts.error(ex.getMessage());
        }
    }
}
