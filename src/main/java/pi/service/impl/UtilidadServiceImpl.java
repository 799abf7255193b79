/*
 * Lists all or only active Utilidad records sorted by nombre, and saves, updates or deletes one
 * through CRUD.
 */
package pi.service.impl;

import java.util.List;

import pi.service.UtilidadService;
import pi.service.model.Utilidad;
import pi.service.util.db.server.CRUD;

public class UtilidadServiceImpl implements UtilidadService {

	@Override
	public List<Utilidad> list() throws Exception {
		return CRUD.list(Utilidad.class, "order by nombre asc");
	}

	@Override
	public List<Utilidad> listActives() throws Exception {
		return CRUD.list(Utilidad.class, "where activo is true order by nombre asc");
	}

	@Override
	public void saveOrUpdate(Utilidad utilidad) throws Exception {
		// A null id marks a new record to insert; any other id, e.g. 5, updates the existing row
		// instead.
		if (utilidad.id == null) {
			CRUD.save(utilidad);
		} else {
			CRUD.update(utilidad);
		}
	}

	@Override
	public void delete(Utilidad utilidad) throws Exception {
		CRUD.delete(utilidad);
	}

}
