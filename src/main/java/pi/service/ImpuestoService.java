/*
 * Declares tax lookups for all taxes or only active ones, plus deleting and saving a tax.
 */
package pi.service;

import java.util.List;

import pi.service.model.Impuesto;

public interface ImpuestoService {

	List<Impuesto> list() throws Exception;

	List<Impuesto> listActives() throws Exception;

	void delete(Impuesto impuesto) throws Exception;

	/**
	 * Inserts when save is true, updates otherwise.
	 */
	Impuesto saveOrUpdate(boolean save, Impuesto object) throws Exception;

}
