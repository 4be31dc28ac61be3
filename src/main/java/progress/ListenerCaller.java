package progress;

import android.os.Handler;
import android.os.Looper;

import app.resolver.ProgressCallback;

/**
 * Hands a transfer's progress to its listener on the main thread; nothing is handed on once the
 * transfer has finished.
 */
public class ListenerCaller {
    private final ProgressCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean finished;

    public ListenerCaller(ProgressCallback callback) {
        this.callback = callback;
    }

    public void onProgress(int percent) {
        if (callback != null && !finished) {
            mainHandler.post(() -> {
                if (!finished) {
                    callback.onProgress(percent);
                }
            });
        }
    }

    public void onFinish() {
        finished = true;
    }
}
