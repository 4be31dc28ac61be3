/*
 * Callbacks from an offline file row: its delete button and taps on the row.
 */
package app.files.ui;

import com.talronor.v6.repo.db.enitities.OfflineFile;

public interface OfflineFileListener {
    void onMoreClick(OfflineFile offlineFile);
    void onFileClick(OfflineFile offlineFile);
}
