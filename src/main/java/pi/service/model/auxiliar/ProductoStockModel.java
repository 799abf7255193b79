package pi.service.model.auxiliar;

import java.io.Serializable;
import java.math.BigDecimal;

import pi.service.model.almacen.Almacen;

/**
 * Pairs a warehouse with its stock amount; both public fields start null.
 */
public class ProductoStockModel implements Serializable{
	
	public Almacen almacen;
	
	public BigDecimal stock;

}
