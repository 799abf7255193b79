/*
 * Declares one operation that lists Ubigeo records and may throw any Exception.
 */
package pi.service;

import java.util.List;

import pi.service.model.Ubigeo;

public interface UbigeoService {

	public List<Ubigeo> list() throws Exception;

}
