/*
 * Runs one login at a time on a new thread. startLoginAsync claims the running flag and hands
 * LoginClient an adapter that wraps the caller's callback. The flag stays set until that adapter
 * counts down its latch, not merely until login returns.
 */
package app.session;

import android.content.Context;

import worker.ContactEntry;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class AsyncLoginRunner {
    private final LoginClient loginClient;
    private final AtomicBoolean running = new AtomicBoolean(false);

    public AsyncLoginRunner(LoginClient loginClient) {
        this.loginClient = loginClient;
    }

    /**
 * Starts async login
 * @return Returns true iff login was started, false if another login is in progress
 */
    public boolean startLoginAsync(Context context, ContactEntry session, SessionCallback callback) {
        // getAndSet claims the flag atomically, so when two callers race only one starts a thread;
        // the other gets false.
        if (!running.getAndSet(true)) {
            new Thread(() -> {
                try {
                    CountDownLatch loginFinished = new CountDownLatch(1);
                    loginClient.login(context, session, new LoginCallbackAdapter(AsyncLoginRunner.this, callback, loginFinished));
                    loginFinished.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    running.set(false);
                }
            }).start();
            return true;
        }
        return false;
    }
}
