package app.files.browser;

import java.util.function.Consumer;

/**
 * Consumer that prepares the next chunk and triggers a LOADING_NEXT_CHUNK fetch.
 */
class LoadNextChunkConsumer implements Consumer<FilesBrowserState.Editor> {
    private final FilesApiBrowser browser;

    LoadNextChunkConsumer(FilesApiBrowser browser) {
        this.browser = browser;
    }

    /**
     * The cursor is advanced before the fetch, so the request is built from the next-chunk
     * position.
     */
    @Override
    public void accept(FilesBrowserState.Editor state) {
        // Calls FilesApiBrowser.requestNextChunk() with access to fetchChunk()
        FilesApiBrowser.requestNextChunk(browser, state);
    }
}
