/*
 * Gives full and active-only Impuesto listing sorted by nombre, delete and save-or-update, each a
 * single CRUD call.
 */
package pi.service.impl;

import java.util.List;

import pi.service.ImpuestoService;
import pi.service.model.Impuesto;
import pi.service.util.db.server.CRUD;

public class ImpuestoServiceImpl implements ImpuestoService {

	@Override
	public List<Impuesto> list() throws Exception {
		return CRUD.list(Impuesto.class, "order by nombre asc");
	}

	@Override
	public List<Impuesto> listActives() throws Exception {
		return CRUD.list(Impuesto.class, "where activo is true order by nombre asc");
	}

	@Override
	public void delete(Impuesto impuesto) throws Exception {
		CRUD.delete(impuesto);
	}

	@Override
	public Impuesto saveOrUpdate(boolean save, Impuesto object) throws Exception {
		if (save) {
			CRUD.save(object);
		} else {
			CRUD.update(object);
		}
		return object;
	}

}
