/*
 * Shares one EmpresaRest and one SucursalRest created at class load; URL is public, mutable and
 * not assigned here.
 */
package pi.client.factory;

import pi.client.rest.EmpresaRest;
import pi.client.rest.SucursalRest;

public class Rests {
    public static String URL;
    private static EmpresaRest empresa = new EmpresaRest();
    private static SucursalRest sucursal = new SucursalRest();

    public static EmpresaRest getEmpresa() {
        return empresa;
    }

    public static SucursalRest getSucursal() {
        return sucursal;
    }
}
