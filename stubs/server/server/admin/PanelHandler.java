package server.admin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;

import stub.StubServer;

/**
 * Stand-in for the admin panel's and partner panel's endpoints (test/start-command code, not
 * shipped), one instance per panel ("admin" or "partner"): backup tasks with their details,
 * schedules, notification settings and history; run and delete of tasks; devices, user sessions
 * and login history. The partner instance also serves the client services, the client users, the
 * disk-usage statistics and the backup status counts. State in memory; paths are matched by their
 * ending. Only a signed-in admin (partner panel: a signed-in partner) is served.
 */
public class PanelHandler {
    private static final int HISTORY_PAGE = 10;

    /** One backup task with what its detail calls return. */
    public static class Task {
        public String id;
        public String name;
        /** "file" or "database". */
        public String type = "file";
        /** localFile, networkLocation, sqlServer or postgres. */
        public String specificType = "localFile";
        public long userId;
        public long accountId = 1;
        public String userHash;
        public String deviceId;
        public String deviceName;
        public String scheduleId;
        public String scheduleName = "";
        public String description = "";
        public boolean active = true;
        public long numberOfBackups = 3;
        public Map<String, String> databases = new LinkedHashMap<>();
        public Date lastBackupTime;
        public Date nextBackupTime;
        /** pending, active, completed or suspended. */
        public String statusType = "pending";
        /** success, error or warning (completed tasks). */
        public String outcome;
        public JsonObject notificationSettings = new JsonObject();
        /** Newest first. */
        public final List<JsonObject> history = new ArrayList<>();
    }

    /** One device of a user, with its logins (newest first). */
    public static class Device {
        public long id;
        public String name;
        public String type = "MOBILE";
        public long userId;
        public long accountId = 1;
        public String userHash;
        public String sid;
        public String version = "6.2.6";
        public boolean online;
        /** BACKUP or OTHER. */
        public String deviceState = "OTHER";
        public final List<JsonObject> logins = new ArrayList<>();
    }

    /** One client service of the partner. */
    public static class Service {
        public long id;
        public String productOptionId;
        public long accountUsedSpace;
        public long accountSize;
        public String status = "ACTIVATED";
        public boolean prolongable = true;
        public String adminEmail;
        public String adminName = "";
        public String companyName = "";
        public Date expirationDate;
    }

    public final String panel;
    public final Map<String, Task> tasks = new LinkedHashMap<>();
    public final Map<Long, Device> devices = new LinkedHashMap<>();
    /** Every command received by runBackupTasks, as sent. */
    public final List<JsonObject> runCommands = new ArrayList<>();
    public final List<Service> services = new ArrayList<>();
    /** Product option id -> names by language (pl, en, de, fr, es). */
    public final Map<String, Map<String, String>> productOptions = new LinkedHashMap<>();
    public final List<UsersGroupsHandler.User> clientUsers = new ArrayList<>();
    /** Past daily usage samples (date yyyy-MM-dd -> bytes); today's is the services' sum. */
    public final Map<String, Long> dailyUsage = new LinkedHashMap<>();
    private long nextId = 1;

    public PanelHandler(String panel) {
        this.panel = panel;
    }

    /**
     * Registers both panels on the server; their state is kept in server.state under
     * "admin.panel" and "partner.panel".
     */
    public static void register(StubServer server) {
        for (String panel : new String[]{"admin", "partner"}) {
            PanelHandler handler = new PanelHandler(panel);
            server.state.put(panel + ".panel", handler);
            server.handle("/" + panel + "/", handler::handle);
            server.handle("/rest/" + panel + "/", handler::handle);
        }
        // Search's device hits: an admin's devices, or the user's own, whose name holds deviceName.
        server.handle("/rest/devices/search", call -> {
            StubServer.User user = call.user();
            if (user == null) {
                call.send(401, Json.error("unauthorized", null, null));
                return;
            }
            PanelHandler handler = (PanelHandler) server.state.get("admin.panel");
            String phrase = call.param("deviceName") == null ? "" : call.param("deviceName").toLowerCase();
            long from = call.param("from") == null ? 0 : Long.parseLong(call.param("from"));
            long size = call.param("size") == null ? Long.MAX_VALUE : Long.parseLong(call.param("size"));
            JsonArray list = new JsonArray();
            synchronized (handler) {
                handler.devices.values().stream()
                        .filter(d -> (user.admin || user.userHash.equals(d.userHash)) && d.name.toLowerCase().contains(phrase))
                        .skip(from).limit(size).forEach(d -> list.add(device(d)));
            }
            JsonObject params = new JsonObject();
            params.add("devices", list);
            call.send(200, Json.ok(params));
        });
    }

    // ---- state, for tests and the start command ----

