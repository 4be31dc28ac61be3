/*
 * Streams an InputStream into an OkHttp request body in chunks of bufferSize bytes, with the media
 * type fixed to application/octet-stream. When a callback is given, writeTo turns the running byte
 * count into a whole percent of totalLength and reports it through ListenerCaller only when the
 * value rises. onFinish is signalled through ListenerCaller whether the copy ends normally or with
 * an exception.
 */
package app.service;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import progress.ListenerCaller;
import okio.BufferedSink;

/**
 * A request body that streams an {@code InputStream} and reports the upload progress, in percent,
 * to a {@code ResponseListener}, e.g. to show it on a UI element.
 */
public class ProgressRequestBody extends RequestBody {
    private final ListenerCaller listenerCaller;
    private final InputStream inputStream;
    private final ResponseListener callback;
    private final int bufferSize;
    private final long totalLength;

    public ProgressRequestBody(InputStream inputStream, int bufferSize, long totalLength, ResponseListener callback) {
        this.inputStream = inputStream;
        this.bufferSize = bufferSize;
        this.callback = callback;
        // Never zero, since the written byte count is divided by it
        this.totalLength = Math.max(1, Math.abs(totalLength));
        this.listenerCaller = new ListenerCaller(callback);
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public String toString() {
        return "ProgressStreamingRequestBody{" +
                "inputStream=" + inputStream +
                ", bufferSize=" + bufferSize +
                ", callback=" + callback +
                ", totalLength=" + totalLength +
                ", listenerCaller=" + listenerCaller +
                '}';
    }

    @Override
    public synchronized void writeTo(BufferedSink sink) throws IOException {
        byte[] buff = new byte[bufferSize];
        try {
            try (InputStream is = new BufferedInputStream(inputStream)) {
                if (callback != null) {
                    long nWrote;
                    int val = 0;
                    for (nWrote = 0; ; ) {
                        int read = is.read(buff);
                        if (read == -1)
                            break;
                        sink.write(buff, 0, read);
                        nWrote += (long) read;
                        // Multiplying before dividing keeps whole percents: with totalLength 1000
                        // and 250 bytes written, 100*250/1000 gives 25. If the stream holds more
                        // bytes than totalLength, the value can go past 100.
                        int newVal = (int) (100 * nWrote / totalLength);
                        // Only rises are reported, so several small reads within the same percent
                        // cause a single callback rather than one per chunk.
                        if (newVal > val) {
                            listenerCaller.onProgress(newVal);
                            val = newVal;
                        }
                    }
                    return;
                }
                // Without a callback the same copy runs with no progress arithmetic.
                while (true) {
                    int read = is.read(buff);
                    if (read == -1)
                        break;
                    sink.write(buff, 0, read);
                }
            }
        } finally {
            // Runs in finally, so onFinish is signalled on success, on an IOException and after
            // the early return in the progress branch.
            listenerCaller.onFinish();
        }
    }
}
