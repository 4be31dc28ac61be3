/*
 * Runs HTTP downloads through OkHttp and streams each response body into a caller-supplied output
 * stream. download and downloadRange wrap the URL, an optional Range header, a StreamFactory and a
 * callback in a DownloadTask and enqueue it under the lock. The dispatcher started in the
 * constructor waits on the notEmpty condition, takes tasks and passes each one to executeTask on
 * the executor, with up to threadCount running at once. executeTask reports progress and ends with
 * onComplete, onError or a cancellation state. The returned Cancellable either removes a task that
 * is still queued or flags a running one so its copy loop stops.
 */
package download;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.service.Cancellable;

import logging.Logger;

/**
 * A single dispatcher pulls tasks in FIFO order from the queue and runs them on a fixed pool. Each
 * download returns a Cancellable handle.
 */
public class DownloadQueue {
    private final OkHttpClient client;
    private final ExecutorService executor;
    private final Lock lock = new ReentrantLock();
    private final Condition notEmpty = lock.newCondition();
    /**
     * Guarded by lock, because enqueue, the dispatcher and the cancel handles all touch it from
     * different threads.
     */
    private final Queue tasks = new LinkedList();
    private final int threadCount;
    private volatile boolean stopped = false;
    /**
     * Bytes read and written per loop iteration, and the size of the copy buffer.
     */
    private static int BUFFER_SIZE = 8192;

    /**
     * The dispatcher starts here, so tasks enqueued right after construction are picked up;
     * Executors.newFixedThreadPool rejects a threadCount below 1 with IllegalArgumentException.
     */
    public DownloadQueue(final int threadCount, final OkHttpClient client) {
        this.threadCount = threadCount;
        this.client = client;
        this.executor = Executors.newFixedThreadPool(threadCount);
        startDispatcher();
    }

    private void enqueue(final DownloadTask task) {
        lock.lock();
        try {
            Logger.debug("addToQueue");
            tasks.add(task);
            // Wakes the dispatcher thread waiting in createTaskFlow.
            notEmpty.signalAll();
        } finally {
            lock.unlock();
        }
    }