    public synchronized Task addTask(String name, String type, String userHash, long userId, String deviceName) {
        Task t = new Task();
        t.id = "task-" + nextId++;
        t.name = name;
        t.type = type;
        t.specificType = type.equals("database") ? "sqlServer" : "localFile";
        t.userHash = userHash;
        t.userId = userId;
        t.deviceName = deviceName;
        t.deviceId = "dev-" + Math.abs(deviceName.hashCode());
        t.scheduleId = "schedule-" + t.id;
        t.nextBackupTime = new Date(System.currentTimeMillis() + 86_400_000L);
        tasks.put(t.id, t);
        return t;
    }

    public synchronized Device addDevice(String name, long userId, String userHash, boolean online) {
        Device d = new Device();
        d.id = nextId++;
        d.name = name;
        d.userId = userId;
        d.userHash = userHash;
        d.online = online;
        d.sid = "sid-" + d.id;
        devices.put(d.id, d);
        return d;
    }

    /** Records a login of a device (newest first). */
    public synchronized void login(Device d, String ip, Date date) {
        JsonObject o = new JsonObject();
        o.addProperty("ip", ip);
        o.addProperty("version", d.version);
        o.addProperty("date", iso(date));
        o.addProperty("system", "Android");
        o.addProperty("specificSystem", "Android 15");
        o.addProperty("source", "MOBILE");
        d.logins.add(0, o);
    }

    public synchronized Service addService(String productOptionId, String adminEmail, long size, long used, Date expires) {
        Service s = new Service();
        s.id = nextId++;
        s.productOptionId = productOptionId;
        s.adminEmail = adminEmail;
        s.accountSize = size;
        s.accountUsedSpace = used;
        s.expirationDate = expires;
        services.add(s);
        return s;
    }

    // ---- HTTP ----

    public synchronized void handle(StubServer.Call ex) throws IOException {
        StubServer.User user = ex.user();
        if (user == null) {
            ex.send(401, Json.error("unauthorized", null, null));
            return;
        }
        if (!(panel.equals("partner") ? user.isPartner : user.admin)) {
            ex.send(403, Json.error("accessDenied", null, null));
            return;
        }
        boolean get = ex.method().equals("GET");
        boolean post = ex.method().equals("POST");
        String path = ex.path();
        String p = panel;
        Matcher m;
        if (get && Json.match(path, p + "/backup/tasks") != null) {
            JsonArray list = new JsonArray();
            for (Task t : tasks.values()) list.add(task(t));
            ex.send(200, list);
        } else if (get && (m = Json.match(path, p + "/backup/tasks/([^/]+)")) != null) {
            Task t = tasks.get(m.group(1));
            if (t == null) notFound(ex);
            else ex.send(200, details(t));
        } else if (get && (m = Json.match(path, p + "/backup/(database-backup|file-backup)/schedules/([^/]+)")) != null) {
            Task t = byScheduleId(m.group(2));
            if (t == null || !m.group(1).startsWith(t.type)) notFound(ex);
            else ex.send(200, schedule(t));
        } else if (get && (m = Json.match(path, p + "/backup/tasks/([^/]+)/backup-history")) != null) {
            Task t = tasks.get(m.group(1));
            if (t == null) {
                notFound(ex);
                return;
            }
            String page = ex.param("page");
            int from = page == null ? 0 : Integer.parseInt(page) * HISTORY_PAGE;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(from + HISTORY_PAGE, t.history.size()); i++) list.add(t.history.get(i));
            JsonObject o = new JsonObject();
            o.add("list", list);
            if (from + HISTORY_PAGE < t.history.size()) {
                o.addProperty("nextPageUrl", p + "/backup/tasks/" + t.id + "/backup-history?page=" + (from / HISTORY_PAGE + 1));
            }
            ex.send(200, o);
        } else if (post && Json.match(path, p + "/backup/operations/get-notification-settings") != null) {
            List<String> ids = strings(ex.json(), "taskIds");
            Task t = ids.isEmpty() ? null : tasks.get(ids.get(0));
            if (t == null) {
                notFound(ex);
                return;
            }
            JsonObject o = new JsonObject();
            o.add("notificationSettings", t.notificationSettings);
            o.add("taskIds", new JsonArray());
            o.getAsJsonArray("taskIds").add(t.id);
            ex.send(200, o);
        } else if (post && Json.match(path, p + "/backup/operations/update-notification-settings") != null) {
            JsonObject b = ex.json();
            for (String id : strings(b, "taskIds")) {
                Task t = tasks.get(id);
                if (t != null && b.has("notificationSettings")) t.notificationSettings = b.getAsJsonObject("notificationSettings");
            }
            ex.send(200, null);
        } else if (post && Json.match(path, p + "/backup/operations/delete-tasks") != null) {
            List<String> ids = strings(ex.json(), "taskIds");
            for (String id : ids) tasks.remove(id);
            ex.send(200, null);
        } else if (post && Json.match(path, p + "/commands/runBackupTasks") != null) {
            JsonObject b = ex.json();
            if (b.has("commands")) {
                for (JsonElement e : b.getAsJsonArray("commands")) {
                    runCommands.add(e.getAsJsonObject());
                    for (String id : strings(e.getAsJsonObject(), "taskIds")) {
                        Task t = tasks.get(id);
                        if (t != null) run(t);
                    }
                }
            }
            ex.send(200, null);
        } else if (get && Json.match(path, "rest/" + p + "/devices") != null) {
            JsonArray list = new JsonArray();
            for (Device d : devices.values()) list.add(device(d));
            JsonObject params = new JsonObject();
            params.add("devices", list);
            ex.send(200, Json.ok(params));
        } else if (get && Json.match(path, p + "/user-sessions") != null) {
            JsonArray list = new JsonArray();
            for (Device d : devices.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("userHash", d.userHash);
                o.addProperty("accountId", d.accountId);
                o.addProperty("sid", d.sid);
                o.addProperty("online", d.online);
                o.addProperty("deviceState", d.deviceState);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("sessions", list);
            ex.send(200, o);
        } else if (get && (m = Json.match(path, p.equals("admin")
                ? "rest/admin/users/(\\d+)/devices/([^/]+)/login-history"
                : "rest/partner/users/(\\d+)/accounts/\\d+/devices/([^/]+)/login-history")) != null) {
            Device d = null;
            for (Device c : devices.values()) {
                if (c.userId == Long.parseLong(m.group(1)) && c.sid.equals(m.group(2))) d = c;
            }
            if (d == null) {
                notFound(ex);
                return;
            }
            JsonArray list = new JsonArray();
            d.logins.forEach(list::add);
            JsonObject params = new JsonObject();
            params.add("logins", list);
            ex.send(200, Json.ok(params));
        } else if (get && p.equals("partner")) {
            routePartner(ex, path);
        } else {
            notFound(ex);
        }
    }

