/*
 * Static helpers for a DownloadCallback; notifyError prints the throwable's stack trace.
 */
package download;

public abstract class Callbacks {
    public static void notifyError(final DownloadCallback cb, final Throwable e) {
        e.printStackTrace();
    }

    public static void notifyState(final DownloadCallback cb, final ExecutionState state) {
    }
}
