/*
 * Registers uploads with the file API, then transfers them one at a time on a single worker
 * thread. enqueue sends the register request, and its callback reads the returned FileId, queues
 * an UploadTask and starts the loop. The loop drains the pending queue and gives each task a new
 * FileTransfer client run through an ActionRetrier. It records progress in statuses, reports the
 * result to the task's callback and removes the task from uploadQueue by id. The first
 * construction also starts resuming persisted tasks.
 */
package app.transfer3;

import ibar.ActionRetrier;
import ibar.RetryableAction;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.db.models.FileUpTaskEntity;

import app.callbacks.RequestCallback;
import app.listeners.TransferCallback;
import app.callbacks.UploadCallback;
import app.files.model2.UploadingFile;
import app.files.tasks.MoveFileAction;
import app.files.tasks.UploadFileAction;
import app.io.fileops.FileTransfer;
import app.io.fileops.TransferProgress;
import app.results.ListCallback;
import app.settings.RSyncSettingKey;
import app.state.ErrorCodeException;
import app.storage.tasks.FileUploadQueue;
import app.transfer.PackageCommandFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Manages uploading of multiple files on a single worker thread.
 */
public class UploadManager {

    /**
     * Equality and hash depend only on the entity, so two tasks for equal entities share one entry
     * in statuses.
     */
    public static class UploadTask {

        private FileUpTaskEntity entity;
        private UploadCallback callback;
        private FileTransfer client;

        UploadTask(FileUpTaskEntity entity, UploadCallback callback) {
            this.entity = entity;
            this.callback = callback;
        }

        public UploadCallback getCallback() {
            return callback;
        }

        public FileUpTaskEntity getEntity() {
            return entity;
        }

        public FileTransfer getClient() {
            return client;
        }

