/*
 * Declares saving one time-clock marcacion, returning the stored object.
 */
package pi.service;

import pi.service.model.rrhh.Marcacion;

public interface RecursosHumanosService {

	Marcacion saveMarcacion(Marcacion marcacion) throws Exception;

}
