/*
 * Finds a person's active addresses by identifier and identity document type; the DNI and RUC
 * methods differ only in the type number they pass to the shared query.
 */
package pi.service.impl;

import java.util.List;

import pi.service.DireccionService;
import pi.service.model.persona.Direccion;
import pi.service.util.db.server.CRUD;

/**
 * Documento de identidad 1 is the DNI and 6 the RUC.
 */
public class DireccionServiceImpl implements DireccionService {

	@Override
	public List<Direccion> getDireccionDNI(String dni) throws Exception {
		return list(dni, 1);
	}

	@Override
	public List<Direccion> getDireccionRUC(String ruc) throws Exception {
		return list(ruc, 6);
	}

	/**
	 * identificador and documentoIdentidad bind the two ? of the person subquery in that order;
	 * "persona" in the require list loads each address's person, and addresses come back in id
	 * order.
	 */
	private List<Direccion> list(String identificador, int documentoIdentidad) throws Exception {
		String filter = "where activo is true and persona in (select id from persona where identificador = ? and documento_identidad = ?) order by id asc";
		return CRUD.list(Direccion.class, filter, new String[] { "persona" }, identificador, documentoIdentidad);
	}

}
