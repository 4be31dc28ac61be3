/*
 * Reports transfer start and finish, plus per-task updates with their download state.
 */
package app.listener;

import download2.DownloadState;
import download2.DownloadTask;

public interface TransferListener {

    void onStart();

    void onFinish();

    void onUpdate(DownloadTask task, DownloadState state);

}
