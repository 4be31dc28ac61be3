package server.admin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Server stand-in helpers shared by the admin and partner handlers: request parsing and replies. */
final class Json {
    private Json() {
    }

    /** Matches a path by its ending, so a handler can sit under any API prefix. */
    static Matcher match(String path, String suffix) {
        Matcher m = Pattern.compile("(?:^|.*/)" + suffix + "/?$").matcher(path);
        return m.matches() ? m : null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) out.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static JsonObject body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        String s = out.toString(StandardCharsets.UTF_8);
        if (s.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(s);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The wrapped answer {code, message, params}. */
    static JsonObject ok(JsonObject params) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "OK");
        o.add("params", params);
        return o;
    }

    /** A refusal: {"error":{type, params:{exceptions:[{type, params:{users}}]}}}. */
    static JsonObject error(String type, String reason, List<String> users) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("id", Long.toHexString(System.nanoTime()));
        if (reason != null) {
            JsonObject exception = new JsonObject();
            exception.addProperty("type", reason);
            JsonObject params = new JsonObject();
            JsonArray list = new JsonArray();
            if (users != null) users.forEach(list::add);
            params.add("users", list);
            exception.add("params", params);
            JsonArray exceptions = new JsonArray();
            exceptions.add(exception);
            JsonObject outer = new JsonObject();
            outer.add("exceptions", exceptions);
            body.add("params", outer);
        }
        JsonObject o = new JsonObject();
        o.add("error", body);
        return o;
    }

    static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        }
    }
}
