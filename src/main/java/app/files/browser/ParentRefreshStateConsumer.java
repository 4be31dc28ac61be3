package app.files.browser;

import java.util.function.Consumer;

/**
 * Consumer that fetches a chunk for the current parent with LoadMode.
 */
class ParentRefreshStateConsumer implements Consumer<FilesBrowserState> {
    private final FilesApiBrowser browser;
    private final LoadMode mode;

    ParentRefreshStateConsumer(FilesApiBrowser browser, LoadMode mode) {
        this.browser = browser;
        this.mode = mode;
    }

    /**
     * Does the same fetch as ParentRefreshConsumer; tryLoadChunk picks this one when pageSize is
     * zero or more.
     */
    @Override
    public void accept(FilesBrowserState state) {
        // Calls FilesApiBrowser.refreshParentChunk() with access to private fetchChunk()
        FilesApiBrowser.refreshParentChunk(browser, mode, state);
    }
}
