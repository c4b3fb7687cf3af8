/*
 * Stand-in for the content API the app syncs from (http://content.example/api/v2/...): a small HTTP
 * server on 127.0.0.1:80, on the JDK's com.sun.net.httpserver, that serves the JSON it is given in a
 * data folder. stubs/hosts points the code's hosts here. Written from the app's requests
 * (sync/SyncHelper) and models (io/model); not the real service.
 *
 * Started in-process by the tests and by the start command: ContentServer.start(dataDir) / stop().
 * Each API is one handler on its own path (ContentApi for /api/v2/); other APIs on the hosts of
 * stubs/hosts add their handlers in start(). Any other path gets 404 and {"error":{"message":...}}.
 */
package contentserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentServer {
    public static final int PORT = 80;

    private static HttpServer sServer;
    private static final List<String> sRequests = Collections.synchronizedList(new ArrayList<String>());
    private static volatile boolean sAuthRequired;

    /** Serves dataDir (see ContentApi for its layout) until stop(); a running server is replaced. */
    public static synchronized void start(File dataDir) throws IOException {
        stop();
        sRequests.clear();
        sAuthRequired = false;
        HttpServer server = bind();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                log(exchange);
                sendError(exchange, 404, "Not found: " + exchange.getRequestURI().getPath());
            }
        });
        final ContentApi content = new ContentApi(dataDir);
        final LiveApi live = new LiveApi(dataDir);
        server.createContext("/api/v2/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                (LiveApi.serves(exchange) ? live : content).handle(exchange);
            }
        });
        server.createContext("/V1/", live);
        server.createContext("/V2/", live);
        server.start();
        sServer = server;
    }

    /** Several test runs on one machine take turns on the port: waits up to two minutes for it. */
    private static HttpServer bind() throws IOException {
        for (int tries = 0; ; tries++) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
            } catch (BindException e) {
                if (tries == 240) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    /** The paths requested since start(), in order (query strings included). */
    public static List<String> requests() {
        synchronized (sRequests) {
            return new ArrayList<String>(sRequests);
        }
    }

    /** When on, requests without an Authorization header get 401 "Authorization required". */
    public static void setAuthRequired(boolean required) {
        sAuthRequired = required;
    }

    /** Logs the request; false (after answering 401) when it lacks the authorization asked for. */
    static boolean log(HttpExchange exchange) throws IOException {
        sRequests.add(exchange.getRequestURI().toString());
        if (sAuthRequired && exchange.getRequestHeaders().getFirst("Authorization") == null) {
            sendError(exchange, 401, "Authorization required");
            return false;
        }
        return true;
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        send(exchange, status, body.toString());
    }
}
