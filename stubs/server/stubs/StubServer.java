// Stand-in for the shop's web site and the app's backend (app.datasource.MainApi), which can't be
// had here: a plain JDK HTTP server on loopback serving each path's body from a data file.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves a data file: one entry a line, a path, a space, then the body (JSON for /remoteconfig and
 * /api/..., HTML for pages). "{{server}}" in a body stands for this server's url; lines starting
 * with # are comments. Unknown paths get 404.
 */
public final class StubServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, String> bodies = new HashMap<>();

    public StubServer(Path dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            int space = line.indexOf(' ');
            if (line.startsWith("#") || space < 0) continue;
            bodies.put(line.substring(0, space), line.substring(space + 1).replace("{{server}}", url()));
        }
        server.createContext("/", exchange -> {
            String body = bodies.get(exchange.getRequestURI().getPath());
            byte[] bytes = (body != null ? body : "not found").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", contentType(body));
            exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** The server's url, such as http://127.0.0.1:40123. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private static String contentType(String body) {
        if (body == null) return "text/plain; charset=utf-8";
        if (body.startsWith("{") || body.startsWith("[")) return "application/json; charset=utf-8";
        return "text/html; charset=utf-8";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
