package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Stand-in for the service's servers (not the real service): one loopback HTTP server holding its
 * state in memory. Every endpoint map it hands out points at itself.
 *
 * How to use it:
 * <pre>
 *   StubServer server = StubServer.start(FilesHandlers::register);   // core + the parts' handlers
 *   StubServer.User anna = server.accounts.addUser("anna", "secret");
 *   server.pointAppAt(context);       // the app's setting: stored endpoint map + discovery URL
 *   ...
 *   server.stop();
 * </pre>
 * A part adds its endpoints in a handler file of its own:
 * <pre>
 *   public final class FilesHandlers {
 *       public static void register(StubServer server) {
 *           server.handle("/storage/personal/", call -> {
 *               StubServer.User user = call.user();          // null: no valid session cookie
 *               if (user == null) { call.send(401, null); return; }
 *               JsonObject body = call.json();             // request body
 *               call.send(200, someObject);                // answered as JSON via Gson
 *           });
 *       }
 *   }
 * </pre>
 * handle(prefix, handler): the longest registered prefix of the request path wins; call.rest() is
 * the path after the prefix. State a part keeps: its own fields, or server.state (any key).
 * The public API base is the server root ("/"), so the app's relative paths ("rest/about") and
 * host-root paths ("/rest/account/users") both land on the path written in the service interface.
 * Core endpoints: {@link CoreHandlers}; the sign-in service: {@link SsoHandlers}.
 */
public final class StubServer {

    public static final Gson GSON = new Gson();

    /** Handles one request. */
    public interface Handler {
        void handle(Call call) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** In-memory state for the parts' handlers. */
    public final Map<String, Object> state = new ConcurrentHashMap<>();
    /** Users, sessions and the sign-in tickets. */
    public final Accounts accounts = new Accounts();
    /** Extra endpoint-map entries, e.g. "rsc" for a socket stand-in: key -> {proto,host,port,uri}. */
    public final Map<String, Map<String, String>> endpointOverrides = new ConcurrentHashMap<>();
    /** Every request seen, as "METHOD /path". */
    public final List<String> log = new ArrayList<>();