        public void setClient(FileTransfer client) {
            this.client = client;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UploadTask)) return false;
            UploadTask that = (UploadTask) o;
            return entity != null ? entity.equals(that.entity) : that.entity == null;
        }

        @Override
        public int hashCode() {
            return entity != null ? entity.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "UploadTask{" +
                    "entity=" + entity +
                    '}';
        }
    }

    /**
     * Static and guarded by the class monitor, so pending tasks are restored only for the first
     * UploadManager created.
     */
    private static boolean started = false;

    /**
     * True while an upload loop is submitted or running. The loop clears it in its finally block.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    private final ConcurrentLinkedQueue<UploadTask> pending = new ConcurrentLinkedQueue<>();
    /**
     * Holds model2 UploadStatus wrappers around this package's UploadStatus enum, optionally with
     * a percent. An entry is dropped once its upload ends either way.
     */
    private final ConcurrentHashMap<UploadTask, app.files.model2.UploadStatus> statuses = new ConcurrentHashMap<>();
    private final ExecutorService worker = Executors.newFixedThreadPool(1);
    private final FileUploadQueue uploadQueue = new FileUploadQueue(IBCApplication.getInstance());
    private final ArrayList listeners = new ArrayList<>();

    /**
     * Example: "/x/y/report.pdf" gives "report.pdf".
     */
    public static String fileName(String path) {
        return new File(path).getName();
    }

    public UploadManager() {
        restorePendingTasks();
    }

    private ActionRetrier newUploader(FileTransfer fileOp) {
        return new ActionRetrier(IBCApplication.getInstance(), fileOp);
    }

    private static String getHost() {
        IBCApplication app = IBCApplication.getInstance();
        // Uses the stored HOST setting, falling back to the host of the profile's first server.
        return app.getDataManager().getSetting(RSyncSettingKey.HOST, app.getConnectivityClient().getProfile().getServers()[0].getHost());
    }

    private static int getPort() {
        IBCApplication app = IBCApplication.getInstance();
        // Integer.valueOf throws NumberFormatException if the stored port is not numeric.
        return Integer.valueOf(app.getDataManager().getSetting(RSyncSettingKey.PORT, app.getConnectivityClient().getProfile().getServers()[0].getPort()));
    }

    /**
     * A negative overrideId means a plain upload into parentId, e.g. -1 gives
     * UploadFileAction(file, parentId). Any id of 0 or more gives MoveFileAction(file,
     * overrideId).
     */
    private RetryableAction createChunker(int overrideId, int parentId, File file) {

        if (overrideId < 0)
            return new UploadFileAction(file, parentId);

        return new MoveFileAction(file, overrideId);
    }

    private static String getSessionToken() {
        return IBCApplication.getConfig().getSessionId();
    }

    private Runnable createUploadRunnable() {

        return new UploadingRunnable();
    }

    private class UploadingRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // Drains until the queue looks empty. poll can still return null if the queue
                // empties between the check and the call.
                while (!pending.isEmpty()) {

                    final UploadTask task = pending.poll();
                    if (task != null) {

                        // A new client is created for each task, reading host, port and session
                        // token again each time.
                        task.setClient(createClient());

                        UploadCallback callback = task.getCallback();
                        statuses.put(task, new app.files.model2.UploadStatus(UploadStatus.UPLOADING));
                        notifyStatus(task, statuses.get(task));


                        int overrideId = task.getEntity().getOverrideId();
                        int parentId = task.getEntity().getParentId();
                        File fileToUpload = new File(task.getEntity().getPath());

                        try {
                            /*
                             * Update the uploading state of the file
                             * at most once every 2000 ms
                             */
                            final long lastInformed[] = {0};

                            task.getClient().addObserver(new Observer() {
                                @Override
                                public void update(Observable o, Object arg) {

                                    // The first update always passes because lastInformed starts
                                    // at 0. The timestamp is reset before the bytes check, so an
                                    // update with zero bytes done still uses up the 2000 ms
                                    // window. For example, updates at T, T+1500 and T+2100 report
                                    // at T and T+2100.
                                    if (System.currentTimeMillis() - lastInformed[0] > 2000) {

                                        lastInformed[0] = System.currentTimeMillis();
                                        TransferProgress progress = (TransferProgress) arg;
                                        final double percent = progress.getPercent();
                                        final long chunkPercent;
                                        if (progress.getBytesDone() != 0) {

                                            float fBytesLoaded = progress.getBytesDone();
                                            chunkPercent = Math.round(percent * 100);
                                            app.files.model2.UploadStatus progressUploadingStatus = new app.files.model2.UploadStatus(UploadStatus.UPLOADING, percent);

                                            statuses.put(task, progressUploadingStatus);
                                            notifyStatus(task, progressUploadingStatus);
                                            task.getCallback().onProgress(task.getEntity().getId(), percent);
                                        }
                                    }
                                }
                            });

                            // A missing file is thrown as an IOException so it takes the same
                            // failure path as a failed transfer.
                            if (!fileToUpload.exists()) {
                                throw new IOException("File does not exists");
                            }

                            // Blocks this worker thread until the retrier finishes the action.
                            newUploader(task.getClient()).execute(createChunker(overrideId, parentId, fileToUpload));

                            statuses.remove(task);
                            callback.onSuccess(task.getEntity());
                            notifyStatus(task, new app.files.model2.UploadStatus(UploadStatus.UPLOADED_OK));
                        } catch (Exception e) {
                            e.printStackTrace();
                            statuses.remove(task);
                            callback.onFailure(e);
                            notifyStatus(task, new app.files.model2.UploadStatus(UploadStatus.UPLOADED_FAIL));
                        } finally {

                            // Runs after success and failure alike, so a failed task is also
                            // removed from uploadQueue.
                            task.setClient(null);
                            uploadQueue.deleteUploadTaskById(task.getEntity().getId(), new ListCallback() {
                            });
                        }
                    }
                }
            } finally {
                // Clearing the flag before checking the queue again lets the startUploadLoop call
                // below submit a fresh loop.
                running.set(false);
                // A task added after the empty check but before the flag was cleared needs a new loop.
                if (!pending.isEmpty()) {
                    startUploadLoop();
                }
            }
        }
    }

    private void notifyStatus(final UploadTask task, final app.files.model2.UploadStatus status) {

        final String name = fileName(task.getEntity().getPath());
        final int podrencznikId = task.getEntity().getParentId();
        final int taskId = task.getEntity().getId();

        synchronized (listeners) {

            for (final Object listener : listeners) {

                new ArrayList() {
                    {
                        add(new UploadingFile(name, podrencznikId, taskId, status));
                    }
                };
            }
        }
    }

    /**
     * The chunk size passed to setChunkSize is 100.
     */
    private FileTransfer createClient() {
        FileTransfer fileTransfer = new FileTransfer(getHost(), getPort(), new PackageCommandFactory().create(getSessionToken()));
        fileTransfer.setChunkSize(100);
        return fileTransfer;
    }

    /**
     * Handles the register request: it queues the upload using the FileId the server returns.
     * Failures, HTTP errors and cancels are reported to callback through onFailure.
     */
    private TransferCallback createRegisterCallback(final FileUpTaskEntity taskEntity, final UploadCallback callback) {
        return new TransferCallback() {

            @Override public void onFailure(Exception e) {
                e.printStackTrace();
                callback.onFailure(e);
            }

            @Override public void onSuccess(List result) {

                try {

                    // String.valueOf then parseInt accepts FileId stored either as a number or as
                    // a string, e.g. 1234 or "1234" gives 1234. A missing key or a non-JSONObject
                    // first result throws and is reported through onFailure.
                    int fileId = Integer.parseInt(String.valueOf(((JSONObject) result.get(0)).get("FileId")));

                    // The new entity keeps the original path, parent and id, which is later used
                    // to remove it from uploadQueue.
                    FileUpTaskEntity newTaskEntity = new FileUpTaskEntity(taskEntity.getPath(), fileId, taskEntity.getParentId());

                    newTaskEntity.setId(taskEntity.getId());

                    final UploadTask uploadTask =
                            new UploadTask(newTaskEntity, callback);

                    // The task is queued before its BEFORE_UPLOAD status is recorded, and
                    // startUploadLoop runs last.
                    pending.add(uploadTask);

                    statuses.put(uploadTask, new app.files.model2.UploadStatus(UploadStatus.BEFORE_UPLOAD));

                    notifyStatus(uploadTask, statuses.get(uploadTask));

                    startUploadLoop();
                } catch (Exception e) {

                    e.printStackTrace();
                    callback.onFailure(e);
                }
            }

            @Override public void onHttpError(ErrorCodeException e) {
                callback.onFailure(e);
            }

            @Override public void onCancel() {
                callback.onFailure(new CancellationException("Upload cancelled"));
            }
        };
    }

    public static void restorePendingTasks() {

        // The check and the set happen under the class lock, so concurrent constructors cannot
        // both pass.
        synchronized (UploadManager.class) {

            if (!started) {
                started = true;
            } else {
                return;
            }
        }

        // Reads all persisted tasks on a new thread, off the caller's thread, and hands each one
        // to resumeUpload.
        Thread func = new Thread(new Runnable() {
            @Override public void run() {

                FileUploadQueue uploadQueue = new FileUploadQueue(IBCApplication.getInstance());
                final List<FileUpTaskEntity> tasks = uploadQueue.getAllTasks();
                for (FileUpTaskEntity task : tasks) {

                    IBCApplication.getFileApiClient().resumeUpload(task, new UploadCallback() {
                    });
                }
            }
        });
        func.start();
    }

    private void startUploadLoop() {

        // getAndSet lets only the caller that flips false to true submit a loop. Other callers
        // rely on the running loop to pick up their task.
        if (!running.getAndSet(true)) {
            worker.submit(createUploadRunnable());
        }
    }

    /**
     * Requests an upload of the entity's file; on success the task is queued for upload.
     */
    public void enqueue(FileUpTaskEntity entity, UploadCallback callback) {
        // Only the register request is sent here; the file is queued for transfer when it
        // succeeds.
        IBCApplication.getFileApiClient().uploadFile(entity.getParentId(), fileName(entity.getPath()), createRegisterCallback(entity, callback));
    }
}
