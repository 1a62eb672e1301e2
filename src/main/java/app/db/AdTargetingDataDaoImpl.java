/*
 * Persists ad-targeting records in the AdTargetingData table through Room and reads back the
 * newest one. onTargetingLoaded inserts a whole list in one transaction with INSERT OR REPLACE,
 * onReset clears the table, and getTargeting returns the row with the highest id. The nullable
 * Boolean isLimitedAdTargeting is stored as 1, 0 or NULL and converted back on read.
 * onTargetingChanged runs the interface's default logic inside a transaction on the same database.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import uk.brinerix.template.models.custom.AdTargetingData;

/**
 * Implements AdTargetingCallback directly; onTargetingChanged passes this instance to the
 * interface's DefaultImpls, so any interface methods that code invokes run these Room-backed
 * versions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdTargetingDataDaoImpl implements AdTargetingCallback {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdTargetingData> __insertionAdapterOfAdTargetingData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySession;

  public AdTargetingDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdTargetingData = new EntityInsertionAdapter<AdTargetingData>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders in this column order; bind must fill positions 1-6 to match it.
        return "INSERT OR REPLACE INTO `AdTargetingData` (`id`,`deviceId`,`sessionId`,`deviceIdType`,`isLimitedAdTargeting`,`locale`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdTargetingData value) {
        // id is a boxed Long, so a null id is written as NULL rather than a number.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionId());
        }
        if (value.getDeviceIdType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceIdType());
        }
        // The Boolean is mapped to an Integer first: true gives 1, false gives 0, and null stays
        // null and becomes a NULL column. Unboxing a null Boolean directly would throw.
        final Integer _tmp;
        final Boolean _tmpIsLimitedAdTargeting;
        _tmpIsLimitedAdTargeting = value.isLimitedAdTargeting();
        if (_tmpIsLimitedAdTargeting == null) {
          _tmp = null;
        } else {
          _tmp = _tmpIsLimitedAdTargeting ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getLocale() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocale());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdTargetingData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdTargetingData WHERE sessionId = ?";
        return _query;
      }
    };
  }

  // Deletes all rows; the shared statement is acquired before the transaction and released after
  // it, so it is returned even if the delete fails.
  @Override
  public void onReset() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void onTargetingLoaded(final List<AdTargetingData> adTargeting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element of the list is inserted inside one transaction, so either all rows land or,
      // on an exception, none do; an empty list inserts nothing.
      __insertionAdapterOfAdTargetingData.insert(adTargeting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AdTargetingData getTargeting() {
    // Picks the row with the largest id; for ids 3, 7 and 5 it returns the row with id 7. SQLite
    // sorts NULL below every number, so rows with a NULL id come last under DESC.
    final String _sql = "SELECT * FROM AdTargetingData ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfDeviceIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIdType");
      final int _cursorIndexOfIsLimitedAdTargeting = CursorUtil.getColumnIndexOrThrow(_cursor, "isLimitedAdTargeting");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final AdTargetingData _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // id is read into a boxed Long, so a NULL column stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpDeviceIdType;
        if (_cursor.isNull(_cursorIndexOfDeviceIdType)) {
          _tmpDeviceIdType = null;
        } else {
          _tmpDeviceIdType = _cursor.getString(_cursorIndexOfDeviceIdType);
        }
        final Boolean _tmpIsLimitedAdTargeting;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLimitedAdTargeting)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLimitedAdTargeting);
        }
        if (_tmp == null) {
          _tmpIsLimitedAdTargeting = null;
        } else {
          // Any non-zero value reads as true: a stored 1 or 2 gives true, 0 gives false, and NULL
          // gives a null Boolean.
          _tmpIsLimitedAdTargeting = _tmp != 0;
        }
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        _result = new AdTargetingData(_tmpId,_tmpDeviceId,_tmpSessionId,_tmpDeviceIdType,_tmpIsLimitedAdTargeting,_tmpLocale);
      } else {
        // An empty table returns null rather than an empty AdTargetingData.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void onTargetingChanged(final boolean replace, final List<AdTargetingData> adTargeting) {
    // The transaction opens before the default implementation runs, so writes it makes through
    // this database are rolled back together if it throws.
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside a transaction.
      AdTargetingCallback.DefaultImpls.onTargetingChanged(this, replace, adTargeting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @SuppressWarnings("unchecked")
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
