/*
 * Cancels a download when its broadcast arrives, parsing the "task_id" string extra to a long for
 * the DownloadManager given at construction.
 */
package com.talronor.ibard.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

import download2.DownloadManager;

public class CancelDownloadReceiver extends BroadcastReceiver {
    private final DownloadManager downloadManager;

    public CancelDownloadReceiver(DownloadManager downloadManager) {
        super();
        this.downloadManager = downloadManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("onReceive()");
        // The intent must carry extras, and task_id must be a decimal string for Long.parseLong; a
        // missing id or a null manager makes this a no-op.
        final String id = intent.getExtras().getString("task_id");
        if (id != null && downloadManager != null)
            downloadManager.cancelDownload(Long.parseLong(id));
    }
}
