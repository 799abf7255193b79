/*
 * Declares one lookup listing the currencies.
 */
package pi.service;

import java.util.List;

import pi.service.model.Moneda;

public interface MonedaService {

	List<Moneda> list() throws Exception;

}
