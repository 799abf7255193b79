/*
 * Finds the single active person whose codigo or identificador equals the text, binding it to both
 * ? and rethrowing failures unchecked.
 */
package pi.service.impl;

import pi.service.PersonaService;
import pi.service.model.persona.Persona;
import pi.service.util.db.server.CRUD;

public class PersonaServiceImpl implements PersonaService {

	@Override
	public Persona getByCodigoOrIdentificador(String codigo) {
		try {
			return CRUD.get(Persona.class, "where activo is true and (codigo = ? or identificador = ?)", new String[] {}, codigo, codigo);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

}
