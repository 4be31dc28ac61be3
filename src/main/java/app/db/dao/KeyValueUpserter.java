package app.db.dao;

import android.database.sqlite.SQLiteConstraintException;

import com.talronor.v6.ibardcore.db.models.KeyValueData;

public abstract class KeyValueUpserter {
    // On a constraint failure the insert and update are run once more
    public static void upsert(KeyValueDao dao, KeyValueData data) {
        try {
            // Insert always runs before update. If the retry in the catch block also fails, that
            // exception reaches the caller.
            dao.insert(data);
            dao.update(data);
        } catch (SQLiteConstraintException e) {
            dao.insert(data);
            dao.update(data);
        }
    }
}
