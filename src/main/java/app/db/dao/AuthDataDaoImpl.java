/*
 * Stores AuthData rows in a Room database. Every operation runs through DBUtil.performBlocking,
 * which blocks the calling thread. Reads are read-only and outside a transaction; writes are
 * writable and inside one. Inserts and key-based deletes use two statement adapters built once in
 * the constructor. Queries prepare SQL directly and copy the key and value columns into new
 * AuthData objects. upsert hands this DAO to AuthDataUpserter, so its delete and insert calls run
 * nested inside upsert's own write block.
 */
package app.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.talronor.v6.ibardcore.db.models.AuthData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AuthDataDaoImpl implements AuthDataDao {
  /**
   * Every method gets its connection through this database.
   */
  private final RoomDatabase __db;

  /**
   * Binds key to placeholder 1 and value to placeholder 2. With OR ABORT, a constraint conflict
   * aborts the statement and throws instead of replacing the existing row.
   */
  private final EntityInsertAdapter<AuthData> __insertAdapter;

  /**
   * Despite the field name, this adapter only issues a DELETE matched on key; the value is never
   * bound.
   */
  private final EntityDeleteOrUpdateAdapter<AuthData> __updateAdapter;

  public AuthDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertAdapter<AuthData>() {
      @Override
      protected void bind(SQLiteStatement statement, AuthData value) {
        // Null fields are bound as SQL NULL rather than rejected.
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, value.getKey());
        }
        if (value.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, value.getValue());
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `AuthData` (`key`,`value`) VALUES (?,?)";
      }
    };
    this.__updateAdapter = new EntityDeleteOrUpdateAdapter<AuthData>() {
      @Override
      protected void bind(SQLiteStatement statement, AuthData entity) {
        // A null key binds NULL, and `key = ?` is never true for NULL in SQL, so such an entity
        // deletes no rows.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getKey());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `AuthData` WHERE `key` = ?";
      }
    };
  }

  @Override
  public void deleteAuthData(final AuthData authData) {
    // The second and third arguments make this a writable call inside a transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      this.__updateAdapter.handle(_connection, authData);
      return null;
    });
  }

  @Override
  public void delete(final AuthData authData) {
    // The generic delete goes through the same key-only DELETE.
    deleteAuthData(authData);
  }

  @Override
  public void deleteAll() {
    // Removes every row. The unquoted lowercase table name still resolves to AuthData because
    // SQLite table names are case-insensitive.
    final String _sql = "DELETE FROM authdata";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the DELETE; the finally block closes the statement even if step
        // throws.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void insertAuthData(final AuthData authData) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      this.__insertAdapter.insert(_connection, authData);
      return null;
    });
  }

  @NonNull
  @Override
  public List<AuthData> getAll() {
    final String _sql = "SELECT * FROM authdata";
    // Runs read-only without a transaction. When the table has no rows the result is an empty
    // list, never null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, so the column order of
        // SELECT * does not matter. A missing column throws.
        final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final List<AuthData> _result = new ArrayList<AuthData>();
        while (_stmt.step()) {
          final AuthData _item;
          _item = new AuthData();
          if (_stmt.isNull(_columnIndexOfKey)) {
            _item.setKey(null);
          } else {
            _item.setKey(_stmt.getText(_columnIndexOfKey));
          }
          if (_stmt.isNull(_columnIndexOfValue)) {
            _item.setStoredValue(null);
          } else {
            _item.setStoredValue(_stmt.getText(_columnIndexOfValue));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public AuthData findByKey(final String key) {
    // Only the first matching row is read, and null is returned when nothing matches. A null key
    // binds NULL, which `==` never matches, so it always yields null.
    final String _sql = "SELECT * FROM authdata WHERE `key`==?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (key == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, key);
        }
        final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final AuthData _result;
        if (_stmt.step()) {
          _result = new AuthData();
          if (_stmt.isNull(_columnIndexOfKey)) {
            _result.setKey(null);
          } else {
            _result.setKey(_stmt.getText(_columnIndexOfKey));
          }
          if (_stmt.isNull(_columnIndexOfValue)) {
            _result.setStoredValue(null);
          } else {
            _result.setStoredValue(_stmt.getText(_columnIndexOfValue));
          }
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
  public void upsert(final AuthData authData) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The DAO calls made by the upserter open their own performBlocking blocks inside this outer
      // write. The returned Unit is discarded by this void method.
      AuthDataUpserter.upsert(this, authData);
      return kotlin.Unit.INSTANCE;
    });
  }

  /**
   * Returns the shared immutable empty list, so adding to it throws UnsupportedOperationException.
   */
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
