/*
 * Implements Room-style storage for OfflineFile rows in one SQLite table: reads, inserts, updates
 * and deletes. The constructor builds three statement adapters, one each for insert, delete and
 * update, and keeps them in final fields. The write methods pass their entities to these adapters
 * inside a blocking database call. The three read methods each map every column of a result row
 * onto a fresh OfflineFile in the same way. Booleans are stored as 0/1 integers and dates as
 * nullable longs through TimestampConverter, so each write and its read must convert a value the
 * same way.
 */
package app.db.offline;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.talronor.v6.repo.db.enitities.OfflineFile;
import com.talronor.v6.tools.TimestampConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class OfflineFileDaoImpl extends OfflineFileDao {
  // Every query and write in this class runs against this database, through DBUtil.performBlocking
  // or the database's invalidation tracker.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert. Its bind order must match the
  // column list in its SQL, which has fourteen placeholders.
  private final EntityInsertAdapter<OfflineFile> __insertAdapterOfOfflineFile;

  // Deletes by row id alone. No other field of the entity is bound, so a stale or partly filled
  // entity still removes the row whose offlineFileLocalId matches.
  private final EntityDeleteOrUpdateAdapter<OfflineFile> __deleteAdapterOfOfflineFile;

  // Rewrites all fourteen columns of the row whose offlineFileLocalId matches. It binds fifteen
  // values because the row id is bound twice: once as a SET value and once for the WHERE clause.
  private final EntityDeleteOrUpdateAdapter<OfflineFile> __updateAdapterOfOfflineFile;

  public OfflineFileDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfOfflineFile = new EntityInsertAdapter<OfflineFile>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OfflineFile entity) {
        // Slot 1 feeds nullif(?, 0) in the SQL, so a row id of 0 is written as NULL while any
        // other value, such as 7, is written as given. When a row with key 7 already exists,
        // INSERT OR REPLACE replaces it instead of failing.
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getFileId());
        statement.bindLong(3, entity.getParentId());
        // A null name is bound as SQL NULL, and the readers below turn it back into a null String.
        // The same check guards type and localPath.
        if (entity.getFileName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFileName());
        }
        // The folder flag is stored as an integer: true becomes 1 and false becomes 0. The readers
        // treat any nonzero value as true, and the listing queries sort on this column with DESC,
        // so folders come first.
        final int _tmp = entity.getFolder() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getType());
        }
        if (entity.getLocalPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getLocalPath());
        }
        // The date converts to a nullable Long. A null result is bound as SQL NULL, so a missing
        // date stays NULL in the column rather than 0.
        final Long _tmp_1 = TimestampConverter.toTimestamp(entity.getModifiedDate());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Long _tmp_2 = TimestampConverter.toTimestamp(entity.getCreatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        statement.bindLong(10, entity.getRevision());
        statement.bindLong(11, entity.getLastKnownRevision());
        statement.bindLong(12, entity.getLastSyncTime());
        // The pending flag uses the same 1/0 encoding as folder. It must stay an integer for the
        // readers' nonzero test to work.
        final int _tmp_3 = entity.getPending() ? 1 : 0;
        statement.bindLong(13, _tmp_3);
        // Progress is written as a long here, but every reader narrows it back with an int cast.
        statement.bindLong(14, entity.getProgress());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the meaning of bind slots 1 to 14 above. Adding or
        // reordering a column means changing both places together.
        return "INSERT OR REPLACE INTO `OfflineFile` (`offlineFileLocalId`,`fileID`,`parentID`,`name`,`folder`,`type`,`localPath`,`mod_date`,`create_date`,`localRevision`,`lastKnownRevision`,`lastRevisionCheckTimestamp`,`queuedToUpdate`,`updateProgress`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfOfflineFile = new EntityDeleteOrUpdateAdapter<OfflineFile>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OfflineFile entity) {
        // This is the only value bound, and it fills the single placeholder in the WHERE clause.
        statement.bindLong(1, entity.getRowId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `OfflineFile` WHERE `offlineFileLocalId` = ?";
      }
    };
    this.__updateAdapterOfOfflineFile = new EntityDeleteOrUpdateAdapter<OfflineFile>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OfflineFile entity) {
        // Slots 1 to 14 match the SET list in order, the same order the insert adapter uses. Any
        // field change must be made in both bind methods.
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getFileId());
        statement.bindLong(3, entity.getParentId());
        if (entity.getFileName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFileName());
        }
        final int _tmp = entity.getFolder() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getType());
        }
        if (entity.getLocalPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getLocalPath());
        }
        final Long _tmp_1 = TimestampConverter.toTimestamp(entity.getModifiedDate());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Long _tmp_2 = TimestampConverter.toTimestamp(entity.getCreatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        statement.bindLong(10, entity.getRevision());
        statement.bindLong(11, entity.getLastKnownRevision());
        statement.bindLong(12, entity.getLastSyncTime());
        final int _tmp_3 = entity.getPending() ? 1 : 0;
        statement.bindLong(13, _tmp_3);
        statement.bindLong(14, entity.getProgress());
        // Slot 15 fills the WHERE clause, so the row is found by its current row id. If no row has
        // that id, the statement changes nothing and raises no error.
        statement.bindLong(15, entity.getRowId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With UPDATE OR REPLACE, if the new values clash with a uniqueness constraint on another
        // row, SQLite deletes that other row instead of failing the update.
        return "UPDATE OR REPLACE `OfflineFile` SET `offlineFileLocalId` = ?,`fileID` = ?,`parentID` = ?,`name` = ?,`folder` = ?,`type` = ?,`localPath` = ?,`mod_date` = ?,`create_date` = ?,`localRevision` = ?,`lastKnownRevision` = ?,`lastRevisionCheckTimestamp` = ?,`queuedToUpdate` = ?,`updateProgress` = ? WHERE `offlineFileLocalId` = ?";
      }
    };
  }

  @Override
  public void deleteFiles(final OfflineFile... files) {
    // The first flag requests a writable connection and the second runs the work in a transaction.
    // Removing several files therefore either all commits or all rolls back if a statement throws.
    DBUtil.performBlocking(__db, false, true, (db) -> {
      // Runs the delete statement once for each entity passed. With no arguments nothing is
      // executed, and the count of affected rows is discarded.
      __deleteAdapterOfOfflineFile.handleMultiple(db, files);
      return null;
    });
  }

  @Override
  public List<OfflineFile> getAllFiles() {
    // Folders come first (folder 1 before 0), then names in case-insensitive order. For example,
    // folders "b" and "A" and a file "c" come back as A, b, c. SQLite sorts NULL names ahead of
    // other names within each group.
    final String _sql = "SELECT * FROM OfflineFile ORDER BY folder DESC, name COLLATE NOCASE ASC ";
    // This is a read-only connection. The transaction makes the query see one consistent state of
    // the table. The call blocks the calling thread until the list is built.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each column index is looked up by name once before iterating. A missing column throws
        // here, before any row is read.
        final int _columnIndexOfRowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offlineFileLocalId");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileID");
        final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parentID");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfFolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folder");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localPath");
        final int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mod_date");
        final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_date");
        final int _columnIndexOfRevision = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localRevision");
        final int _columnIndexOfLastKnownRevision = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastKnownRevision");
        final int _columnIndexOfLastSyncTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastRevisionCheckTimestamp");
        final int _columnIndexOfPending = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "queuedToUpdate");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateProgress");
        // An empty table yields an empty list, never null.
        final List<OfflineFile> _result = new ArrayList<OfflineFile>();
        while (_stmt.step()) {
          final OfflineFile _item;
          _item = new OfflineFile();
          final long _tmpRowId;
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId);
          _item.setRowId(_tmpRowId);
          final long _tmpFileId;
          _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          _item.setFileId(_tmpFileId);
          final long _tmpParentId;
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId);
          _item.setParentId(_tmpParentId);
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final boolean _tmpFolder;
          final int _tmp;
          // Any nonzero stored value reads as true, so a value of 2 still gives a folder.
          _tmp = (int) (_stmt.getLong(_columnIndexOfFolder));
          _tmpFolder = _tmp != 0;
          _item.setFolder(_tmpFolder);
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpLocalPath;
          if (_stmt.isNull(_columnIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath);
          }
          _item.setLocalPath(_tmpLocalPath);
          final Date _tmpModifiedDate;
          final Long _tmp_1;
          // The NULL check must come before getLong, which would otherwise report 0. A NULL column
          // passes null to the converter instead of a zero timestamp.
          if (_stmt.isNull(_columnIndexOfModifiedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfModifiedDate);
          }
          _tmpModifiedDate = TimestampConverter.fromTimestamp(_tmp_1);
          _item.setModifiedDate(_tmpModifiedDate);
          final Date _tmpCreatedDate;
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCreatedDate);
          }
          _tmpCreatedDate = TimestampConverter.fromTimestamp(_tmp_2);
          _item.setCreatedDate(_tmpCreatedDate);
          final long _tmpRevision;
          _tmpRevision = _stmt.getLong(_columnIndexOfRevision);
          _item.setRevision(_tmpRevision);
          final long _tmpLastKnownRevision;
          _tmpLastKnownRevision = _stmt.getLong(_columnIndexOfLastKnownRevision);
          _item.setLastKnownRevision(_tmpLastKnownRevision);
          final long _tmpLastSyncTime;
          _tmpLastSyncTime = _stmt.getLong(_columnIndexOfLastSyncTime);
          _item.setLastSyncTime(_tmpLastSyncTime);
          final boolean _tmpPending;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPending));
          _tmpPending = _tmp_3 != 0;
          _item.setPending(_tmpPending);
          final int _tmpProgress;
          // Narrowing to int drops the high bits of a stored progress that exceeds the int range.
          _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          _item.setProgress(_tmpProgress);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally, so a mapping error or a failed column lookup still
        // releases it.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<OfflineFile>> observeAll() {
    final String _sql = "SELECT * FROM OfflineFile ORDER BY folder DESC, name COLLATE NOCASE ASC ";
    // The query is bound to the OfflineFile table. While the LiveData has active observers, it
    // runs again whenever a write invalidates that table, so observers receive a freshly built
    // list after each change. The true flag runs each refresh inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"OfflineFile"}, true, (_connection) -> {
      // The row mapping below matches getAllFiles column for column. A change to OfflineFile
      // columns must be made in both places and in findFileById.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offlineFileLocalId");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileID");
        final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parentID");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfFolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folder");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localPath");
        final int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mod_date");
        final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_date");
        final int _columnIndexOfRevision = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localRevision");
        final int _columnIndexOfLastKnownRevision = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastKnownRevision");
        final int _columnIndexOfLastSyncTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastRevisionCheckTimestamp");
        final int _columnIndexOfPending = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "queuedToUpdate");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateProgress");
        final List<OfflineFile> _result = new ArrayList<OfflineFile>();
        while (_stmt.step()) {
          final OfflineFile _item;
          _item = new OfflineFile();
          final long _tmpRowId;
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId);
          _item.setRowId(_tmpRowId);
          final long _tmpFileId;
          _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          _item.setFileId(_tmpFileId);
          final long _tmpParentId;
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId);
          _item.setParentId(_tmpParentId);
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final boolean _tmpFolder;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFolder));
          _tmpFolder = _tmp != 0;
          _item.setFolder(_tmpFolder);
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpLocalPath;
          if (_stmt.isNull(_columnIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath);
          }
          _item.setLocalPath(_tmpLocalPath);
          final Date _tmpModifiedDate;
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfModifiedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfModifiedDate);
          }
          _tmpModifiedDate = TimestampConverter.fromTimestamp(_tmp_1);
          _item.setModifiedDate(_tmpModifiedDate);
          final Date _tmpCreatedDate;
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCreatedDate);
          }
          _tmpCreatedDate = TimestampConverter.fromTimestamp(_tmp_2);
          _item.setCreatedDate(_tmpCreatedDate);
          final long _tmpRevision;
          _tmpRevision = _stmt.getLong(_columnIndexOfRevision);
          _item.setRevision(_tmpRevision);
          final long _tmpLastKnownRevision;
          _tmpLastKnownRevision = _stmt.getLong(_columnIndexOfLastKnownRevision);
          _item.setLastKnownRevision(_tmpLastKnownRevision);
          final long _tmpLastSyncTime;
          _tmpLastSyncTime = _stmt.getLong(_columnIndexOfLastSyncTime);
          _item.setLastSyncTime(_tmpLastSyncTime);
          final boolean _tmpPending;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPending));
          _tmpPending = _tmp_3 != 0;
          _item.setPending(_tmpPending);
          final int _tmpProgress;
          _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          _item.setProgress(_tmpProgress);
          _result.add(_item);
        }
        // Each refresh builds a new list of new OfflineFile objects, so items from an earlier
        // emission do not change when the table changes.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public OfflineFile findFileById(final long id) {
    // IS behaves like = for the bound long, since the bound value is never NULL. LIMIT 1 returns
    // just one row when several share a fileID; with no ORDER BY, which row comes back is not
    // fixed.
    final String _sql = "SELECT * FROM OfflineFile WHERE fileID IS ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The statement's only placeholder takes the id at index 1.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfRowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offlineFileLocalId");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileID");
        final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parentID");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfFolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folder");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localPath");
        final int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mod_date");
        final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_date");
        final int _columnIndexOfRevision = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localRevision");
        final int _columnIndexOfLastKnownRevision = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastKnownRevision");
        final int _columnIndexOfLastSyncTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastRevisionCheckTimestamp");
        final int _columnIndexOfPending = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "queuedToUpdate");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateProgress");
        // Only one row is read. The result stays null when step() finds no match.
        final OfflineFile _result;
        if (_stmt.step()) {
          _result = new OfflineFile();
          final long _tmpRowId;
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId);
          _result.setRowId(_tmpRowId);
          final long _tmpFileId;
          _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          _result.setFileId(_tmpFileId);
          final long _tmpParentId;
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId);
          _result.setParentId(_tmpParentId);
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          _result.setFileName(_tmpFileName);
          final boolean _tmpFolder;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFolder));
          _tmpFolder = _tmp != 0;
          _result.setFolder(_tmpFolder);
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          _result.setType(_tmpType);
          final String _tmpLocalPath;
          if (_stmt.isNull(_columnIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath);
          }
          _result.setLocalPath(_tmpLocalPath);
          final Date _tmpModifiedDate;
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfModifiedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfModifiedDate);
          }
          _tmpModifiedDate = TimestampConverter.fromTimestamp(_tmp_1);
          _result.setModifiedDate(_tmpModifiedDate);
          final Date _tmpCreatedDate;
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCreatedDate);
          }
          _tmpCreatedDate = TimestampConverter.fromTimestamp(_tmp_2);
          _result.setCreatedDate(_tmpCreatedDate);
          final long _tmpRevision;
          _tmpRevision = _stmt.getLong(_columnIndexOfRevision);
          _result.setRevision(_tmpRevision);
          final long _tmpLastKnownRevision;
          _tmpLastKnownRevision = _stmt.getLong(_columnIndexOfLastKnownRevision);
          _result.setLastKnownRevision(_tmpLastKnownRevision);
          final long _tmpLastSyncTime;
          _tmpLastSyncTime = _stmt.getLong(_columnIndexOfLastSyncTime);
          _result.setLastSyncTime(_tmpLastSyncTime);
          final boolean _tmpPending;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPending));
          _tmpPending = _tmp_3 != 0;
          _result.setPending(_tmpPending);
          final int _tmpProgress;
          _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          _result.setProgress(_tmpProgress);
        } else {
          // Callers get null rather than an exception when no row has this fileID, so they must
          // check the result before using it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void insertFile(final OfflineFile file) {
    // The insert runs on a writable connection inside its own transaction. An existing row with
    // the same row id is replaced, as set out in the insert adapter's SQL.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfOfflineFile.insert(_connection, file);
      return null;
    });
  }

  @Override
  public void updateFiles(final OfflineFile... files) {
    // All the given files are updated inside one transaction. Each is matched by its own row id,
    // and an empty argument list does nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfOfflineFile.handleMultiple(_connection, files);
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> emptyList() {
    // Returns the shared immutable empty list from Collections, so adding to it throws
    // UnsupportedOperationException.
    return Collections.emptyList();
  }
}
