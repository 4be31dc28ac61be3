/*
 * The work item that startDownload queues on the downloader's executor. It reports the start to
 * the listener, then passes a TokenRefreshCallback to awaitSessionId, and that callback runs the
 * actual transfer once a session exists.
 */
package app.transfer3;

import app.files.model2.FileEntry;
import app.listeners.TransferListener;

import com.talronor.v6.ibardcore.IBCApplication;

class DownloadTask implements Runnable {
    final FileDownloader downloader;
    final TransferListener listener;
    final Integer id;
    final FileEntry entry;
    final String destination;

    DownloadTask(FileDownloader fileDownloader, TransferListener transferListener, Integer id, FileEntry fileEntry, String destination) {
        this.downloader = fileDownloader;
        this.listener = transferListener;
        this.id = id;
        this.entry = fileEntry;
        this.destination = destination;
    }

    public void run() {
        this.listener.onStart(this.id);
        IBCApplication.getConfig().awaitSessionId(new TokenRefreshCallback(this));
    }
}
