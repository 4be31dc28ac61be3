package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the cloud disc's file endpoints (test/start-command code, not the real service):
 * each signed-in user has an in-memory tree of folders and files. Listing, folder creation,
 * rename, copy, move, trash, restore, permanent delete, favourites, recent, search, categories, upload
 * (placeholder, then a PUT of the bytes) and download all work on that tree.
 */
public class FilesHandlers {
    public static final long ROOT = 0;
    private static final int PAGE = 50;

    /** One stored entry; the root (id 0) is implicit. */
    public static class Node {
        public long fileId;
        public long parentId;
        public String name;
        public boolean folder;
        public boolean damaged;
        public boolean favorite;
        public boolean inBin;
        /** Part of the data backed up from the user's devices (listed under backup data). */
        public boolean backup;
        public long revision = 1;
        public long categoryId;
        public Date creationDate = new Date();
        public Date modificationDate = new Date();
        public byte[] content = new byte[0];
        public List<String> tags = new ArrayList<>();
        public List<JsonObject> comments = new ArrayList<>();
        /** The share link, or null when the file has none. */
        public String link;
        public String linkExpiry;
        public String linkPassword;
        /** username -> write privilege */
        public Map<String, Boolean> sharedWith = new LinkedHashMap<>();
    }

    private static final AtomicLong commentIds = new AtomicLong(1);
    private String userName;
    private String userHash;

    private static final AtomicLong ids = new AtomicLong(100);
    private final Map<Long, Node> nodes = new LinkedHashMap<>();
    private final Map<Long, String> categories = new LinkedHashMap<>();
    private final Gson gson;

    private FilesHandlers() {
        this.gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create();
        // the five categories every account starts with, under the names the app translates
        for (String name : new String[]{"CATEGORY_BLUE", "CATEGORY_RED", "CATEGORY_GREEN", "CATEGORY_YELLOW", "CATEGORY_PURPLE"}) {
            categories.put((long) categories.size() + 1, name);
        }
    }

    /** Serves the file endpoints on the server's API root and its download path. */
    public static void register(StubServer server) {
        StubServer.Handler handler = call -> {
            StubServer.User user = call.user();
            if (user == null) {
                call.send(401, StubServer.error(401, "no session"));
                return;
            }
            FilesHandlers files = of(server, user);
            synchronized (files) {
                files.route(call);
            }
        };
        server.state.put("files:handler", handler); // the backup part's download path hands on other ids
        for (String prefix : new String[]{"/storage/", "/files", "/api/v1/", "/download/files"}) {
            server.handle(prefix, handler);
        }
    }

    /** The tree of one user. */
    @SuppressWarnings("unchecked")
    public static FilesHandlers of(StubServer server, StubServer.User user) {
        Map<Long, FilesHandlers> trees = (Map<Long, FilesHandlers>) server.state.computeIfAbsent("files", k -> new java.util.concurrent.ConcurrentHashMap<Long, FilesHandlers>());
        return trees.computeIfAbsent(user.id, k -> {
            FilesHandlers files = new FilesHandlers();
            files.userName = user.login;
            files.userHash = user.userHash;
            files.trees = trees;
            return files;
        });
    }

    // ---- state, for tests and the start command ----

    public synchronized Node add(long parentId, String name, boolean folder, byte[] content) {
        Node n = new Node();
        n.fileId = ids.incrementAndGet();
        n.parentId = parentId;
        n.name = name;
        n.folder = folder;
        if (content != null) n.content = content;
        nodes.put(n.fileId, n);
        return n;
    }

    public synchronized Node get(long id) {
        return nodes.get(id);
    }

    public synchronized List<Node> children(long parentId, boolean bin) {
        List<Node> out = new ArrayList<>();
        for (Node n : nodes.values()) {
            if (n.inBin != bin) continue;
            if (bin && parentId == ROOT ? !isInBinRootLevel(n) : n.parentId != parentId) continue;
            if (n.backup) continue;
            out.add(n);
        }
        return out;
    }

