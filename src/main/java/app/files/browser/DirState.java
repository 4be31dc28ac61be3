package app.files.browser;

/**
 * Chosen by buildNode from the complete flag and whether the items are empty.
 */
public enum DirState {
    /**
     * No dirs nor folders in current DIR
     */
    EMPTY_DIR,
    /**
     * Loaded data is partly retrieved, next chunk should be downloaded to fill up current view.
     */
    PARTLY_FETCHED_DIR,
    /**
     * All data of current dir is fully retrieved.
     * No need to fetch more.
     */
    FULLY_FETCHED_DIR
}
