/*
 * Lists Ubigeo records by handing CRUD the class in the static table field, with no filter or
 * ordering.
 */
package pi.service.impl;

import java.util.List;

import pi.service.UbigeoService;
import pi.service.model.Ubigeo;
import pi.service.util.db.server.CRUD;

public class UbigeoServiceImpl implements UbigeoService {

	public static Class table = Ubigeo.class;

	@Override
	public List<Ubigeo> list() throws Exception {
		return CRUD.list(table);
	}

}