    public synchronized Node find(long parentId, String name) {
        for (Node n : nodes.values()) {
            if (!n.inBin && n.parentId == parentId && n.name.equals(name)) return n;
        }
        return null;
    }

    private boolean isInBinRootLevel(Node n) {
        Node p = nodes.get(n.parentId);
        return p == null || !p.inBin;
    }

    // ---- HTTP ----

    private void route(StubServer.Call ex) throws IOException {
        String method = ex.method();
        String path = ex.path();
        Map<String, String> q = ex.params();
        Matcher m;
        if (routeShared(ex, method, path, q)) return;
        if ((m = match(path, "storage/personal/files/(\\d+)/children")) != null && method.equals("GET")) {
            list(ex, children(Long.parseLong(m.group(1)), false), q);
        } else if ((m = match(path, "storage/backup-data/files/(\\d+)/children")) != null && method.equals("GET")) {
            long parent = Long.parseLong(m.group(1));
            list(ex, live(n -> n.backup && n.parentId == parent), q);
        } else if ((m = match(path, "storage/backup-data/files/(\\d+)/path")) != null) {
            path(ex, Long.parseLong(m.group(1)));
        } else if ((m = match(path, "storage/recycle-bin/files/(\\d+)/children")) != null && method.equals("GET")) {
            list(ex, children(Long.parseLong(m.group(1)), true), q);
        } else if ((m = match(path, "storage/personal/files/(\\d+)/path")) != null) {
            path(ex, Long.parseLong(m.group(1)));
        } else if (match(path, "storage/personal/recent") != null) {
            List<Node> all = live(n -> !n.folder);
            all.sort(Comparator.comparing((Node n) -> n.modificationDate).reversed());
            list(ex, all, q);
        } else if (match(path, "storage/personal/favorites") != null) {
            list(ex, live(n -> n.favorite), q);
        } else if (match(path, "storage/personal/files") != null && method.equals("GET")) {
            search(ex, q);
        } else if ((m = match(path, "storage/operations/files/(\\d+)/children")) != null && method.equals("POST")) {
            createFolder(ex, Long.parseLong(m.group(1)));
        } else if ((m = match(path, "files/(\\d+)/properties")) != null && method.equals("PATCH")) {
            rename(ex, Long.parseLong(m.group(1)));
        } else if (match(path, "files/delete") != null) {
            for (long id : ids(body(ex), "fileIds")) {
                Node n = nodes.get(id);
                if (n == null || n.inBin) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
                n.inBin = true;
            }
            send(ex, 200, "{}");
        } else if (match(path, "files/recycle-bin/restore") != null) {
            restore(ex);
        } else if ((m = match(path, "files/(copy|move)")) != null && method.equals("POST")) {
            copyOrMove(ex, m.group(1).equals("move"));
        } else if (match(path, "files/recycle-bin/delete") != null) {
            for (long id : ids(body(ex), "fileIds")) {
                Node n = nodes.get(id);
                if (n == null || !n.inBin) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
                removeTree(id);
            }
            send(ex, 200, "{}");
        } else if (match(path, "storage/personal/get-revision-differences") != null) {
            JsonArray changed = new JsonArray();
            for (JsonElement e : body(ex).getAsJsonArray("fileRevisions")) {
                JsonObject info = e.getAsJsonObject();
                Node n = nodes.get(info.get("fileId").getAsLong());
                if (n != null && !n.inBin && n.revision != info.get("revision").getAsLong()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("fileId", n.fileId);
                    o.addProperty("revision", n.revision);
                    changed.add(o);
                }
            }
            JsonObject out = new JsonObject();
            out.add("fileRevisions", changed);
            send(ex, 200, out.toString());
        } else if (match(path, "storage/operations/add-to-favorites") != null) {
            favorites(ex, body(ex).getAsJsonObject("fileIds"), true);
        } else if (match(path, "storage/operations/remove-from-favorites") != null) {
            JsonObject b = body(ex);
            for (long id : ids(b, "fileIds")) {
                Node n = nodes.get(id);
                if (n != null) n.favorite = false;
            }
            send(ex, 200, "{}");
        } else if (match(path, "storage/operations/files/categories") != null) {
            categories(ex, method);
        } else if ((m = match(path, "storage/operations/files/(\\d+)/comments")) != null) {
            comments(ex, method, Long.parseLong(m.group(1)));
        } else if ((m = match(path, "storage/operations/files/comments/(\\d+)")) != null) {
            comment(ex, method, Long.parseLong(m.group(1)));
        } else if ((m = match(path, "storage/operations/files/(\\d+)/tags/suggestions")) != null) {
            // file 0 (the root, as the search filters ask) has no tags: its suggestions are all the user's tags
            Node n = Long.parseLong(m.group(1)) == ROOT ? new Node() : nodes.get(Long.parseLong(m.group(1)));
            if (n == null) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
            JsonObject out = new JsonObject();
            JsonArray all = new JsonArray();
            java.util.Set<String> known = new java.util.TreeSet<>();
            for (Node o : nodes.values()) known.addAll(o.tags);
            for (String t : known) if (!n.tags.contains(t)) all.add(t);
            out.add("suggestions", all);
            out.add("tags", gson.toJsonTree(n.tags));
            send(ex, 200, out.toString());
        } else if ((m = match(path, "storage/operations/files/(\\d+)/tags")) != null) {
            Node n = nodes.get(Long.parseLong(m.group(1)));
            if (n == null) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
            n.tags = new ArrayList<>();
            for (JsonElement e : body(ex).getAsJsonArray("tags")) n.tags.add(e.getAsString());
            send(ex, 200, "{}");
        } else if ((m = match(path, "storage/tags/([^/]+)/files")) != null) {
            String tag = java.net.URLDecoder.decode(m.group(1), StandardCharsets.UTF_8);
            for (JsonElement e : JsonParser.parseString(new String(ex.bytes(), StandardCharsets.UTF_8)).getAsJsonArray()) {
                Node n = nodes.get(e.getAsLong());
                if (n == null) continue;
                if (method.equals("DELETE")) n.tags.remove(tag);
                else if (!n.tags.contains(tag)) n.tags.add(tag);
            }
            send(ex, 200, "{}");
        } else if ((m = match(path, "storage/personal/files/(\\d+)/link-sharing")) != null) {
            link(ex, method, Long.parseLong(m.group(1)));
        } else if ((m = match(path, "storage/files/(\\d+)/internal-sharing(?:/users/([^/]+))?")) != null) {
            shares(ex, method, Long.parseLong(m.group(1)), m.group(2) == null ? null : java.net.URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
        } else if ((m = match(path, "storage/personal/files/(\\d+)/extra-properties")) != null) {
            if (Long.parseLong(m.group(1)) != ROOT && nodes.get(Long.parseLong(m.group(1))) == null) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
            send(ex, 200, "{\"belongsToBackup\":false,\"writePrivilege\":true}");
        } else if ((m = match(path, "storage/operations/files/(\\d+)/categories/(\\d+)")) != null) {
            Node n = nodes.get(Long.parseLong(m.group(1)));
            if (n == null) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
            n.categoryId = method.equals("POST") ? Long.parseLong(m.group(2)) : 0;
            send(ex, 200, "{}");
        } else if (match(path, "files/damaged") != null && method.equals("POST")) {
            JsonObject b = body(ex);
            Node n = add(b.get("parentId").getAsLong(), b.get("name").getAsString(), false, null);
            n.damaged = true;
            JsonObject out = new JsonObject();
            out.addProperty("fileId", n.fileId);
            out.addProperty("name", n.name);
            out.addProperty("size", b.has("size") ? b.get("size").getAsLong() : 0);
            out.addProperty("damaged", true);
            send(ex, 200, out.toString());
        } else if (match(path, "files") != null && method.equals("PUT")) {
            upload(ex);
        } else if ((m = match(path, "files/(\\d+)/sizes/tb")) != null && method.equals("GET")) {
            // the thumbnail of an image is the image itself
            Node n = nodes.get(Long.parseLong(m.group(1)));
            if (n == null || n.folder || !n.name.toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                send(ex, 404, "{\"type\":\"itemNotFound\"}");
                return;
            }
            ex.send(200, "image/*", n.content);
        } else if ((m = match(path, "files/(\\d+)")) != null && method.equals("GET")) {
            download(ex, Long.parseLong(m.group(1)));
        } else {
            send(ex, 404, "{\"type\":\"notFound\"}");
        }
    }

    private void list(StubServer.Call ex, List<Node> items, Map<String, String> q) throws IOException {
        list(ex, items, q, this::model);
    }

    private void list(StubServer.Call ex, List<Node> items, Map<String, String> q, java.util.function.Function<Node, JsonObject> model) throws IOException {
        String sortBy = q.get("sortBy");
        Comparator<Node> order = "date".equalsIgnoreCase(sortBy) || "modificationDate".equals(sortBy)
                ? Comparator.comparing((Node n) -> n.modificationDate)
                : Comparator.comparing((Node n) -> n.name.toLowerCase(Locale.ROOT));
        if ("desc".equalsIgnoreCase(q.get("order"))) order = order.reversed();
        List<Node> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparing((Node n) -> !n.folder).thenComparing(order));
        int from = q.containsKey("from") ? Integer.parseInt(q.get("from")) : 0;
        int to = Math.min(sorted.size(), from + PAGE);
        JsonObject out = new JsonObject();
        JsonArray arr = new JsonArray();
        for (Node n : sorted.subList(Math.min(from, to), to)) arr.add(model.apply(n));
        out.add("items", arr);
        if (to < sorted.size()) {
            String self = ex.exchange.getRequestURI().toString();
            String base = "http://" + ex.header("Host") + ex.path();
            String rest = self.contains("?") ? self.substring(self.indexOf('?') + 1).replaceAll("(^|&)from=\\d+", "") : "";
            out.addProperty("nextPageUrl", base + "?" + (rest.isEmpty() ? "" : rest.replaceAll("^&", "") + "&") + "from=" + to);
        }
        send(ex, 200, out.toString());
    }

