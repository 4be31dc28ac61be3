/*
 * Four controller states, each set from the browser's same-named LoadState.
 */
package app.files.browser;

public enum ControllerState {
    READY,
    WORKING,
    FETCHING_NEXT_CHUNK,
    ERROR
}
