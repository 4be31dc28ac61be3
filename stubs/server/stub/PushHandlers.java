package stub;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the push-related endpoints under the endpoint map's mws_v2 entry (each path is the
 * app's path resource followed by the session token):
 * <ul>
 * <li>POST resourcePath{session}/{language}: the service's message for that language (msg,
 * longMsg, link), which a GCM push tells the app to fetch; empty when there is none;</li>
 * <li>POST pushTokenPath{session}: keeps a device's push registration.</li>
 * </ul>
 */
public final class PushHandlers {

    private PushHandlers() {
    }

    /** The service's messages by language. */
    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, String>> messages(StubServer server) {
        return (Map<String, Map<String, String>>) server.state.computeIfAbsent("push:messages", k -> new ConcurrentHashMap<>());
    }

    /** The push registrations received. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> registrations(StubServer server) {
        return (List<JsonObject>) server.state.computeIfAbsent("push:registrations", k -> new CopyOnWriteArrayList<>());
    }

    public static void register(StubServer server) {
        server.handle("/mws/resourcePath", call -> {
            String[] parts = call.rest().split("/");
            if (!server.accounts.sessions.containsKey(parts[0])) {
                call.send(401, StubServer.error(401, "no session"));
                return;
            }
            Map<String, String> message = messages(server).get(parts.length > 1 ? parts[1] : "");
            call.send(200, message == null ? new JsonObject() : message);
        });
        server.handle("/mws/pushTokenPath", call -> {
            if (!server.accounts.sessions.containsKey(call.rest())) {
                call.send(401, StubServer.error(401, "no session"));
                return;
            }
            registrations(server).add(call.json());
            call.send(200, new JsonObject());
        });
    }
}
