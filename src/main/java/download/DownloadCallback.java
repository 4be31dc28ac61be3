/*
 * Receives a download's progress, completion, errors and cancellation state from DownloadQueue.
 */
package download;

public interface DownloadCallback {
    void onState(ExecutionState state);

    void onProgress(int percent);

    void onComplete();

    void onError(Throwable e);
}
