/*
 * Fetches the single company record as an Empresa by sending a GET to Rests.URL plus
 * "/empresa/get" through PiRest.
 */
package pi.client.rest;

import java.util.List;

import kong.unirest.GenericType;

import pi.service.model.empresa.Empresa;

public class EmpresaRest extends PiRest<Empresa>{

    public EmpresaRest(){
        super(Empresa.class,new GenericType< List<Empresa>>() {},"/empresa");
    }

    public Empresa get(){
        return get("/get");
    };


}
