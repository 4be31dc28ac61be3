package app.files.browser;

/**
 * In handleFilesUpdate, only LOADING_NEXT_CHUNK appends to the current items.
 */
public enum LoadMode {
    // user is moving dir up
    GOING_UP,
    // user is moving dir down / entering subdir
    GOING_DOWN,
    // returning directly to root dir
    GOING_TO_ROOT,
    // loading next page
    LOADING_NEXT_CHUNK,
    // refreshing current dir contents
    REFRESHING
}
