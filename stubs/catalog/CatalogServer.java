package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * Stand-in of the backup catalog server: on 127.0.0.1, GET /fancy/data_get?CloudName=N answers the
 * catalog file N.json of a folder (JSON of net.zenvevia.Catalog, {"items":[records]}); an account
 * with no file has an empty catalog. Start: java -cp target/classes catalog.CatalogServer PORT FOLDER
 */
public class CatalogServer {

    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/fancy/data_get", exchange -> answer(exchange, folder));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File folder) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String name = query != null && query.startsWith("CloudName=") ? URLDecoder.decode(query.substring(10), "UTF-8") : "";
        File file = new File(folder, name + ".json");
        boolean found = file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath()) : "{\"items\":[]}".getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Catalog server on http://127.0.0.1:" + server.getAddress().getPort() + "/fancy/data_get");
    }
}
