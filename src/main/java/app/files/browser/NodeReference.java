/*
 * Query naming a node to load. A file reference carries an id and a required sort order. A parent
 * reference carries an id and an optional paging cursor. The two factory methods fix which fields
 * are set.
 */
package app.files.browser;

import app.files.model.SortOrder;

public class NodeReference extends ApiQuery {

    private final long nodeId;
    private final ChunkCursor parentRef;
    private final boolean fromParent;
    private final SortOrder sortOrder;

    /**
     * Example: ofFile(5, null) throws IllegalArgumentException, while ofParent(5, null) is
     * accepted.
     */
    private NodeReference(long nodeId, ChunkCursor parentRef, SortOrder sortOrder, boolean fromParent) {
        // A file reference must carry sortOrder. A parent reference may have none.
        if(sortOrder == null && !fromParent)
            throw new IllegalArgumentException();

        this.nodeId   = nodeId;
        this.parentRef= parentRef;
        this.fromParent = fromParent;
        this.sortOrder   = sortOrder;
    }

    public static NodeReference ofFile(long nodeId, SortOrder sortOrder) {
        return new NodeReference(nodeId, null, sortOrder, false);
    }

    public static NodeReference ofParent(long nodeId, ChunkCursor parentRef) {
        return new NodeReference(nodeId, parentRef, null, true);
    }

    public long getNodeId() {
        return nodeId;
    }

    public ChunkCursor getParentRef() {
        return parentRef;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public boolean isFromParent() {
        return fromParent;
    }
}
