package pi.service.model.auxiliar;

import java.math.BigDecimal;

import pi.service.model.almacen.Producto;

/**
 * A product with its stock summed over the warehouses searched.
 */
public class ProductoModel {

    public Producto producto;

    public BigDecimal total_stock = BigDecimal.ZERO;

    @Override
    public String toString() {
        return producto.codigo + " " + producto.nombre + " (" + total_stock.stripTrailingZeros().toPlainString() + ")";
    }
}
