/*
 * Turns product rows into models carrying the stock summed over the given warehouses. Both public
 * methods query Producto with unit and brand loaded, then pass the rows to toModels. toModels runs
 * one stock query per product, restricted to the warehouse ids. Checked exceptions become
 * RuntimeException.
 */
package pi.service.impl;

import java.util.ArrayList;
import java.util.List;

import pi.service.StockProductoService;
import pi.service.model.almacen.Almacen;
import pi.service.model.almacen.Producto;
import pi.service.model.auxiliar.ProductoModel;
import pi.service.model.auxiliar.ProductoStockModel;
import pi.service.util.db.server.CRUD;

public class StockProductoServiceImpl implements StockProductoService {

	private static final String[] REQUIRE = new String[] { "unidad", "marca" };

	@Override
	public ProductoModel getModelByCode(List<Almacen> almacenes, String codigo) {
		try {
			// Only an active product with exactly that code qualifies; the first model or null is
			// returned.
			List<ProductoModel> list = toModels(almacenes, CRUD.list(Producto.class, "where codigo = ? and activo is true", REQUIRE, codigo));
			return list.isEmpty() ? null : list.get(0);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public List<ProductoModel> listModels(List<Almacen> almacenes, int marcaId, int unidadId, int limite, boolean soloConStock, int activo, String texto) {
		// Each -1 sentinel is bound twice so it disables its test. An activo other than 1 also
		// admits inactive products. soloConStock false skips the stock subquery. The limit is
		// appended only when limite > 0, so 0 and -1 both mean no limit: 50 adds " limit 50".
		String filter = "where (codigo ilike ? or nombre ilike ?) and (? = -1 or marca = ?) and (? = -1 or unidad = ?) and (? <> 1 or activo is true)"
				+ " and (? is false or id in (select producto from stock_producto where almacen = any(?) and stock > 0)) order by nombre asc"
				+ (limite > 0 ? " limit " + limite : "");
		String like = "%" + texto + "%";
		try {
			// The values follow the placeholders' order; ids(almacenes) is bound as an array for
			// almacen = any(?).
			return toModels(almacenes, CRUD.list(Producto.class, filter, REQUIRE, like, like, marcaId, marcaId, unidadId, unidadId,
					activo, soloConStock, ids(almacenes)));
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Sums each product's stock over the warehouses given.
	 */
	private List<ProductoModel> toModels(List<Almacen> almacenes, List<Producto> productos) throws Exception {
		List<ProductoModel> models = new ArrayList<>();
		Integer[] ids = ids(almacenes);
		for (Producto producto : productos) {
			ProductoModel model = new ProductoModel();
			model.producto = producto;
			// Stock rows from warehouses outside ids are excluded, so with an empty warehouse list
			// total_stock keeps its initial value.
			for (ProductoStockModel stock : CRUD.list(ProductoStockModel.class, "where producto = ? and almacen = any(?)", new String[] {}, producto.id, ids)) {
				model.total_stock = model.total_stock.add(stock.stock);
			}
			models.add(model);
		}
		return models;
	}

	/**
	 * Ids are copied in the list's order, one per warehouse.
	 */
	private Integer[] ids(List<Almacen> almacenes) {
		Integer[] ids = new Integer[almacenes.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = almacenes.get(i).id;
		}
		return ids;
	}

}
