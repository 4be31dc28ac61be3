/*
 * Extends two callback interfaces and adds message, progress and error notifications, each passed
 * a listener to report back through.
 */
package app.events;

import app.callback.ObservableMap;
import app.callback.ItemCallback;

import app.sync2.ResultListener;
import app.sync2.RecordCallback;

public interface MessageChannel extends ObservableMap, ItemCallback {

    void onMessage(Object message, ResultListener listener);

    void onProgress(long total, RecordCallback listener);

    void onError(RecordCallback listener);

}
