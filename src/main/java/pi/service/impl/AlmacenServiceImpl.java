package pi.service.impl;

import java.util.List;

import pi.service.AlmacenService;
import pi.service.model.almacen.Almacen;
import pi.service.util.db.server.CRUD;

public class AlmacenServiceImpl implements AlmacenService {

	@Override
	public List<Almacen> list(int empresaId) throws Exception {
		return CRUD.list(Almacen.class, "where empresa = ? and activo is true order by id asc", new String[] {}, empresaId);
	}

}