    private void search(StubServer.Call ex, Map<String, String> q) throws IOException {
        String name = q.getOrDefault("fileName", "").toLowerCase(Locale.ROOT);
        boolean bin = "true".equals(q.get("inRecycleBin"));
        String category = q.get("categoryId");
        String tags = q.get("tags");
        List<Node> hits = new ArrayList<>();
        for (Node n : nodes.values()) {
            if (n.inBin != bin || !n.name.toLowerCase(Locale.ROOT).contains(name)) continue;
            if (category != null && n.categoryId != Long.parseLong(category)) continue;
            if (tags != null && !tags.isEmpty() && !n.tags.contains(tags)) continue;
            if (!ofType(n, q.get("fileType"))) continue;
            hits.add(n);
        }
        int from = Integer.parseInt(q.getOrDefault("from", "0"));
        int size = Integer.parseInt(q.getOrDefault("size", "100"));
        JsonObject out = new JsonObject();
        JsonArray arr = new JsonArray();
        for (Node n : hits.subList(Math.min(from, hits.size()), Math.min(hits.size(), from + size))) arr.add(model(n));
        out.add("items", arr);
        send(ex, 200, out.toString());
    }

    private void path(StubServer.Call ex, long id) throws IOException {
        Node n = nodes.get(id);
        if (n == null) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
        List<Node> chain = new ArrayList<>();
        // the path to the item, the item last (the browser opens a search hit with it as the shown folder)
        for (Node p = n; p != null; p = nodes.get(p.parentId)) chain.add(0, p);
        JsonArray arr = new JsonArray();
        for (Node p : chain) {
            JsonObject o = new JsonObject();
            o.addProperty("fileId", p.fileId);
            o.addProperty("name", p.name);
            arr.add(o);
        }
        send(ex, 200, arr.toString());
    }