    private void executeTask(final DownloadTask task) {
        final DownloadCallback callback = task.getCallback();
        boolean executedFully = false;
        // A task cancelled while still queued skips all network work and reports BEFORE_EXECUTION
        // in the else branch at the end.
        boolean cancelled = task.isCancelled();
        if (!cancelled) {
            final Request request;
            try {
                request = buildRequest(task);
            } catch (IllegalArgumentException e) {
                // buildRequest has already reported the error to the callback.
                task.setFailed(true);
                // Returning here skips the finally block below, so a bad URL or header produces
                // only the onError from buildRequest, never onComplete.
                return;
            }
            // The output stream is opened before the request, so a FileNotFoundException from the
            // StreamFactory lands in the IOException handler and reaches onError.
            try (OutputStream output = new BufferedOutputStream(task.createOutputStream())) {

                try (Response response = client.newCall(request).execute()) {
                    try (BufferedInputStream input = new BufferedInputStream(response.body().byteStream())) {

                        int statusCode = response.code();
                        // 206 is the expected reply when downloadRange sent a Range header; any
                        // other code goes to the error branch.
                        if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_PARTIAL) {

                            // -1 when the header is missing or unparseable, which keeps the
                            // reported percent at 0 for the whole copy.
                            long totalSize = parseContentLength(response.headers(), -1);

                            byte[] buffer = new byte[BUFFER_SIZE];
                            int bytesRead = 0;
                            long loadedBytes = 0;
                            int lastPercent = -1;

                            while (!cancelled && (bytesRead = input.read(buffer, 0, BUFFER_SIZE)) != -1) {
                                output.write(buffer, 0, bytesRead);
                                loadedBytes += bytesRead;
                                // Example: with totalSize 20000, 8192 bytes give 819200 / 20000 =
                                // 40, 16384 bytes give 81, and 20000 bytes give 100.
                                int percent = totalSize > 0 ? (int) (loadedBytes * 100 / totalSize) : 0;
                                // onProgress fires only when the integer percent changes, so a
                                // known size yields at most 101 calls however many chunks are
                                // read.
                                if (percent != lastPercent) {
                                    runCallback(() -> callback.onProgress(percent), false);
                                    lastPercent = percent;
                                }
                                // Cancellation is polled once per chunk, so a cancel takes effect
                                // after the current write finishes.
                                cancelled = task.isCancelled();
                            }

                            // Only reaching end of stream counts as full execution; a loop that
                            // stopped on cancellation leaves bytesRead at the last chunk's size.
                            executedFully = bytesRead == -1;
                            if (executedFully) task.markExecuted();

                        } else {
                            ResponseBody body = response.body();
                            final String message = body != null ? new String(body.bytes(), "UTF-8") : "";
                            // The body is read as UTF-8 and thrown as an IOException, so the
                            // handler below reports it through onError and marks the task failed.
                            throw new HttpStatusException(statusCode, message);
                        }
                    }
                }

            } catch (IOException e) {
                runCallback(() -> callback.onError(e), false);
                task.setFailed(true);
            } finally {
                // A cancel that arrives after the whole body was read still takes the else branch
                // and reports onComplete.
                if (!executedFully && task.isCancelled()) {
                    Logger.debug("NOT executed fully AND cancelled");
                    runCallback(() -> callback.onState(ExecutionState.IN_THE_MIDDLE_OF_EXECUTION), false);
                } else if (!task.isFailed()) {
                    Logger.debug("downloaded successfully");
                    runCallback(callback::onComplete, false);
                }
            }
        } else runCallback(() -> callback.onState(ExecutionState.BEFORE_EXECUTION), false);

    }

    /**
     * Any Throwable from callback code is swallowed, so a failing listener cannot abort a download
     * or the dispatcher; every call site in this class passes print as false.
     */
    private static void runCallback(final Runnable runnable, boolean print) {
        try {
            runnable.run();
        } catch (Throwable t) {
            if (print) t.printStackTrace();
        }
    }

    private Flowable<DownloadTask> createTaskFlow() {
        // Flowable.generate calls this lambda once per downstream request, and observeOn with
        // prefetch 1 asks for one task at a time. The io thread therefore parks in await, which
        // releases the lock, until enqueue signals.
        return Flowable.generate(emitter -> {
            try {
                lock.lock();
                try {
                    DownloadTask task;
                    while (true) {
                        task = (DownloadTask) tasks.poll();
                        if (task != null) break;
                        if (stopped) break;
                        notEmpty.await();
                    }
                    Logger.debug("emit task");
                    emitter.onNext(task);
                } finally {
                    lock.unlock();
                }
            } catch (Throwable e) {
                // An interrupt during await ends the whole task flow with an error; no further
                // tasks are dispatched after that.
                emitter.onError(e);
            }
        });
    }

    /**
     * OkHttp's Request.Builder throws IllegalArgumentException for a malformed URL or an invalid
     * header name or value. The error is passed to onError here and rethrown, so executeTask marks
     * the task failed.
     */
    private static Request buildRequest(final DownloadTask task) {
        try {
            Request.Builder builder = new Request.Builder()
                    .url(task.getUrl());

            Iterator it = task.getHeaders().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                builder.header(key, value);
            }

            return builder.build();

        } catch (final IllegalArgumentException e) {
            task.getCallback().onError(e);
            throw e;
        }
    }

    /**
     * OkHttp's Headers.get matches names case-insensitively. A value such as "abc" fails
     * parseLong, and the default is returned.
     */
    private long parseContentLength(final Headers headers, long defaultValue) {
        final String headerValue;
        headerValue = headers.get("content-length");
        if (headerValue != null) {
            try {
                defaultValue = Long.parseLong(headerValue);
            } catch (NumberFormatException e) {
                // fall back to the default value
            }
        }
        return defaultValue;
    }

    private void startDispatcher() {
        // Generation runs on the io scheduler. Each task is wrapped in its own Flowable subscribed
        // on the executor, and flatMap's maxConcurrency of threadCount caps how many downloads run
        // at once.
        createTaskFlow()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(executor), false, 1)
                .flatMap(task -> Flowable.just(task)
                        .subscribeOn(Schedulers.from(executor))
                        .doOnNext(task_ -> executeTask(task_))
                        .doOnError(throwable -> {
                            throwable.printStackTrace();
                        }), threadCount)
                .subscribe(task -> {
                        }, throwable -> throwable.printStackTrace(),
                        () -> System.out.println("onComplete"));
    }

    /**
     * A startingPos of 500 adds the header "Range: bytes=500-"; 0 or a negative value sends no
     * Range header.
     */
    public Cancellable downloadRange(final String url, final long startingPos, final StreamFactory streamFactory, final DownloadCallback callback) {
        if (url == null) throw new IllegalArgumentException("url is null");
        if (url.equals("")) throw new IllegalArgumentException("url is empty");
        if (callback == null) throw new IllegalArgumentException("callback is null");

        Map headers = new HashMap();
        if (startingPos > 0L) headers.put("Range", "bytes=" + startingPos + "-");
        final DownloadTask task = new DownloadTask(url, headers, streamFactory, callback);
        enqueue(task);
        // Throws once the body was fully read. A task still in the queue is removed and reports
        // BEFORE_EXECUTION at once; otherwise it is flagged, and executeTask reports
        // BEFORE_EXECUTION or IN_THE_MIDDLE_OF_EXECUTION. Cancelling a running task twice throws
        // from DownloadTask.cancel.
        return () -> {
            if (task.isExecuted()) throw new IllegalStateException("Task already executed");
            boolean removed;
            lock.lock();
            try {
                removed = DownloadQueue.this.tasks.remove(task);
            } finally {
                lock.unlock();
            }
            if (removed) {
                runCallback(() -> callback.onState(ExecutionState.BEFORE_EXECUTION), false);
            } else task.cancel();
        };
    }

    /**
     * Always downloads from the first byte, so no Range header is sent.
     */
    public Cancellable download(final String url, final StreamFactory streamFactory, final DownloadCallback callback) {
        return downloadRange(url, 0L, streamFactory, callback);
    }
}
