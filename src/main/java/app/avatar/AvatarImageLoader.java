package app.avatar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.ibardcore.IBCApplication;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import api.errors.ApiException;

/**
 * <p>Thread Safe</p>
 * <p>Asynchronous avatar loader - features:</p>
 * <ul>
 * <li>{@link LruCache Memory cache}</li>
 * <li>{@link ExecutorService Worker threads} pool</li>
 * <li>{@link PendingRequests Request poll} for thread re-usage</li>
 * </ul>
 */
public class AvatarImageLoader implements AvatarDisplayer {
    private static final int CACHE_SIZE = 32;
    private static final int POOL_SIZE = 4;

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Held in an array so worker lambdas can change the count. It is read and written only under
     * the write lock of lock.
     */
    private final long[] activeWorkers = {
            0 /* worker count is never bigger than POOL_SIZE */
    };

    private final IBCApplicationV6 app;
    private final Activity activity;
    private final Bitmap placeholder;
    private final ExecutorService executor;
    /**
     * With the default entry size of one, this holds at most 32 bitmaps, whatever their byte size.
     */
    private final LruCache cache = new LruCache<String, Bitmap>(CACHE_SIZE);
    private final PendingRequests pending = new PendingRequests();

    public AvatarImageLoader(IBCApplicationV6 app, Activity activity, Bitmap placeholder) {
        this.app = app;
        this.activity = activity;
        executor = new ThreadPoolExecutor(
                POOL_SIZE, POOL_SIZE,
                500, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>());
        this.placeholder = placeholder;
    }

    /**
     * Runs inside PendingRequests.compute with its lock held. The bitmap passed as placeholder is
     * posted to the view when the view has no newer request or was requested again for the same
     * user. Returning null then drops the pending entry.
     */
    public static String applyIfCurrent(
            String userHash, Activity activity, ImageView view, Bitmap placeholder,
            ImageView imageView, String serviceHash
    ) {
        if (serviceHash == null || serviceHash.equals(userHash)) {
            activity.runOnUiThread(() -> {
                view.setImageBitmap(placeholder);
            });
            // null removes the request from the pending ones
            return null;
        } else {
            /* the view has been requested again for another user - keep that request */
            return serviceHash;
        }
    }

    /**
     * A miss triggers a blocking network fetch at 256 px. A failed fetch returns the placeholder
     * without caching it, so a later display retries.
     */
    private static Bitmap getOrLoadBitmap(String serviceHash, LruCache cache, IBCApplicationV6 app, Bitmap placeholder) {
        final AtomicReference<Bitmap> bitmap = new AtomicReference<>((Bitmap) cache.get(serviceHash));

        if (bitmap.get() == null) {
            Bitmap image = fetchAvatarBitmap(serviceHash, 256, app);
            if (image != null) {
                bitmap.set(image);
                cache.put(serviceHash, bitmap.get());
            } else {
                bitmap.set(placeholder);
            }
        }

        return bitmap.get();
    }

