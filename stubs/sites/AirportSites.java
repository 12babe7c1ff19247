// Stand-in for the airport web sites, which no machine here reaches: a small HTTP server that the app
// uses as its proxy (-Dhttp.proxyHost/-Dhttp.proxyPort). It answers each GET or POST with the page file
// for the requested URL, FOLDER/<host><path>[?<query>], and 404 when there is none.
// Run: java stubs/sites/AirportSites.java FOLDER [PORT, default 8089]

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

public class AirportSites {
    public static void main(String[] args) throws Exception {
        Path folder = Path.of(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // The body is read and dropped, so form fields never change which page answers.
            exchange.getRequestBody().readAllBytes();
            URI uri = exchange.getRequestURI();
            String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
            Path page = folder.resolve(uri.getHost() + uri.getRawPath() + query);
            boolean found = Files.isRegularFile(page);
            byte[] body = found ? Files.readAllBytes(page) : "Not found".getBytes();
            System.out.println(exchange.getRequestMethod() + " " + uri + " -> " + (found ? page : "404"));
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Airport sites stand-in on 127.0.0.1:" + port + ", pages from " + folder.toAbsolutePath());
    }
}
