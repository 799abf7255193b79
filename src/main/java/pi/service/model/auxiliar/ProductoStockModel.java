/*
 * Serializable entity mapping the stock_producto columns almacen and stock onto public fields
 * through annotations that are kept at runtime.
 */
package pi.service.model.auxiliar;

import java.io.Serializable;
import java.math.BigDecimal;

import pi.service.model.almacen.Almacen;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

@TableDB(name = "stock_producto")
public class ProductoStockModel implements Serializable{
	
	@FieldDB("almacen")
	public Almacen almacen;
	
	@FieldDB("stock")
	public BigDecimal stock;

}
