package pi.service;

/**
 * Brings the vouchers of the old version's database into this one.
 */
public interface MantenimientoService {

	void importarDocumentosPago(int cantidad) throws Exception;

	void ActualizarAnulados() throws Exception;

}
