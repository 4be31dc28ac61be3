package com.talronor.v6.ibardcore.services.sendservice;

import android.os.Handler;
import android.os.Looper;

import app.observers.ContactsObserver;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.NewApiDbHelper;
import com.talronor.v6.ibardcore.IBCApplication;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import device.PreferenceKeys;
import logging.Logger;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Downloads the server's contacts first (a {@link ContactsSyncTask} with
 * {@link ContactsSyncTask#setResetSync(boolean)} set to <tt>true</tt>), then requests the phone's
 * contacts through {@link ContactsObserver}, showing progress notifications. Both finish before
 * the task completes; then {@code BUILD_CONTACTS_BASE} is set to 0 and the next task starts.
 */
public class CalendarPreviewTask extends SendTask {

    private final BackupDatabase dataStore;
    private final int syncId;
    private final IBCSendService service;
    private final int mode;

    CalendarPreviewTask(IBCSendService service, int syncId, int mode) {
        super(service.getApplicationContext());
        this.service = service;
        dataStore = ((IBCApplication) service.getApplicationContext()).obtainController();
        this.syncId = syncId;
        this.mode = mode;
    }

    @Override
    protected void runInBackground() {
        if (Thread.currentThread().isInterrupted()) {
            cancelTask();
            return;
        }
        // The reset sync deletes the local contact base, so it runs before the base is read again.
        ContactsSyncTask download = new ContactsSyncTask(service, syncId, mode);
        download.setResetSync(true);
        download.runInBackground();
        Handler handler = new Handler(Looper.getMainLooper());
        ContactsObserver observer = ContactsObserver.getInstance(handler, context, OpenHelperManager.getHelper(context, NewApiDbHelper.class));
        try {
            observer.requestContacts((downloaded, total) -> runOnUiThread(() ->
                    getApp().showProgressNotification(context.getString(StringRes2.CONTACTS_PROGRESS), downloaded, total))).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException | CancellationException e) {
            Logger.error(e);
        }
        if (Thread.currentThread().isInterrupted()) {
            cancelTask();
        }
    }

    @Override
    protected void onError() {
        if (!service.isWifiAllowed()) {
            getApp().showNotificationText(context.getString(StringRes2.SEND_CANCELLED));
        }
        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete() {
        dataStore.setPreferenceValue(PreferenceKeys.BUILD_CONTACTS_BASE, "0", syncId);
        dataStore.deleteSendTask(mode, true, syncId);
        service.startNextTask();
        cancelTask();
    }
}
