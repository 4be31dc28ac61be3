package stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the statistics endpoints (not the real service), worked out from the signed-in
 * user's file tree in {@link FilesHandlers}:
 * <ul>
 * <li>GET statistics/usage: the bytes the user's files take, one entry per day on which the usage
 * was asked for, ending with today (the stand-in keeps no older history);</li>
 * <li>GET statistics/usage/file-types: those bytes split by type (documents, music, images, video,
 * others), going by the file name's extension.</li>
 * </ul>
 * Files in the bin don't count. Nothing here is backed up, so the backup usages are 0.
 */
public final class StatsHandlers {

    private static final String[] DOCUMENTS = {"pdf", "doc", "docx", "odt", "rtf", "txt", "xls", "xlsx", "ods", "csv", "ppt", "pptx", "odp"};
    private static final String[] MUSIC = {"mp3", "wav", "flac", "ogg", "m4a", "aac", "wma"};
    private static final String[] IMAGES = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "tif", "tiff"};
    private static final String[] VIDEO = {"mp4", "avi", "mkv", "mov", "3gp", "webm", "wmv"};

    private StatsHandlers() {
    }

    public static void register(StubServer server) {
        server.handle("/statistics/usage", call -> {
            StubServer.User user = call.user();
            if (user == null) {
                call.send(401, StubServer.error(401, "no session"));
                return;
            }
            long[] byType = usageByType(FilesHandlers.of(server, user));
            if (call.rest().equals("/file-types")) {
                Map<String, Object> types = new LinkedHashMap<>();
                types.put("documents", byType[0]);
                types.put("music", byType[1]);
                types.put("images", byType[2]);
                types.put("video", byType[3]);
                types.put("others", byType[4]);
                types.put("total", byType[5]);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("databaseBackupUsage", 0L);
                answer.put("fileBackupUsage", 0L);
                answer.put("totalBackupUsage", 0L);
                answer.put("contentTypeUsage", types);
                call.send(200, answer);
                return;
            }
            TreeMap<String, Long> days = history(server, user);
            days.put(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), byType[5]);
            List<Map<String, Object>> daily = new ArrayList<>();
            for (Map.Entry<String, Long> day : days.entrySet()) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("date", day.getKey());
                entry.put("usage", day.getValue());
                daily.add(entry);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("dailyDiskUsage", daily);
            answer.put("currentDiskUsage", byType[5]);
            answer.put("availableDiskSpace", Math.max(0, user.diskCapacity - byType[5]));
            call.send(200, answer);
        });
    }

    /** The user's usage per day, kept in the server's state. */
    @SuppressWarnings("unchecked")
    private static TreeMap<String, Long> history(StubServer server, StubServer.User user) {
        Map<Long, TreeMap<String, Long>> all = (Map<Long, TreeMap<String, Long>>) server.state.computeIfAbsent("statistics", k -> new ConcurrentHashMap<Long, TreeMap<String, Long>>());
        return all.computeIfAbsent(user.id, k -> new TreeMap<>());
    }

    /** The bytes the user's files take (rest/about's disk usage). */
    static long used(StubServer server, StubServer.User user) {
        return usageByType(FilesHandlers.of(server, user))[5];
    }

    /** documents, music, images, video, others, total. */
    private static long[] usageByType(FilesHandlers files) {
        long[] sums = new long[6];
        synchronized (files) {
            add(files, FilesHandlers.ROOT, sums);
        }
        return sums;
    }

    private static void add(FilesHandlers files, long parentId, long[] sums) {
        for (FilesHandlers.Node node : files.children(parentId, false)) {
            if (node.folder) {
                add(files, node.fileId, sums);
                continue;
            }
            long size = node.content.length;
            sums[typeOf(node.name)] += size;
            sums[5] += size;
        }
    }

    private static int typeOf(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String[][] kinds = {DOCUMENTS, MUSIC, IMAGES, VIDEO};
        for (int i = 0; i < kinds.length; i++) {
            for (String known : kinds[i]) {
                if (known.equals(ext)) {
                    return i;
                }
            }
        }
        return 4;
    }
}
