/*
 * Bridges LoginClient's callback to SessionCallback and releases the runner's latch after either
 * outcome.
 */
package app.session;

import api.errors.ApiException;
import worker.ContactEntry;

import java.util.concurrent.CountDownLatch;

class LoginCallbackAdapter implements LoginClient.LoginCallback {

    final SessionCallback callback;
    final CountDownLatch loginFinished;
    final AsyncLoginRunner runner;

    LoginCallbackAdapter(AsyncLoginRunner runner, SessionCallback callback, CountDownLatch loginFinished) {
        this.runner = runner;
        this.callback = callback;
        this.loginFinished = loginFinished;
    }

    @Override
    public void onSuccess(ContactEntry session) {
        try {
            callback.onSuccess(session);
        } finally {
            // Counting down in finally frees the waiting runner thread, and with it the running
            // flag, even if the caller's callback throws.
            loginFinished.countDown();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Any failure is rewrapped as an ApiException with code -1, keeping only the message.
            ApiException ex = new ApiException(e.getMessage(), -1);
            callback.onError(ex);
        } finally {
            loginFinished.countDown();
        }
    }
}
