/*
 * Lists clinic Titular and Paciente records by passing each entity class and an array of required
 * names to the shared CRUD helper.
 */
package pi.service.impl;

import java.util.List;

import pi.service.ClinicaService;
import pi.service.model.clinica.Paciente;
import pi.service.model.clinica.Titular;
import pi.service.util.db.server.CRUD;

public class ClinicaServiceImpl implements ClinicaService {

	@Override
	public List<Titular> listTitulares() throws Exception {
		// Names persona as the single required entry passed to CRUD with the Titular class.
		String require[] = new String[] { "persona" };
		List<Titular> list = CRUD.list(Titular.class, require);
		return list;
	}

	@Override
	public List<Paciente> listPacientes() throws Exception {
		// An empty array, so no names are required for Paciente.
		String require[] = new String[] {};
		List<Paciente> list = CRUD.list(Paciente.class, require);
		return list;
	}

}
