package stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the sign-in service (not the real one): the login page the app's WebView opens,
 * which answers a good login with the redirect the app parses, and the re-login calls of its
 * public API (pre-login-alt, login-alt).
 */
public final class SsoHandlers {

    private SsoHandlers() {
    }

    public static void register(StubServer server) {
        // GET sso/login?rid=R: the form; POST sso/login (rid, login, password): the redirect
        server.handle("/sso/login", call -> {
            Map<String, String> params = call.params();
            String rid = params.get("rid");
            if (call.method().equals("GET")) {
                call.send(200, "text/html; charset=utf-8", page(rid, null));
                return;
            }
            StubServer.User user = server.accounts.users.get(String.valueOf(params.get("login")));
            if (user == null || !user.password.equals(params.get("password"))) {
                call.send(403, "text/html; charset=utf-8", page(rid, "Invalid login or password"));
                return;
            }
            String tgt = server.accounts.newId("TGT-");
            String alt = server.accounts.newId("alt");
            server.accounts.tickets.put(tgt, user);
            server.accounts.alts.put(alt, user);
            call.redirect("sso://redirect_for_mobile_desktop?rid=" + rid + "&tgt=" + tgt + "&alt=" + alt + "&ssoHash=" + user.userHash);
        });
        // {"authenticateData":{rid, alt, uuid}} -> {alt: the next alt}
        server.handle("/sso-public-api/authenticate/pre-login-alt", call -> {
            JsonObject data = call.json().getAsJsonObject("authenticateData");
            String alt = data == null || !data.has("alt") ? null : data.get("alt").getAsString();
            if (alt == null || !server.accounts.alts.containsKey(alt)) {
                call.send(200, failure(17, "Unauthorized"));
                return;
            }
            String next = server.accounts.newId("alt");
            server.accounts.pendingAlts.put(next, alt);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("alt", next);
            call.send(200, answer);
        });
        // {"authenticateData":{rid, alt, oldAlt}, "deviceData":{...}} -> {tgt, alt, ssoHash}
        server.handle("/sso-public-api/authenticate/login-alt", call -> {
            JsonObject data = call.json().getAsJsonObject("authenticateData");
            String first = data == null || !data.has("alt") ? null : data.get("alt").getAsString();
            String second = data == null || !data.has("oldAlt") ? null : data.get("oldAlt").getAsString();
            // the pair is the stored alt and the one pre-login-alt handed out, in either order
            String next = first != null && second != null && first.equals(server.accounts.pendingAlts.get(second)) ? second
                    : first != null && second != null && second.equals(server.accounts.pendingAlts.get(first)) ? first : null;
            StubServer.User user = next == null ? null : server.accounts.alts.remove(server.accounts.pendingAlts.remove(next));
            if (user == null) {
                call.send(200, failure(17, "Unauthorized"));
                return;
            }
            server.accounts.alts.put(next, user);
            String tgt = server.accounts.newId("TGT-");
            server.accounts.tickets.put(tgt, user);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("tgt", tgt);
            answer.put("alt", next);
            answer.put("ssoHash", user.userHash);
            call.send(200, answer);
        });
    }

    private static Map<String, Object> failure(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", StubServer.error(code, message));
        return answer;
    }

    private static byte[] page(String rid, String error) {
        String html = "<html><body>" + (error == null ? "" : "<p id=\"error\">" + error + "</p>")
                + "<form method=\"post\" action=\"/sso/login\"><input type=\"hidden\" name=\"rid\" value=\"" + rid + "\">"
                + "<input name=\"login\"><input name=\"password\" type=\"password\"><button>Sign in</button></form></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }
}
