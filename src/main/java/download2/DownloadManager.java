/*
 * Starts file downloads through a FileDownloader and keeps running jobs cancellable by task id.
 * Two concurrent maps hold the bookkeeping: task id to the Cancellable returned by downloadToFile,
 * and that Cancellable to its DownloadTask. Both entries are added after downloadToFile returns.
 * They are removed by the cancel methods, or by the callback when it reports a state change,
 * completion or error. startDownload reports results by posting states on the DownloadTask, while
 * enqueueDownload forwards every callback to the caller and returns only the id.
 */
package download2;

import android.content.Context;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.repo.db.enitities.OfflineFile;

import logging.Logger;
import app.service.Cancellable;
import app.utils.FileExporter;
import device.FileUtils;

import download.DownloadCallback;
import download.ExecutionState;
import download.FileDownloader;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentMap;

public class DownloadManager {

    /**
     * Keyed by DownloadTask id. A missing entry means the job ended, was cancelled, or was never
     * registered.
     */
    private final ConcurrentMap<Long, Cancellable> activeJobs = new ConcurrentHashMap<>();
    /**
     * Read only by the cancel methods, to find a task's id and file name for logging.
     */
    private final ConcurrentMap<Cancellable, DownloadTask> taskHolders = new ConcurrentHashMap<>();
    private final FileDownloader downloader;

    public DownloadManager(FileDownloader downloader) {
        this.downloader = downloader;
    }

    public void cancelAll() {
        // The concurrent key set allows removal during iteration. remove returns null if a
        // callback already dropped the entry, and that entry is then skipped.
        for (Long taskId : activeJobs.keySet()) {
            Cancellable cancellable2 = activeJobs.remove(taskId);
            if (cancellable2 != null) {
                DownloadTask downloadTask = taskHolders.remove(cancellable2);
                if (downloadTask != null) {
                    Logger.d("cancel: taskId: " + taskId + " downloadTaskId: " + downloadTask.getId() + " fileName: " + downloadTask.getFileName());
                } else {
                    Logger.d("cancel: task not found");
                }
                // cancel runs after both entries are gone, so any callback it triggers finds
                // nothing left to remove.
                cancellable2.cancel();
            }

        }
    }

    public void cancelDownload(long taskId) {
        Logger.d("cancelDownload() taskId: " + taskId);
        // Returns null both for unknown ids and for jobs already ended through a callback.
        Cancellable cancellable2 = activeJobs.remove(taskId);
        if (cancellable2 != null) {
            DownloadTask downloadTask = taskHolders.remove(cancellable2);
            if (downloadTask != null) {
                Logger.d("cancel: taskId: " + taskId + " downloadTaskId: " + downloadTask.getId() + " fileName: " + downloadTask.getFileName());
            } else {
                Logger.d("cancel: task not found");
            }
            cancellable2.cancel();
        } else {
            Logger.d("Cancelable is null. taskid: " + taskId);
        }
    }

    public DownloadTask download(FileLocalModel model) {
        try {
            // If creating the file throws, the returned task has a null file and is already ERROR,
            // and no download is started.
            File file = FileExporter.createExportFile(model);
            return startDownload(model, file);
        } catch (IOException e) {
            e.printStackTrace();
            DownloadTask downloadTask = new DownloadTask(model, null);
            downloadTask.setState(DownloadState.ERROR);
            return downloadTask;
        }
    }

