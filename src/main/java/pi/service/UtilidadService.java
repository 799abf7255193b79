/*
 * Declares listing all or only active Utilidad records, plus saving or updating and deleting one
 * record.
 */
package pi.service;

import java.util.List;

import pi.service.model.Utilidad;

public interface UtilidadService {

	public List<Utilidad> list() throws Exception;

	List<Utilidad> listActives() throws Exception;

	void saveOrUpdate(Utilidad utilidad) throws Exception;

	void delete(Utilidad utilidad) throws Exception;

}
