/*
 * Holds one download's URL, headers, output StreamFactory and callback, plus three volatile flags.
 * DownloadQueue's worker and the cancel handle read and write these flags from different threads.
 * The headers are copied at construction, so later changes to the caller's map do not reach the
 * request.
 */
package download;

import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public class DownloadTask {
    private final String url;
    private final HashMap headers;
    private final StreamFactory streamFactory;
    private final DownloadCallback callback;
    private volatile boolean cancelled;
    private volatile boolean executed;
    private volatile boolean failed;

    public DownloadTask(final String url, final Map headers, final StreamFactory streamFactory, final DownloadCallback callback) {
        this.url = url;
        this.streamFactory = streamFactory;
        this.callback = callback;
        if (headers != null) this.headers = new HashMap(headers);
        else this.headers = new HashMap();
        cancelled = false;
    }

    /**
     * Throws IllegalStateException on a second call once the flag is set. executeTask polls the
     * flag before the request and after each chunk.
     */
    public void cancel() {
        Logger.debug("cancel()");
        if (cancelled) {
            Logger.debug("Task already cancelled.");
            throw new IllegalStateException("Task already cancelled.");
        }
        synchronized (this) {
            if (!cancelled) cancelled = true;
        }
    }

    /**
     * StreamFactory returns Object, so a factory producing anything other than an OutputStream
     * fails here with ClassCastException.
     */
    public OutputStream createOutputStream() throws FileNotFoundException {
        return (OutputStream) streamFactory.create();
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    /**
     * Returns the internal copy, not the caller's map; buildRequest turns each entry into a
     * request header.
     */
    public Map getHeaders() {
        return headers;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isExecuted() {
        return executed;
    }

    /**
     * Set only after the response body reached end of stream; from then on the cancel handle
     * throws instead of cancelling.
     */
    public void markExecuted() {
        if (!executed) {
            synchronized (this) {
                if (!executed) executed = true;
            }
        }
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
