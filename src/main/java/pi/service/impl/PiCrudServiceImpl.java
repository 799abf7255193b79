/*
 * Forwards raw SQL updates, selects, executes and header/detail saves to the remote crud service
 * held in Services. Each call adds the client's application name, and no SQL is built or checked
 * here.
 */
package pi.service.impl;

import java.util.List;

import pi.client.Client;
import pi.client.factory.Services;
import pi.server.service.model.PiResultSet;
import pi.service.PiCrudService;

public class PiCrudServiceImpl implements PiCrudService {

	@Override
	public int update(String sql) throws Exception {
		// Returns the int the remote service reports, unchanged.
		return Services.crud.update(sql, Client.APP_NAME);
	}

	@Override
	public PiResultSet select(String sql) throws Exception {
		return Services.crud.select(sql, Client.APP_NAME);
	}

	@Override
	public void execute(String sql) throws Exception {
		Services.crud.execute(sql, Client.APP_NAME);
	}

	@Override
	public int saveCab(String sequenceName, String cab) throws Exception {
		// Sends the sequence name with the header SQL and returns the remote int.
		return Services.crud.saveCab(sequenceName, cab, Client.APP_NAME);
	}

	@Override
	public int saveCabAndDets(String sequence_name_cab, String cab, List<String> dets) throws Exception {
		// Header and detail statements go in one remote call.
		return Services.crud.saveCabAndDets(sequence_name_cab, cab, dets, Client.APP_NAME);
	}

}
