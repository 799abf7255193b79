package pi.client.rest;

import java.util.List;

import kong.unirest.GenericType;

import pi.service.model.empresa.Sucursal;

public class SucursalRest extends PiRest<Sucursal>{
    public SucursalRest(){
        super(Sucursal.class,new GenericType< List<Sucursal>>() {},"/sucursal");
    } 
    /**
     * Active branches from "/sucursal/listActive", parsed as a list of Sucursal.
     */
    public List<Sucursal> listActives(){
        return list("/listActive");
    };
}
