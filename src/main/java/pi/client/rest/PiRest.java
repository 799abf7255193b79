/*
 * Generic base for REST readers: a subclass sets the target class, a list type token and a
 * resource prefix, and each call sends a GET through Unirest to Rests.URL plus that prefix plus a
 * suffix, then maps the body.
 */
package pi.client.rest;

import java.util.List;

import kong.unirest.GenericType;
import kong.unirest.Unirest;

import pi.client.factory.Rests;

public class PiRest<T>{

    protected Class<T> clazz; 
    protected String path;
    /**
     * Carries List<T> past erasure, which clazz alone cannot describe for list().
     */
    private GenericType< List<T>> type;

    public PiRest(Class<T> clazz,GenericType< List<T>> type,String path) {
        this.clazz=clazz;
        this.type=type;
        this.path=path;
    }
    
    protected T get(String path){
        String url = Rests.URL+this.path+path;
        System.out.println("url: "+url);
       return Unirest.get(url).asObject(this.clazz).getBody();
    }
    protected List<T> list(String path){
        String url = Rests.URL+this.path+path;
        System.out.println("url: "+url);
       return Unirest.get(url).asObject(this.type).getBody();
    }

}
