/*
 * Declares what a main screen activity must provide to its fragments: toolbar and title control,
 * request queues, download, upload and offline file handlers, share-link menus, avatar loading and
 * progress reporting. Its only code is a static helper that builds a RequestConfig and an onStart
 * that just calls up to AppCompatActivity.
 */
package com.talronor.v6.activities;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.net.config.RequestConfig;
import app.upload.viewmodel.UploadViewModel;
import app.upload2.FileUploader;
import app.utils.LinkCopyListener;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import download2.DownloadManager;

import queue.RequestQueue;

import java.time.Duration;

import okhttp3.logging.HttpLoggingInterceptor;

import offline.OfflineFileActions;

import app.avatar.AvatarDisplayer;

import app.transfer.UploadStarter;

public abstract class AbstractMainActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Raw MutableLiveData, so the type of posted values is not checked.
     */
    public abstract MutableLiveData getTitleLiveData();

    public abstract OfflineFileActions getOfflineFileActions();

    public abstract void setToolbarView(View view, boolean lightStatusBar);

    public abstract void logoutAndRestart();

    public abstract void onToolbarAvatarClick(View v);

    public abstract FileUploader getFileUploader();

    public abstract void setToolbarVisible(boolean visible);

    public abstract View getToolbarView();

    public abstract DownloadManager getDownloadManager();

    public abstract UploadStarter getUploadStarter();

    public abstract void showShareLinkMenu(FileLocalModel fileLocalModel);

    public abstract void tryReloadingAvatar();

    /**
     * Overload of showShareLinkMenu that also takes a LinkCopyListener.
     */
    public abstract void showShareLinkMenu(FileLocalModel fileLocalModel, LinkCopyListener linkListener);

    public abstract UploadViewModel getUploadViewModel();

    public abstract MutableLiveData getProgressLiveData();

    public abstract AvatarDisplayer getAvatarLoader();

    public abstract RequestQueue createRequestQueueWithoutToken(Context context);

    public abstract DownloadManager getPreviewDownloadManager();

    public abstract void initRequestQueues();

    public abstract void showEmptyToolbar();

    public abstract void showTitleToolbar(String title);

    /**
     * Kept separate from getRequestQueue below, so subclasses supply two queue accessors.
     */
    public abstract RequestQueue getMainRequestQueue();

    public abstract RequestQueue getRequestQueue();

    /**
     * Being static, it needs no activity instance. The single connectTimeout fills all three
     * Duration arguments of RequestConfig, so Duration.ofSeconds(30) gives 30 seconds in each.
     */
    public static RequestConfig createRequestConfig(boolean allowForbidden, HttpLoggingInterceptor.Level type, Duration connectTimeout) {
        return new RequestConfig(allowForbidden, type, connectTimeout, connectTimeout, connectTimeout);
    }

    /**
     * Only delegates to super; Android requires an onStart override to call super.onStart(), so
     * subclasses must keep that call.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
