package app.resolver;

/**
 * Receives the percentage of a transfer done so far.
 */
public interface ProgressCallback {
    void onProgress(int percent);
}
