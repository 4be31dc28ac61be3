package app.files.browser;

import java.util.function.Consumer;

/**
 * Consumer that fetches a chunk for the current parent.
 */
class ParentRefreshConsumer implements Consumer<FilesBrowserState> {
    private final FilesApiBrowser browser;
    private final LoadMode mode;

    ParentRefreshConsumer(FilesApiBrowser browser, LoadMode mode) {
        this.browser = browser;
        this.mode = mode;
    }

    /**
     * The parent id is read from the state when this runs, so the fetch targets whatever folder
     * the state holds then.
     */
    @Override
    public void accept(FilesBrowserState state) {
        // Calls FilesApiBrowser.fetchParentChunk() with access to private fetchChunk()
        FilesApiBrowser.fetchParentChunk(browser, mode, state);
    }
}
