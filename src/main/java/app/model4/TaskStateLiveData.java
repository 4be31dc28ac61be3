package app.model4;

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
        // Two posts before the main thread runs keep only the last, so observers may see only
        // NOT_STARTED. setState delivers both values.
        super.postValue(state);
        if (state == TaskState.SUCCESS || state == TaskState.FAIL || state == TaskState.CANCELED) {
            super.postValue(TaskState.NOT_STARTED);
        }
    }

    public void setState(TaskState state) {
        super.setValue(state);
        if (state == TaskState.SUCCESS || state == TaskState.FAIL || state == TaskState.CANCELED) {
            super.setValue(TaskState.NOT_STARTED);
        }
    }
}
