/*
 * Contract for one HTTP request, run synchronously via execute or asynchronously via enqueue with
 * a Callback, cancellable, with a Factory building calls.
 */
package app.model3;

import okhttp3.Request;
import okio.Timeout;

public interface Call extends Cloneable  {
    Request request();

    okhttp3.Response execute();

    void enqueue(Callback responseCallback);

    void cancel();

    boolean isCanceled();

    Timeout timeout();

    interface Factory {
        Call newCall(Request request);
    }
}
