/*
 * Stores upload tasks in file_upload_tasks_table through Room's SQLite connection API, with one
 * statement per public method inside DBUtil.performBlocking. Writes run read-write in a
 * transaction, and getAll runs read-only without one. Each row holds a path plus two integer ids,
 * overrideID and parentID, stored as integers and read back as ints. The row id is assigned by the
 * database when a task's id is 0.
 */
package app.db.dao;

import java.util.Collections;
import java.util.List;

public final class RoomFileUpTaskDao implements FileUpTaskDao {

    private final androidx.room.RoomDatabase database;
    private final androidx.room.EntityInsertAdapter<com.talronor.v6.ibardcore.db.models.FileUpTaskEntity> insertAdapter;
    public RoomFileUpTaskDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertAdapter<com.talronor.v6.ibardcore.db.models.FileUpTaskEntity>() {
            @Override
            protected String createQuery() {
                // nullif sends an id of 0 as NULL so the database chooses the id; a nonzero id
                // that conflicts with an existing row makes OR REPLACE delete that row first.
                return "INSERT OR REPLACE INTO `file_upload_tasks_table` (`id`,`path`,`overrideID`,`parentID`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(androidx.sqlite.SQLiteStatement statement, com.talronor.v6.ibardcore.db.models.FileUpTaskEntity entity) {
                statement.bindLong(1, entity.getId());
                // A null path is stored as SQL NULL.
                if (entity.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getPath());
                }
                // Unlike the row id, overrideID and parentID are stored exactly as given,
                // including 0.
                statement.bindLong(3, entity.getOverrideId());
                statement.bindLong(4, entity.getParentId());
            }
        };
    }

    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void deleteById(int id) {
        // Read-write, inside a transaction.
        androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
            final String _sql = "DELETE FROM file_upload_tasks_table WHERE id = ?";
            final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // An id with no row deletes nothing and raises no error.
                _stmt.bindLong(_argIndex, id);
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public long insert(com.talronor.v6.ibardcore.db.models.FileUpTaskEntity entity) {
        return androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
            // Returns the row id of the inserted or replacing row.
            return insertAdapter.insertAndReturnId(_connection, entity);
        });
    }

    @Override
    public void delete(String path) {
        androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
            final String _sql = "DELETE FROM file_upload_tasks_table WHERE path = ?";
            final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null path binds NULL, which no row equals under SQL =, so nothing is deleted.
                if (path == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, path);
                }
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public java.util.List<com.talronor.v6.ibardcore.db.models.FileUpTaskEntity> getAll() {
        return androidx.room.util.DBUtil.performBlocking(database, true, false, (_connection) -> {
            // Ascending id order; an empty table yields an empty list rather than null.
            final String _sql = "SELECT * FROM file_upload_tasks_table ORDER BY id ASC";
            final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Indices are resolved by column name once, throwing if a column is missing.
                final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfPath = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfOverrideId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overrideID");
                final int _columnIndexOfParentId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parentID");
                final java.util.List<com.talronor.v6.ibardcore.db.models.FileUpTaskEntity> _result = new java.util.ArrayList<com.talronor.v6.ibardcore.db.models.FileUpTaskEntity>();
                while (_stmt.step()) {
                    final com.talronor.v6.ibardcore.db.models.FileUpTaskEntity _item;
                    final String _tmpPath;
                    if (_stmt.isNull(_columnIndexOfPath)) {
                        _tmpPath = null;
                    } else {
                        _tmpPath = _stmt.getText(_columnIndexOfPath);
                    }
                    final int _tmpOverrideId;
                    // Integer columns are read as long and narrowed to the entity's int fields.
                    _tmpOverrideId = (int) (_stmt.getLong(_columnIndexOfOverrideId));
                    final int _tmpParentId;
                    _tmpParentId = (int) (_stmt.getLong(_columnIndexOfParentId));
                    // The id is not a constructor argument, so it is set after construction.
                    _item = new com.talronor.v6.ibardcore.db.models.FileUpTaskEntity(_tmpPath, _tmpOverrideId, _tmpParentId);
                    final int _tmpId;
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    _item.setId(_tmpId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }
}
