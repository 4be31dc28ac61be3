package app.listeners;

import app.model.ShareLinkInfo;

/**
 * Progress of one download task.
 */
public interface TaskProgressListener {

    void onError(int taskId, Exception e);

    void onProgress(int taskId, ShareLinkInfo info);

    void onComplete(int taskId, ShareLinkInfo info);
}
