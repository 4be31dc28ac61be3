package app.files.browser;

import app.files.model.SortOrder;

/**
 * Points at a node either with its own SortOrder or through a parent ChunkCursor. Use the two
 * factories, which set exactly one form.
 */
public class NodeReference extends ApiQuery {

    private final long nodeId;
    private final ChunkCursor parentRef;
    private final boolean fromParent;
    private final SortOrder fileInfo;

    private NodeReference(long nodeId, ChunkCursor parentRef, SortOrder fileInfo, boolean fromParent) {
        // A file reference must carry fileInfo. A parent reference may have none.
        if(fileInfo == null && !fromParent)
            throw new IllegalArgumentException();

        this.nodeId   = nodeId;
        this.parentRef= parentRef;
        this.fromParent = fromParent;
        this.fileInfo   = fileInfo;
    }

    public static NodeReference ofFile(long nodeId, SortOrder fileInfo) {
        return new NodeReference(nodeId, null, fileInfo, false);
    }

    /**
     * parentRef is not checked and may be null.
     */
    public static NodeReference ofParent(long nodeId, ChunkCursor parentRef) {
        return new NodeReference(nodeId, parentRef, null, true);
    }

    public long getNodeId() {
        return nodeId;
    }

    public ChunkCursor getParentRef() {
        return parentRef;
    }

    public SortOrder getFileInfo() {
        return fileInfo;
    }

    public boolean isFromParent() {
        return fromParent;
    }
}
