package server.admin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Server stand-in helpers shared by the admin and partner handlers: path matching and answer bodies. */
final class Json {
    private Json() {
    }

    /** Matches a path by its ending, so a handler can sit under any API prefix. */
    static Matcher match(String path, String suffix) {
        Matcher m = Pattern.compile("(?:^|.*/)" + suffix + "/?$").matcher(path);
        return m.matches() ? m : null;
    }

    /** The wrapped answer {code, message, params}. */
    static JsonObject ok(JsonObject params) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "OK");
        o.add("params", params);
        return o;
    }

    /** A refusal: {"error":{type, id, params:{exceptions:[{type, specificType, params:{users}}]}}}. */
    static JsonObject error(String type, String reason, List<String> users) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("id", Long.toHexString(System.nanoTime()));
        if (reason != null) {
            JsonObject exception = new JsonObject();
            exception.addProperty("type", type);
            exception.addProperty("specificType", reason);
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

}
