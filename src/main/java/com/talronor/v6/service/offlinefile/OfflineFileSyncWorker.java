/*
 * Background job that updates locally stored offline files to the revisions the server reports.
 * doWork checks login, opens a transfer session, empties the temp directory and makes sure the
 * directories exist. It then runs rounds: fetch revision differences for all stored files, mark
 * the listed files pending, download each into the temp directory, move it into the offline
 * directory and record the new revision and path. Rounds repeat while the server still lists
 * files, up to ten. Downloads and requests block the worker thread, so files are handled one after
 * another.
 */
package com.talronor.v6.service.offlinefile;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import api.ApiRequest;

import client.AppEnvironment;
import queue.RequestQueue;

import com.talronor.apiclient2.models.body.RevisionDifferencesBody;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.repo.db.enitities.OfflineFile;
import com.google.gson.Gson;

import app.config.Endpoint;

import download.Callbacks;
import download.DownloadCallback;
import download.ExecutionState;

import app.future.CallbackFuture;

import java.util.stream.Collectors;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import okhttp3.logging.HttpLoggingInterceptor;

import app.garmetra.OfflineFileRepository;

import requests.SendTask;

import app.session.SessionTokenProvider;

import app.sync4.AwaitableObserver;

import app.timeouts.Timeouts;

import download2.DownloadManager;

import worker.Operation;

public class OfflineFileSyncWorker extends Worker {
    private final OfflineFileRepository fileDao;
    private final SharedPreferences prefs;
    private final RequestQueue apiClient;
    private final DownloadManager downloader;

    private final Context context;
    private final IBCApplicationV6 app;

    /**
     * Builds its own request queue from the first configured API URL and a downloader from the
     * first file URL; both take session tokens from the app's session manager.
     */
    public OfflineFileSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        this.context = context;
        this.app = (IBCApplicationV6) context.getApplicationContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.fileDao = new OfflineFileRepository((IBCApplication) context);