    private void createFolder(StubServer.Call ex, long parentId) throws IOException {
        JsonObject b = body(ex);
        String name = b.has("fileName") && !b.get("fileName").isJsonNull() ? b.get("fileName").getAsString() : "";
        if (parentId != ROOT && (nodes.get(parentId) == null || !nodes.get(parentId).folder)) {
            send(ex, 404, "{\"type\":\"itemNotFound\"}");
            return;
        }
        if (!validName(name)) {
            send(ex, 400, "{\"type\":\"invalidItemName\"}");
            return;
        }
        if (find(parentId, name) != null) {
            send(ex, 409, "{\"type\":\"itemAlreadyExists\"}");
            return;
        }
        Node n = add(parentId, name, true, null);
        JsonObject out = new JsonObject();
        out.addProperty("fileId", n.fileId);
        out.addProperty("parentId", parentId);
        out.addProperty("fileName", name);
        out.addProperty("isFolder", true);
        out.addProperty("revision", n.revision);
        send(ex, 200, out.toString());
    }

    private void rename(StubServer.Call ex, long id) throws IOException {
        Node n = nodes.get(id);
        String name = body(ex).get("fileName").getAsString();
        if (n == null || n.inBin) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
        if (!validName(name)) { send(ex, 400, "{\"type\":\"invalidItemName\"}"); return; }
        n.name = name;
        n.modificationDate = new Date();
        n.revision++;
        send(ex, 200, "{}");
    }

