/*
 * Loading phases that the browser state posts to its LiveData.
 */
package app.files.browser;

public enum LoadState {
    READY,
    WORKING,
    FETCHING_NEXT_CHUNK,
    ERROR
}
