/*
 * Reads warehouses and brands through CRUD.list, each query keeping active rows only and passing
 * an empty require list.
 */
package pi.service.impl;

import java.util.List;

import pi.service.AlmacenService;
import pi.service.model.almacen.Almacen;
import pi.service.model.almacen.Marca;
import pi.service.util.db.server.CRUD;

public class AlmacenServiceImpl implements AlmacenService {

	@Override
	public List<Almacen> list(int empresaId) throws Exception {
		// empresaId binds the single ?; warehouses come in id order, while brands below come in
		// name order.
		return CRUD.list(Almacen.class, "where empresa = ? and activo is true order by id asc", new String[] {}, empresaId);
	}

	@Override
	public List<Marca> listMarcas() throws Exception {
		return CRUD.list(Marca.class, "where activo is true order by nombre asc", new String[] {});
	}

}
