package pi.service;

import pi.service.model.persona.Persona;

public interface PersonaService {

	/**
	 * The active person whose code or DNI/RUC is the one given, or null.
	 */
	Persona getByCodigoOrIdentificador(String codigo);

}
