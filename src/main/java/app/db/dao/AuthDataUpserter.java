/*
 * Replaces a row by deleting by its key and then inserting it. A SQLiteConstraintException from
 * either step triggers exactly one retry of both steps, and a second failure propagates to the
 * caller.
 */
package app.db.dao;

import android.database.sqlite.SQLiteConstraintException;

import com.talronor.v6.ibardcore.db.models.AuthData;

public abstract class AuthDataUpserter {
    public static void upsert(AuthDataDao dao, AuthData authData) {
        try {
            dao.deleteAuthData(authData);
            dao.insertAuthData(authData);
        } catch (SQLiteConstraintException e) {
            dao.deleteAuthData(authData);
            dao.insertAuthData(authData);
        }
    }
}
