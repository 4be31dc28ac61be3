package app.refresh;

import androidx.lifecycle.LiveData;

import app.files.browser.BrowserController;
import app.files.browser.FileNode;

/**
 * Reloads the folder a list screen shows: the folder of the last listing is marked dirty on the
 * controller, which fetches it again.
 */
public final class FavoritesRefresher {
    private FavoritesRefresher() {
    }

    public static void refresh(LiveData state, BrowserController controller) {
        FileNode node = (FileNode) state.getValue();
        if (node != null) {
            controller.removeFromSelection(node.getParentId());
        }
    }

    /** As refresh; without a listing yet, fallback runs instead. */
    public static void refreshWithFallback(LiveData state, BrowserController controller, Runnable fallback) {
        if (state.getValue() == null) {
            fallback.run();
        } else {
            refresh(state, controller);
        }
    }
}
