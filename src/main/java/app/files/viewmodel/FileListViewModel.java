/*
 * Holds file-list view state as LiveData: the current sort order and the grid span count. It also
 * holds two task-state holders and a request queue set from outside. The static setSortLabel shows
 * a sort order's label on a TextView without needing an instance.
 */
package app.files.viewmodel;

import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.constants.SortDefaults;
import app.files.model.SortOrder;
import queue.RequestQueue;
import app.resources.StringRes2;
import app.model4.TaskState;
import app.model4.TaskStateLiveData;

public class FileListViewModel extends ViewModel {

    /**
     * Observers see SortDefaults.defaultSort until something sets another value.
     */
    private final MutableLiveData sortOrderLive = new MutableLiveData<>(SortDefaults.defaultSort);
    /**
     * Starts at a span of 1, a single column.
     */
    private final MutableLiveData spanCountLive = new MutableLiveData<>(1);

    private final TaskStateLiveData listState;
    private final TaskStateLiveData refreshState;
    private RequestQueue requestQueue;

    public FileListViewModel() {
        // Both task states start as NOT_STARTED and are created once per ViewModel.
        this.listState = new TaskStateLiveData(TaskState.NOT_STARTED);
        this.refreshState = new TaskStateLiveData(TaskState.NOT_STARTED);
    }


    /**
     * Both directions of a field share one label: NAME_DESC and NAME_ASC both show sortByName.
     */
    public static void setSortLabel(TextView label, SortOrder sortOrder) {
        int id = 0;
        switch (sortOrder) {
            case NAME_DESC:
            case NAME_ASC:
                id = StringRes2.sortByName;
                break;
            case DATE_DESC:
            case DATE_ASC:
                id = StringRes2.sortByDate;
                break;

        }
        String value = label.getContext().getString(id);
        label.setText(value);
    }

    public LiveData<Integer> getSpanCountLive() {
        return spanCountLive;
    }

    public MutableLiveData getSortOrderLive() {
        return sortOrderLive;
    }

    /**
     * Only stores the queue; nothing else in this class reads it.
     */
    public void setRequestQueue(RequestQueue rq) {
        this.requestQueue = rq;
    }

    public void setSpanCount(int spanCount) {
        // LiveData.setValue must be called on the main thread.
        spanCountLive.setValue(spanCount);
    }
}
