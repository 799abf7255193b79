/*
 * Saves a Marcacion through CRUD and returns the same instance the caller passed in.
 */
package pi.service.impl;

import pi.service.RecursosHumanosService;
import pi.service.model.rrhh.Marcacion;
import pi.service.util.db.server.CRUD;

public class RecursosHumanosServiceImpl implements RecursosHumanosService {

	@Override
	public Marcacion saveMarcacion(Marcacion marcacion) throws Exception {
		CRUD.save(marcacion);
		return marcacion;
	}

}
