/*
 * Turns the callback into a one-shot blocking result. Either callback stores its outcome and opens
 * the latch, and each await method blocks until then.
 */
package app.session;

import api.errors.ApiException;
import worker.ContactEntry;

import java.util.concurrent.CountDownLatch;

class SessionFuture implements SessionCallback {

    /**
     * The count is one; releasing the latch also makes the plain fields written before countDown
     * visible to the awaiting threads.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private ContactEntry session = null;
    private ApiException error = null;
    private boolean success = false;

    @Override
    public final void onSuccess(ContactEntry session) {
        this.session = session;
        this.success = true;
        latch.countDown();
    }

    @Override
    public final void onError(ApiException e) {
        this.error = e;
        this.success = false;
        latch.countDown();
    }

    public boolean awaitSuccess() {
        try {
            latch.await();
            return success;
        } catch (InterruptedException e) {
            // On interruption the thread's interrupt flag is restored and the method yields false,
            // or null in the other await methods, without the outcome.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
        return false;
    }

    public ApiException awaitError() {
        try {
            latch.await();
            return error;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
        return null;
    }

    public ContactEntry awaitSession() {
        try {
            latch.await();
            return session;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
        return null;
    }
}
