/*
 * Persists file-tree entries in the BackupDatabase file cache, scoping every call by the user id
 * and account key captured when the store is built. It implements RecordStore, so its Object-typed
 * add and update cast to FileEntry before delegating to storeNode and updateNode. getRoot reads
 * the root id from the default SharedPreferences and resolves it against the cache.
 */
package app.treecache;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talronor.v6.ibardcore.IBCApplication;

import app.files.convert.FileEntryConverter;
import app.files.model2.FileEntry;
import app.storage.BackupDatabase;
import app.sync2.RecordStore;
import device.FileContainer;
import device.PreferenceKeys;

import java.util.ArrayList;
import java.util.List;

public class NodeStore implements RecordStore {
    private final BackupDatabase db;
    private final int userId;
    private final String accountKey;

    /**
     * The three values are read once, so later changes to the application's group or username do
     * not affect an existing instance.
     */
    public NodeStore() {
        this.db = IBCApplication.getController();
        this.userId = IBCApplication.getInstance().getGroupIdValue();
        this.accountKey = IBCApplication.getUsername();
    }

    private long readRootId() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IBCApplication.getInstance());
        // -1 is returned when no root id has been saved, and getRoot treats it as meaning no root.
        return prefs.getLong(PreferenceKeys.ROOT_NODE_ID, -1L);
    }

    @Override
    public void deleteById(long id) {
        this.db.deleteFileCache(id, this.userId, this.accountKey);
    }

    @Override
    public void add(Object item) {
        // A non-FileEntry item fails with ClassCastException before any database call.
        this.storeNode((FileEntry)item);
    }

    public void storeNode(FileEntry entry) {
        this.db.insertFileCache(entry, this.userId, this.accountKey);
    }

    // If the direct lookup throws, the first matching container entry is converted instead.
    @Override
    public FileEntry getRoot() {
        FileEntry root = null;
        long rootId = this.readRootId();
        // With no saved id, null is returned without touching the database.
        if (rootId != -1L) {
            try {
                root = this.db.findFileCache(rootId, this.userId, this.accountKey);
                // A lookup that returns null without throwing skips the fallback, so null is
                // returned.
                if (root != null) {
                    return root;
                }
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    ArrayList<FileContainer> results = this.db.queryFileCacheChildren(rootId, this.userId, this.accountKey);
                    // Only the first container is used; an empty or null result leaves root null.
                    if (results != null && results.size() > 0) {
                        FileContainer c = (FileContainer)results.get(0);
                        root = FileEntryConverter.toFileEntry(c);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        return root;
    }

    public void updateNode(FileEntry entry) {
        // Only the revision-update path of the database is used, not a full re-insert.
        this.db.updateFileCacheRevision(entry, this.userId, this.accountKey);
    }

    @Override
    public List getAll() {
        return this.db.queryFileCache(this.userId, this.accountKey);
    }

    @Override
    public void update(Object item) {
        this.updateNode((FileEntry)item);
    }
}