    private void comments(StubServer.Call ex, String method, long fileId) throws IOException {
        Node n = nodes.get(fileId);
        if (n == null) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
        if (method.equals("POST")) {
            JsonObject c = new JsonObject();
            c.addProperty("id", commentIds.getAndIncrement());
            c.addProperty("content", body(ex).get("content").getAsString());
            c.addProperty("userName", userName);
            c.addProperty("userHash", userHash);
            c.add("creationDate", gson.toJsonTree(new Date()));
            c.addProperty("mine", true);
            n.comments.add(c);
            send(ex, 200, "{}");
            return;
        }
        JsonObject out = new JsonObject();
        JsonArray arr = new JsonArray();
        for (JsonObject c : n.comments) arr.add(c);
        out.add("comments", arr);
        send(ex, 200, out.toString());
    }

    private void comment(StubServer.Call ex, String method, long commentId) throws IOException {
        for (Node n : nodes.values()) {
            for (JsonObject c : n.comments) {
                if (c.get("id").getAsLong() != commentId) continue;
                if (method.equals("DELETE")) n.comments.remove(c);
                else c.addProperty("content", body(ex).get("content").getAsString());
                send(ex, 200, "{}");
                return;
            }
        }
        send(ex, 404, "{\"type\":\"itemNotFound\"}");
    }

    /** The link endpoints' errors carry the error's JSON as text in an "error" field, as the share sheet reads them. */
    private static final String LINK_NOT_FOUND = "{\"error\":\"{\\\"type\\\":\\\"itemNotFound\\\"}\"}";

