package app.files.browser;

/**
 * Predicate to check if more chunks can be loaded within the page size.
 */
class CanLoadMorePredicate implements java.util.function.Predicate<FilesBrowserState> {
    private final FilesApiBrowser browser;

    CanLoadMorePredicate(FilesApiBrowser browser) {
        this.browser = browser;
    }

    /**
     * True while a next chunk exists and the item count is below pageSize, or when pageSize is
     * negative.
     */
    @Override
    public boolean test(FilesBrowserState state) {
        // Calls FilesApiBrowser.canLoadMore() which has access to pageSize
        return FilesApiBrowser.canLoadMore(browser, state);
    }
}
