package pi.client.piservice.impl;

import java.util.List;

import pi.client.piservice.EfactService;
import pi.service.model.efact.ResumenDiario;
import pi.service.model.efact.ResumenDiarioDet;
import pi.service.model.efact.TxxxSituacion;
import pi.service.model.empresa.Sucursal;
import pi.service.model.venta.DocumentoPago;
import pi.service.model.venta.DocumentoPagoDet;
import pi.service.model.venta.NotaCredito;
import pi.service.model.venta.NotaCreditoDet;
import pi.service.util.db.server.CRUD;

public class EfactServiceImpl implements EfactService {

    @Override
    public List<TxxxSituacion> listEfactSituaciones() {
        try {
            return CRUD.list(TxxxSituacion.class, "order by cod_situacion asc");
        } catch (Exception ex) {
            ex.printStackTrace();
            return List.of();
        }
    }

    @Override
    public void generarArchivosPlanos(DocumentoPago documento, List<DocumentoPagoDet> productoVendidos) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public void generarXML(DocumentoPago documento, String[] filenames) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public DocumentoPago enviarXML(DocumentoPago documento, String[] nameXMLPDF) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public void generarComprobante(int idDcp, int opcion) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public DocumentoPago enviarComprobante(int idDcp, int tipoEnvio) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public void generarComprobantes(List<Integer> dcpIds, int opcion) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public void enviarComprobantes(List<Integer> dcpIds, int tipoEnvio) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public void generarArchivosPlanosNC(NotaCredito notacredito, List<NotaCreditoDet> lstNotaCreditoDet) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public void generarXMLNC(NotaCredito notacredito, String[] nameXMLPDF) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public void enviarXMLNC(NotaCredito notacredito, String[] nameXMLPDF) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public void generarNotaCredito(int notacreditoId, int tipoEnvio) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public void enviarNotaCredito(int notacreditoId, int tipoEnvio) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public void generarNotasCredito(List<Integer> notasCreditoIds, int opcion) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public void enviarNotasCredito(List<Integer> notasCreditoIds, int opcion) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public void generarArchivosPlanosRD(ResumenDiario premisadoRD, List<ResumenDiarioDet> segsutilDet) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public void generarXMLRD(ResumenDiario premisadoRD, String[] nameArchivos) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public ResumenDiario enviarXMLRD(ResumenDiario premisadoRD, String[] nameArchivos, Sucursal sucursalActual) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }

    @Override
    public ResumenDiario enviarComprobanteRD(ResumenDiario premisadoRD, int tipoEnvio) throws Exception {
        throw new UnsupportedOperationException("issue #4");
    }
}
