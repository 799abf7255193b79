package pi.service;

import pi.service.model.Usuario;

public interface LoginService {

	/**
	 * The active user of the company with that password, on an active branch of it; throws when
	 * there is none.
	 */
	Usuario login(String usuario, String clave, int empresaId, int sucursalId) throws Exception;

}
