package app.files.browser;

/**
 * Predicate to check if the requested parentId is needed to be loaded.
 */
class ChunkNeededPredicate implements java.util.function.Predicate<FilesBrowserState> {
    private final long parentId;
    /**
     * Holds the item cap passed on to isChunkNeeded; negative means no cap.
     */
    private final int pageIndex;

    ChunkNeededPredicate(long parentId, int pageIndex) {
        this.parentId = parentId;
        this.pageIndex = pageIndex;
    }

    @Override
    public boolean test(FilesBrowserState state) {
        // Calls ChunkLoadCallback.isChunkNeeded()
        return ChunkLoadCallback.isChunkNeeded(parentId, pageIndex, state);
    }
}
