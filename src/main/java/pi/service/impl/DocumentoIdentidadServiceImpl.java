/*
 * Lists DocumentoIdentidad records by giving CRUD the class held in a static field.
 */
package pi.service.impl;

import java.util.List;

import pi.service.DocumentoIdentidadService;
import pi.service.model.DocumentoIdentidad;
import pi.service.util.db.server.CRUD;

public class DocumentoIdentidadServiceImpl implements DocumentoIdentidadService {

	/**
	 * Public and not final, so other code can replace the class list reads.
	 */
	public static Class table = DocumentoIdentidad.class;

	@Override
	public List<DocumentoIdentidad> list() throws Exception {
		return CRUD.list(table);
	}

}
