package app.model3;

import streams.buffer.Timeout;

/**
 * A call carries one Request; Factory turns a request into a call.
 */
public interface Call2 extends Cloneable  {
    Request request();

    Response2 execute();

    void enqueue(Callback responseCallback);

    void cancel();

    boolean isCanceled();

    Timeout timeout();

    interface Factory {
        Call2 newCall(Request request);
    }
}
