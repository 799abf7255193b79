/*
 * Stand-in for the Pi server behind Rests.URL, which cannot be had here. It answers the three
 * calls the client makes, as JSON, from the same database the client uses:
 *   GET {rest.url}/empresa/get                 the company (row 1 of empresa) with its address
 *   GET {rest.url}/sucursal/listActive         the active branches with their addresses
 *   GET {rest.url}/sucursal/listSeries/{id}    the series of the branch
 * Run: java -cp <classpath> stubs.PiServerStub   (settings from pi/pi.properties, as the client).
 */
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import pi.client.Client;
import pi.client.factory.Rests;
import pi.service.model.empresa.Empresa;
import pi.service.model.empresa.Sucursal;
import pi.service.model.empresa.SucursalSerie;
import pi.service.util.db.server.CRUD;

public class PiServerStub {

    private static final String[] DIRECCION = new String[] { "direccion" };
    static final Object NOT_FOUND = new Object();

    public static void main(String[] args) throws Exception {
        Client.initMeta();
        start();
        System.out.println("Pi server stand-in on " + Rests.URL);
    }

    /**
     * Serves on the host, port and path of Rests.URL.
     */
    public static HttpServer start() throws Exception {
        URI uri = URI.create(Rests.URL);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath() + "/", exchange -> reply(exchange, () -> answer(exchange, uri.getPath().length())));
        server.start();
        return server;
    }

    private static Object answer(HttpExchange exchange, int prefix) throws Exception {
        String path = exchange.getRequestURI().getPath().substring(prefix);
        if (path.equals("/empresa/get")) {
            return CRUD.get(Empresa.class, "where id = 1", DIRECCION);
        } else if (path.equals("/sucursal/listActive")) {
            return CRUD.list(Sucursal.class, "where activo is true order by id asc", DIRECCION);
        } else if (path.startsWith("/sucursal/listSeries/")) {
            int id = Integer.parseInt(path.substring("/sucursal/listSeries/".length()));
            return CRUD.list(SucursalSerie.class, "where sucursal = ? order by id asc", new String[] {}, id);
        }
        return NOT_FOUND;
    }

    /**
     * Answers the exchange with what the answer gives, as JSON; NOT_FOUND is a 404, an error a 500.
     * The facturador's stand-in answers through it too.
     */
    static void reply(HttpExchange exchange, Callable<Object> answer) {
        try (exchange) {
            Object body = answer.call();
            if (body == NOT_FOUND) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] json = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        }
    }
}
