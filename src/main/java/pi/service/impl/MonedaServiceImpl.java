/*
 * Lists every Moneda row through CRUD with no filter, ordered by the nacional column descending.
 */
package pi.service.impl;

import java.util.List;

import pi.service.MonedaService;
import pi.service.model.Moneda;
import pi.service.util.db.server.CRUD;

public class MonedaServiceImpl implements MonedaService {

	public static Class table = Moneda.class;

	@Override
	public List<Moneda> list() throws Exception {
		return CRUD.list(table, "order by nacional desc ");
	}

}