    public DownloadTask startDownload(FileLocalModel model, File file) {
        DownloadTask downloadTask = new DownloadTask(model, file);
        long taskId = downloadTask.getId();
        // Each callback clears this task's map entries. Those entries are only added after
        // downloadToFile returns the Cancellable.
        Cancellable cancellable2 = downloader.downloadToFile(model.getFileId(), downloadTask.getFile(), new DownloadCallback() {
            @Override
            public void onState(ExecutionState state) {
                // Every state report is treated as cancellation: the ExecutionState is not
                // inspected, and the task becomes CANCELED.
                activeJobs.remove(taskId);
                // Removes by scanning the values, because the Cancellable key is not in scope
                // inside the callback. The match relies on DownloadTask's identity equals.
                taskHolders.values().remove(downloadTask);
                downloadTask.setState(DownloadState.CANCELED);
                Logger.d("download -> onCancel");
            }

            @Override
            public void onProgress(int progress) {
                // Each progress report posts PENDING together with the percentage. The first
                // report also fixes the task's start time.
                downloadTask.updateProgress(DownloadState.PENDING, progress);
            }

            @Override
            public void onComplete() {
                activeJobs.remove(taskId);
                taskHolders.values().remove(downloadTask);
                downloadTask.setState(DownloadState.FINISHED);
            }

            @Override
            public void onError(Throwable t) {
                activeJobs.remove(taskId);
                taskHolders.values().remove(downloadTask);
                downloadTask.setState(DownloadState.ERROR);
            }
        });
        // Ids come from DownloadTask's increasing counter, so putIfAbsent normally finds no
        // existing entry.
        activeJobs.putIfAbsent(taskId, cancellable2);
        taskHolders.putIfAbsent(cancellable2, downloadTask);
        return downloadTask;
    }

    /**
     * Downloads the given file model into the app cache directory.
     *
     * @param model the file to download
     * @param ctx   Android context used to access the cache directory
     * @return a {@link DownloadTask} instance for tracking the download
     */
    public DownloadTask downloadToCache(FileLocalModel model, Context ctx) {
        try {
            // The cache file is named from the model's base name and extension. deleteOnExit only
            // deletes it when the JVM terminates normally.
            File file = FileUtils.createFile(ctx.getCacheDir(), FileUtils.getBaseName(model.getFileName()), model.getExtension());
            file.deleteOnExit();
            return startDownload(model, file);
        } catch (IOException e) {
            e.printStackTrace();
            DownloadTask downloadTask = new DownloadTask(model, null);
            downloadTask.setState(DownloadState.ERROR);
            return downloadTask;
        }
    }

    /**
     * Same flow as startDownload, but forwards every callback to the caller and returns only the
     * task id. That id can later be passed to cancelDownload.
     */
    public long enqueueDownload(FileLocalModel model, File file, DownloadCallback callback) {
        DownloadTask downloadTask = new DownloadTask(model, file);
        long taskId = downloadTask.getId();
        Cancellable cancellable2 = downloader.downloadToFile(model.getFileId(), downloadTask.getFile(), new DownloadCallback() {
            @Override
            public void onState(ExecutionState state) {
                activeJobs.remove(taskId);
                taskHolders.values().remove(downloadTask);
                // Unlike startDownload, the ExecutionState is passed to the caller unchanged.
                callback.onState(state);
            }

            @Override
            public void onProgress(int progress) {
                // Progress goes straight to the caller. The DownloadTask here only supplies the id
                // and the value stored in the map.
                callback.onProgress(progress);
            }

            @Override
            public void onComplete() {
                activeJobs.remove(taskId);
                taskHolders.values().remove(downloadTask);
                callback.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                activeJobs.remove(taskId);
                taskHolders.values().remove(downloadTask);
                callback.onError(t);
            }
        });
        activeJobs.putIfAbsent(taskId, cancellable2);
        taskHolders.putIfAbsent(cancellable2, downloadTask);
        // Pass this id to cancelDownload to stop the job.
        return taskId;
    }

    public long enqueueOfflineFile(OfflineFile offlineFile, File file, DownloadCallback callback) {
        // Only the file id and name come from the offline file; the other constructor arguments
        // are fixed at false, null, null and 0L.
        FileLocalModel model = new FileLocalModel(offlineFile.getFileId(), offlineFile.getFileName(), false, null, null, 0L);
        return enqueueDownload(model, file, callback);
    }

}
