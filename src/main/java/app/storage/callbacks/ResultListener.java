package app.storage.callbacks;

import java.util.List;

/**
 * Receives the stored tasks a queued operation read or left, on the queue's worker thread.
 */
public interface ResultListener extends ResultCallback {
    void onResult(List result);
}
