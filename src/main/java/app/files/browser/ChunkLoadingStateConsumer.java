package app.files.browser;

import java.util.function.Consumer;

/**
 * Consumer: triggers LOADING_NEXT_CHUNK state via the ChunkLoadCallback logic.
 */
class ChunkLoadingStateConsumer implements Consumer<FilesBrowserState> {
    private final app.files.browser.FilesApiBrowser browser;

    ChunkLoadingStateConsumer(app.files.browser.FilesApiBrowser browser) {
        this.browser = browser;
    }

    /**
     * Goes through tryLoadChunk, so the remaining-chunk and cap checks run again before anything
     * is fetched.
     */
    @Override
    public void accept(FilesBrowserState state) {
        // Calls ChunkLoadCallback.setLoadingNextChunk() which calls browser.tryLoadChunk()
        ChunkLoadCallback.setLoadingNextChunk(browser, state);
    }
}
