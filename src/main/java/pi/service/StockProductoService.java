package pi.service;

import java.util.List;

import pi.service.model.almacen.Almacen;
import pi.service.model.auxiliar.ProductoModel;

/**
 * Products with their stock summed over the warehouses given.
 */
public interface StockProductoService {

	/**
	 * The product with exactly that code, or null.
	 */
	ProductoModel getModelByCode(List<Almacen> almacenes, String codigo);

	/**
	 * Products whose code or name contain the text; a marcaId or unidadId of -1 and a limite of -1
	 * filter nothing, soloConStock keeps those with stock, activo 1 keeps the active ones.
	 */
	List<ProductoModel> listModels(List<Almacen> almacenes, int marcaId, int unidadId, int limite, boolean soloConStock, int activo, String texto);

}
