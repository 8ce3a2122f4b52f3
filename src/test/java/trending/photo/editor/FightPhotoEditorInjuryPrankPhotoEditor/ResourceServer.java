/*
 * Runs a JDK HttpServer on a free loopback port and points AdConfig.serverBaseUrl at it from
 * construction until close. Each request path is looked up first in handlers, so a test can
 * install its own reply. Otherwise the file with that path under stubs/resource-server is
 * returned, with the catalogue host inside JSON files rewritten to this server, or a 404 if there
 * is no such file. idleUntil lets a test turn the main looper while the server's thread pool
 * answers.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.core.shared.home.ads.AdConfig;

/**
 * The resource server's stand-in (stubs/resource-server) on a free local port, with the catalogues'
 * links pointed at that port and AdConfig.serverBaseUrl pointed at it. A path put in {@link #handlers}
 * answers in its own way.
 */
public class ResourceServer implements AutoCloseable {
    /**
     * Keyed by the request path without its leading slashes or query. It is concurrent because
     * tests add entries while server threads read them.
     */
    public final Map<String, HttpHandler> handlers = new ConcurrentHashMap<>();
    public final String baseUrl;
    private final HttpServer server;
    /**
     * Captured before the constructor overwrites the field, so close can put back whatever value
     * was there.
     */
    private final String oldBaseUrl = AdConfig.serverBaseUrl;

    public ResourceServer() throws IOException {
        // Port 0 lets the OS pick a free port, and backlog 0 uses the system default; baseUrl is
        // built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::serve);
        // A cached pool answers requests off the test thread, which is busy turning the main
        // looper in idleUntil.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        AdConfig.serverBaseUrl = baseUrl;
    }

    private void serve(HttpExchange exchange) throws IOException {
        // the raw target: the stickers URL has "//" after the host, which URI.getPath() would read as an authority
        String path = exchange.getRequestURI().toString().replaceFirst("\\?.*", "").replaceFirst("^/+", "");
        HttpHandler handler = handlers.get(path);
        if (handler != null) {
            handler.handle(exchange);
            return;
        }
        // The path is relative, so it resolves against the working directory the tests run in.
        File file = new File("stubs/resource-server", path);
        if (!file.isFile()) {
            reply(exchange, 404, "not found");
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        // Only JSON bodies are rewritten, so the links inside catalogues reach this server's port;
        // every other file goes out byte for byte.
        if (path.endsWith(".json")) {
            body = new String(body, StandardCharsets.UTF_8).replace("http://127.0.0.1:8000/", baseUrl).getBytes(StandardCharsets.UTF_8);
        }
        reply(exchange, 200, body);
    }

    public static void reply(HttpExchange exchange, int status, String body) throws IOException {
        reply(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        // The length sent is the byte count, so multi-byte UTF-8 text reports its true size. A
        // zero-length body makes HttpServer switch to chunked transfer, and closing the stream
        // completes the exchange.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the main looper (layout frames too) until the condition holds or 10 s have passed. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each pass advances the looper clock by 20 ms, running due tasks and frames, and then
        // checks the condition. Between passes the real thread sleeps 10 ms so server threads can
        // deliver their responses. The 10 s limit is wall-clock time.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void close() {
        // Stops at once without waiting for open exchanges, then restores the URL saved at
        // construction.
        server.stop(0);
        AdConfig.serverBaseUrl = oldBaseUrl;
    }
}
