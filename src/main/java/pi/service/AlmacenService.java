package pi.service;

import java.util.List;

import pi.service.model.almacen.Almacen;

public interface AlmacenService {

	/**
	 * The active warehouses of the company.
	 */
	List<Almacen> list(int empresaId) throws Exception;

}
