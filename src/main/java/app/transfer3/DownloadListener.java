/*
 * Receives per-file events from a running download and applies them to the owning FileDownloader's
 * state and to the task's TransferListener. It reaches all of this through refresh.task, so each
 * instance serves one DownloadTask. Progress fractions are combined into one overall figure under
 * the downloader's lock. The listener's onComplete fires only when no active download is left.
 */
package app.transfer3;

import app.listeners.TaskProgressListener;
import app.model.ShareLinkInfo;

import com.talronor.v6.ibardcore.IBCApplication;

class DownloadListener implements TaskProgressListener {
    final TokenRefreshCallback refresh;

    DownloadListener(TokenRefreshCallback tokenRefreshCallback) {
        this.refresh = tokenRefreshCallback;
    }

    @Override
    public void onError(int i, Exception exc) {
        // A failure removes the persisted task, its progress entry and its shared-store entry,
        // then reports onCancel rather than an error.
        this.refresh.task.downloader.taskStore.deleteTaskById(i);
        this.refresh.task.downloader.progress.remove(Integer.valueOf(i));
        FileDownloader.sharedStore.removeTask(i);
        this.refresh.task.listener.onCancel();
    }

    @Override
    public synchronized void onProgress(int i, ShareLinkInfo shareLinkInfo) {
        FileDownloader.sharedStore.putTask(i, shareLinkInfo);
        this.refresh.task.downloader.updateProgress(i, shareLinkInfo.getProgress());
        this.refresh.task.downloader.lock.lock();
        try {
            double dTotalProgress = this.refresh.task.downloader.totalProgress();
            if (this.refresh.task.listener != null && !this.refresh.task.downloader.progress.isEmpty()) {
                this.refresh.task.listener.onProgress(i, dTotalProgress);
            }
        } finally {
            this.refresh.task.downloader.lock.unlock();
        }
    }

    @Override
    public synchronized void onComplete(int i, ShareLinkInfo shareLinkInfo) {
        ShareLinkInfo complete = new ShareLinkInfo.ShareLinkInfoBuilder(shareLinkInfo).setProgress(100.0d).setAllowDownload(false).build();
        FileDownloader.pendingTasks.remove(Integer.valueOf(i));
        FileDownloader.sharedStore.putTask(i, complete);
        this.refresh.task.downloader.taskStore.deleteTaskById(i, null);
        this.refresh.task.downloader.moveToCompleted(i);
        IBCApplication.getInstance().isMainScreenShown();
        // The whole batch is done once the last active entry has moved to completed. Both maps are
        // cleared so the next batch starts from no tasks.
        if (this.refresh.task.downloader.progress.isEmpty()) {
            this.refresh.task.downloader.clearProgress();
            this.refresh.task.listener.onComplete(shareLinkInfo);
        }
    }
}
