package pi.service;

import java.util.List;

import pi.server.service.model.PiResultSet;

/**
 * Raw SQL on the database. saveCab and saveCabAndDets put the new id where the SQL says :id.
 */
public interface PiCrudService {

	int update(String sql) throws Exception;

	PiResultSet select(String sql) throws Exception;

	void execute(String sql) throws Exception;

	int saveCab(String sequenceName, String cab) throws Exception;

	int saveCabAndDets(String sequence_name_cab, String cab, List<String> dets) throws Exception;

}
