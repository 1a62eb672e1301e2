package app.db;

import a1.i_2;
import a1.n_2;
import a1.o_2;
import android.database.Cursor;

import androidx.room.i0_2;

import c1.b_2;
import c1.c_2;
import e1.k_2;

import java.util.Collections;
import java.util.List;

import uk.brinerix.template.models.custom.AdTargetingData;

/**
 * Stores AdTargetingData rows. getTargeting reads back only the row with the largest id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdTargetingDataDaoImpl implements AdTargetingCallback {
  private final i0_2 __db;

  private final i_2<AdTargetingData> __insertionAdapterOfAdTargetingData;

  private final o_2 __preparedStmtOfDeleteAll;

  private final o_2 __preparedStmtOfDeleteBySession;

  public AdTargetingDataDaoImpl(i0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdTargetingData = new i_2<AdTargetingData>(__db) {
      @Override
      public String d() {
        // The six placeholders are bound in g() in this column order. A row that clashes on a
        // unique key replaces the old row.
        return "INSERT OR REPLACE INTO `AdTargetingData` (`id`,`deviceId`,`sessionId`,`deviceIdType`,`isLimitedAdTargeting`,`locale`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(k_2 stmt, AdTargetingData value) {
        // id is a nullable object, so a null id goes to a1 and any other id goes through J0.
        if (value.getId() == null) {
          stmt.a1(1);
        } else {
          stmt.J0(1, value.getId());
        }
        if (value.getDeviceId() == null) {
          stmt.a1(2);
        } else {
          stmt.w0(2, value.getDeviceId());
        }
        if (value.getSessionId() == null) {
          stmt.a1(3);
        } else {
          stmt.w0(3, value.getSessionId());
        }
        if (value.getDeviceIdType() == null) {
          stmt.a1(4);
        } else {
          stmt.w0(4, value.getDeviceIdType());
        }
        // isLimitedAdTargeting is stored as 1 for true, 0 for false and null for null.
        final Integer _tmp;
        final Boolean _tmpIsLimitedAdTargeting;
        _tmpIsLimitedAdTargeting = value.isLimitedAdTargeting();
        if (_tmpIsLimitedAdTargeting == null) {
          _tmp = null;
        } else {
          _tmp = _tmpIsLimitedAdTargeting ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.a1(5);
        } else {
          stmt.J0(5, _tmp);
        }
        if (value.getLocale() == null) {
          stmt.a1(6);
        } else {
          stmt.w0(6, value.getLocale());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new o_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM AdTargetingData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySession = new o_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM AdTargetingData WHERE sessionId = ?";
        return _query;
      }
    };
  }

  // Deletes every row. f() gets the statement back in finally, after i(), even if the delete
  // threw.
  @Override
  public void onReset() {
    this.__db.d();
    final k_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.e();
    try {
      _stmt.I();
      __db.D();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  // The whole list is written by one h() call inside the e()/D()/i() bracket. If h() throws, D()
  // is skipped.
  @Override
  public void onTargetingLoaded(final List<AdTargetingData> adTargeting) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfAdTargetingData.h(adTargeting);
      __db.D();
    } finally {
      __db.i();
    }
  }

  @Override
  public AdTargetingData getTargeting() {
    // The largest id wins. SQLite sorts NULL below every value, so in DESC order a row with a null
    // id is returned only when no row has an id. An empty table gives null.
    final String _sql = "SELECT * FROM AdTargetingData ORDER BY id DESC LIMIT 1";
    final n_2 _statement = n_2.c(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfDeviceId = b_2.e(_cursor, "deviceId");
      final int _cursorIndexOfSessionId = b_2.e(_cursor, "sessionId");
      final int _cursorIndexOfDeviceIdType = b_2.e(_cursor, "deviceIdType");
      final int _cursorIndexOfIsLimitedAdTargeting = b_2.e(_cursor, "isLimitedAdTargeting");
      final int _cursorIndexOfLocale = b_2.e(_cursor, "locale");
      final AdTargetingData _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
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
        // Any non-zero integer reads as true, for example 1 or 2. Zero reads as false, and NULL
        // stays null.
        if (_tmp == null) {
          _tmpIsLimitedAdTargeting = null;
        } else {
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  // The replace flag is passed through unchanged. D() is skipped if the default implementation
  // throws, and i() still runs.
  @Override
  public void saveTargeting(final boolean replace, final List<AdTargetingData> adTargeting) {
    __db.e();
    try {
      // Runs the interface's default implementation inside a transaction.
      AdTargetingCallback.DefaultImpls.saveTargeting(this, replace, adTargeting);
      __db.D();
    } finally {
      __db.i();
    }
  }

  @SuppressWarnings("unchecked")
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
