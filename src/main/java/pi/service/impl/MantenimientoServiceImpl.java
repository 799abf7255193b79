package pi.service.impl;

import pi.service.MantenimientoService;

public class MantenimientoServiceImpl implements MantenimientoService {

	@Override
	public void importarDocumentosPago(int cantidad) throws Exception {
		throw new UnsupportedOperationException("issue #5");
	}

	@Override
	public void ActualizarAnulados() throws Exception {
		throw new UnsupportedOperationException("issue #5");
	}

}
