/*
 * Authenticates a user against the database and throws instead of returning null when no row
 * matches.
 */
package pi.service.impl;

import pi.service.LoginService;
import pi.service.model.Usuario;
import pi.service.util.db.server.CRUD;

public class LoginServiceImpl implements LoginService {

	@Override
	public Usuario login(String usuario, String clave, int empresaId, int sucursalId) throws Exception {
		// The database hashes clave as the hex SHA-256 of its UTF-8 bytes and compares it with the
		// stored value. The exists clause requires the chosen branch to be active and to belong to
		// the user's own company.
		String filter = "where usuario = ? and clave = encode(sha256(convert_to(?, 'UTF8')), 'hex') and empresa = ? and activo is true"
				+ " and exists (select 1 from sucursal s where s.id = ? and s.empresa = usuario.empresa and s.activo is true)";
		Usuario user = CRUD.get(Usuario.class, filter, new String[] {}, usuario, clave, empresaId, sucursalId);
		// One message covers a wrong user, a wrong password and an unusable branch.
		if (user == null) {
			throw new Exception("Usuario o clave incorrectos");
		}
		return user;
	}

}
