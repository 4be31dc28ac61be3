package app.results;

import java.util.List;

import app.storage.callbacks.ResultListener;

/**
 * A transfer-task store listener that ignores the tasks it is handed unless it overrides onResult.
 */
public interface ListCallback extends ResultListener {

    @Override
    default void onResult(List result) {
    }
}
