package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.admin.PanelHandler;
import standin.RsyncPeer;

/**
 * Stand-in endpoints of the phone-data backup ("MWS v2", under the endpoint map's mws_v2 entry
 * "/mws/"; each path is the app's path resource followed by the session token) and the upload
 * channel's peer for the map's rsc entry. State per user: the contacts with their versions and
 * change log (gcv), avatars, messages and the device list. Backed-up media are listed for a restore
 * and served on the downloader's files path.
 */
public final class BackupHandlers {

    /** One backed-up contact: its fields as the app sent them ("params"), its version. */
    public static final class Contact {
        public final int id;
        public int version;
        public JsonObject params = new JsonObject();
        public String avatar;
        public boolean deleted;

        Contact(int id) {
            this.id = id;
        }
    }

    /** Backup state of one user. */
    public static final class Store {
        public final Map<Integer, Contact> contacts = new LinkedHashMap<>();
        /** Change log: entry i is the contact id changed at config version i + 1. */
        public final List<Integer> changes = new ArrayList<>();
        public final List<JsonObject> messages = new ArrayList<>();
        /** Backed-up calendars and events by their server id: what the app sent, with its version. */
        public final Map<Integer, JsonObject> calendars = new LinkedHashMap<>();
        public final Map<Integer, JsonObject> events = new LinkedHashMap<>();
        /** Calendar change log: entry i is the calendar changed at config version i + 1. */
        public final List<Integer> calendarChanges = new ArrayList<>();
        /** Event change log per calendar id: entry i is the event changed at that calendar's events version i + 1. */
        public final Map<Integer, List<Integer>> eventChanges = new LinkedHashMap<>();
        /** Backup folders by the device path they mirror: path -> folder id (files' parent id). */
        public final Map<String, Long> folders = new LinkedHashMap<>();
        private int nextId = 1;

        synchronized Contact newContact() {
            Contact contact = new Contact(nextId++);
            contacts.put(contact.id, contact);
            return contact;
        }
    }

    /** Media types by their object id (photo, film, music): the start of their files' content type. */
    static final Map<String, String> MEDIA_KINDS = Map.of("5", "image/", "6", "video/", "7", "audio/");

    /** Messages per restore page. */
    static final int MESSAGES_PAGE = 2;

    private final StubServer server;
    public final RsyncPeer peer;

    private BackupHandlers(StubServer server) throws Exception {
        this.server = server;
        this.peer = new RsyncPeer(server.accounts.sessions::containsKey);
    }

    /** The backup state of a user (made on first use). */
    public static Store store(StubServer server, StubServer.User user) {
        return (Store) server.state.computeIfAbsent("backup:" + user.login, key -> new Store());
    }

    /** The upload channel's peer registered with this server. */
    public static RsyncPeer peer(StubServer server) {
        return (RsyncPeer) server.state.get("backup:peer");
    }