    private void link(StubServer.Call ex, String method, long fileId) throws IOException {
        Node n = nodes.get(fileId);
        if (n == null || n.inBin) { send(ex, 404, LINK_NOT_FOUND); return; }
        if (method.equals("POST") && n.link == null) {
            n.link = "http://" + ex.header("Host") + "/d/" + Long.toString(n.fileId * 7919L, 36);
        } else if (method.equals("DELETE")) {
            n.link = null;
            n.linkExpiry = null;
            n.linkPassword = null;
            send(ex, 200, "{}");
            return;
        } else if (method.equals("PATCH")) {
            if (n.link == null) { send(ex, 404, LINK_NOT_FOUND); return; }
            JsonObject b = body(ex);
            if (b.has("expirationDate")) n.linkExpiry = b.get("expirationDate").isJsonNull() ? null : b.get("expirationDate").getAsString();
            if (b.has("password")) n.linkPassword = b.get("password").isJsonNull() ? null : b.get("password").getAsString();
            send(ex, 200, "{}");
            return;
        } else if (n.link == null) {
            send(ex, 404, LINK_NOT_FOUND);
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("sharingLink", n.link);
        out.addProperty("expirationDate", n.linkExpiry);
        out.addProperty("hasPassword", n.linkPassword != null);
        send(ex, 200, out.toString());
    }

    private void shares(StubServer.Call ex, String method, long fileId, String username) throws IOException {
        Node n = nodes.get(fileId);
        if (n == null || n.inBin) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
        if (username != null) {
            if (!n.sharedWith.containsKey(username)) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
            if (method.equals("DELETE")) n.sharedWith.remove(username);
            else n.sharedWith.put(username, body(ex).get("writePrivilege").getAsBoolean());
            send(ex, 200, "{}");
            return;
        }
        if (method.equals("POST")) {
            JsonObject b = body(ex);
            boolean write = b.has("writePrivilege") && b.get("writePrivilege").getAsBoolean();
            JsonArray names = b.has("usernames") ? b.getAsJsonArray("usernames") : new JsonArray();
            if (names.size() == 0) { send(ex, 400, "{\"type\":\"missingArgument\"}"); return; }
            for (JsonElement e : names) n.sharedWith.put(e.getAsString(), write);
        }
        JsonArray users = new JsonArray();
        for (Map.Entry<String, Boolean> u : n.sharedWith.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("fileId", fileId);
            o.addProperty("username", u.getKey());
            o.addProperty("userHash", u.getKey());
            o.addProperty("writePrivilege", u.getValue());
            users.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("users", users);
        send(ex, 200, out.toString());
    }

    private void restore(StubServer.Call ex) throws IOException {
        JsonObject b = body(ex);
        long parent = b.has("newParentId") ? b.get("newParentId").getAsLong() : ROOT;
        if (parent != ROOT && (nodes.get(parent) == null || nodes.get(parent).inBin)) {
            send(ex, 404, "{\"type\":\"itemNotFound\"}");
            return;
        }
        for (long id : ids(b, "fileIds")) {
            Node n = nodes.get(id);
            if (n == null || !n.inBin) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
            n.inBin = false;
            n.parentId = parent;
        }
        send(ex, 200, "{}");
    }

    /** Copies (the whole tree of a folder) or moves the items into newParentId; a name the folder already holds is refused. */
    private void copyOrMove(StubServer.Call ex, boolean move) throws IOException {
        JsonObject b = body(ex);
        long parent = b.has("newParentId") ? b.get("newParentId").getAsLong() : ROOT;
        if (parent != ROOT && (nodes.get(parent) == null || nodes.get(parent).inBin || !nodes.get(parent).folder)) {
            send(ex, 404, "{\"type\":\"itemNotFound\"}");
            return;
        }
        for (long id : ids(b, "fileIds")) {
            Node n = nodes.get(id);
            if (n == null || n.inBin) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
            if (find(parent, n.name) != null) { send(ex, 409, "{\"type\":\"itemAlreadyExists\"}"); return; }
            for (Node p = nodes.get(parent); p != null; p = nodes.get(p.parentId)) {
                if (p == n) { send(ex, 400, "{\"type\":\"invalidTarget\"}"); return; } // into itself
            }
            if (move) {
                n.parentId = parent;
                n.revision++;
            } else {
                copyTree(n, parent);
            }
        }
        send(ex, 200, "{}");
    }

    private void copyTree(Node n, long parentId) {
        List<Node> kids = children(n.fileId, false);
        Node copy = add(parentId, n.name, n.folder, n.content.clone());
        copy.tags = new ArrayList<>(n.tags);
        copy.categoryId = n.categoryId;
        for (Node c : kids) copyTree(c, copy.fileId);
    }

    private void favorites(StubServer.Call ex, JsonObject wrapper, boolean on) throws IOException {
        for (String key : new String[]{"mine", "backup", "sharedWithMe"}) {
            for (long id : ids(wrapper, key)) {
                Node n = nodes.get(id);
                if (n == null) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
                n.favorite = on;
            }
        }
        send(ex, 200, "{}");
    }

    private void categories(StubServer.Call ex, String method) throws IOException {
        if (method.equals("POST")) {
            JsonObject b = body(ex);
            for (JsonElement e : b.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                categories.put(c.get("id").getAsLong(), c.has("name") ? c.get("name").getAsString() : "");
            }
            send(ex, 200, "{}");
            return;
        }
        JsonArray arr = new JsonArray();
        for (Map.Entry<Long, String> c : categories.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.getKey());
            o.addProperty("name", c.getValue());
            o.addProperty("originalName", "category" + c.getKey());
            o.addProperty("color", String.format("#%06X", (0x2E7D32 + c.getKey() * 0x1F3D5B) & 0xFFFFFF));
            arr.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("categories", arr);
        send(ex, 200, out.toString());
    }

    private void upload(StubServer.Call ex) throws IOException {
        String type = ex.header("Content-Type");
        Map<String, byte[]> parts = multipart(ex.bytes(), type.substring(type.indexOf("boundary=") + 9));
        String name = new String(parts.get("name"), StandardCharsets.UTF_8);
        long parentId = Long.parseLong(new String(parts.get("parentId"), StandardCharsets.UTF_8).trim());
        byte[] content = parts.getOrDefault("file", new byte[0]);
        Node n = null;
        for (Node c : nodes.values()) {
            if (c.damaged && c.parentId == parentId && c.name.equals(name)) n = c;
        }
        if (n == null) {
            Node same = find(parentId, name);
            n = same != null ? same : add(parentId, name, false, null);
        }
        n.content = content;
        n.damaged = false;
        n.modificationDate = new Date();
        n.revision++;
        send(ex, 200, "{}");
    }

    private void download(StubServer.Call ex, long id) throws IOException {
        Node n = nodes.get(id);
        if (n == null || n.folder) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return; }
        int from = 0;
        String range = ex.header("Range");
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
        }
        byte[] out = java.util.Arrays.copyOfRange(n.content, Math.min(from, n.content.length), n.content.length);
        ex.send(from > 0 ? 206 : 200, "application/octet-stream", out);
    }

