package server.admin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import stub.StubServer;

/**
 * Stand-in for the account's user and group endpoints (test/start-command code, not shipped):
 * the signed-in admin's sub-accounts and user groups, kept in memory. Listing, add, edit, suspend
 * and delete of users; listing, add and delete of groups; adding members by login or email and
 * removing them. Refusals answer {"error":{type, params:{exceptions:[{type, specificType, params:{users}}]}}}.
 * The admin is the signed-in user of the server core; the account's quota is that user's disk
 * capacity.
 */
public class UsersGroupsHandler {

    /** One sub-account of the admin's account. */
    public static class User {
        public long id;
        public long accountId = 1;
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
    private long nextUserId = 100;
    private long nextGroupId = 1;
    /** The signed-in admin of the call being served. */
    private StubServer.User admin;

    /** Registers the endpoints on the server; the state is kept in server.state under "admin.users". */
    public static UsersGroupsHandler register(StubServer server) {
        UsersGroupsHandler handler = new UsersGroupsHandler();
        server.state.put("admin.users", handler);
        server.handle("/rest/account/users", handler::handle);
        server.handle("/rest/user/groups", handler::handle);
        return handler;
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
        if (admin != null) u.accountId = admin.accountId;
        users.put(u.id, u);
        return u;
    }

    public synchronized User findUser(String loginOrEmail) {
        for (User u : users.values()) {
            if (loginOrEmail.equalsIgnoreCase(u.email) || loginOrEmail.equalsIgnoreCase(u.login)) return u;
        }
        return null;
    }

    private boolean isAdmin(String loginOrEmail) {
        return admin != null && (loginOrEmail.equalsIgnoreCase(admin.email) || loginOrEmail.equalsIgnoreCase(admin.login));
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

    public synchronized void handle(StubServer.Call ex) throws IOException {
        admin = ex.user();
        if (admin == null) {
            ex.send(401, Json.error("unauthorized", null, null));
            return;
        }
        if (!admin.admin) {
            ex.send(403, Json.error("accessDenied", null, null));
            return;
        }
        String method = ex.method();
        String path = ex.path();
        Matcher m;
        if ((m = Json.match(path, "rest/account/users")) != null) {
            if (method.equals("GET")) {
                boolean subOnly = "true".equals(ex.param("subAccountsOnly"));
                JsonArray list = new JsonArray();
                if (!subOnly) list.add(adminJson());
                for (User u : users.values()) list.add(user(u));
                JsonObject params = new JsonObject();
                params.add("users", list);
                ex.send(200, Json.ok(params));
            } else if (method.equals("POST")) {
                addUser(ex, ex.json());
            } else {
                ex.send(405, null);
            }
        } else if ((m = Json.match(path, "rest/account/users/(\\d+)")) != null) {
            User u = users.get(Long.parseLong(m.group(1)));
            if (u == null) {
                ex.send(404, Json.error("itemNotFound", null, null));
            } else if (method.equals("PUT")) {
                JsonObject p = ex.json();
                long quota = p.has("quota") ? p.get("quota").getAsLong() : u.quota;
                if (quota > freeQuota(u.id)) {
                    ex.send(400, Json.error("quotaExceeded", "quotaExceeded", null));
                    return;
                }
                if (p.has("name")) u.name = p.get("name").getAsString();
                if (p.has("status")) u.status = p.get("status").getAsLong();
                if (p.has("isSharingOutside")) u.isSharingOutside = p.get("isSharingOutside").getAsBoolean();
                u.quota = quota;
                ex.send(200, null);
            } else if (method.equals("DELETE")) {
                users.remove(u.id);
                for (Group g : groups.values()) g.users.remove(u.id);
                ex.send(200, null);
            } else {
                ex.send(405, null);
            }
        } else if ((m = Json.match(path, "rest/user/groups")) != null) {
            if (method.equals("GET")) {
                boolean showUsers = "true".equals(ex.param("show-users"));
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
                ex.send(200, Json.ok(params));
            } else if (method.equals("POST")) {
                JsonObject b = ex.json();
                String name = b.has("groupName") ? b.get("groupName").getAsString().trim() : "";
                if (name.isEmpty()) {
                    ex.send(400, Json.error("invalidGroupName", null, null));
                    return;
                }
                Group g = addGroup(name, admin.id);
                JsonObject params = new JsonObject();
                params.addProperty("groupId", g.groupId);
                ex.send(200, Json.ok(params));
            } else {
                ex.send(405, null);
            }
        } else if ((m = Json.match(path, "rest/user/groups/(\\d+)")) != null && method.equals("DELETE")) {
            if (groups.remove(Long.parseLong(m.group(1))) == null) {
                ex.send(404, Json.error("itemNotFound", null, null));
            } else {
                ex.send(200, null);
            }
        } else if ((m = Json.match(path, "rest/user/groups/(\\d+)/users")) != null && method.equals("GET")) {
            Group g = groups.get(Long.parseLong(m.group(1)));
            if (g == null) {
                ex.send(404, Json.error("itemNotFound", null, null));
                return;
            }
            JsonArray list = new JsonArray();
            for (long id : g.users) {
                if (users.containsKey(id)) list.add(member(users.get(id)));
            }
            JsonObject params = new JsonObject();
            params.add("users", list);
            ex.send(200, Json.ok(params));
        } else if ((m = Json.match(path, "rest/user/groups/(\\d+)/users/add")) != null && method.equals("POST")) {
            addMembers(ex, groups.get(Long.parseLong(m.group(1))), ex.json());
        } else if ((m = Json.match(path, "rest/user/groups/(\\d+)/users/(\\d+)")) != null && method.equals("POST")) {
            Group g = groups.get(Long.parseLong(m.group(1)));
            if (g == null || !g.users.remove(Long.valueOf(m.group(2)))) {
                ex.send(404, Json.error("itemNotFound", null, null));
            } else {
                ex.send(200, null);
            }
        } else {
            ex.send(404, Json.error("itemNotFound", null, null));
        }
    }

    private void addUser(StubServer.Call ex, JsonObject b) throws IOException {
        String email = b.has("email") ? b.get("email").getAsString() : "";
        JsonObject p = b.has("parameters") ? b.getAsJsonObject("parameters") : new JsonObject();
        long quota = p.has("quota") ? p.get("quota").getAsLong() : 0;
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            ex.send(400, Json.error("validationError", "invalidEmail", List.of(email)));
        } else if (findUser(email) != null || isAdmin(email)) {
            ex.send(409, Json.error("validationError", "userAlreadyExists", List.of(email)));
        } else if (quota > freeQuota(0)) {
            ex.send(400, Json.error("validationError", "quotaExceeded", List.of(email)));
        } else {
            User u = addUser(email, p.has("name") ? p.get("name").getAsString() : "", quota);
            if (p.has("status")) u.status = p.get("status").getAsLong();
            if (p.has("isSharingOutside")) u.isSharingOutside = p.get("isSharingOutside").getAsBoolean();
            ex.send(200, null);
        }
    }

