package app.files.browser;

/**
 * Paging position in one folder's listing: how many chunks were loaded and the server's link to
 * the next one (null or empty when the folder is fully listed).
 */
public final class ChunkCursor {
    private final long nodeId;
    private String path;
    private int position;

    private ChunkCursor(String path, long nodeId, int position) {
        this.path = path;
        this.nodeId = nodeId;
        this.position = position;
    }

    public static ChunkCursor of(String path, long nodeId) {
        return new ChunkCursor(path, nodeId, 0);
    }

    public static ChunkCursor create(String path, long nodeId) {
        return of(path, nodeId);
    }

    public String getPath() {
        return path;
    }

    public long getNodeId() {
        return nodeId;
    }

    public int getPosition() {
        return position;
    }

    /** 0 until the first chunk of the folder has arrived. */
    public int getPrevRequestNodeId() {
        return position;
    }

    public boolean hasNextChunk() {
        return path != null && !path.isEmpty();
    }

    /**
     * Moves from chunk expected to chunk next and keeps the link to the one after; fails when
     * another update moved the cursor first.
     */
    public synchronized boolean advance(int expected, int next, String link) {
        if (position != expected) {
            return false;
        }
        position = next;
        path = link;
        return true;
    }
}
