package app.files.browser;

import java.util.function.Consumer;

/**
 * Consumer that performs the actual refresh using FilesApiBrowser's static performRefresh method.
 */
class RefreshConsumer implements Consumer<FilesBrowserState.Editor> {
    private final FilesApiBrowser browser;
    private final long requestingParentId;

    RefreshConsumer(FilesApiBrowser browser, long requestingParentId) {
        this.browser = browser;
        this.requestingParentId = requestingParentId;
    }

    /**
     * Runs under ifMatchWrite. It resets the pagination and refetches requestingParentId in
     * REFRESHING mode.
     */
    @Override
    public void accept(FilesBrowserState.Editor state) {
        // Calls FilesApiBrowser.performRefresh()
        FilesApiBrowser.performRefresh(browser, requestingParentId, state);
    }
}
