/*
 * Scroll direction, with NONE for no movement.
 */
package app.files.browser;

public enum ScrollDirection {
    NONE,
    UP,
    DOWN
}
