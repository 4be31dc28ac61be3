/*
 * Coarse status of the browser screen, exposed through BrowserController.getLiveView.
 */
package app.files.browser;

public enum ScreenState {
    READY,
    // Pracuje
    WORKING,
    ERROR
}
