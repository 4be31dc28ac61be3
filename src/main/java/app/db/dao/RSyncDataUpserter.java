/*
 * Replaces an RSyncData row by deleting it by key and then inserting it. On a
 * SQLiteConstraintException from either step, both steps run once more, and a second failure
 * propagates to the caller.
 */
package app.db.dao;

import android.database.sqlite.SQLiteConstraintException;

import com.talronor.v6.ibardcore.db.models.RSyncData;

public abstract class RSyncDataUpserter {
    public static void upsert(RSyncDataDao dao, RSyncData rsyncData) {
        try {
            dao.deleteRSyncData(rsyncData);
            dao.insertRSyncData(rsyncData);
        } catch (SQLiteConstraintException e) {
            dao.deleteRSyncData(rsyncData);
            dao.insertRSyncData(rsyncData);
        }
    }
}
