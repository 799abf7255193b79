/*
 * Lists the active document types in id order, calling CRUD.list with only a filter.
 */
package pi.service.impl;

import java.util.List;

import pi.service.DocumentoTipoService;
import pi.service.model.DocumentoTipo;
import pi.service.util.db.server.CRUD;

public class DocumentoTipoServiceImpl implements DocumentoTipoService {

	@Override
	public List<DocumentoTipo> listActives() throws Exception {
		return CRUD.list(DocumentoTipo.class, "where activo is true order by id asc");
	}

}
