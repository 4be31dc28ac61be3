package app.files.browser;

/**
 * Predicate to check if the state accessor has more chunks and fewer items than the page size.
 */
class HasRoomForMorePredicate implements java.util.function.Predicate<FilesBrowserState> {
    private final FilesApiBrowser browser;

    HasRoomForMorePredicate(FilesApiBrowser browser) {
        this.browser = browser;
    }

    /**
     * Compares with pageSize directly, so it is only used when pageSize is zero or more; with 0 it
     * is never true.
     */
    @Override
    public boolean test(FilesBrowserState state) {
        // Calls FilesApiBrowser.hasRoomForMore() which has access to pageSize
        return FilesApiBrowser.hasRoomForMore(browser, state);
    }
}
