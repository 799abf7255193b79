package pi.client.pimodel;

/**
 * Type of operation of a credit note, from SUNAT's catalog 09.
 */
public class TipoNotaCredito {

    public String codigo;
    public String descripcion;

    public TipoNotaCredito(String codigo, String descripcion) {
        this.codigo = codigo;
        this.descripcion = descripcion;
    }

    @Override
    public String toString() {
        return codigo + " " + descripcion;
    }
}
