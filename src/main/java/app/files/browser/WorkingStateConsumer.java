package app.files.browser;

import java.util.function.Consumer;

/**
 * Consumer that sets WORKING state with pagination, file node and parent id.
 */
class WorkingStateConsumer implements Consumer<FilesBrowserState.Editor> {
    /**
     * Captured at construction. accept writes WORKING, then this cursor, parent id and node,
     * through the editor.
     */
    private final ChunkCursor cursor;
    private final FileNode node;
    private final long parentId;

    WorkingStateConsumer(ChunkCursor cursor, FileNode node, long parentId) {
        this.cursor = cursor;
        this.node = node;
        this.parentId = parentId;
    }

    @Override
    public void accept(FilesBrowserState.Editor state) {
        // Calls FilesApiBrowser.applyLoadingState()
        FilesApiBrowser.applyLoadingState(cursor, node, parentId, state);
    }
}
