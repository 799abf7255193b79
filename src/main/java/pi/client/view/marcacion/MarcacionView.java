/*
 * Records an attendance mark for the person whose code or identifier is typed in, then shows who
 * was marked and when. onMarcar clears the labels, looks the person up, saves a new active
 * Marcacion stamped with the current time, the logged-in user and the person's cycle and shift,
 * and fills the labels. A person not found or any exception is reported through the same labels,
 * not an alert.
 */
package pi.client.view.marcacion;

import java.util.Date;

import pi.client.Client;
import pi.client.factory.Services;
import pi.service.model.persona.Persona;
import pi.service.model.rrhh.Marcacion;
import pi.service.util.Util;

public class MarcacionView extends MarcacionUI {

    @Override
    public void onMarcar() {
        // Clears all four labels first so a failed attempt never shows the previous person's data.
        showData("","","","");
        String codigo = txtCodigo.getText().trim();
        try {
            Persona persona = Services.getPersona().getByCodigoOrIdentificador(codigo);
            if (persona == null) {
                // By showData's parameter order, the message lands in the identifier label and the
                // typed code in the person label.
                showData("","PERSONA NO ENCONTRADA","", codigo);
                return;
            }

            Marcacion marcacion = new Marcacion();
            marcacion.activo = true;
            marcacion.creador = Client.usuario.usuario;
            marcacion.marcacion = new Date();
            marcacion.observaciones = "-";
            marcacion.persona = persona;
            marcacion.ciclo = persona.ciclo;
            marcacion.turno = persona.turno;

            // The save comes before the display strings are built, so an exception raised after it
            // still leaves the mark saved while the labels show the error.
            Services.getRecursosHumanos().saveMarcacion(marcacion);
            
            // Only 'M' reads as MAÑANA; any other shift character, e.g. 'T', shows TARDE.
            String academico = persona.ciclo.toString() + " Turno " + (persona.turno=='M' ? "MAÑANA" : "TARDE");
            String identificador = persona.identificador;
            // A fresh Date is taken here, so the shown time can be later than the saved marcacion
            // time by however long the save took.
            String marcacionStr = Util.formatDate(new Date(), "HH:mm:ss dd-MM-yyyy");
            String personaStr = persona.toString();
            
            showData(academico,identificador,marcacionStr,personaStr);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message goes to the identifier label, and the other three stay empty.
            showData("", e.getMessage(), "", "");
        }
    }

    private void showData(String academico,String identificador, String marcacion, String persona){
        lblAcademico.setText(academico);
        lblIdentificador.setText(identificador);
        lblMarcacion.setText(marcacion);
        lblPersona.setText(persona);
    }
    
}