    private void routePartner(StubServer.Call ex, String path) throws IOException {
        if (Json.match(path, "rest/partner/services") != null) {
            JsonArray list = new JsonArray();
            for (Service s : services) list.add(service(s));
            JsonObject options = new JsonObject();
            for (Map.Entry<String, Map<String, String>> e : productOptions.entrySet()) {
                JsonObject names = new JsonObject();
                e.getValue().forEach(names::addProperty);
                options.add(e.getKey(), names);
            }
            JsonObject params = new JsonObject();
            params.add("productOptions", options);
            params.add("services", list);
            ex.send(200, Json.ok(params));
        } else if (Json.match(path, "rest/partner/users") != null) {
            JsonArray list = new JsonArray();
            for (UsersGroupsHandler.User u : clientUsers) list.add(UsersGroupsHandler.user(u, 0));
            JsonObject params = new JsonObject();
            params.add("users", list);
            ex.send(200, Json.ok(params));
        } else if (Json.match(path, "partner/statistics/usage") != null) {
            JsonArray list = new JsonArray();
            dailyUsage.forEach((date, usage) -> list.add(usage(date, usage)));
            long today = 0;
            for (Service s : services) today += s.accountUsedSpace;
            list.add(usage(day(new Date()), today));
            JsonObject o = new JsonObject();
            o.add("dailyDiskUsage", list);
            o.addProperty("clientNumber", services.size());
            o.addProperty("userNumber", clientUsers.size());
            ex.send(200, o);
        } else if (Json.match(path, "partner/backup/statuses") != null) {
            int active = 0, pending = 0, success = 0, warning = 0, error = 0;
            for (Task t : tasks.values()) {
                if (t.statusType.equals("active")) active++;
                else if (t.statusType.equals("pending")) pending++;
                else if ("success".equals(t.outcome)) success++;
                else if ("warning".equals(t.outcome)) warning++;
                else if ("error".equals(t.outcome)) error++;
            }
            JsonObject s = new JsonObject();
            s.addProperty("all", tasks.size());
            s.addProperty("active", active);
            s.addProperty("pending", pending);
            s.addProperty("success", success);
            s.addProperty("warning", warning);
            s.addProperty("error", error);
            JsonObject o = new JsonObject();
            o.add("statuses", s);
            ex.send(200, o);
        } else {
            notFound(ex);
        }
    }

