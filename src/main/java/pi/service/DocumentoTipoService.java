/*
 * Declares one lookup listing the active document types.
 */
package pi.service;

import java.util.List;

import pi.service.model.DocumentoTipo;

public interface DocumentoTipoService {

	List<DocumentoTipo> listActives() throws Exception;

}
