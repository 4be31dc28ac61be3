/*
 * Declares the data-access operations for OfflineFile records: insert one, update or delete
 * several, look one up by id, and list or observe them all.
 */
package app.db.offline;

import androidx.lifecycle.LiveData;

import com.talronor.v6.repo.db.enitities.OfflineFile;

import java.util.List;

public abstract class OfflineFileDao {

    public abstract void insertFile(OfflineFile file);

    public abstract void updateFiles(OfflineFile... files);

    public abstract LiveData observeAll();

    public abstract OfflineFile findFileById(long fileId);

    public abstract List getAllFiles();

    public abstract void deleteFiles(OfflineFile... files);
}
