/*
 * Caches SubscriptionData rows in a Room table of fourteen columns. toIds inserts or replaces a
 * whole list in one transaction and returns the row ids, refresh empties the table, and
 * getSubscriptions reads every row back into new SubscriptionData objects through setters. Two
 * nested values, pagination and the payment gateway list, are stored as text through converter
 * instances owned by this class. Those same instances serve both the insert binding and the read
 * loop. The insert adapter and the delete statement are created once and reused on the shared
 * RoomDatabase.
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

import uk.brinerix.template.models.converters.PaginationConverter;
import uk.brinerix.template.models.converters.PaymentGatewaysListConverter;
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse.SubscriptionData;

public final class SubscriptionDaoImpl implements SubscriptionSource {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SubscriptionData> insertionAdapter;

  /**
   * One converter instance per DAO, shared by bind and getSubscriptions, so a row is written and
   * read with the same conversion.
   */
  private final PaginationConverter paginationConverter = new PaginationConverter();

  private final PaymentGatewaysListConverter paymentGatewaysConverter = new PaymentGatewaysListConverter();

  private final SharedSQLiteStatement deleteAllStatement;

  public SubscriptionDaoImpl(final RoomDatabase rawDatabase) {
    this.database = rawDatabase;
    this.insertionAdapter = new EntityInsertionAdapter<SubscriptionData>(rawDatabase) {
      @Override
      public String createQuery() {
        // The fourteen placeholders map one-to-one, in order, to the bind indexes below. Adding a
        // column means changing the column list, the placeholders and the bind indexes together.
        return "INSERT OR REPLACE INTO `SubscriptionData` (`pagination`,`paymentGateways`,`currency`,`currencyCode`,`price`,`expiryDate`,`trialTime`,`planInterval`,`planName`,`headline`,`planId`,`id`,`trialEndDate`,`autoRenewal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SubscriptionData entity) {
        // A null pagination or gateway list, or one the converter turns into null, is stored as
        // SQL NULL.
        final String _tmp;
        _tmp = paginationConverter.objectToString(entity.getPagination());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = paymentGatewaysConverter.objectListToString(entity.getPaymentGateways());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCurrency());
        }
        if (entity.getCurrencyCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCurrencyCode());
        }
        // Price, expiryDate, trialTime and autoRenewal are primitives, so they are bound directly
        // with no null branch.
        statement.bindDouble(5, entity.getPrice());
        statement.bindLong(6, entity.getExpiryDate());
        statement.bindLong(7, entity.getTrialTime());
        if (entity.getPlanInterval() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPlanInterval());
        }
        if (entity.getPlanName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPlanName());
        }
        if (entity.getHeadline() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getHeadline());
        }
        if (entity.getPlanId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPlanId());
        }
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getId());
        }
        if (entity.getTrialEndDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTrialEndDate());
        }
        // autoRenewal is an int widened to long for binding. Reading it back with getInt restores
        // the same value for any int.
        statement.bindLong(14, entity.getAutoRenewal());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(rawDatabase) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SubscriptionData";
        return _query;
      }
    };
  }

  @Override
  public void refresh() {
    // Room's guard against calling this blocking method while a suspending transaction is open on
    // the database.
    database.assertNotSuspendingTransaction();
    // The borrowed shared statement is returned in finally even if the delete throws, so it stays
    // available for the next call.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Success is marked only after the delete has run. On an exception, endTransaction rolls
      // back and the old rows remain.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<Long> toIds(final List<SubscriptionData> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All items go in under one transaction, so either every row is written or, if one insert
      // throws, none are. The returned list holds one id per input item, in input order. An empty
      // input gives an empty list.
      final List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SubscriptionData> getSubscriptions() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM SubscriptionData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are resolved by name once, before the loop, so the table's column order does not
      // matter. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfPagination = CursorUtil.getColumnIndexOrThrow(_cursor, "pagination");
      final int _cursorIndexOfPaymentGateways = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentGateways");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfTrialTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trialTime");
      final int _cursorIndexOfPlanInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "planInterval");
      final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
      final int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "headline");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTrialEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "trialEndDate");
      final int _cursorIndexOfAutoRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewal");
      // The list is presized to the row count, and an empty table returns an empty list.
      final List<SubscriptionData> _result = new ArrayList<SubscriptionData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SubscriptionData _item;
        // Each row builds a fresh object with the no-argument constructor and fills it column by
        // column through setters.
        _item = new SubscriptionData();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPagination)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPagination);
        }
        // A NULL column reaches the converter as null, and whatever the converter returns is
        // stored as is.
        _item.setPagination(paginationConverter.stringToObject(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPaymentGateways)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPaymentGateways);
        }
        _item.setPaymentGateways(paymentGatewaysConverter.stringToObjectList(_tmp_1));
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        _item.setCurrency(_tmpCurrency);
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _item.setCurrencyCode(_tmpCurrencyCode);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final long _tmpExpiryDate;
        _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
        _item.setExpiryDate(_tmpExpiryDate);
        final int _tmpTrialTime;
        // trialTime and autoRenewal are read with getInt and expiryDate with getLong.
        _tmpTrialTime = _cursor.getInt(_cursorIndexOfTrialTime);
        _item.setTrialTime(_tmpTrialTime);
        final String _tmpPlanInterval;
        if (_cursor.isNull(_cursorIndexOfPlanInterval)) {
          _tmpPlanInterval = null;
        } else {
          _tmpPlanInterval = _cursor.getString(_cursorIndexOfPlanInterval);
        }
        _item.setPlanInterval(_tmpPlanInterval);
        final String _tmpPlanName;
        if (_cursor.isNull(_cursorIndexOfPlanName)) {
          _tmpPlanName = null;
        } else {
          _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
        }
        _item.setPlanName(_tmpPlanName);
        final String _tmpHeadline;
        if (_cursor.isNull(_cursorIndexOfHeadline)) {
          _tmpHeadline = null;
        } else {
          _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
        }
        _item.setHeadline(_tmpHeadline);
        final String _tmpPlanId;
        if (_cursor.isNull(_cursorIndexOfPlanId)) {
          _tmpPlanId = null;
        } else {
          _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
        }
        _item.setPlanId(_tmpPlanId);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTrialEndDate;
        if (_cursor.isNull(_cursorIndexOfTrialEndDate)) {
          _tmpTrialEndDate = null;
        } else {
          _tmpTrialEndDate = _cursor.getString(_cursorIndexOfTrialEndDate);
        }
        _item.setTrialEndDate(_tmpTrialEndDate);
        final int _tmpAutoRenewal;
        _tmpAutoRenewal = _cursor.getInt(_cursorIndexOfAutoRenewal);
        _item.setAutoRenewal(_tmpAutoRenewal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are both released in finally, so a converter exception
      // inside the loop still frees them.
      _statement.release();
    }
  }

  /**
   * Returns an empty list, reporting no required converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
