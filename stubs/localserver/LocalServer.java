package localserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Stand-in for the app's own backend and for the outside services the code names by fixed host: one small
 * HTTP server (plain JDK) on a free loopback port, its state in memory. Started by the tests and by the start.
 * <p>
 * Outside services are reached through the system property {@value #OUTSIDE_BASE}: where it is set, the code
 * asks {@code https://HOST/PATH} as {@code <outside.base>/HOST/PATH}; unset, it asks the real host.
 * Each area of routes registers itself in {@link #AREAS}.
 */
public final class LocalServer {
    public static final String OUTSIDE_BASE = "outside.base";

    /** The route areas, each registering its paths. */
    private static final List<Consumer<LocalServer>> AREAS = List.of(
            IpGeoRoutes::register,
            OpenPlatformRoutes::register,
            BackendAccountRoutes::register,
            BackendShopRoutes::register,
            BackendMapRoutes::register,
            BackendSocialRoutes::register,
            StorePageRoutes::register,
            NtpRoutes::register
    );

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        /** Query and form parameters together. */
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object value) {
            String text = value instanceof String ? (String) value : GSON.toJson(value);
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply status(int status) {
            return new Reply(status, "text/plain", new byte[0]);
        }
    }

    public static final Gson GSON = new Gson();
    private static LocalServer instance;

    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String> prefixes = new ArrayList<>();

    private LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server once (later calls return the same one) and points the outside hosts at it. */
    public static synchronized LocalServer start() {
        if (instance == null) {
            try {
                instance = new LocalServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (Consumer<LocalServer> area : AREAS) {
                area.accept(instance);
            }
        }
        // System properties are the JVM's, while each Robolectric sandbox has its own server: point them at
        // this one on every start.
        System.setProperty(OUTSIDE_BASE, instance.baseUrl() + "/outside");
        NtpRoutes.point();
        return instance;
    }

    public String baseUrl() {
        // This is plain HTTP on loopback with no certificate, unlike the real hosts, which the
        // code asks over HTTPS.
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers {@code path} exactly, or every path under it when it ends with {@code /*}. */
    public synchronized void route(String path, Handler handler) {
        if (path.endsWith("/*")) {
            path = path.substring(0, path.length() - 1);
            prefixes.add(path);
        }
        routes.put(path, handler);
    }

    private synchronized Handler find(String path) {
        Handler handler = routes.get(path);
        if (handler != null) return handler;
        String best = null;
        for (String prefix : prefixes) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
        }
        return best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body);
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            parse(exchange.getRequestURI().getRawQuery(), request.params);
            String type = request.headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) parse(body, request.params);
            Handler handler = find(request.path);
            reply = handler == null ? Reply.status(404) : handler.handle(request);
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
