/*
 * Declares full and active-only listing, save-or-update and delete of Unidad records.
 */
package pi.service;

import java.util.List;

import pi.service.model.almacen.Unidad;

public interface UnidadService {

	public List<Unidad> list() throws Exception;

	List<Unidad> listActives() throws Exception;

	void saveOrUpdate(Unidad unidad) throws Exception;

	void delete(Unidad unidad) throws Exception;

}
