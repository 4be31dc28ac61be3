/*
 * Callbacks shared by the page grid and the single-page view: rotation steps, placeholder removal,
 * refresh and reload.
 */
package app.scanner.grid;

public interface GridListener {
    void onProgress(int progress);
    void onPlaceholderRemoved();
    void onDataChanged();
    void onReload();
}
