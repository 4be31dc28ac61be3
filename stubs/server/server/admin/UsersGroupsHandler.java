package server.admin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;

/**
 * Stand-in for the account's user and group endpoints (test/start-command code, not shipped):
 * the admin's sub-accounts and user groups, kept in memory. Listing, add, edit, suspend and delete
 * of users; listing, add and delete of groups; adding members by login or email and removing
 * them. Refusals answer {"error":{type, params:{exceptions:[{type, params:{users}}]}}}.
 * Paths are matched by their ending; the session check is handed in by the server core.
 */
public class UsersGroupsHandler implements HttpHandler {

    /** One user of the account (the owner is user 1 and is not a sub-account). */
    public static class User {
        public long id;
        public String name = "";
        public String surname = "";
        public String email;
        public String login;
        public String userHash;
        public long quota;
        public long diskUsage;
        public long status = 1;
        public boolean isSharingOutside;
        public boolean isAdmin;
        public long lastLoginDate;
    }

    /** One group: its owner and member ids. */
    public static class Group {
        public long groupId;
        public String name;
        public long ownerId;
        public final List<Long> users = new ArrayList<>();
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, Group> groups = new LinkedHashMap<>();
    /** Total quota of the account; a user's quota may not exceed what the others leave free. */
    public long accountQuota;
    private long nextUserId = 1;
    private long nextGroupId = 1;
    private final Predicate<HttpExchange> sessionCheck;

    public UsersGroupsHandler(Predicate<HttpExchange> sessionCheck, String ownerEmail, long accountQuota) {
        this.sessionCheck = sessionCheck;
        this.accountQuota = accountQuota;
        User owner = addUser(ownerEmail, "", 0);
        owner.isAdmin = true;
    }

    // ---- state, for tests and the start command ----

    public synchronized User addUser(String email, String name, long quota) {
        User u = new User();
        u.id = nextUserId++;
        u.email = email;
        u.login = email;
        u.name = name;
        u.quota = quota;
        u.userHash = "u" + u.id + Integer.toHexString(email.hashCode());
        users.put(u.id, u);
        return u;
    }

    public synchronized User findUser(String loginOrEmail) {
        for (User u : users.values()) {
            if (loginOrEmail.equalsIgnoreCase(u.email) || loginOrEmail.equalsIgnoreCase(u.login)) return u;
        }
        return null;
    }

    public synchronized Group addGroup(String name, long ownerId) {
        Group g = new Group();
        g.groupId = nextGroupId++;
        g.name = name;
        g.ownerId = ownerId;
        groups.put(g.groupId, g);
        return g;
    }

    // ---- HTTP ----

