/*
 * Holds the header text of a document that PdfService's crearpdf and crearpdfA4 turn into a PDF,
 * alongside a list of ClassDetalle rows. When an instance is built, its branch and company fields
 * are copied from the static Client.sucursal and Client.empresa. The customer, numbering, amount,
 * payment and referenced-document fields start as placeholders until a caller fills them in. Every
 * value is a String, so callers must format numbers and dates before storing them. Nothing here
 * validates the values or computes one from another. Public fields and get/set pairs reach the
 * same storage, so either route can be used.
 */
package pi.client.pimodel.invoice;

import pi.client.Client;

public class ClassCabecera {

    /**
     * This is the only field with no initializer, so getId returns null until setId or a direct
     * write supplies a value. Every other String field starts non-null.
     */
    public String id;
    /**
     * This default is a fixed Windows-style absolute path ending in .pdf. Callers that need
     * another location must call setDest_pdf before the instance is used.
     */
    public String dest_pdf = "D:\\Reportes\\ticket.pdf";
    /**
     * The empty-string initializers on this line and the next four are always overwritten by the
     * constructor. Only dir_direccion_local can end up as "" again, through the equality check
     * there.
     */
    public String str_nombreentidad = "";
    public String dir_direccion_fiscal = "";
    public String dir_direccion_local = "";
    public String str_telefono = "";
    /**
     * This field has no getter or setter, so it is reached only through the public field.
     */
    public String str_email = "";

    /**
     * Each field from here through nc_motivo starts as "-", so an unset value is never null or
     * empty. The four exceptions are per_cod_tipo_doccliente ("01"), mon_descripcionmoneda ("S/"),
     * suc_rutalogo and strsize ("a4v").
     */
    public String per_apellidos = "-";
    public String per_nombres = "-";
    /**
     * This is the only customer field whose default is a code rather than "-". A caller that sets
     * the customer but not this code keeps "01".
     */
    public String per_cod_tipo_doccliente = "01";
    public String per_nombre_tipo_doccliente = "-";
    public String per_num_doccliente = "-";
    public String dir_direccion = "-";
    public String dcp_observaciones = "-";
    public String strruc = "-";
    public String tip_nombre_tipodcp = "-";
    public String tip_id_tipodcp = "-";
    public String dcp_serie = "-";
    public String dcp_numero = "-";
    public String dcp_fecha = "-";
    /**
     * The amount fields, dcp_igv through dcp_descuento, are stored as ready-made text. Nothing
     * here adds them up or checks dcp_total against the other amounts, so callers must keep them
     * consistent.
     */
    public String dcp_igv = "-";
    public String dcp_total = "-";
    public String f_numero_letras = "-";
    public String dcp_firma = "-";
    public String mon_idmoneda = "-";
    public String mon_descripcionmoneda = "S/";
    public String dcp_total_sin_igv = "-";
    public String dcp_inafectas = "-";
    public String dcp_descuento = "-";
    /**
     * Java runs this initializer for each new instance before the constructor body. A null
     * Client.sucursal therefore makes construction fail with a NullPointerException before any
     * constructor line runs. Whatever value the branch holds at that moment is kept even if it
     * changes later.
     */
    public String suc_rutalogo = Client.sucursal.invoice_logo_url;
    /**
     * This is the default value for strsize. A caller wanting a different value must replace it
     * with setStrsize.
     */
    public String strsize = "a4v";
    public String dcp_formapago = "-";
    public String str_f_vencimiento = "-";
    public String str_cuota1_vence = "-";
    public String str_monto_cuota1 = "-";
    public String str_guia_remision = "-";
    public String str_orden_compra = "-";
    public String dcp_dias = "-";
    /**
     * These four fields have no access modifier, unlike the ones above. Code outside
     * pi.client.pimodel.invoice can read or change them only through the getters and setters near
     * the end of the class.
     */
    String ov_doc_afectado_serie = "-";
    String ov_doc_afectado_numero = "-";
    String tnc_tipooperacion_descripcion = "-";
    String nc_motivo = "-";

