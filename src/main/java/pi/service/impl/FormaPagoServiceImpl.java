/*
 * Lists only active FormaPago records through CRUD, sorted by description.
 */
package pi.service.impl;

import java.util.List;

import pi.service.FormaPagoService;
import pi.service.model.FormaPago;
import pi.service.util.db.server.CRUD;

public class FormaPagoServiceImpl implements FormaPagoService {

	private static final long serialVersionUID = 1L;
	final static Class table = FormaPago.class;

	@Override
	public List<FormaPago> list() throws Exception {
		// SQL suffix given to CRUD: activo must be true, sorted by descripcion ascending.
		String filter = "where activo is true order by descripcion asc";
		return CRUD.list(table, filter);
	}

}
