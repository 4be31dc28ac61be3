package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in core endpoints: service discovery, auth/init, auth/login, rest/about, the avatar, and
 * accounts: the accounts the signed-in person may use, that is each stand-in user with the same
 * e-mail address (one account per user), the signed-in one selected.
 */
public final class CoreHandlers {

    private CoreHandlers() {
    }

    public static void register(StubServer server) {
        // GET ga/<service>: where the service's descriptor is
        server.handle("/ga/", call -> {
            JsonObject endpoint = new JsonObject();
            endpoint.addProperty("proto", "http");
            endpoint.addProperty("host", server.host());
            endpoint.addProperty("port", String.valueOf(server.port()));
            endpoint.addProperty("uri", "/discovery/" + call.rest());
            JsonArray list = new JsonArray();
            list.add(endpoint);
            JsonObject answer = new JsonObject();
            answer.add(call.rest(), list);
            call.send(200, answer);
        });
        // POST descriptor: the endpoint map
        server.handle("/discovery/", call -> {
            if (!call.json().has("service")) {
                call.send(400, StubServer.error(400, "service missing"));
                return;
            }
            call.send(200, server.endpointMap());
        });
        // POST auth/init {deviceId, system, lang} -> {rid, loginUrl}
        server.handle("/auth/init", call -> {
            String rid = server.accounts.newId("rid");
            server.accounts.rids.put(rid, call.json());
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("rid", rid);
            answer.put("loginUrl", server.baseUrl() + "sso/login?rid=" + rid);
            call.send(200, answer);
        });
        // POST auth/login {rid, tgt, deviceId, ...} -> LoginResponse
        server.handle("/auth/login", call -> {
            JsonObject body = call.json();
            String rid = body.has("rid") ? body.get("rid").getAsString() : null;
            String tgt = body.has("tgt") ? body.get("tgt").getAsString() : null;
            StubServer.User user = tgt == null ? null : server.accounts.tickets.remove(tgt);
            if (rid == null || server.accounts.rids.remove(rid) == null || user == null) {
                call.send(401, StubServer.error(401, "unauthorized"));
                return;
            }
            String sessionId = server.accounts.newId("s");
            server.accounts.sessions.put(sessionId, user);
            JsonObject answer = new JsonObject();
            answer.addProperty("accountId", user.accountId);
            answer.addProperty("accountHash", "ah" + user.accountId);
            answer.addProperty("sessionId", sessionId);
            answer.addProperty("mobileRootId", user.mobileRootId);
            answer.add("serviceAddresses", server.endpointMap());
            call.send(200, answer);
        });
        // GET rest/about: the signed-in user's account
        server.handle("/rest/about", call -> {
            StubServer.User user = call.user();
            if (user == null) {
                call.send(401, StubServer.error(401, "unauthorized"));
                return;
            }
            call.send(200, about(server, user));
        });
        // GET accounts -> {code, message, params: AvailableAccounts}
        server.handle("/accounts", call -> {
            StubServer.User user = call.user();
            if (user == null) {
                call.send(401, StubServer.error(401, "unauthorized"));
                return;
            }
            List<Map<String, Object>> accounts = new ArrayList<>();
            for (StubServer.User other : server.accounts.users.values()) {
                if (other.email.equals(user.email)) {
                    Map<String, Object> account = new LinkedHashMap<>();
                    account.put("admin", other.admin);
                    account.put("id", other.accountId);
                    account.put("names", Collections.singletonMap(String.valueOf(other.accountId), other.login));
                    account.put("owner", (other.name + " " + other.surname).trim());
                    account.put("status", "ACTIVE");
                    accounts.add(account);
                }
            }
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("accounts", accounts);
            params.put("selectedAccount", user.accountId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 0);
            answer.put("message", "OK");
            answer.put("params", params);
            call.send(200, answer);
        });
        // GET avatar/<userHash>/<size>: the user's avatar image
        server.handle("/avatar/", call -> {
            String hash = call.rest().split("/")[0];
            for (StubServer.User user : server.accounts.users.values()) {
                if (user.userHash.equals(hash) && user.avatar != null) {
                    call.send(200, "image/png", user.avatar);
                    return;
                }
            }
            JsonObject error = new JsonObject();
            error.add("error", StubServer.GSON.toJsonTree(StubServer.error(404, "no avatar")));
            call.send(404, error);
        });
    }

    static Map<String, Object> about(StubServer server, StubServer.User user) {
        Map<String, Object> about = new LinkedHashMap<>();
        about.put("login", user.login);
        about.put("name", user.name);
        about.put("surname", user.surname);
        about.put("email", user.email);
        about.put("userHash", user.userHash);
        about.put("diskUsage", StatsHandlers.used(server, user));
        about.put("diskCapacity", user.diskCapacity);
        about.put("admin", user.admin);
        about.put("isPartner", user.isPartner);
        about.put("evreLioAccess", user.isPartner);
        about.put("hasAvatar", user.avatar != null);
        about.put("accountTypeName", user.admin ? "admin" : "user");
        about.put("nameVisible", true);
        about.put("surnameVisible", true);
        about.put("emailVisible", true);
        about.put("loginVisible", true);
        Map<String, String> accountNames = new LinkedHashMap<>();
        accountNames.put(String.valueOf(user.accountId), user.login);
        about.put("accountNames", accountNames);
        return about;
    }
}
