package app.model4;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

/**
 * LiveData that resets terminal states to NOT_STARTED. Both public setters go through that reset.
 */
public class TaskStateLiveData extends LiveData<TaskState> {
    public TaskStateLiveData(TaskState value) {
        super(value);
    }

    @Override
    public void postValue(TaskState value) {
        postState(value);
    }

    @Override
    public void setValue(TaskState value) {
        setState(value);
    }

    // Terminal states are followed by a reset to NOT_STARTED
    public void postState(TaskState state) {
        // Runs setState on the main thread, which delivers both values to observers.
        new Handler(Looper.getMainLooper()).post(() -> setState(state));
    }

    public void setState(TaskState state) {
        super.setValue(state);
        if (state == TaskState.SUCCESS || state == TaskState.FAIL || state == TaskState.CANCELED) {
            super.setValue(TaskState.NOT_STARTED);
        }
    }
}