    public static void register(StubServer server) {
        try {
            BackupHandlers handlers = new BackupHandlers(server);
            handlers.peer.start();
            handlers.peer.trustInThisJvm();
            server.state.put("backup:peer", handlers.peer);
            Map<String, String> rsc = new LinkedHashMap<>();
            rsc.put("proto", "rsc");
            rsc.put("host", "localhost");
            rsc.put("port", String.valueOf(handlers.peer.getPort()));
            rsc.put("uri", "/");
            server.endpointOverrides.put("rsc", rsc);
            handlers.routes();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** History entries per page of a task's backup history. */
    static final int HISTORY_PAGE = 10;

    /**
     * A user's backup tasks ("backup/..."): the tasks of the admin panel's stand-in that the
     * signed-in user sees (an admin all of them, others their own): the search by name (from, size),
     * a task's details, its schedule, its notification settings and its backup history, a page at
     * a time.
     */
    public static void registerTasks(StubServer server) {
        server.handle("/backup/", call -> {
            StubServer.User user = call.user();
            if (user == null) {
                call.send(401, StubServer.error(401, "no session"));
                return;
            }
            PanelHandler panel = (PanelHandler) server.state.get("admin.panel");
            List<PanelHandler.Task> seen = new ArrayList<>();
            synchronized (panel) {
                for (PanelHandler.Task task : panel.tasks.values()) {
                    if (user.admin || user.userHash.equals(task.userHash)) {
                        seen.add(task);
                    }
                }
            }
            String[] path = call.rest().split("/");
            PanelHandler.Task task = null;
            for (PanelHandler.Task t : seen) {
                if (path.length > 1 && (path[1].equals(t.id) || path.length > 2 && path[2].equals(t.scheduleId))) {
                    task = t;
                }
            }
            if (call.rest().equals("tasks/search")) {
                String phrase = call.param("backupName") == null ? "" : call.param("backupName").toLowerCase();
                int from = call.param("from") == null ? 0 : Integer.parseInt(call.param("from"));
                int size = call.param("size") == null ? Integer.MAX_VALUE : Integer.parseInt(call.param("size"));
                JsonArray found = new JsonArray();
                seen.stream().filter(t -> t.name.toLowerCase().contains(phrase)).skip(from).limit(size)
                        .forEach(t -> found.add(PanelHandler.task(t)));
                call.send(200, found);
            } else if (call.rest().equals("operations/get-notification-settings")) {
                JsonArray ids = call.json().getAsJsonArray("taskIds");
                PanelHandler.Task asked = seen.stream().filter(t -> ids != null && ids.size() > 0
                        && t.id.equals(ids.get(0).getAsString())).findFirst().orElse(null);
                if (asked == null) {
                    call.send(404, StubServer.error(404, "no such task"));
                    return;
                }
                JsonObject answer = new JsonObject();
                answer.add("notificationSettings", asked.notificationSettings);
                answer.add("taskIds", ids);
                call.send(200, answer);
            } else if (task == null) {
                call.send(404, StubServer.error(404, "no such task"));
            } else if (path[0].equals("tasks") && path.length == 2) {
                call.send(200, PanelHandler.details(task));
            } else if (path[0].equals(task.type + "-backup") && path.length == 3) {
                call.send(200, PanelHandler.schedule(task));
            } else if (path[0].equals("tasks") && path.length == 3 && path[2].equals("backup-history")) {
                int page = call.param("page") == null ? 0 : Integer.parseInt(call.param("page"));
                JsonArray list = new JsonArray();
                synchronized (panel) {
                    task.history.stream().skip((long) page * HISTORY_PAGE).limit(HISTORY_PAGE).forEach(list::add);
                }
                JsonObject answer = new JsonObject();
                answer.add("list", list);
                if ((page + 1) * HISTORY_PAGE < task.history.size()) {
                    answer.addProperty("nextPageUrl", "backup/tasks/" + task.id + "/backup-history?page=" + (page + 1));
                }
                call.send(200, answer);
            } else {
                call.send(404, StubServer.error(404, "no such path"));
            }
        });
    }

    private void post(String resource, StubServer.Handler handler) {
        server.handle("/mws/" + resource, call -> {
            StubServer.User user = server.accounts.sessions.get(call.rest());
            if (user == null) {
                JsonObject error = new JsonObject();
                error.add("error", StubServer.GSON.toJsonTree(StubServer.error(100, "session expired")));
                call.send(200, error);
                return;
            }
            handler.handle(call);
        });
    }

    private Store store(StubServer.Call call) {
        return store(server, server.accounts.sessions.get(call.rest()));
    }

    private void routes() {
        // the backed-up files of one media type (by their names' content type), with the device path each mirrors
        post("objectDataPath", call -> {
            Store store = store(call);
            String kind = MEDIA_KINDS.get(call.json().get("dataType").getAsString());
            JsonArray files = new JsonArray();
            synchronized (store) {
                for (Map.Entry<String, Long> folder : store.folders.entrySet()) {
                    for (RsyncPeer.StoredFile file : peer.files.values()) {
                        String type = URLConnection.guessContentTypeFromName(file.name);
                        if (file.parentId == folder.getValue() && kind != null && type != null && type.startsWith(kind)) {
                            JsonObject entry = new JsonObject();
                            entry.addProperty("fileId", file.id);
                            entry.addProperty("path", folder.getKey() + "/" + file.name);
                            files.add(entry);
                        }
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("files", files);
            call.send(200, answer);
        });
        // a backed-up file of the token's user on the download path; other ids go to the files part's handler
        server.handle("/download/files/", call -> {
            StubServer.User user = call.user();
            RsyncPeer.StoredFile file = null;
            try {
                file = peer.files.get(Long.parseLong(call.rest()));
            } catch (NumberFormatException e) {
                // not a file id
            }
            if (user != null && file != null && store(server, user).folders.containsValue(file.parentId)) {
                call.send(200, "application/octet-stream", file.content);
            } else if (server.state.get("files:handler") != null) {
                ((StubServer.Handler) server.state.get("files:handler")).handle(call);
            } else if (user == null) {
                call.send(401, StubServer.error(401, "no session"));
            } else {
                call.send(404, StubServer.error(404, "no such file"));
            }
        });
        // one contact: a new one (contact_id 0) or a change of a stored one
        post("contactPath", call -> {
            Store store = store(call);
            JsonObject wrapper = call.json().getAsJsonObject("contact");
            int id = wrapper.has("contact_id") ? wrapper.get("contact_id").getAsInt() : 0;
            Contact contact;
            synchronized (store) {
                contact = id == 0 ? store.newContact() : store.contacts.get(id);
                if (contact == null || contact.deleted) {
                    call.send(200, errorObject(605, "contact not found"));
                    return;
                }
                if (wrapper.has("params") && wrapper.get("params").isJsonObject()) {
                    for (Map.Entry<String, JsonElement> field : wrapper.getAsJsonObject("params").entrySet()) {
                        contact.params.add(field.getKey(), field.getValue());
                    }
                }
                if (wrapper.has("deleted_params") && wrapper.get("deleted_params").isJsonArray()) {
                    for (JsonElement name : wrapper.getAsJsonArray("deleted_params")) {
                        contact.params.remove(name.getAsString());
                    }
                }
                contact.version++;
                store.changes.add(contact.id);
            }
            JsonObject answer = new JsonObject();
            JsonObject saved = new JsonObject();
            saved.addProperty("contact_id", contact.id);
            saved.addProperty("version", contact.version);
            answer.add("contact", saved);
            call.send(200, answer);
        });
        post("deletedContactsPath", call -> {
            Store store = store(call);
            JsonArray ids = call.json().getAsJsonArray("deleted_contacts");
            JsonArray deleted = new JsonArray();
            synchronized (store) {
                for (JsonElement element : ids) {
                    Contact contact = store.contacts.get(element.getAsInt());
                    if (contact == null || contact.deleted) {
                        call.send(200, errorObject(605, "contact not found"));
                        return;
                    }
                    contact.deleted = true;
                    contact.version++;
                    store.changes.add(contact.id);
                    deleted.add(contact.id);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("deleted_contacts", deleted);
            call.send(200, answer);
        });
        post("contactAvatarPostPath", call -> {
            Store store = store(call);
            JsonObject body = call.json();
            Contact contact = store.contacts.get(body.get("contact_id").getAsInt());
            if (contact == null) {
                call.send(200, errorObject(605, "contact not found"));
                return;
            }
            contact.avatar = body.get("avatar").getAsString();
            call.send(200, new JsonObject());
        });
        // the changes since the app's config version
        post("checkConfigVersionPath", call -> {
            Store store = store(call);
            int gcv = Integer.parseInt(call.json().get("gcv").getAsString());
            JsonObject answer = new JsonObject();
            JsonArray modified = new JsonArray();
            synchronized (store) {
                answer.addProperty("gcv", store.changes.size());
                for (int i = Math.max(0, gcv); i < store.changes.size(); i++) {
                    Contact contact = store.contacts.get(store.changes.get(i));
                    JsonObject entry = new JsonObject();
                    entry.addProperty("contact_id", contact.id);
                    if (contact.deleted) {
                        entry.addProperty("action", "d");
                    }
                    modified.add(entry);
                }
            }
            if (modified.size() > 0) {
                answer.add("modified_contacts", modified);
            }
            call.send(200, answer);
        });
        // the fields of the contacts the app asks for, newer than the versions it holds
        post("contactsPath", call -> {
            Store store = store(call);
            JsonArray asked = call.json().getAsJsonArray("contacts");
            JsonArray fields = new JsonArray();
            synchronized (store) {
                for (JsonElement element : asked) {
                    JsonObject entry = element.getAsJsonObject();
                    Contact contact = store.contacts.get(entry.get("contact_id").getAsInt());
                    if (contact == null || contact.deleted || contact.version <= entry.get("version").getAsInt()) {
                        continue;
                    }
                    JsonObject modified = new JsonObject();
                    modified.addProperty("contact_id", contact.id);
                    modified.addProperty("version", contact.version);
                    JsonArray list = new JsonArray();
                    for (Map.Entry<String, JsonElement> field : contact.params.entrySet()) {
                        JsonObject change = new JsonObject();
                        change.addProperty("action", "a");
                        change.addProperty("name", field.getKey());
                        change.addProperty("value", field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString());
                        list.add(change);
                    }
                    if (contact.avatar != null) {
                        JsonObject change = new JsonObject();
                        change.addProperty("action", "a");
                        change.addProperty("name", "Avatar");
                        change.addProperty("value", "1");
                        list.add(change);
                    }
                    modified.add("fields", list);
                    fields.add(modified);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("modified_fields", fields);
            call.send(200, answer);
        });
        // the backup folder mirroring a device folder, made on first use
        post("fileByPathPath", call -> {
            Store store = store(call);
            String path = call.json().get("Path").getAsString();
            long id;
            synchronized (store) {
                id = store.folders.computeIfAbsent(path, key -> 500000L + store.folders.size() + 1);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("ParentId", id);
            call.send(200, answer);
        });
        // a file received over the upload channel, by folder and name
        post("fileInfoPath", call -> {
            JsonObject body = call.json();
            RsyncPeer.StoredFile file = peer.find(body.get("ParentId").getAsLong(), body.get("FileName").getAsString());
            JsonObject answer = new JsonObject();
            answer.addProperty("FileId", file == null ? 0 : file.id);
            call.send(200, answer);
        });
        // one calendar: a new one (calendar_id 0) or a change of a stored one
        post("calendarPath", call -> {
            Store store = store(call);
            JsonObject calendar = call.json().getAsJsonObject("calendar");
            int id = calendar.get("calendar_id").getAsInt();
            JsonObject saved = new JsonObject();
            synchronized (store) {
                if (id == 0) {
                    id = store.calendars.size() + 1;
                } else if (!store.calendars.containsKey(id)) {
                    call.send(200, errorObject(602, "calendar not found"));
                    return;
                }
                calendar.addProperty("calendar_id", id);
                calendar.addProperty("version", calendar.get("version").getAsInt() + 1);
                store.calendars.put(id, calendar);
                store.calendarChanges.add(id);
            }
            saved.addProperty("calendar_id", id);
            saved.addProperty("version", calendar.get("version").getAsInt());
            JsonObject answer = new JsonObject();
            answer.add("calendar", saved);
            call.send(200, answer);
        });
        // one event of a stored calendar: a new one (event_id 0) or a change of a stored one
        post("eventPath", call -> {
            Store store = store(call);
            JsonObject event = call.json().getAsJsonObject("event");
            int id = event.has("event_id") ? event.get("event_id").getAsInt() : 0;
            JsonObject saved = new JsonObject();
            synchronized (store) {
                if (!event.has("calendar_id") || !store.calendars.containsKey(event.get("calendar_id").getAsInt())) {
                    call.send(200, errorObject(602, "calendar not found"));
                    return;
                }
                JsonObject stored = id == 0 ? new JsonObject() : store.events.get(id);
                if (stored == null) {
                    call.send(200, errorObject(703, "event not found"));
                    return;
                }
                if (id == 0) {
                    id = 700000 + store.events.size() + 1;
                    stored.add("params", new JsonObject());
                    stored.addProperty("version", 0);
                }
                if (event.has("params") && event.get("params").isJsonObject()) {
                    for (Map.Entry<String, JsonElement> field : event.getAsJsonObject("params").entrySet()) {
                        stored.getAsJsonObject("params").add(field.getKey(), field.getValue());
                    }
                }
                stored.addProperty("event_id", id);
                stored.add("calendar_id", event.get("calendar_id"));
                stored.addProperty("version", stored.get("version").getAsInt() + 1);
                store.events.put(id, stored);
                store.eventChanges.computeIfAbsent(stored.get("calendar_id").getAsInt(), key -> new ArrayList<>()).add(id);
                saved.addProperty("event_id", id);
                saved.addProperty("version", stored.get("version").getAsInt());
            }
            JsonObject answer = new JsonObject();
            answer.add("event", saved);
            call.send(200, answer);
        });
        // the calendars changed since the app's calendar config version
        post("configVersionPath", call -> {
            Store store = store(call);
            int gcv = Integer.parseInt(call.json().get("gcv").getAsString());
            JsonObject answer = new JsonObject();
            JsonArray modified = new JsonArray();
            synchronized (store) {
                answer.addProperty("gcv", store.calendarChanges.size());
                for (int id : new java.util.LinkedHashSet<>(store.calendarChanges.subList(Math.min(Math.max(0, gcv), store.calendarChanges.size()), store.calendarChanges.size()))) {
                    JsonObject calendar = store.calendars.get(id);
                    JsonObject entry = new JsonObject();
                    entry.addProperty("calendar_id", id);
                    entry.addProperty("action", store.calendarChanges.indexOf(id) >= gcv ? "a" : "e");
                    entry.add("title", calendar.get("title"));
                    entry.add("color", calendar.get("color"));
                    modified.add(entry);
                }
            }
            answer.add("modified_calendars", modified);
            call.send(200, answer);
        });
        // per calendar the app holds: the events changed since the events version it holds
        post("calendarsPath", call -> {
            Store store = store(call);
            JsonArray modified = new JsonArray();
            synchronized (store) {
                for (JsonElement element : call.json().getAsJsonArray("calendars")) {
                    int id = element.getAsJsonObject().get("calendar_id").getAsInt();
                    int version = element.getAsJsonObject().get("version").getAsInt();
                    List<Integer> changes = store.eventChanges.getOrDefault(id, new ArrayList<>());
                    if (!store.calendars.containsKey(id) || version >= changes.size()) {
                        continue;
                    }
                    JsonArray events = new JsonArray();
                    for (int eventId : new java.util.LinkedHashSet<>(changes.subList(Math.max(0, version), changes.size()))) {
                        JsonObject event = new JsonObject();
                        event.addProperty("event_id", eventId);
                        event.addProperty("action", changes.indexOf(eventId) >= version ? "a" : "e");
                        events.add(event);
                    }
                    JsonObject calendar = new JsonObject();
                    calendar.addProperty("calendar_id", id);
                    calendar.addProperty("version", changes.size());
                    calendar.add("events", events);
                    modified.add(calendar);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("modified_events", modified);
            call.send(200, answer);
        });
        // the fields of the events the app asks for, newer than the versions it holds
        post("calendarEventsPath", call -> {
            Store store = store(call);
            JsonArray fields = new JsonArray();
            synchronized (store) {
                for (JsonElement element : call.json().getAsJsonArray("events")) {
                    JsonObject event = store.events.get(element.getAsJsonObject().get("event_id").getAsInt());
                    if (event == null || event.get("version").getAsInt() <= element.getAsJsonObject().get("version").getAsInt()) {
                        continue;
                    }
                    JsonArray list = new JsonArray();
                    for (Map.Entry<String, JsonElement> field : event.getAsJsonObject("params").entrySet()) {
                        JsonObject change = new JsonObject();
                        change.addProperty("action", "a");
                        change.addProperty("name", field.getKey());
                        change.addProperty("value", field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString());
                        list.add(change);
                    }
                    JsonObject modified = new JsonObject();
                    modified.add("event_id", event.get("event_id"));
                    modified.add("version", event.get("version"));
                    modified.add("fields", list);
                    fields.add(modified);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("modified_fields", fields);
            call.send(200, answer);
        });
        // the messages after the last one the app holds, a page at a time
        // the devices whose messages are backed up (their UID and name as they sent them)
        post("syncInfoPath", call -> {
            Store store = store(call);
            Map<String, String> devices = new LinkedHashMap<>();
            synchronized (store) {
                for (JsonObject message : store.messages) {
                    if (message.has("UID")) {
                        devices.putIfAbsent(message.get("UID").getAsString(), message.get("DeviceName").getAsString());
                    }
                }
            }
            JsonArray list = new JsonArray();
            devices.forEach((uid, name) -> {
                JsonObject device = new JsonObject();
                device.addProperty("deviceUniqueId", uid);
                device.addProperty("deviceName", name);
                list.add(device);
            });
            call.send(200, list);
        });
        // the messages after LastSentId, a page at a time; only the chosen device's when one is named
        post("lastSentIdPath", call -> {
            Store store = store(call);
            int last = call.json().get("LastSentId").getAsInt();
            JsonElement device = call.json().get("UID");
            JsonArray page = new JsonArray();
            boolean more = false;
            synchronized (store) {
                for (JsonObject message : store.messages) {
                    if (message.get("msgId").getAsInt() <= last
                            || device != null && !device.isJsonNull() && !device.equals(message.get("UID"))) {
                        continue;
                    }
                    if (page.size() == MESSAGES_PAGE) {
                        more = true;
                        break;
                    }
                    page.add(message);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("messages", page);
            answer.addProperty("isLastPackage", !more);
            call.send(200, answer);
        });
        post("messagePath", call -> {
            Store store = store(call);
            JsonObject message = call.json();
            int id;
            synchronized (store) {
                store.messages.add(message);
                id = store.messages.size();
            }
            message.addProperty("msgId", id);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "ok");
            answer.addProperty("ibardMsgId", id);
            call.send(200, answer);
        });
    }

    private static JsonObject errorObject(int code, String message) {
        JsonObject error = new JsonObject();
        error.add("error", StubServer.GSON.toJsonTree(StubServer.error(code, message)));
        return error;
    }
}
