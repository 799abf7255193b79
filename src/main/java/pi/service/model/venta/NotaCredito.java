/*
 * A credit-note row that CRUD maps; documento_pago and sucursal are linked rows stored as ids.
 * Getters format the note for display. Those about the client and the affected voucher read
 * through documento_pago, so the list must require it, and the identifier needs a longer chain.
 */
package pi.service.model.venta;

import java.math.BigDecimal;
import java.util.Date;

import pi.service.model.empresa.Sucursal;
import pi.service.util.Util;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

/**
 * A credit note on a voucher. tipo_operacion is the code of its TipoNotaCredito.
 */
@TableDB(name = "nota_credito", sequence = "nota_credito_id_seq")
public class NotaCredito {

    @FieldDB("id")
    public Integer id;
    @FieldDB("documento_pago")
    public DocumentoPago documento_pago;
    @FieldDB("sucursal")
    public Sucursal sucursal;
    @FieldDB("serie")
    public String serie;
    @FieldDB("numero")
    public Integer numero;
    @FieldDB("fecha")
    public Date fecha;
    @FieldDB("moneda")
    public Integer moneda;
    @FieldDB("tipo_cambio")
    public BigDecimal tipo_cambio;
    @FieldDB("tipo_impuesto")
    public Integer tipo_impuesto;
    @FieldDB("tipo_operacion")
    public String tipo_operacion;
    @FieldDB("motivo")
    public String motivo;
    @FieldDB("total")
    public BigDecimal total;
    @FieldDB("observaciones")
    public String observaciones;
    @FieldDB("sunat_ind_situacion")
    public String sunat_ind_situacion;
    @FieldDB("sunat_des_obse")
    public String sunat_des_obse;
    @FieldDB("sunat_fecha_envio")
    public Date sunat_fecha_envio;
    @FieldDB("activo")
    public Boolean activo;
    @FieldDB("creador")
    public String creador;

    public String getActivoStr() {
        // false shows NO.
        return activo ? "SI" : "NO";
    }

    public String getNotaCreditoStr() {
        // serie, a dash and numero padded to eight digits, the same layout
        // DocumentoPago.getDocumentoStr builds.
        return serie + "-" + Util.completeWithZeros("" + numero, 8);
    }

    public String getFechaHoraStr() {
        return Util.formatDate(fecha, "dd/MM/yyyy HH:mm:ss");
    }

    public String getEstadoSunat() {
        // Uses the same situation map as vouchers, keyed by sunat_ind_situacion; an unmapped code
        // gives null.
        return Util.MAP_EFACT_SITUACIONES.get(sunat_ind_situacion);
    }

    public String getDocumentoAfectoStr() {
        return documento_pago.getDocumentoStr();
    }

    public String getIdentificador() {
        // Reaches documento_pago.direccion_cliente.persona, so the list needs require
        // "documento_pago.direccion_cliente.persona"; CRUD's load follows each dotted step in
        // turn.
        return documento_pago.getIdentificador();
    }

    public String getPersonaStr() {
        return documento_pago.getPersonaStr();
    }

    public BigDecimal getTotal() {
        return total;
    }

    public String getFechaEnvioStr() {
        return Util.formatDate(sunat_fecha_envio, "dd/MM/yyyy HH:mm:ss");
    }

    public String getObservacionSunat() {
        return sunat_des_obse;
    }

    public String getObservaciones() {
        return observaciones;
    }
}
