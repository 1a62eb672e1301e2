/*
 * Stores name/value CacheKeys rows in a Room table and reads them back. save inserts or replaces
 * one row, refresh deletes every row, and getItems reads all rows into new objects. Each write
 * runs inside its own transaction on the shared RoomDatabase. The insertion adapter and the delete
 * statement are built once in the constructor and reused on every call.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.brinerix.template.models.dto.CacheKeys;

public final class CacheKeysDaoImpl implements ItemRepository {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CacheKeys> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public CacheKeysDaoImpl(final RoomDatabase rawDatabase) {
    this.database = rawDatabase;
    // Binds name to parameter 1 and value to parameter 2. A null field is bound as SQL NULL rather
    // than skipped, so parameter positions always line up with the column list. A row that
    // conflicts with an existing one is replaced instead of raising an error.
    this.insertionAdapter = new EntityInsertionAdapter<CacheKeys>(rawDatabase) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CacheKeys` (`name`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CacheKeys entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getValue());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(rawDatabase) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CacheKeys";
        return _query;
      }
    };
  }

  @Override
  public void refresh() {
    database.assertNotSuspendingTransaction();
    // The compiled delete is borrowed from the shared statement and handed back in the finally
    // block, so the next refresh can reuse it even if this delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls back, so an exception from the delete leaves the
      // old rows in place.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void save(final CacheKeys item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<CacheKeys> getItems() {
    final String _sql = "SELECT * FROM CacheKeys";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // An empty table yields an empty list, never null.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws before
      // any row is read.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<CacheKeys> _result = new ArrayList<CacheKeys>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CacheKeys _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item = new CacheKeys(_tmpName,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
