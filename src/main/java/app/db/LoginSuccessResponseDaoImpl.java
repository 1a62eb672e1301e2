/*
 * Keeps one UserSession in the LoginSuccessResponse table through Room: save writes it with INSERT
 * OR REPLACE, prepare deletes every row, and the getters read single columns or the whole first
 * row. The cacheKeys field is turned into a string by CacheKeysJson on write and parsed back on
 * read. Every single-row read uses LIMIT 1 without ORDER BY, so if more than one row is stored,
 * SQLite decides which one they see. syncSession wraps the inherited SessionSyncer logic in a
 * transaction on the same database.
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

import app.utils.CacheKeysJson;
import uk.brinerix.template.models.dto.UserSession;

/**
 * Extends SessionSyncer so syncSession can run the inherited implementation inside this class's
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginSuccessResponseDaoImpl extends SessionSyncer {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserSession> __insertionAdapterOfUserSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LoginSuccessResponseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSession = new EntityInsertionAdapter<UserSession>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders in this column order; bind fills positions 1-8 to match, so changing
        // the column list means renumbering bind.
        return "INSERT OR REPLACE INTO `LoginSuccessResponse` (`authToken`,`accountToken`,`authExpires`,`sessionSlotsAvailable`,`providerType`,`anonymousUser`,`forensicWMT`,`cacheKeys`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSession value) {
        // Strings are bound as NULL when absent, because bindString does not accept null.
        if (value.getAuthToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAuthToken());
        }
        if (value.getAccountToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountToken());
        }
        // authExpires, sessionSlotsAvailable and anonymousUser are primitives and are always bound
        // as numbers.
        stmt.bindLong(3, value.getAuthExpires());
        stmt.bindLong(4, value.getSessionSlotsAvailable());
        if (value.getProviderType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProviderType());
        }
        stmt.bindLong(6, value.getAnonymousUser());
        if (value.getForensicWMT() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getForensicWMT());
        }
        // cacheKeys is stored as the string serializeCacheKeys returns, or as NULL if it returns
        // null; getSession reverses it with parseCacheKeys.
        final String _tmp = CacheKeysJson.INSTANCE.serializeCacheKeys(value.getCacheKeys());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LoginSuccessResponse";
        return _query;
      }
    };
  }

  @Override
  public void prepare() {
    this.__db.assertNotSuspendingTransaction();
    // The shared DELETE is acquired before the transaction and released in finally, so it can be
    // reused after a failure.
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
  public String getUserId() {
    // getUserId returns the accountToken column, or null when the table is empty or the value is
    // NULL.
    final String _sql = "SELECT accountToken FROM LoginSuccessResponse LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getToken() {
    // Returns authToken from the first row, or null when the table is empty or the column is NULL.
    final String _sql = "SELECT authToken FROM LoginSuccessResponse LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getDeviceId() {
    // getDeviceId reads the forensicWMT column and returns null for an empty table or a NULL
    // value.
    final String _sql = "SELECT forensicWMT FROM LoginSuccessResponse LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserSession getSession() {
    // Reads every column of the first row and fills a new UserSession through its setters.
    final String _sql = "SELECT * FROM LoginSuccessResponse LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A renamed or missing column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "authToken");
      final int _cursorIndexOfAccountToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accountToken");
      final int _cursorIndexOfAuthExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "authExpires");
      final int _cursorIndexOfSessionSlotsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionSlotsAvailable");
      final int _cursorIndexOfProviderType = CursorUtil.getColumnIndexOrThrow(_cursor, "providerType");
      final int _cursorIndexOfAnonymousUser = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousUser");
      final int _cursorIndexOfForensicWMT = CursorUtil.getColumnIndexOrThrow(_cursor, "forensicWMT");
      final int _cursorIndexOfCacheKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKeys");
      final UserSession _result;
      if(_cursor.moveToFirst()) {
        _result = new UserSession();
        final String _tmpAuthToken;
        if (_cursor.isNull(_cursorIndexOfAuthToken)) {
          _tmpAuthToken = null;
        } else {
          _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
        }
        _result.setAuthToken(_tmpAuthToken);
        final String _tmpAccountToken;
        if (_cursor.isNull(_cursorIndexOfAccountToken)) {
          _tmpAccountToken = null;
        } else {
          _tmpAccountToken = _cursor.getString(_cursorIndexOfAccountToken);
        }
        _result.setAccountToken(_tmpAccountToken);
        final long _tmpAuthExpires;
        // authExpires is read as a long, matching the bindLong on write; reading it with getInt
        // would cut off values above 2,147,483,647.
        _tmpAuthExpires = _cursor.getLong(_cursorIndexOfAuthExpires);
        _result.setAuthExpires(_tmpAuthExpires);
        final int _tmpSessionSlotsAvailable;
        _tmpSessionSlotsAvailable = _cursor.getInt(_cursorIndexOfSessionSlotsAvailable);
        _result.setSessionSlotsAvailable(_tmpSessionSlotsAvailable);
        final String _tmpProviderType;
        if (_cursor.isNull(_cursorIndexOfProviderType)) {
          _tmpProviderType = null;
        } else {
          _tmpProviderType = _cursor.getString(_cursorIndexOfProviderType);
        }
        _result.setProviderType(_tmpProviderType);
        final int _tmpAnonymousUser;
        _tmpAnonymousUser = _cursor.getInt(_cursorIndexOfAnonymousUser);
        _result.setAnonymousUser(_tmpAnonymousUser);
        final String _tmpForensicWMT;
        if (_cursor.isNull(_cursorIndexOfForensicWMT)) {
          _tmpForensicWMT = null;
        } else {
          _tmpForensicWMT = _cursor.getString(_cursorIndexOfForensicWMT);
        }
        _result.setForensicWMT(_tmpForensicWMT);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCacheKeys)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCacheKeys);
        }
        // parseCacheKeys receives null when the column is NULL, so its handling of null decides
        // what the field holds.
        _result.setCacheKeys(CacheKeysJson.INSTANCE.parseCacheKeys(_tmp));
      } else {
        // An empty table returns null rather than an empty UserSession.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long save(final UserSession loginSuccessResponse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts in its own transaction and returns the row id SQLite reports for the insert.
      final long _result = __insertionAdapterOfUserSession.insertAndReturnId(loginSuccessResponse);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getVersion() {
    // COUNT(*) always yields exactly one row, so the result is the row count itself, 0 for an
    // empty table; the else branch only covers a cursor with no rows.
    final String _sql = "SELECT COUNT(*) from LoginSuccessResponse";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the superclass's syncSession between e() and D(). If it throws, D() is skipped and i()
  // still runs.
  @Override
  public long syncSession(final UserSession loginSuccessResponse) {
    // Opens the transaction itself, so writes that super.syncSession makes through this database
    // commit together when it returns and are rolled back if it throws.
    __db.beginTransaction();
    try {
      final long _result = super.syncSession(loginSuccessResponse);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @SuppressWarnings("unchecked")
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
