package app.listeners;

import app.files.model2.FileEntry;

/**
 * Progress of a download: started, overall progress in percent, finished, cancelled.
 */
public interface TransferListener {

    void onStart(Integer taskId);

    void onProgress(Integer taskId, double progress);

    void onComplete(FileEntry result);

    void onCancel();
}
