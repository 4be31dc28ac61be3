/*
 * Runs a DownloadTask's transfer once a session is ready. The download runnable runs directly on
 * the thread that calls onSessionReady, with a DownloadListener tied to this task.
 */
package app.transfer3;

import app.api.request.SessionCallback;
import app.model.ShareLinkInfo;

import com.talronor.v6.ibardcore.IBCApplication;

class TokenRefreshCallback implements SessionCallback {
    final DownloadTask task;

    TokenRefreshCallback(DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public void onSessionReady(String sessionToken) {
        String downloadUrl = FileDownloader.buildDownloadUrl(this.task.entry.getUniqueKey(), IBCApplication.getConfig().getSessionId());
        ShareLinkInfo shareLinkInfo = this.task.downloader.createTaskInfo(this.task.entry, this.task.destination, 0.0d, true, false);
        // Registers the task at 0 so that DownloadListener's updateProgress accepts its later
        // fractions.
        this.task.downloader.setProgress(this.task.id, 0.0d);
        try {
            FileDownloader.createDownloadRunnable(shareLinkInfo, this.task.destination, downloadUrl, this.task.id, null, new DownloadListener(this)).run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
