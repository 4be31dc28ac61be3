package app.results;

import java.util.List;

import app.storage.callbacks.ResultListener;

/**
 * Base with no members of its own: a listener that ignores the result.
 */
public abstract class ListCallback implements ResultListener {

    @Override
    public void onResult(List result) {
    }
}
