package app.files.actions;

/**
 * What a list screen keeps per folder and gets back when it returns there (BrowserController
 * addHandler/findHandler), e.g. the scroll position.
 */
public interface ActionHandle {
}
