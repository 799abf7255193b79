/*
 * Declares one lookup listing every identity document type.
 */
package pi.service;

import java.util.List;

import pi.service.model.DocumentoIdentidad;

public interface DocumentoIdentidadService {

	List<DocumentoIdentidad> list() throws Exception;

}