    private StubServer() throws IOException {
        http = bind();
        http.createContext("/", this::dispatch);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "StubServer");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /**
     * Listens on port 80 of a loopback address: the app builds some URLs from an endpoint
     * without its port (the scheme's default). Where another run holds 127.0.0.1:80, the next
     * loopback address (Linux answers all of 127/8); another port only where 80 can't be had.
     */
    private static HttpServer bind() throws IOException {
        for (int last = 1; last <= 16; last++) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, (byte) last}), 80), 0);
            } catch (IOException e) {
                // taken, or not a loopback address on this system: try the next one
            }
        }
        return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    }

    @SafeVarargs
    public static StubServer start(Consumer<StubServer>... modules) {
        try {
            StubServer server = new StubServer();
            CoreHandlers.register(server);
            SsoHandlers.register(server);
            for (Consumer<StubServer> module : modules) {
                module.accept(server);
            }
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public void handle(String pathPrefix, Handler handler) {
        handlers.put(pathPrefix, handler);
    }

    public String host() {
        return http.getAddress().getAddress().getHostAddress();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:80/ */
    public String baseUrl() {
        return "http://" + host() + ":" + port() + "/";
    }

    /** The endpoint map the discovery and auth/login answer. */
    public JsonObject endpointMap() {
        JsonObject map = new JsonObject();
        String[][] roles = {{"public_api", "/"}, {"sso", ""}, {"downloader", "/download/"}, {"uploader", "/upload/"},
                {"rsc", "/"}, {"mws_v2", "/mws/"}, {"profile", "/profile/"}};
        for (String[] role : roles) {
            Map<String, String> endpoint = endpointOverrides.get(role[0]);
            if (endpoint == null) {
                endpoint = new LinkedHashMap<>();
                endpoint.put("proto", "http");
                endpoint.put("host", host());
                endpoint.put("port", String.valueOf(port()));
                endpoint.put("uri", role[1]);
            }
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            list.add(GSON.toJsonTree(endpoint));
            map.add(role[0], list);
        }
        return map;
    }

    /**
     * The app's settings that lead it here: the stored endpoint map (what the app reads before it
     * looks anything up), the discovery base URL (read when no map is stored) and the host whose
     * name look-up the sign-in page takes as its connectivity check.
     */
    public void pointAppAt(android.content.Context context) {
        context.getSharedPreferences("connectivity_data_sp", android.content.Context.MODE_PRIVATE).edit()
                .putString("connectivity_data", endpointMap().toString())
                .putString("discovery_url", baseUrl() + "ga/")
                .putString("dns_check_host", host())
                .commit();
    }

    /** Only the discovery URL: the app then finds its endpoint map through the look-up. */
    public void pointDiscoveryAt(android.content.Context context) {
        context.getSharedPreferences("connectivity_data_sp", android.content.Context.MODE_PRIVATE).edit()
                .remove("connectivity_data")
                .putString("discovery_url", baseUrl() + "ga/")
                .commit();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        synchronized (log) {
            log.add(exchange.getRequestMethod() + " " + path);
        }
        String best = null;
        for (String prefix : handlers.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        Call call = new Call(this, exchange, best == null ? path : path.substring(best.length()));
        try {
            if (best == null) {
                call.send(404, error(404, "no handler for " + path));
            } else {
                handlers.get(best).handle(call);
            }
        } catch (Exception e) {
            if (!call.sent) {
                call.send(500, error(500, String.valueOf(e)));
            }
        } finally {
            exchange.close();
        }
    }

    /** {"code":c,"message":m} */
    public static Map<String, Object> error(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        return error;
    }

    /** One request and its answer. */
    public static final class Call {
        private final StubServer server;
        public final HttpExchange exchange;
        private final String rest;
        private byte[] body;
        private boolean sent;

        Call(StubServer server, HttpExchange exchange, String rest) {
            this.server = server;
            this.exchange = exchange;
            this.rest = rest;
        }

        public String method() {
            return exchange.getRequestMethod();
        }

        public String path() {
            return exchange.getRequestURI().getRawPath();
        }

        /** The path after the handler's prefix. */
        public String rest() {
            return rest;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** Query or form parameters (form: application/x-www-form-urlencoded body). */
        public Map<String, String> params() {
            Map<String, String> params = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(text(), params);
            }
            return params;
        }

        public String param(String name) {
            return params().get(name);
        }

        private static void parse(String query, Map<String, String> into) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public byte[] bytes() throws IOException {
            if (body == null) {
                try (InputStream in = exchange.getRequestBody()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    body = out.toByteArray();
                }
            }
            return body;
        }

        public String text() {
            try {
                return new String(bytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public JsonObject json() {
            JsonElement element = JsonParser.parseString(text().isEmpty() ? "{}" : text());
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(text(), type);
        }

        /** The session id from the Cookie header (any cookie name) or a "token" parameter. */
        public String session() {
            String cookie = header("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0 && server.accounts.sessions.containsKey(part.substring(eq + 1).trim())) {
                        return part.substring(eq + 1).trim();
                    }
                }
            }
            return params().get("token");
        }

        /** The signed-in user of this call, or null. */
        public User user() {
            String session = session();
            return session == null ? null : server.accounts.sessions.get(session);
        }

        /** Answers JSON (null: empty body). */
        public void send(int status, Object json) throws IOException {
            byte[] out = json == null ? new byte[0] : (json instanceof JsonElement ? json.toString() : GSON.toJson(json)).getBytes(StandardCharsets.UTF_8);
            send(status, "application/json; charset=utf-8", out);
        }

        public void send(int status, String contentType, byte[] out) throws IOException {
            sent = true;
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            }
        }

        public void redirect(String location) throws IOException {
            sent = true;
            exchange.getResponseHeaders().set("Location", location);
            exchange.sendResponseHeaders(302, -1);
        }
    }

    /** A user of the service, with the fields the app's AboutInfo reads. */
    public static final class User {
        public final long id;
        public final String login;
        public String password;
        public String name;
        public String surname;
        public String email;
        public String userHash;
        public long accountId;
        public long mobileRootId;
        public boolean admin = true;
        public boolean isPartner;
        public long diskUsage;
        public long diskCapacity = 10L * 1024 * 1024 * 1024;
        /** Avatar image bytes, or null when the user has none. */
        public byte[] avatar;

        User(long id, String login, String password) {
            this.id = id;
            this.login = login;
            this.password = password;
            this.name = login;
            this.surname = "";
            this.email = login + "@example.com";
            this.userHash = "uh" + id;
            this.accountId = 1000 + id;
            this.mobileRootId = 2000 + id;
        }
    }

    /** Users, the sign-in service's tickets and the API sessions. */
    public static final class Accounts {
        private long nextId = 1;
        public final Map<String, User> users = new ConcurrentHashMap<>();
        /** rid (from auth/init) -> device data posted with it */
        public final Map<String, JsonObject> rids = new ConcurrentHashMap<>();
        /** SSO ticket -> user */
        public final Map<String, User> tickets = new ConcurrentHashMap<>();
        /** SSO auth link token (alt) -> user */
        public final Map<String, User> alts = new ConcurrentHashMap<>();
        /** alt handed out by pre-login-alt -> the alt it replaces */
        public final Map<String, String> pendingAlts = new ConcurrentHashMap<>();
        /** API session id -> user */
        public final Map<String, User> sessions = new ConcurrentHashMap<>();

        public synchronized User addUser(String login, String password) {
            User user = new User(nextId++, login, password);
            users.put(login, user);
            return user;
        }

        public synchronized String newId(String prefix) {
            return prefix + java.util.UUID.randomUUID().toString().replace("-", "");
        }
    }
}
