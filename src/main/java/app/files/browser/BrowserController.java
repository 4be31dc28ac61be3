/*
 * Contract for a file-browser controller. It exposes the screen state, the current directory node
 * and a completion signal as LiveData. It takes commands for selection, deletion and refresh, has
 * start and stop lifecycle calls, and keeps action handles keyed by a node id.
 */
package app.files.browser;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.files.actions.ActionHandle;
import app.files.model.FileItem;
import app.model4.NetworkState;

import java.util.List;

public interface BrowserController {
    LiveData<ScreenState> getLiveView();

    MutableLiveData<FileNode> getMutableState();

    LiveData getLiveComplete();

    void select(FileItem first);

    void deleteItem(FileItem first, Activity activity, View v);

    void refresh();

    void start();

    void stop();

    void handleFilter(NetworkState state);

    /**
     * Takes a raw List, so any element type compiles.
     */
    void deleteItems(List fileItems, Activity activity, View view);

    boolean isEditing();
    void addHandler(ActionHandle handler);
    void removeFromSelection(long nodeId);
    void clearSelection();
    ActionHandle findHandler(long nodeId);
}
