package com.talronor.v6.ibardcore.services.sendservice;

import androidx.collection.LongSparseArray;

import com.talronor.v6.ibardcore.IBCApplication;

import app.api.request.BaseApiRequests;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.ObjectType;
import app.sync.SendCompletionCallback;
import logging.Logger;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the remote list of files of one ObjectType and queues a download task for each. It then
 * uploads pending records.
 */
public class GetFilesByTypeTask extends SendTask {
    private final IBCSendService service;
    private final BackupDatabase repository;
    private final int groupId;
    private final int parentId;
    private final ObjectType itemType;
    /**
     * Raw map from fileId to remote path. onComplete casts each value back to String.
     */
    private LongSparseArray fileNames;

    GetFilesByTypeTask(final IBCSendService service, final int groupId, final int parentId, final ObjectType type) {
        super(service.getApplicationContext());
        this.service = service;
        repository = ((IBCApplication) service.getApplicationContext()).obtainController();
        this.groupId = groupId;
        this.parentId = parentId;
        itemType = type;
        fileNames = new LongSparseArray();
    }

    /**
     * Static entry point that forwards the download result to the given task.
     */
    public static void onDownloadsFinished(final GetFilesByTypeTask task, final int resultCode, final Exception exception) {
        task.finishWithResult(resultCode, exception);

    }

    private void finishWithResult(final int resultCode, final Exception exception) {
        // Codes 0 and 1 show the files-by-type notification. Any other code records the exception
        // as the last error. Both branches, on the UI thread, delete this parent's send task and
        // start the next one.
        if (resultCode == 0 || resultCode == 1) {
            runOnUiThread(() -> {
                getApp().showNotificationText(context.getString(StringRes2.filesByTypeMessage));
                repository.deleteSendTask(parentId, true, groupId);
                service.startNextTask();
            });
        } else {
            service.setLastError(exception);
            Logger.errorWithMessage(exception, "GetFilesByType");
            runOnUiThread(() -> {
                repository.deleteSendTask(parentId, true, groupId);
                service.startNextTask();
            });

        }
    }

    @Override
    protected void runInBackground() {
        final ObjectType type = itemType;
        final BaseApiRequests apiClient = ((IBCApplication) context.getApplicationContext()).getServiceClient();
        final JSONObject response = service.getServiceHandle().executeWithRetry(context, token -> apiClient.postObjectData(context, token, type));
        if (Thread.currentThread().isInterrupted()) {
            cancelTask();
            return;
        }
        try {
            // A response without "files" records its "error" string as the last error, which is
            // empty when absent, and queues nothing.
            if (response.has("files")) {
                final JSONArray filesArray = response.getJSONArray("files");
                for (int i = 0; i < filesArray.length(); ++i) {
                    final JSONObject item = filesArray.getJSONObject(i);
                    final long fileId = item.getLong("fileId");
                    final String remotePath = item.getString("path");
                    // A duplicate fileId keeps the path seen last.
                    fileNames.put(fileId, remotePath);
                    if (Thread.currentThread().isInterrupted()) {
                        cancelTask();
                        return;
                    }
                }
            } else {
                service.setLastError(new Exception(response.optString("error")));
            }
        } catch (Exception e) {
            Logger.error(e);
            service.setLastError(e);
        }
    }


    @Override
    protected void onError() {
        if (!service.isWifiAllowed()) {
            getApp().showNotificationText(context.getString(StringRes2.syncErrorMessage));
        }
        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete() {
        for (int i = 0; i < fileNames.size(); ++i) {
            final long fileId = fileNames.keyAt(i);
            final File file = new File((String) fileNames.valueAt(i));
            // The remote path is split, so "/DCIM/a.jpg" gives name "a.jpg" and parent "/DCIM". A
            // path without a slash gives a null parent.
            repository.insertDownloadTask(fileId, file.getName(), file.getParent(), groupId);
        }
        // Completion of the upload is reported through a SendCompletionCallback built from this
        // task.
        getApp().startPendingDownload(context, new SendCompletionCallback(this));
    }
}