    /** True for the paths this handler serves. */
    public static boolean serves(String path) {
        return path.matches("(?:^|.*/)rest/(account/users|user/groups)(/.*)?");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            if (!sessionCheck.test(ex)) {
                Json.send(ex, 401, "{\"error\":{\"type\":\"unauthorized\"}}");
                return;
            }
            synchronized (this) {
                route(ex);
            }
        } catch (RuntimeException e) {
            Json.send(ex, 500, "{\"error\":{\"type\":\"internalError\"}}");
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Matcher m;
        if ((m = Json.match(path, "rest/account/users")) != null) {
            if (method.equals("GET")) {
                boolean subOnly = "true".equals(Json.query(ex.getRequestURI().getRawQuery()).get("subAccountsOnly"));
                JsonArray list = new JsonArray();
                for (User u : users.values()) {
                    if (!subOnly || u.id != 1) list.add(user(u));
                }
                JsonObject params = new JsonObject();
                params.add("users", list);
                Json.send(ex, 200, Json.ok(params).toString());
            } else if (method.equals("POST")) {
                addUser(ex, Json.body(ex));
            } else {
                Json.send(ex, 405, "{}");
            }
        } else if ((m = Json.match(path, "rest/account/users/(\\d+)")) != null) {
            User u = users.get(Long.parseLong(m.group(1)));
            if (u == null || u.id == 1) {
                Json.send(ex, 404, Json.error("itemNotFound", null, null).toString());
            } else if (method.equals("PUT")) {
                JsonObject p = Json.body(ex);
                long quota = p.has("quota") ? p.get("quota").getAsLong() : u.quota;
                if (quota > freeQuota(u.id)) {
                    Json.send(ex, 400, Json.error("quotaExceeded", "quotaExceeded", null).toString());
                    return;
                }
                if (p.has("name")) u.name = p.get("name").getAsString();
                if (p.has("status")) u.status = p.get("status").getAsLong();
                if (p.has("isSharingOutside")) u.isSharingOutside = p.get("isSharingOutside").getAsBoolean();
                u.quota = quota;
                Json.send(ex, 200, "");
            } else if (method.equals("DELETE")) {
                users.remove(u.id);
                for (Group g : groups.values()) g.users.remove(u.id);
                Json.send(ex, 200, "");
            } else {
                Json.send(ex, 405, "{}");
            }
        } else if ((m = Json.match(path, "rest/user/groups")) != null) {
            if (method.equals("GET")) {
                boolean showUsers = "true".equals(Json.query(ex.getRequestURI().getRawQuery()).get("show-users"));
                JsonArray list = new JsonArray();
                JsonObject members = new JsonObject();
                for (Group g : groups.values()) {
                    list.add(group(g));
                    if (showUsers) {
                        for (long id : g.users) {
                            if (users.containsKey(id)) members.add(String.valueOf(id), member(users.get(id)));
                        }
                    }
                }
                JsonObject params = new JsonObject();
                params.add("groups", list);
                params.addProperty("totalCount", groups.size());
                params.add("users", members);
                Json.send(ex, 200, Json.ok(params).toString());
            } else if (method.equals("POST")) {
                JsonObject b = Json.body(ex);
                String name = b.has("groupName") ? b.get("groupName").getAsString().trim() : "";
                if (name.isEmpty()) {
                    Json.send(ex, 400, Json.error("invalidGroupName", null, null).toString());
                    return;
                }
                Group g = addGroup(name, 1);
                JsonObject params = new JsonObject();
                params.addProperty("groupId", g.groupId);
                Json.send(ex, 200, Json.ok(params).toString());
            } else {
                Json.send(ex, 405, "{}");
            }
        } else if ((m = Json.match(path, "rest/user/groups/(\\d+)")) != null && method.equals("DELETE")) {
            if (groups.remove(Long.parseLong(m.group(1))) == null) {
                Json.send(ex, 404, Json.error("itemNotFound", null, null).toString());
            } else {
                Json.send(ex, 200, "");
            }
        } else if ((m = Json.match(path, "rest/user/groups/(\\d+)/users")) != null && method.equals("GET")) {
            Group g = groups.get(Long.parseLong(m.group(1)));
            if (g == null) {
                Json.send(ex, 404, Json.error("itemNotFound", null, null).toString());
                return;
            }
            JsonArray list = new JsonArray();
            for (long id : g.users) {
                if (users.containsKey(id)) list.add(member(users.get(id)));
            }
            JsonObject params = new JsonObject();
            params.add("users", list);
            Json.send(ex, 200, Json.ok(params).toString());
        } else if ((m = Json.match(path, "rest/user/groups/(\\d+)/users/add")) != null && method.equals("POST")) {
            addMembers(ex, groups.get(Long.parseLong(m.group(1))), Json.body(ex));
        } else if ((m = Json.match(path, "rest/user/groups/(\\d+)/users/(\\d+)")) != null && method.equals("POST")) {
            Group g = groups.get(Long.parseLong(m.group(1)));
            if (g == null || !g.users.remove(Long.valueOf(m.group(2)))) {
                Json.send(ex, 404, Json.error("itemNotFound", null, null).toString());
            } else {
                Json.send(ex, 200, "");
            }
        } else {
            Json.send(ex, 404, Json.error("itemNotFound", null, null).toString());
        }
    }

