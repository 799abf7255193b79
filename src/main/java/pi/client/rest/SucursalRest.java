/*
 * Reads branches under "/sucursal": listActive uses the inherited list(), while listSeries builds
 * its own URL and type token because it returns SucursalSerie, not the Sucursal type the base
 * class is bound to.
 */
package pi.client.rest;

import java.util.List;

import kong.unirest.GenericType;
import kong.unirest.Unirest;

import pi.client.factory.Rests;
import pi.service.model.empresa.Sucursal;
import pi.service.model.empresa.SucursalSerie;

public class SucursalRest extends PiRest<Sucursal>{
    public SucursalRest(){
        super(Sucursal.class,new GenericType< List<Sucursal>>() {},"/sucursal");
    } 
    public List<Sucursal> listActive(){
        return list("/listActive");
    };

    /**
     * Series of the branch from "/sucursal/listSeries/{id}".
     */
    public List<SucursalSerie> listSeries(int id){
        String url = Rests.URL + this.path + "/listSeries/" + id;
        // Unlike PiRest's calls, this one does not print its URL.
        return Unirest.get(url).asObject(new GenericType<List<SucursalSerie>>() {}).getBody();
    }
}
