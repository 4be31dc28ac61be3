package stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the legacy file endpoints under the endpoint map's mws_v2 entry (each path is the
 * app's path resource), on the signed-in user's tree in {@link FilesHandlers}:
 * <ul>
 * <li>POST FILE_URL{session}/{id}: the entry with its children (id 0 is the root);</li>
 * <li>GET BASE_URLmobileFile?token={session}&amp;fileId={id}: the file's bytes.</li>
 * </ul>
 */
public final class LegacyFilesHandlers {

    private LegacyFilesHandlers() {
    }

    public static void register(StubServer server) {
        server.handle("/mws/FILE_URL", call -> {
            String[] parts = call.rest().split("/");
            StubServer.User user = server.accounts.sessions.get(parts[0]);
            if (user == null) {
                call.send(401, StubServer.error(401, "no session"));
                return;
            }
            FilesHandlers files = FilesHandlers.of(server, user);
            long id = Long.parseLong(parts[1]);
            synchronized (files) {
                FilesHandlers.Node node = files.get(id);
                if (id != FilesHandlers.ROOT && node == null) {
                    call.send(404, StubServer.error(404, "no file " + id));
                    return;
                }
                Map<String, Object> entry = entry(id, node);
                List<Object> children = new ArrayList<>();
                for (FilesHandlers.Node child : files.children(id, false)) {
                    children.add(entry(child.fileId, child));
                }
                entry.put("children", children);
                call.send(200, entry);
            }
        });
        server.handle("/mws/BASE_URLmobileFile", call -> {
            StubServer.User user = server.accounts.sessions.get(call.param("token"));
            if (user == null) {
                call.send(401, StubServer.error(401, "no session"));
                return;
            }
            FilesHandlers.Node node = FilesHandlers.of(server, user).get(Long.parseLong(call.param("fileId")));
            if (node == null || node.folder) {
                call.send(404, StubServer.error(404, "no file"));
                return;
            }
            call.send(200, "application/octet-stream", node.content);
        });
    }

    private static Map<String, Object> entry(long id, FilesHandlers.Node node) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("uniqueKey", id);
        entry.put("name", node == null ? "" : node.name);
        entry.put("folder", node == null || node.folder);
        entry.put("size", node == null ? 0 : node.content.length);
        entry.put("modifiedTime", node == null ? 0 : node.modificationDate.getTime());
        return entry;
    }
}