    private void addMembers(StubServer.Call ex, Group g, JsonObject b) throws IOException {
        if (g == null) {
            ex.send(404, Json.error("itemNotFound", null, null));
            return;
        }
        List<String> unknown = new ArrayList<>();
        List<String> present = new ArrayList<>();
        List<Long> found = new ArrayList<>();
        boolean owner = false;
        if (b.has("usernames")) {
            for (JsonElement e : b.getAsJsonArray("usernames")) {
                User u = findUser(e.getAsString());
                if (isAdmin(e.getAsString()) && admin.id == g.ownerId) owner = true;
                else if (u == null) unknown.add(e.getAsString());
                else if (g.users.contains(u.id)) present.add(e.getAsString());
                else found.add(u.id);
            }
        }
        if (!unknown.isEmpty()) {
            ex.send(400, Json.error("validationError", "userNotFoundForGroup", unknown));
        } else if (!present.isEmpty()) {
            ex.send(400, Json.error("validationError", "userAlreadyExistsInGroup", present));
        } else if (owner) {
            ex.send(400, Json.error("validationError", "ownerAlreadyInGroup", null));
        } else {
            g.users.addAll(found);
            ex.send(200, null);
        }
    }

    /** What the account's capacity leaves free beside the sub-accounts' quotas (one left out). */
    private long freeQuota(long exceptId) {
        long used = 0;
        for (User u : users.values()) {
            if (u.id != exceptId) used += u.quota;
        }
        return admin.diskCapacity - used;
    }

    private JsonObject adminJson() {
        User a = new User();
        a.id = admin.id;
        a.name = admin.name;
        a.surname = admin.surname;
        a.email = admin.email;
        a.login = admin.login;
        a.userHash = admin.userHash;
        a.quota = admin.diskCapacity;
        a.diskUsage = admin.diskUsage;
        a.accountId = admin.accountId;
        a.isAdmin = true;
        return user(a);
    }

    private JsonObject user(User u) {
        return user(u, groups.values().stream().filter(g -> g.users.contains(u.id)).count());
    }

    static JsonObject user(User u, long groupsMemberCount) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("accountId", u.accountId);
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