    /**
     * Worker runnable builder
     *
     * @param oneOfRunning worker counter variable before increment
     * @param lock         shared lock on activeWorkers and pending
     * @param pending      shared with {@link AvatarDisplayer}
     * @param cache        shared avatar cache
     * @param app          IBCApplication
     * @param activity     current Activity
     * @param placeholder  avatar placeholder
     * @return new worker runnable
     */
    private static Runnable createWorker(
            long[] oneOfRunning, ReentrantReadWriteLock lock, PendingRequests pending,
            LruCache cache, IBCApplicationV6 app, Activity activity, Bitmap placeholder) {

        // Each worker drains pending until it is empty, then lowers the worker count and exits.
        return () -> {
            boolean parked = false;

            // Marks that this worker has already lowered the count, so the finally block doesn't
            // lower it twice.
            AtomicBoolean ab = new AtomicBoolean(parked);
            try {
                while (true) {
                    final ImageView imageView;
                    final String serviceHash;
                    // Taking the request and lowering the count share one write lock, so
                    // startWorker never sees the cap from a worker that is about to exit.
                    lock.writeLock().lock();
                    try {
                        Map.Entry<Object, String> request = pending.removeOldest();
                        imageView = (ImageView) request.getKey();
                        serviceHash = request.getValue();

                        // An empty queue yields a null view, which is the stop signal.
                        if (imageView == null) {
                            lock.writeLock().lock();
                            try {
                                ab.set(true);
                                oneOfRunning[0] -= 1;
                            } finally {
                                lock.writeLock().unlock();
                            }
                        }
                    } finally {
                        lock.writeLock().unlock();
                    }

                    if (ab.get()) {
                        break;
                    }

                    try {
                        if (serviceHash == null) {
                            throw new IllegalStateException("UserHash is null.");
                        }

                        Bitmap bitmap = getOrLoadBitmap(
                                serviceHash, cache,
                                app,
                                placeholder
                        );

                        // Applies the bitmap only if the view wasn't requested for another user
                        // meanwhile; otherwise the newer request stays queued.
                        pending.compute(imageView, new AvatarUpdater(
                                serviceHash, activity,
                                imageView, bitmap
                        ));

                    } catch (Exception ex) {
                        if (imageView != null) {
                            activity.runOnUiThread(() -> {
                                imageView.setImageBitmap(placeholder);
                            });
                        }
                        ex.printStackTrace();
                    }

                    if (ab.get()) {
                        break;
                    }
                }
            } finally {
                // Keeps the count right when the loop ends through an exception that escaped the
                // inner catch.
                if (!ab.get()) {
                    lock.writeLock().lock();
                    try {
                        oneOfRunning[0] -= 1;
                    } finally {
                        lock.writeLock().unlock();
                    }
                }

                if (IBCApplication.isDebugBuild()) {
                    cache.hitCount();
                    cache.missCount();
                    long workers = oneOfRunning[0];
                }
            }
        };
    }

    /**
     * This method fetches the avatar from given service hash.
     *
     * @param serviceHash {@link String} id of the image we'd like to fetch.
     * @param size        the size of the avatar
     * @param app         context used for the avatar cache
     * @return {@link Bitmap} of the requested avatar, or null if it couldn't be loaded.
     */
    public static Bitmap fetchAvatarBitmap(
            String serviceHash, int size, IBCApplicationV6 app) {
        String userHash = serviceHash;

        String userHashRefVal = String.valueOf(size);

        Bitmap bitmap = null;
        try {
            // Uses the first endpoint of the configured server. An IllegalArgumentException for a
            // bad hash is not caught here; it reaches the worker's catch, which shows the
            // placeholder.
            bitmap = AvatarLoader.loadAvatar(
                    ((IBCApplicationV6) IBCApplication.getInstance()).getConnectivityProvider().getConfiguration().getServer().getEndpoints()[0],
                    userHash,
                    size,
                    app
            );
        } catch (ApiException ex) {
            // API and network errors are swallowed, and callers get null.
            ex.printStackTrace();
            ex.getMessage();
        }
        return bitmap;
    }

    private void startWorker() {
        lock.writeLock().lock();
        try {
            // At the cap no worker is submitted; running workers pick the request up from pending.
            if (activeWorkers[0] < POOL_SIZE) {
                executor.submit(
                        createWorker(
                                activeWorkers, lock,
                                pending,
                                cache, app,
                                activity,
                                placeholder
                        )
                );

                activeWorkers[0] += 1;

            } else {
                System.out.println();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void display(String userHash, ImageView imageView) {
        // Queued before a worker starts so the new worker finds it. Displaying again on a pending
        // view only swaps the user and keeps its queue position.
        pending.put(imageView, userHash);
        startWorker();
    }

    @Override
    public void close() {
        // Running and queued workers finish. Later display calls fail, since a shut-down executor
        // rejects new tasks.
        executor.shutdown();
    }
}
