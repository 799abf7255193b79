/*
 * Declares two lookups, one listing titulares and one listing pacientes.
 */
package pi.service;

import java.util.List;

import pi.service.model.clinica.Paciente;
import pi.service.model.clinica.Titular;

public interface ClinicaService {

	List<Titular> listTitulares() throws Exception;

	List<Paciente> listPacientes() throws Exception;

}
