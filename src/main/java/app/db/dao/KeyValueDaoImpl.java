/*
 * Stores KeyValueData rows in a Room database, and every method blocks through
 * DBUtil.performBlocking. Writes run writable in a transaction; reads run read-only without one.
 * Insert and delete go through adapters built in the constructor, while update, deleteAll and the
 * queries prepare their own SQL. Query rows are copied column by column into new KeyValueData
 * objects. upsert delegates to KeyValueUpserter with this DAO, so the nested calls run inside
 * upsert's write block.
 */
package app.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.talronor.v6.ibardcore.db.models.KeyValueData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeyValueDaoImpl implements KeyValueDao {
  /**
   * Every operation reaches SQLite through this database.
   */
  private final RoomDatabase __db;

  /**
   * Placeholder 1 is the key and placeholder 2 the value. OR ABORT makes a constraint conflict
   * throw instead of replacing the row.
   */
  private final EntityInsertAdapter<KeyValueData> __insertAdapter;

  /**
   * This adapter only deletes by key; despite the field name, it performs no update.
   */
  private final EntityDeleteOrUpdateAdapter<KeyValueData> __updateAdapter;

  public KeyValueDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertAdapter<KeyValueData>() {
      @Override
      protected void bind(SQLiteStatement statement, KeyValueData value) {
        // Null fields become SQL NULL instead of failing the bind.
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
        return "INSERT OR ABORT INTO `KeyValueData` (`key`,`value`) VALUES (?,?)";
      }
    };
    this.__updateAdapter = new EntityDeleteOrUpdateAdapter<KeyValueData>() {
      @Override
      protected void bind(SQLiteStatement statement, KeyValueData entity) {
        // A null key binds NULL, which `key = ?` never matches, so nothing is deleted.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getKey());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `KeyValueData` WHERE `key` = ?";
      }
    };
  }

  @Override
  public void delete(final KeyValueData model) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      this.__updateAdapter.handle(_connection, model);
      return null;
    });
  }

  @Override
  public void update(final KeyValueData model) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Changes only the value of the row whose key matches. If no row matches, nothing is written
      // and no row is inserted.
      final SQLiteStatement _stmt = _connection.prepare("UPDATE `KeyValueData` SET `value` = ? WHERE `key` = ?");
      try {
        // Binding the value first matches the order of placeholders in the SQL: value, then key.
        if (model.getValue() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, model.getValue());
        }
        // Unlike every other binding here, the key is bound without a null check, so update
        // expects a non-null key.
        _stmt.bindText(2, model.getKey());
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteAll() {
    // Clears the whole table. The lowercase name resolves to KeyValueData because SQLite table
    // names are case-insensitive.
    final String _sql = "DELETE FROM keyvaluedata";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE, and the finally block closes the statement on success or
        // failure.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void insert(final KeyValueData model) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      this.__insertAdapter.insert(_connection, model);
      return null;
    });
  }

  @NonNull
  @Override
  public List<KeyValueData> getAll() {
    final String _sql = "SELECT * FROM keyvaluedata";
    // A read-only call outside a transaction. The result is an empty list, never null, when the
    // table has no rows.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are resolved by column name before iterating, so the order of SELECT * does not
        // matter. A missing column throws.
        final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final List<KeyValueData> _result = new ArrayList<KeyValueData>();
        while (_stmt.step()) {
          final KeyValueData _item;
          _item = new KeyValueData();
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
  public KeyValueData findByKey(final String key) {
    // Returns the first row whose key matches, or null when none does.
    final String _sql = "SELECT * FROM keyvaluedata WHERE `key`==?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null key binds NULL, and `==` never matches NULL, so a null key always returns null.
        if (key == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, key);
        }
        final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final KeyValueData _result;
        if (_stmt.step()) {
          _result = new KeyValueData();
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
  public void upsert(final KeyValueData keyValueData) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The upserter's delete and insert each call performBlocking again, nested inside this write
      // block. The Unit returned here is discarded.
      KeyValueUpserter.upsert(this, keyValueData);
      return kotlin.Unit.INSTANCE;
    });
  }

  /**
   * Returns the shared immutable empty list, which rejects any modification.
   */
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
