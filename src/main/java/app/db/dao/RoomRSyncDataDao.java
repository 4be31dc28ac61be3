/*
 * Stores RSyncData key–value pairs through Room's SQLite connection API, and each public method
 * runs inside DBUtil.performBlocking. Insert and delete go through prepared adapters that bind the
 * key, plus the value for insert, while deleteAll, getAll and findByKey prepare their SQL
 * directly. SQLite table names are case-insensitive, so rsyncData, rsyncdata and RSyncData all
 * name the same table. upsert hands this DAO to RSyncDataUpserter inside a read-write transaction
 * opened here.
 */
package app.db.dao;

import java.util.Collections;
import java.util.List;

public final class RoomRSyncDataDao implements RSyncDataDao {

    private final androidx.room.RoomDatabase database;
    private final androidx.room.EntityInsertAdapter<com.talronor.v6.ibardcore.db.models.RSyncData> insertAdapter;
    /**
     * Used only by delete; deleteAll runs its own SQL.
     */
    private final androidx.room.EntityDeleteOrUpdateAdapter<com.talronor.v6.ibardcore.db.models.RSyncData> deleteAdapter;
    public RoomRSyncDataDao(androidx.room.RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new androidx.room.EntityInsertAdapter<com.talronor.v6.ibardcore.db.models.RSyncData>() {
            @Override
            protected String createQuery() {
                // OR ABORT makes an insert that breaks a table constraint fail, undoing that
                // statement's changes and raising an error to the caller.
                return "INSERT OR ABORT INTO `RSyncData` (`key`,`val`) VALUES (?,?)";
            }

            @Override
            protected void bind(androidx.sqlite.SQLiteStatement statement, com.talronor.v6.ibardcore.db.models.RSyncData entity) {
                // A null key or value is bound as SQL NULL.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getKey());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getValue());
                }
            }
        };
        this.deleteAdapter = new androidx.room.EntityDeleteOrUpdateAdapter<com.talronor.v6.ibardcore.db.models.RSyncData>() {
            @Override
            protected String createQuery() {
                // Deletion matches on key alone, so the entity's value plays no part in which row
                // is removed.
                return "DELETE FROM `RSyncData` WHERE `key` = ?";
            }

            @Override
            protected void bind(androidx.sqlite.SQLiteStatement statement, com.talronor.v6.ibardcore.db.models.RSyncData entity) {
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getKey());
                }
            }
        };
    }

    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void deleteAll() {
        androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
            // Removes every row in one statement, inside a read-write transaction.
            final String _sql = "DELETE FROM rsyncData";
            final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void delete(com.talronor.v6.ibardcore.db.models.RSyncData data) {
        androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
            // The adapter binds the entity's key; a key with no row deletes nothing.
            RoomRSyncDataDao.this.deleteAdapter.handle(_connection, data);
            return null;
        });
    }

    @Override
    public void deleteRSyncData(com.talronor.v6.ibardcore.db.models.RSyncData data) {
        // Delegates to delete, so both names behave the same.
        delete(data);
    }

    @Override
    public java.util.List<com.talronor.v6.ibardcore.db.models.RSyncData> getAll() {
        return androidx.room.util.DBUtil.performBlocking(database, true, false, (_connection) -> {
            // No ORDER BY, so rows come back in whatever order SQLite returns them; an empty table
            // yields an empty list.
            final String _sql = "SELECT * FROM rsyncData";
            final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfKey = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
                final int _columnIndexOfValue = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "val");
                final java.util.List<com.talronor.v6.ibardcore.db.models.RSyncData> _result = new java.util.ArrayList<com.talronor.v6.ibardcore.db.models.RSyncData>();
                while (_stmt.step()) {
                    final com.talronor.v6.ibardcore.db.models.RSyncData _item;
                    // The entity is built empty and filled through setters, with the value going
                    // to setStoredValue.
                    _item = new com.talronor.v6.ibardcore.db.models.RSyncData();
                    final String _tmpKey;
                    if (_stmt.isNull(_columnIndexOfKey)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _stmt.getText(_columnIndexOfKey);
                    }
                    _item.setKey(_tmpKey);
                    final String _tmpValue;
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _stmt.getText(_columnIndexOfValue);
                    }
                    _item.setStoredValue(_tmpValue);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void insertRSyncData(com.talronor.v6.ibardcore.db.models.RSyncData data) {
        androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
            // Unlike insertAndReturnId in the other DAOs, the row id is not returned.
            insertAdapter.insert(_connection, data);
            return null;
        });
    }

    @Override
    public com.talronor.v6.ibardcore.db.models.RSyncData findByKey(java.lang.String key) {
        return androidx.room.util.DBUtil.performBlocking(database, true, false, (_connection) -> {
            // == is SQLite's equality operator; a null key binds NULL and matches nothing, so the
            // result is null.
            final String _sql = "SELECT * FROM rsyncdata WHERE `key`==?";
            final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (key == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, key);
                }
                final int _columnIndexOfKey = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
                final int _columnIndexOfValue = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "val");
                final com.talronor.v6.ibardcore.db.models.RSyncData _result;
                // Only the first matching row is read; with no match the method returns null
                // instead of throwing.
                if (_stmt.step()) {
                    _result = new com.talronor.v6.ibardcore.db.models.RSyncData();
                    final String _tmpKey;
                    if (_stmt.isNull(_columnIndexOfKey)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _stmt.getText(_columnIndexOfKey);
                    }
                    _result.setKey(_tmpKey);
                    final String _tmpValue;
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _stmt.getText(_columnIndexOfValue);
                    }
                    _result.setStoredValue(_tmpValue);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void upsert(com.talronor.v6.ibardcore.db.models.RSyncData data) {
        // Opens a read-write transaction and runs RSyncDataUpserter.upsert with this DAO inside
        // it, so its lookup and its write happen within that transaction.
        androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
            RSyncDataUpserter.upsert(RoomRSyncDataDao.this, data);
            return kotlin.Unit.INSTANCE;
        });
    }
}