    /** Runs a task at once: it completes with success and its history gains the run. */
    private void run(Task t) {
        Date now = new Date();
        t.lastBackupTime = now;
        t.statusType = "completed";
        t.outcome = "success";
        JsonObject counts = new JsonObject();
        counts.addProperty("errors", 0);
        counts.addProperty("successes", 1);
        counts.addProperty("warnings", 0);
        JsonObject h = new JsonObject();
        h.add("actionOutcomeCounts", counts);
        h.addProperty("backupExecutionDetailsAvailable", false);
        h.addProperty("backupId", "backup-" + nextId++);
        h.addProperty("date", iso(now));
        h.addProperty("outcome", "success");
        t.history.add(0, h);
    }

    private Task byScheduleId(String id) {
        for (Task t : tasks.values()) {
            if (id.equals(t.scheduleId)) return t;
        }
        return null;
    }

    private static void notFound(StubServer.Call ex) throws IOException {
        ex.send(404, Json.error("itemNotFound", null, null));
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        }
        return out;
    }

    private static void owner(JsonObject o, long userId, long accountId, String userHash) {
        o.addProperty("userId", userId);
        o.addProperty("adminUserId", 1);
        o.addProperty("userHash", userHash);
        o.addProperty("accountId", accountId);
    }

    public static JsonObject task(Task t) {
        JsonObject o = new JsonObject();
        o.addProperty("type", t.type);
        o.addProperty("specificType", t.specificType);
        o.addProperty("name", t.name);
        o.addProperty("id", t.id);
        JsonObject status = new JsonObject();
        status.addProperty("type", t.statusType);
        if (t.outcome != null) status.addProperty("outcome", t.outcome);
        JsonObject state = new JsonObject();
        if (t.lastBackupTime != null) state.addProperty("lastBackupTime", iso(t.lastBackupTime));
        if (t.nextBackupTime != null) state.addProperty("nextBackupTime", iso(t.nextBackupTime));
        state.add("status", status);
        o.add("state", state);
        o.addProperty("archival", false);
        JsonObject device = new JsonObject();
        device.addProperty("id", t.deviceId);
        device.addProperty("name", t.deviceName);
        o.add("device", device);
        owner(o, t.userId, t.accountId, t.userHash);
        return o;
    }

    public static JsonObject details(Task t) {
        JsonObject o = new JsonObject();
        o.addProperty("type", t.type);
        o.addProperty("specificType", t.specificType);
        o.addProperty("name", t.name);
        o.addProperty("id", t.id);
        o.addProperty("encrypted", false);
        o.addProperty("active", t.active);
        o.addProperty("description", t.description);
        JsonObject schedule = new JsonObject();
        schedule.addProperty("scheduleId", t.scheduleId);
        o.add("scheduleSettings", schedule);
        JsonObject dbs = new JsonObject();
        t.databases.forEach(dbs::addProperty);
        o.add("databases", dbs);
        JsonObject retention = new JsonObject();
        retention.addProperty("type", "numberOfBackups");
        retention.addProperty("numberOfBackups", t.numberOfBackups);
        o.add("retention", retention);
        owner(o, t.userId, t.accountId, t.userHash);
        return o;
    }

    public static JsonObject schedule(Task t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.scheduleId);
        o.addProperty("deviceId", t.deviceId);
        o.addProperty("name", t.scheduleName);
        o.add("triggers", new JsonArray());
        owner(o, t.userId, t.accountId, t.userHash);
        return o;
    }

    private static JsonObject device(Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("name", d.name);
        o.addProperty("type", d.type);
        o.addProperty("sid", d.sid);
        o.addProperty("userId", d.userId);
        o.addProperty("adminUserId", 1);
        o.addProperty("accountId", d.accountId);
        if (!d.logins.isEmpty()) {
            JsonObject last = d.logins.get(0);
            o.addProperty("lastLoginDate", parse(last.get("date").getAsString()));
            o.addProperty("lastLoginIp", last.get("ip").getAsString());
            o.add("lastLogin", last);
        }
        return o;
    }

    private static JsonObject service(Service s) {
        JsonObject company = new JsonObject();
        company.addProperty("name", s.companyName);
        company.addProperty("membersQuantity", 1);
        JsonObject admin = new JsonObject();
        admin.addProperty("email", s.adminEmail);
        admin.addProperty("name", s.adminName);
        admin.add("company", company);
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("productOptionId", s.productOptionId);
        o.addProperty("accountUsedSpace", s.accountUsedSpace);
        o.addProperty("accountSize", s.accountSize);
        o.addProperty("status", s.status);
        o.addProperty("prolongable", s.prolongable);
        o.add("admin", admin);
        if (s.expirationDate != null) o.addProperty("expirationDate", iso(s.expirationDate));
        return o;
    }

    private static JsonObject usage(String date, long usage) {
        JsonObject o = new JsonObject();
        o.addProperty("date", date);
        o.addProperty("usage", usage);
        return o;
    }

    static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    private static String day(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    private static long parse(String iso) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(iso).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
