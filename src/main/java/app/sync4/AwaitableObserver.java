package app.sync4;

import java.util.concurrent.CountDownLatch;

import download.DownloadCallback;
import download.ExecutionState;

/**
 * Passes a download's events on to a listener and lets a worker thread wait for its end: completed,
 * failed or cancelled.
 */
public class AwaitableObserver implements DownloadCallback {
    private final DownloadCallback listener;
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile boolean completed;
    private volatile boolean failed;

    public AwaitableObserver(DownloadCallback listener) {
        this.listener = listener;
    }

    public void await() throws InterruptedException {
        done.await();
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean hasFailed() {
        return failed;
    }

    @Override
    public void onState(ExecutionState state) {
        listener.onState(state);
        done.countDown();
    }

    @Override
    public void onProgress(int percent) {
        listener.onProgress(percent);
    }

    @Override
    public void onComplete() {
        completed = true;
        listener.onComplete();
        done.countDown();
    }

    @Override
    public void onError(Throwable e) {
        failed = true;
        listener.onError(e);
        done.countDown();
    }
}