    // ---- shared by me and shared with me (browse) ----

    /** Every user's tree, by user id: what others share with this user lies in theirs. */
    private Map<Long, FilesHandlers> trees;

    private boolean routeShared(StubServer.Call ex, String method, String path, Map<String, String> q) throws IOException {
        Matcher m;
        if ((m = match(path, "storage/shared-by-me/files/(\\d+)/children")) != null && method.equals("GET")) {
            long parent = Long.parseLong(m.group(1));
            list(ex, parent == ROOT ? live(n -> n.link != null || !n.sharedWith.isEmpty()) : children(parent, false), q, this::sharedByMe);
        } else if ((m = match(path, "storage/shared-with-me/(\\d+)/files/(\\d+)/(children|extra-properties)")) != null && method.equals("GET")) {
            long id = Long.parseLong(m.group(2));
            List<Node> items = new ArrayList<>();
            Node root = null;
            for (FilesHandlers owner : trees.values()) {
                if (owner == this) continue;
                synchronized (owner) {
                    for (Node n : owner.nodes.values()) {
                        if (n.inBin) continue;
                        Node shareRoot = owner.shareRoot(n, userName);
                        if (id == ROOT ? shareRoot == n : shareRoot != null && n.parentId == id && n != shareRoot) items.add(n);
                        if (n.fileId == id) root = shareRoot;
                    }
                }
            }
            if (id != ROOT && root == null) { send(ex, 404, "{\"type\":\"itemNotFound\"}"); return true; }
            if (m.group(3).equals("extra-properties")) {
                send(ex, 200, "{\"belongsToBackup\":false,\"writePrivilege\":" + (root != null && root.sharedWith.get(userName)) + "}");
                return true;
            }
            list(ex, items, q, this::sharedWithMe);
        } else {
            return false;
        }
        return true;
    }