    private void addUser(HttpExchange ex, JsonObject b) throws IOException {
        String email = b.has("email") ? b.get("email").getAsString() : "";
        JsonObject p = b.has("parameters") ? b.getAsJsonObject("parameters") : new JsonObject();
        long quota = p.has("quota") ? p.get("quota").getAsLong() : 0;
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            Json.send(ex, 400, Json.error("validationError", "invalidEmail", List.of(email)).toString());
        } else if (findUser(email) != null) {
            Json.send(ex, 409, Json.error("validationError", "userAlreadyExists", List.of(email)).toString());
        } else if (quota > freeQuota(0)) {
            Json.send(ex, 400, Json.error("validationError", "quotaExceeded", List.of(email)).toString());
        } else {
            User u = addUser(email, p.has("name") ? p.get("name").getAsString() : "", quota);
            if (p.has("status")) u.status = p.get("status").getAsLong();
            if (p.has("isSharingOutside")) u.isSharingOutside = p.get("isSharingOutside").getAsBoolean();
            Json.send(ex, 200, "");
        }
    }

    private void addMembers(HttpExchange ex, Group g, JsonObject b) throws IOException {
        if (g == null) {
            Json.send(ex, 404, Json.error("itemNotFound", null, null).toString());
            return;
        }
        List<String> unknown = new ArrayList<>();
        List<String> present = new ArrayList<>();
        List<Long> found = new ArrayList<>();
        boolean owner = false;
        if (b.has("usernames")) {
            for (JsonElement e : b.getAsJsonArray("usernames")) {
                User u = findUser(e.getAsString());
                if (u == null) unknown.add(e.getAsString());
                else if (u.id == g.ownerId) owner = true;
                else if (g.users.contains(u.id)) present.add(e.getAsString());
                else found.add(u.id);
            }
        }
        if (!unknown.isEmpty()) {
            Json.send(ex, 400, Json.error("validationError", "userNotFoundForGroup", unknown).toString());
        } else if (!present.isEmpty()) {
            Json.send(ex, 400, Json.error("validationError", "userAlreadyExistsInGroup", present).toString());
        } else if (owner) {
            Json.send(ex, 400, Json.error("validationError", "ownerAlreadyInGroup", null).toString());
        } else {
            g.users.addAll(found);
            Json.send(ex, 200, "");
        }
    }

    private long freeQuota(long exceptId) {
        long used = 0;
        for (User u : users.values()) {
            if (u.id != exceptId) used += u.quota;
        }
        return accountQuota - used;
    }

    private JsonObject user(User u) {
        return user(u, groups.values().stream().filter(g -> g.users.contains(u.id)).count());
    }

    static JsonObject user(User u, long groupsMemberCount) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("accountId", 1);
        o.addProperty("name", u.name);
        o.addProperty("surname", u.surname);
        o.addProperty("userHash", u.userHash);
        o.addProperty("login", u.login);
        o.addProperty("email", u.email);
        o.addProperty("quota", u.quota);
        o.addProperty("isSharingOutside", u.isSharingOutside);
        o.addProperty("status", u.status);
        o.addProperty("diskUsage", u.diskUsage);
        o.addProperty("lastLoginDate", u.lastLoginDate);
        o.addProperty("groupsMemberCount", groupsMemberCount);
        o.addProperty("allowRemoteAccess", true);
        o.addProperty("accessible", true);
        o.addProperty("isAdmin", u.isAdmin);
        return o;
    }

    private static JsonObject member(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("email", u.email);
        o.addProperty("name", u.name);
        o.addProperty("userHash", u.userHash);
        o.addProperty("logoModificationDate", 0);
        return o;
    }

    private static JsonObject group(Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.groupId);
        o.addProperty("name", g.name);
        o.addProperty("ownerId", g.ownerId);
        JsonArray ids = new JsonArray();
        for (long id : g.users) ids.add(id);
        o.add("users", ids);
        return o;
    }
}
