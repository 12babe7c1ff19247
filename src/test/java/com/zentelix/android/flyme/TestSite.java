/*
 * Runs a one-page HTTP server, and the tests read back the method, URI and body of the last
 * request it received.
 */
package com.zentelix.android.flyme;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A loopback airport web site for the tests, reached as the app's HTTP proxy through the JVM's
 * http.proxyHost and http.proxyPort settings. It answers every request with one page and keeps
 * the last request. Once closed, the proxy still points at its port: a site that is down.
 */
public class TestSite implements AutoCloseable {
    private final HttpServer server;
    /**
     * Volatile because the server's handler thread writes these and the test thread reads them;
     * each request overwrites the last.
     */
    public volatile String method, uri, body;

    public TestSite(String page) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            uri = exchange.getRequestURI().toString();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // These properties are JVM-wide, so the newest TestSite receives every later HTTP request.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
