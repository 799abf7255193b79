package pi.service;

import java.util.List;

import pi.service.model.almacen.Almacen;
import pi.service.model.almacen.Marca;

public interface AlmacenService {

	/**
	 * The active warehouses of the company.
	 */
	List<Almacen> list(int empresaId) throws Exception;

	/**
	 * The active brands.
	 */
	List<Marca> listMarcas() throws Exception;

}