    /** The search's type filter (search/FileTypeFilter's parameters), by the name's extension. */
    private static boolean ofType(Node n, String type) {
        if (type == null) return true;
        if (type.equals("folder")) return n.folder;
        String ext = n.folder || !n.name.contains(".") ? "" : n.name.substring(n.name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (type) {
            case "pdf": return ext.equals("pdf");
            case "doc": return ext.matches("docx?|odt|rtf|txt");
            case "img": return ext.matches("jpe?g|png|gif|bmp|webp|svg");
            case "video": return ext.matches("mp4|mov|avi|mkv|3gp|webm");
            case "spreadsheet": return ext.matches("xlsx?|ods|csv");
            case "presentation": return ext.matches("pptx?|odp");
            default: return false;
        }
    }

    /** The nearest folder above the node, or the node itself, that this tree's owner shares with the user. */
    private Node shareRoot(Node n, String user) {
        for (Node p = n; p != null; p = nodes.get(p.parentId)) if (p.sharedWith.containsKey(user)) return p;
        return null;
    }

    private JsonObject sharedByMe(Node n) {
        JsonObject o = model(n);
        JsonArray users = new JsonArray();
        for (Map.Entry<String, Boolean> u : n.sharedWith.entrySet()) {
            JsonObject user = new JsonObject();
            user.addProperty("userName", u.getKey());
            user.addProperty("writePrivilege", u.getValue());
            users.add(user);
        }
        o.add("renriMex", users);
        JsonObject active = new JsonObject();
        active.addProperty("linkSharing", n.link != null);
        active.addProperty("internalSharing", !n.sharedWith.isEmpty());
        o.add("activeSharings", active);
        return o;
    }

    private JsonObject sharedWithMe(Node n) {
        JsonObject o = model(n);
        for (FilesHandlers owner : trees.values()) {
            Node root = owner.nodes.get(n.fileId) == n ? owner.shareRoot(n, userName) : null;
            if (root == null) continue;
            JsonObject share = new JsonObject();
            share.addProperty("username", owner.userName);
            share.addProperty("userHash", owner.userHash);
            share.addProperty("shareRootId", root.fileId);
            o.add("sharedWithMe", share);
            o.addProperty("writePrivilege", root.sharedWith.get(userName));
        }
        return o;
    }

    // ---- helpers ----

    /** Names may not be empty, only dots, or hold a slash, backslash or control character. */
    static boolean validName(String name) {
        return name != null && !name.trim().isEmpty() && !name.matches("\\.+") && !name.matches(".*[/\\\\:*?\"<>|\\p{Cntrl}].*");
    }

    private List<Node> live(Predicate<Node> p) {
        List<Node> out = new ArrayList<>();
        for (Node n : nodes.values()) if (!n.inBin && p.test(n)) out.add(n);
        return out;
    }

    private void removeTree(long id) {
        for (Node c : new ArrayList<>(nodes.values())) if (c.parentId == id) removeTree(c.fileId);
        nodes.remove(id);
    }

    private JsonObject model(Node n) {
        JsonObject o = new JsonObject();
        o.addProperty("fileId", n.fileId);
        o.addProperty("parentId", n.parentId);
        o.addProperty("name", n.name);
        o.addProperty("folder", n.folder);
        o.addProperty("size", n.folder ? 0 : n.content.length);
        o.addProperty("damaged", n.damaged);
        o.addProperty("favorite", n.favorite);
        o.addProperty("revision", n.revision);
        o.addProperty("origin", "");
        o.addProperty("categoryId", n.categoryId);
        o.addProperty("belongsToBackup", n.backup);
        o.add("modificationDate", gson.toJsonTree(n.modificationDate));
        o.add("creationDate", gson.toJsonTree(n.creationDate));
        JsonArray tags = new JsonArray();
        for (String t : n.tags) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", t);
            tags.add(tag);
        }
        o.add("tags", tags);
        return o;
    }

    private static List<Long> ids(JsonObject o, String key) {
        List<Long> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsLong());
        }
        return out;
    }

    private static JsonObject body(StubServer.Call ex) throws IOException {
        String s = new String(ex.bytes(), StandardCharsets.UTF_8);
        if (s.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(s);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Matcher match(String path, String suffix) {
        Matcher m = Pattern.compile("(?:^|.*/)" + suffix + "/?$").matcher(path);
        return m.matches() ? m : null;
    }

    /** Splits a multipart/form-data body into its named parts. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        byte[] delim = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (m.find()) {
                parts.put(m.group(1), java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(StubServer.Call ex, int code, String json) throws IOException {
        ex.send(code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