    /**
     * Copies branch and company data from static Client state at construction time.
     * Client.sucursal, its direccion, Client.empresa and its direccion must all be non-null, or a
     * NullPointerException is thrown. Later changes to that static state do not reach instances
     * that already exist; callers must call the setters to refresh them.
     */
    public ClassCabecera() {

        this.str_nombreentidad = Client.sucursal.invoice_commercial_name;
        this.dir_direccion_fiscal = Client.empresa.direccion.getDireccionStr();
        this.dir_direccion_local = Client.sucursal.direccion.getDireccionStr();
        // The "Telefono(s) " and "email: " labels become part of the stored text. setStr_telefono
        // replaces the whole string, so a caller setting it must add any label itself.
        this.str_telefono = "Telefono(s) " + Client.sucursal.direccion.telefono;
        this.str_email = "email: " + Client.sucursal.direccion.email;
        // the local address is only shown when it differs from the fiscal one
        if (dir_direccion_fiscal.equals(dir_direccion_local)) {
            // Example: if both getDireccionStr calls return the same text T, the fiscal address
            // keeps T and the local one becomes "". The comparison is an exact, case-sensitive
            // String.equals, so texts that differ only in case or spacing keep both addresses.
            dir_direccion_local = "";
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDest_pdf() {
        return dest_pdf;
    }

    /**
     * This only stores the path; nothing here checks that it exists or can be written.
     */
    public void setDest_pdf(String dest_pdf) {
        this.dest_pdf = dest_pdf;
    }

    public String getStr_nombreentidad() {
        return str_nombreentidad;
    }

    public void setStr_nombreentidad(String str_nombreentidad) {
        this.str_nombreentidad = str_nombreentidad;
    }

    public String getDir_direccion_fiscal() {
        return dir_direccion_fiscal;
    }

    public void setDir_direccion_fiscal(String dir_direccion_fiscal) {
        this.dir_direccion_fiscal = dir_direccion_fiscal;
    }

    public String getDir_direccion_local() {
        return dir_direccion_local;
    }

    public void setDir_direccion_local(String dir_direccion_local) {
        this.dir_direccion_local = dir_direccion_local;
    }

    public String getStr_telefono() {
        return str_telefono;
    }

    public void setStr_telefono(String str_telefono) {
        this.str_telefono = str_telefono;
    }

    public String getPer_apellidos() {
        return per_apellidos;
    }

    public void setPer_apellidos(String per_apellidos) {
        this.per_apellidos = per_apellidos;
    }

    public String getPer_nombres() {
        return per_nombres;
    }

    public void setPer_nombres(String per_nombres) {
        this.per_nombres = per_nombres;
    }

    public String getPer_cod_tipo_doccliente() {
        return per_cod_tipo_doccliente;
    }

    public void setPer_cod_tipo_doccliente(String per_cod_tipo_doccliente) {
        this.per_cod_tipo_doccliente = per_cod_tipo_doccliente;
    }

    public String getPer_nombre_tipo_doccliente() {
        return per_nombre_tipo_doccliente;
    }

    public void setPer_nombre_tipo_doccliente(String per_nombre_tipo_doccliente) {
        this.per_nombre_tipo_doccliente = per_nombre_tipo_doccliente;
    }

    public String getPer_num_doccliente() {
        return per_num_doccliente;
    }

    public void setPer_num_doccliente(String per_num_doccliente) {
        this.per_num_doccliente = per_num_doccliente;
    }

    public String getDir_direccion() {
        return dir_direccion;
    }

    public void setDir_direccion(String dir_direccion) {
        this.dir_direccion = dir_direccion;
    }

    public String getDcp_observaciones() {
        return dcp_observaciones;
    }

    public void setDcp_observaciones(String dcp_observaciones) {
        this.dcp_observaciones = dcp_observaciones;
    }

    public String getStrruc() {
        return strruc;
    }

    public void setStrruc(String strruc) {
        this.strruc = strruc;
    }

    public String getTip_nombre_tipodcp() {
        return tip_nombre_tipodcp;
    }

    public void setTip_nombre_tipodcp(String tip_nombre_tipodcp) {
        this.tip_nombre_tipodcp = tip_nombre_tipodcp;
    }

    public String getTip_id_tipodcp() {
        return tip_id_tipodcp;
    }

    public void setTip_id_tipodcp(String tip_id_tipodcp) {
        this.tip_id_tipodcp = tip_id_tipodcp;
    }

    public String getDcp_serie() {
        return dcp_serie;
    }

    public void setDcp_serie(String dcp_serie) {
        this.dcp_serie = dcp_serie;
    }

    public String getDcp_numero() {
        return dcp_numero;
    }

    public void setDcp_numero(String dcp_numero) {
        this.dcp_numero = dcp_numero;
    }

    public String getDcp_fecha() {
        return dcp_fecha;
    }

    public void setDcp_fecha(String dcp_fecha) {
        this.dcp_fecha = dcp_fecha;
    }

    public String getDcp_igv() {
        return dcp_igv;
    }

    public void setDcp_igv(String dcp_igv) {
        this.dcp_igv = dcp_igv;
    }

    public String getDcp_total() {
        return dcp_total;
    }

    public void setDcp_total(String dcp_total) {
        this.dcp_total = dcp_total;
    }

    public String getF_numero_letras() {
        return f_numero_letras;
    }

    public void setF_numero_letras(String f_numero_letras) {
        this.f_numero_letras = f_numero_letras;
    }

    public String getDcp_firma() {
        return dcp_firma;
    }

    public void setDcp_firma(String dcp_firma) {
        this.dcp_firma = dcp_firma;
    }

    public String getMon_idmoneda() {
        return mon_idmoneda;
    }

    public void setMon_idmoneda(String mon_idmoneda) {
        this.mon_idmoneda = mon_idmoneda;
    }

    public String getMon_descripcionmoneda() {
        return mon_descripcionmoneda;
    }

    public void setMon_descripcionmoneda(String mon_descripcionmoneda) {
        this.mon_descripcionmoneda = mon_descripcionmoneda;
    }

    public String getDcp_total_sin_igv() {
        return dcp_total_sin_igv;
    }

    public void setDcp_total_sin_igv(String dcp_total_sin_igv) {
        this.dcp_total_sin_igv = dcp_total_sin_igv;
    }

    public String getDcp_inafectas() {
        return dcp_inafectas;
    }

    public void setDcp_inafectas(String dcp_inafectas) {
        this.dcp_inafectas = dcp_inafectas;
    }

    public String getDcp_descuento() {
        return dcp_descuento;
    }

    public void setDcp_descuento(String dcp_descuento) {
        this.dcp_descuento = dcp_descuento;
    }

    public String getSuc_rutalogo() {
        return suc_rutalogo;
    }

    /**
     * This replaces the logo value that the field initializer copied from the branch, and it can
     * be changed at any time before the PDF is built.
     */
    public void setSuc_rutalogo(String suc_rutalogo) {
        this.suc_rutalogo = suc_rutalogo;
    }

    public String getStrsize() {
        return strsize;
    }

    /**
     * Any string is accepted; nothing here restricts it to a fixed set of values.
     */
    public void setStrsize(String strsize) {
        this.strsize = strsize;
    }

    public String getDcp_formapago() {

        return dcp_formapago;
    }

    public void setDcp_formapago(String dcp_formapago) {
        this.dcp_formapago = dcp_formapago;
    }

    public String getStr_f_vencimiento() {
        return str_f_vencimiento;
    }

    public void setStr_f_vencimiento(String str_f_vencimiento) {
        this.str_f_vencimiento = str_f_vencimiento;
    }

    public String getStr_cuota1_vence() {
        return str_cuota1_vence;
    }

    public void setStr_cuota1_vence(String str_cuota1_vence) {
        this.str_cuota1_vence = str_cuota1_vence;
    }

    public String getStr_monto_cuota1() {
        return str_monto_cuota1;
    }

    public void setStr_monto_cuota1(String str_monto_cuota1) {
        this.str_monto_cuota1 = str_monto_cuota1;
    }

    /**
     * This accessor and the ones below it to setNc_motivo give outside packages their only way to
     * reach the package-private fields.
     */
    public String getOv_doc_afectado_serie() {
        return ov_doc_afectado_serie;
    }

    public void setOv_doc_afectado_serie(String ov_doc_afectado_serie) {
        this.ov_doc_afectado_serie = ov_doc_afectado_serie;
    }

    public String getOv_doc_afectado_numero() {
        return ov_doc_afectado_numero;
    }

    public void setOv_doc_afectado_numero(String ov_doc_afectado_numero) {
        this.ov_doc_afectado_numero = ov_doc_afectado_numero;
    }

    public String getTnc_tipooperacion_descripcion() {
        return tnc_tipooperacion_descripcion;
    }

    public void setTnc_tipooperacion_descripcion(String tnc_tipooperacion_descripcion) {
        this.tnc_tipooperacion_descripcion = tnc_tipooperacion_descripcion;
    }

    public String getNc_motivo() {
        return nc_motivo;
    }

    public void setNc_motivo(String nc_motivo) {
        this.nc_motivo = nc_motivo;
    }

    public String getDcp_dias() {
        return dcp_dias;
    }

    public void setDcp_dias(String dcp_dias) {
        this.dcp_dias = dcp_dias;
    }

    public String getStr_guia_remision() {
        return str_guia_remision;
    }

    public void setStr_guia_remision(String str_guia_remision) {
        this.str_guia_remision = str_guia_remision;
    }

    public String getStr_orden_compra() {
        return str_orden_compra;
    }

    public void setStr_orden_compra(String str_orden_compra) {
        this.str_orden_compra = str_orden_compra;
    }

}
