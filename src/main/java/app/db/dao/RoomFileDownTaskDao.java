/*
 * Stores download tasks in file_download_tasks_table through Room's SQLite connection API, and
 * each public method runs one statement inside DBUtil.performBlocking. Writes run read-write in a
 * transaction, and getAll runs read-only without one. A FilePathConverter turns the request
 * FileEntry into text on the way in and back on the way out, so insert, deleteByFile and getAll
 * rely on equal entries producing equal text. An id of 0 is sent as NULL so the database can
 * assign one.
 */
package app.db.dao;

import app.files.converter.FilePathConverter;
import app.files.model2.FileEntry;

import java.util.Collections;
import java.util.List;

public final class RoomFileDownTaskDao implements FileDownTaskDao {

    private final androidx.room.RoomDatabase database;
    private final androidx.room.EntityInsertAdapter<com.talronor.v6.ibardcore.db.models.FileDownTaskEntity> insertAdapter;
    /**
     * Shared by the insert adapter, deleteByFile and getAll, so stored and queried file text use
     * one format.
     */
    private final FilePathConverter converter = new FilePathConverter();

    public RoomFileDownTaskDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertAdapter<com.talronor.v6.ibardcore.db.models.FileDownTaskEntity>() {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, letting the database pick the id for a new
                // task; with a nonzero id, OR REPLACE removes any row it conflicts with before
                // inserting.
                return "INSERT OR REPLACE INTO `file_download_tasks_table` (`id`,`file`,`outDir`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(androidx.sqlite.SQLiteStatement statement, com.talronor.v6.ibardcore.db.models.FileDownTaskEntity entity) {
                statement.bindLong(1, entity.getId());
                final String _tmp;
                // A null conversion result is stored as SQL NULL rather than text.
                _tmp = converter.fromFileEntry(entity.getRequest());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, _tmp);
                }
                if (entity.getDestination() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getDestination());
                }
            }
        };
    }

    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void deleteById(int id) {
        // The flags mean not read-only and inside a transaction.
        androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
            final String _sql = "DELETE FROM file_download_tasks_table WHERE id = ?";
            final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                _stmt.step();
                return null;
            } finally {
                // Runs even when binding or stepping throws, so the prepared statement is always
                // released.
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteByFile(FileEntry file) {
        androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
            final String _sql = "DELETE FROM file_download_tasks_table WHERE file = ?";
            final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                final String _tmp;
                // The same converter as at insert must give the same text for a match; if it
                // yields null, the bound NULL equals nothing under SQL = and no row is deleted.
                _tmp = converter.fromFileEntry(file);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _tmp);
                }
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public long insert(com.talronor.v6.ibardcore.db.models.FileDownTaskEntity entity) {
        return androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
            // Returns the row id SQLite reports for the inserted row.
            return insertAdapter.insertAndReturnId(_connection, entity);
        });
    }

    @Override
    public void delete(String directory) {
        androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
            final String _sql = "DELETE FROM file_download_tasks_table WHERE outDir = ?";
            final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null directory binds NULL, which matches no row, so nothing is deleted.
                if (directory == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, directory);
                }
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public java.util.List<com.talronor.v6.ibardcore.db.models.FileDownTaskEntity> getAll() {
        // Read-only and outside a transaction, since the query only reads.
        return androidx.room.util.DBUtil.performBlocking(database, true, false, (_connection) -> {
            // Tasks come back in ascending id order; an empty table gives an empty list, never
            // null.
            final String _sql = "SELECT * FROM file_download_tasks_table ORDER BY id ASC";
            final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Column positions are looked up by name once before the loop; a missing column
                // throws rather than reading the wrong field.
                final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfRequest = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file");
                final int _columnIndexOfDestination = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outDir");
                final java.util.List<com.talronor.v6.ibardcore.db.models.FileDownTaskEntity> _result = new java.util.ArrayList<com.talronor.v6.ibardcore.db.models.FileDownTaskEntity>();
                while (_stmt.step()) {
                    final com.talronor.v6.ibardcore.db.models.FileDownTaskEntity _item;
                    final app.files.model2.FileEntry _tmpRequest;
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfRequest)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfRequest);
                    }
                    // A NULL file column reaches the converter as null.
                    _tmpRequest = converter.toFileEntry(_tmp);
                    final String _tmpDestination;
                    if (_stmt.isNull(_columnIndexOfDestination)) {
                        _tmpDestination = null;
                    } else {
                        _tmpDestination = _stmt.getText(_columnIndexOfDestination);
                    }
                    // The constructor takes only request and destination, so the id is set
                    // afterwards.
                    _item = new com.talronor.v6.ibardcore.db.models.FileDownTaskEntity(_tmpRequest, _tmpDestination);
                    final int _tmpId;
                    // The 64-bit column value is narrowed to int to match the entity's id type.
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
