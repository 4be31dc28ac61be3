/*
 * Turns an asynchronous ApiCallback into a blocking wait: onSuccess, onError or onCancel records
 * its data and releases a one-shot latch, and awaitResult blocks until then and snapshots the
 * recorded fields into a CallbackResult.
 */
package app.future;

import java.util.concurrent.CountDownLatch;

import api.ApiCallback;

public class CallbackFuture implements ApiCallback {

    private Throwable error;
    private Object value;
    private boolean failed = false;
    private boolean cancelled = false;

    private volatile CallbackResult result = null;

    private final CountDownLatch latch = new CountDownLatch(1);

    public CallbackResult awaitResult() {
        try {
            // The latch's countDown/await pair makes the fields written by a callback visible
            // here. An interrupt yields null instead of a result.
            latch.await();
            return new CallbackResult(value, error, failed, cancelled);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onCancel() {
        cancelled = true;
        latch.countDown();
    }

    @Override
    public void onError(Throwable error) {
        this.error = error;
        this.failed = true;
        latch.countDown();
    }

    @Override
    public void onSuccess(Object result) {
        this.value = result;
        latch.countDown();
    }

    public static class CallbackResult {

        private final Object value;
        private final Throwable error;
        private final boolean failed;
        private final boolean cancelled;


        public Object getValue() {
            return value;
        }

        public Throwable getError() {
            return error;
        }

        public boolean isSuccess() {
            // Success needs a non-null value, so onSuccess(null) still counts as not successful.
            return value != null && !cancelled && !failed;
        }

        private CallbackResult(Object value, Throwable error, boolean failed, boolean cancelled) {
            this.value = value;
            this.error = error;
            this.failed = failed;
            this.cancelled = cancelled;
        }
    }
}