        Operation operation = app.getSessionManager();
        IBCApplicationV6 app = (IBCApplicationV6) IBCApplication.getInstance();
        String urlV3 = Endpoint.toUrl(app.getConnectivityProvider().getConfig().getEndpoints().getApiUrls()[0]);
        this.apiClient = new RequestQueue.Builder(context)
                .setBaseUrl(urlV3)
                .setSessionCookieName(app.getServiceType().getSessionCookieName())
                .setEnvironment(AppEnvironment.PROD)
                .setHttpClient(AbstractMainActivity.createRequestConfig(false, HttpLoggingInterceptor.Level.BODY, Timeouts.DEFAULT_TIMEOUT))
                .setTokenProvider(SessionTokenProvider.wrap(operation))
                .setSerializer(new Gson())
                .build();
        this.downloader = OfflineFileUtils.createDownloader(Endpoint.toUrl(app.getConnectivityProvider().getConfig().getEndpoints().getFileUrls()[0]), operation);
    }

    /**
     * Pairs a file's id with its locally stored revision, the form the revision-differences
     * request sends.
     */
    public static RevisionDifferencesBody.FileRevisionInfo toRevisionInfo(OfflineFile of) {
        return new RevisionDifferencesBody.FileRevisionInfo(of.getFileID(), of.getRevision());
    }

    /**
     * Downloads a single file. This method blocks until the download has finished.
     */
    private AwaitableObserver downloadFile(DownloadManager downloader, OfflineFile file, File destination) {
        // The listener saves progress while the download runs; the observer is what the caller
        // checks for completion and failure afterwards.
        AwaitableObserver awaitable = new AwaitableObserver(createProgressListener(this, file));
        downloader.enqueueOfflineFile(file, destination, awaitable);
        try {
            // Blocks this worker thread until the download ends.
            awaitable.await();
        } catch (Throwable e) {
            // Ignored; the caller checks the observer's state.
        }
        return awaitable;
    }

    /**
     * Creates a listener that saves download progress to the database at most once per second.
     */
    private static DownloadCallback createProgressListener(OfflineFileSyncWorker worker, OfflineFile fileToSync) {
        return new DownloadCallback() {
            // Starting at -1 and 0 means the first progress report always passes the check and is
            // saved.
            int lastProgress = -1;
            long lastUpdateTime = 0;

            @Override
            public void onState(ExecutionState state) {
                Callbacks.notifyState(this, state);
            }

            @Override
            public void onProgress(int progress) {
                // Saves only when progress has grown and more than a second has passed since the
                // last save. For example, after a save of 10 at time T, a report of 15 at T+900 ms
                // is skipped and 20 at T+1100 ms is saved.
                if (lastProgress < progress && lastUpdateTime + 1000L < System.currentTimeMillis()) {
                    OfflineFileUtils.saveProgress(fileToSync, progress, worker.fileDao);
                    lastProgress = progress;
                    lastUpdateTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onComplete() {
                // Written unconditionally, so the stored value ends at 100 even if the last
                // reports were throttled.
                OfflineFileUtils.saveProgress(fileToSync, 100, worker.fileDao);
            }

            @Override
            public void onError(Throwable error) {
                Callbacks.notifyError(this, error);
            }
        };
    }

    /**
     * The tmp directory sits inside the offline directory; mkdirs creates any missing parents.
     */
    private void prepareDirectories() {
        File offlineDir = OfflineFileUtils.getOfflineDir(context);
        if (!offlineDir.exists()) {
            offlineDir.mkdirs();
        }
        File tmpDir = OfflineFileUtils.getTmpDir(context);
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
    }

    private boolean syncFile(OfflineFile fileToSync, long newRevision) {
        // Downloading into the temp directory keeps partial files out of the offline directory.
        File tmpFile = OfflineFileUtils.getTmpFile(fileToSync.getFileName(), context);
        AwaitableObserver observer = this.downloadFile(downloader, fileToSync, tmpFile);
        // A download that did not finish, or finished with an error, leaves the stored row as it
        // was and counts as a failure for this round.
        if (!observer.isCompleted() || observer.hasFailed()) {
            return false;
        }
        // Rename file to cached
        File cachedFile = OfflineFileUtils.getCachedFile(fileToSync.getFileName(), context);
        // If the rename fails, the temp file stays behind until the next run's clearTmpDir.
        if (tmpFile.renameTo(cachedFile)) {
            // Updates fileToSync itself: doWork writes that object again when it clears the pending
            // flag, which would otherwise put back the old revision and path.
            OfflineFile file = fileToSync;
            // Captured before setLocalPath overwrites it, so the previous copy can still be found
            // and deleted.
            String oldPath = file.getLocalPath();
            file.setRevision(newRevision);
            file.setLocalPath(cachedFile.getAbsolutePath());
            file.setPending(false); // Clear the pending flag since the file has been replaced.
            // If deleting the old copy then fails, the method returns false even though this write
            // has already stored the new revision and path.
            fileDao.updateAll(file);
            // The old copy is deleted unless there was none or the new one took its place.
            return oldPath == null || oldPath.equals(cachedFile.getAbsolutePath()) || OfflineFileUtils.deleteFile(oldPath);
        }
        return false;
    }

    /**
     * Returns only the files the server listed, each mapped to its revision info, and throws the
     * request's error when the call failed.
     */
    private HashMap fetchRevisionDifferences() throws Throwable {
        List files = fileDao.getFiles();
        // In seconds. It is recorded on every file even when the request fails, because the save
        // runs before the success check.
        long now = System.currentTimeMillis() / 1000;
        CallbackFuture.CallbackResult callbackResult = executeRevisionRequest(files);
        OfflineFileUtils.saveLastSyncTime(files, now, fileDao);
        if (!callbackResult.isSuccess()) {
            throw callbackResult.getError();
        }
        RevisionDifferencesBody options = (RevisionDifferencesBody) callbackResult.getValue();
        return OfflineFileUtils.mapRevisionsToFiles(files, options.getFileRevisions());
    }

    private CallbackFuture.CallbackResult executeRevisionRequest(List<OfflineFile> localFiles) {
        // Converting list of offline files to list of revision infos for sending
        List<RevisionDifferencesBody.FileRevisionInfo> fileRevisionInfos = localFiles.stream().map(OfflineFileSyncWorker::toRevisionInfo).collect(Collectors.toList());
        ApiRequest request = new SendTask(fileRevisionInfos);
        request.setOptions(null, true);

        CallbackFuture callback = new CallbackFuture();
        request.setCallback(callback);
        apiClient.send(request);

        // Waits on the future for the outcome; fetchRevisionDifferences checks it for success.
        return callback.awaitResult();
    }

    private void endSession() {
        app.getTransferListener().onFinish();
    }

    /**
     * The session opens first, then leftover temp files are removed, then both directories are
     * made to exist.
     */
    private void prepareSync() {
        beginSession();
        OfflineFileUtils.clearTmpDir(context);
        prepareDirectories();
    }

    /**
     * Casts the worker's context directly, not its application context as the constructor does.
     */
    private boolean isUserLoggedIn() {
        return ((IBCApplicationV6)context).isLoggedIn();
    }

    private void beginSession() {
        app.getTransferListener().onStart();
    }

    @NonNull
    @Override
    public Result doWork() {
        // Logged-out users get a success result and no work is done.
        if (!isUserLoggedIn()) {
            return Result.success();
        }

        prepareSync();

        // This is main synchronization algorithm
        HashMap<OfflineFile, RevisionDifferencesBody.FileRevisionInfo> remoteMap = new HashMap<>();
        boolean loading = true;
        boolean overallSuccess = true;
        int totalCycles = 0;
        // The ten-round cap ends the loop even when the server keeps listing files, for example
        // when one download fails every time.
        while (loading && totalCycles < 10) {
            // Reset each round, so the result reflects only the last round. A failure in round one
            // followed by an empty map in round two still returns success.
            overallSuccess = true;
            try {
                remoteMap = this.fetchRevisionDifferences();
                // All files are marked pending up front, so files not yet reached in this round
                // stay flagged if the run stops.
                // Read through the entries: the flag is part of the keys' hashCode, so get() misses
                // once it is set.
                OfflineFileUtils.savePendingFlags(remoteMap.keySet(), true, fileDao);
                for (Map.Entry<OfflineFile, RevisionDifferencesBody.FileRevisionInfo> entry : remoteMap.entrySet()) {
                    OfflineFile file = entry.getKey();
                    RevisionDifferencesBody.FileRevisionInfo info = entry.getValue();
                    // The key is the same object whose pending flag was just saved, so syncFile
                    // updates its current state.
                    boolean currentSuccess = this.syncFile(file, info.getRevision());
                    overallSuccess &= currentSuccess;
                    if (currentSuccess) {
                        // On failure the flag stays set in the stored row.
                        OfflineFileUtils.savePendingFlag(file, false, fileDao);
                    }
                }
            } catch (Throwable ex) {
                // An exception here clears overallSuccess.
                ex.printStackTrace();
                overallSuccess = false;
            }
            // After an exception, remoteMap still holds the previous round's map. On the first
            // round it is empty, which ends the loop; on a later round it is non-empty, so the
            // loop tries again.
            loading = !remoteMap.isEmpty();
            totalCycles++;
        }

        // Stored in milliseconds after every run that gets past the login check, whether or not it
        // succeeded.
        prefs.edit().putLong("OFFLINE_FILE_WORKER_LAST_SYNCHRONIZATION_TIMESTAMP", System.currentTimeMillis()).apply();

        // Closes the transfer session opened in prepareSync.
        endSession();
        return overallSuccess ? Result.success() : Result.failure();
    }
}
