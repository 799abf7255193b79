package pi.service;

import java.util.List;

import pi.service.model.persona.Direccion;

/**
 * The active addresses of the person with that DNI or RUC, each with its person.
 */
public interface DireccionService {

	List<Direccion> getDireccionDNI(String dni) throws Exception;

	List<Direccion> getDireccionRUC(String ruc) throws Exception;

}
