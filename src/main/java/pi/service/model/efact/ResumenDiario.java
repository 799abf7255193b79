/*
 * A daily-summary row that CRUD maps through @FieldDB, with getters that turn its fields into
 * display text. ind_situacion, des_obse and fecha_envio carry the summary's e-invoice status.
 * getEstadoSunat names that code through Util.MAP_EFACT_SITUACIONES, so the map must be filled
 * before it is called.
 */
package pi.service.model.efact;

import java.util.Date;

import pi.service.util.Util;
import pi.service.util.db.client.FieldDB;
import pi.service.util.db.client.TableDB;

/**
 * A daily summary of vouchers. Summaries are equal when their ids are.
 */
@TableDB(name = "resumen_diario", sequence = "resumen_diario_id_seq")
public class ResumenDiario {

    @FieldDB("id")
    public Integer id;
    @FieldDB("sucursal")
    public Integer sucursal;
    /**
     * Day of the vouchers summarized.
     */
    @FieldDB("fecha_emision")
    public Date fecha_emision;
    @FieldDB("fecha")
    public Date fecha;
    /**
     * Correlative of the summaries generated the same day.
     */
    @FieldDB("numero")
    public Integer numero;
    @FieldDB("ind_situacion")
    public String ind_situacion;
    @FieldDB("des_obse")
    public String des_obse;
    @FieldDB("fecha_envio")
    public Date fecha_envio;
    @FieldDB("activo")
    public Boolean activo;
    @FieldDB("creador")
    public String creador;

    public String getEstadoStr() {
        // false shows ANULADO; there is no third state.
        return activo ? "ACTIVO" : "ANULADO";
    }

    public String getFechaStr() {
        // Seconds are included, and a null fecha gives an empty text.
        return Util.formatDate(fecha, "dd/MM/yyyy HH:mm:ss");
    }

    /**
     * RD-yyyyMMdd-n, from the generation day.
     */
    public String getNumeroStr() {
        // Uses fecha, the generation time, not fecha_emision, and numero is not padded: the third
        // summary of a day ends in -3.
        return "RD-" + Util.formatDate(fecha, "yyyyMMdd") + "-" + numero;
    }

    public String getEstadoSunat() {
        // A code missing from the map, or a null code, gives null.
        return Util.MAP_EFACT_SITUACIONES.get(ind_situacion);
    }

    public String getFechaEnvioStr() {
        return Util.formatDate(fecha_envio, "dd/MM/yyyy HH:mm:ss");
    }

    public String getObservacionSunat() {
        return des_obse;
    }

    @Override
    public boolean equals(Object obj) {
        // A summary with a null id equals no summary; hashCode returns 0 for it, which keeps the
        // two methods consistent.
        return obj instanceof ResumenDiario && id != null && id.equals(((ResumenDiario) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
