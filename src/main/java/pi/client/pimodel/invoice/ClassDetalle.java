/*
 * Holds one detail row passed in a List, together with a ClassCabecera, to PdfService's PDF
 * builders. The quantity, unit, code, description, unit price and amount are kept as preformatted
 * text. No field has an initializer, so each one starts null until a caller sets it.
 */
package pi.client.pimodel.invoice;

public class ClassDetalle {

    /**
     * This field is an Integer rather than an int, so get_id can return null. Unboxing that null
     * into an int throws a NullPointerException.
     */
    public Integer id;
    public String cantidad;
    public String unidad;
    public String codigo;
    public String descripcion;
    public String punitario;
    public String importe;

    public Integer get_id() {
        return id;
    }

    public String get_cantidad() {
        return cantidad;
    }

    public String get_unidad() {
        return unidad;
    }

    public String get_codigo() {
        return codigo;
    }

    public String get_descripcion() {
        return descripcion;
    }

    public String get_punitario() {
        return punitario;
    }

    public String get_importe() {
        return importe;
    }

    public void set_id(Integer id) {
        this.id = id;
    }

    public void set_cantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public void set_unidad(String unidad) {
        this.unidad = unidad;
    }

    public void set_codigo(String codigo) {
        this.codigo = codigo;
    }

    public void set_descripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void set_punitario(String punitario) {
        this.punitario = punitario;
    }

    public void set_importe(String importe) {
        this.importe = importe;
    }
}
