package app.files.browser;

/**
 * Predicate to check if the state accessor has more chunks to load.
 */
class HasMoreChunksPredicate implements java.util.function.Predicate<FilesBrowserState> {

    /**
     * Ignores the item count; tryLoadChunk uses it when pageSize is negative.
     */
    @Override
    public boolean test(FilesBrowserState state) {
        // Calls FilesApiBrowser.hasMoreChunks()
        return FilesApiBrowser.hasMoreChunks(state);
    }


}
