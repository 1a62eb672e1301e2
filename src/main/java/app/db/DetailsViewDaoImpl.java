/*
 * Persists and loads DetailsViewData rows, each holding an id and six response objects serialised
 * to text through the shared Converters singleton. saveViewData and loadViewData are suspend-style
 * methods: each takes a Continuation and hands a Callable to CoroutinesRoom.execute, which runs
 * the database work for the coroutine. Writing turns each object into a string with a *ToString
 * converter, and reading turns each column back with the matching stringTo* converter, so the two
 * sets must stay symmetric for a row to round-trip.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import details.DetailsViewData;
import kotlin.coroutines.Continuation;
import uk.brinerix.template.models.converters.Converters;
import uk.brinerix.template.models.dto.AccountAssetInfoResponse;
import uk.brinerix.template.models.dto.AccountEpisodesInfoResponse;
import uk.brinerix.template.models.dto.AssetEntitlementResponse;
import uk.brinerix.template.models.dto.AssetResponse;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.LiveEventStatusResponse;

public final class DetailsViewDaoImpl implements ViewDataStore {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DetailsViewData> insertionAdapter;

  public DetailsViewDaoImpl(final RoomDatabase rawDatabase) {
    this.database = rawDatabase;
    this.insertionAdapter = new EntityInsertionAdapter<DetailsViewData>(rawDatabase) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 to the table as NULL and keeps any other id: binding 0
        // stores NULL in id, while binding 42 stores 42. A conflicting existing row is replaced
        // rather than causing a failure.
        return "INSERT OR REPLACE INTO `details_view_data` (`id`,`asset_response`,`episode`,`event_status_response`,`asset_entitlement_response`,`account_asset_info_response`,`account_episodes_info_response`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DetailsViewData entity) {
        // Parameter order follows the column list: id at 1, then the six converted strings at 2
        // through 7.
        statement.bindLong(1, entity.getId());
        final String _tmp;
        // When a converter returns null, the column is bound as NULL. On the read path that null
        // is handed back to the reverse converter.
        _tmp = Converters.INSTANCE.assetResponseToString(entity.getAssetResponse());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.contentsToString(entity.getEpisode());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.INSTANCE.liveEventStatusResponseToString(entity.getEventStatusResponse());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.INSTANCE.assetEntitlementResponseToString(entity.getAssetEntitlementResponse());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.INSTANCE.accountAssetInfoResponseToString(entity.getAccountAssetInfoResponse());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.INSTANCE.accountEpisodesInfoResponseToString(entity.getAccountEpisodesInfoResponse());
        if (_tmp_5 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_5);
        }
      }
    };
  }

  @Override
  public Object saveViewData(DetailsViewData viewData, Continuation<? super Long> action) {
    // true tells Room that this callable writes inside a transaction. The explicit begin/end
    // inside still commits only after the insert returns, and any exception rolls it back.
    return CoroutinesRoom.execute(database,true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // insertAndReturnId yields the row id produced by the insert, and that id is the value
          // the Continuation receives.
          final Long _result = insertionAdapter.insertAndReturnId(viewData);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, action);
  }

  @Override
  public Object loadViewData(Long assetId, Continuation<? super DetailsViewData> action) {
    // Only the first matching row is mapped. Any further matches are ignored.
    final String _sql = "SELECT * FROM details_view_data WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null assetId binds NULL. Because id = NULL is never true in SQL, no row matches and the
    // call resolves to null.
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, assetId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DetailsViewData>() {
      @Override
      public DetailsViewData call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAsset = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_response");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "event_status_response");
          final int _cursorIndexOfEntitlement = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_entitlement_response");
          final int _cursorIndexOfAccountAssetInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "account_asset_info_response");
          final int _cursorIndexOfAccountEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "account_episodes_info_response");
          final DetailsViewData _result;
          // An empty cursor skips every conversion and yields null instead of an object.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final AssetResponse _tmpAsset;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAsset)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAsset);
            }
            _tmpAsset = Converters.INSTANCE.stringToAssetResponse(_tmp);
            final Contents _tmpEpisode;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEpisode);
            }
            _tmpEpisode = Converters.INSTANCE.stringToContents(_tmp_1);
            final LiveEventStatusResponse _tmpEventStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEventStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEventStatus);
            }
            _tmpEventStatus = Converters.INSTANCE.stringToLiveEventStatusResponse(_tmp_2);
            final AssetEntitlementResponse _tmpEntitlement;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEntitlement)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEntitlement);
            }
            _tmpEntitlement = Converters.INSTANCE.stringToAssetEntitlementResponse(_tmp_3);
            final AccountAssetInfoResponse _tmpAccountAssetInfo;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAccountAssetInfo)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAccountAssetInfo);
            }
            _tmpAccountAssetInfo = Converters.INSTANCE.stringToAccountAssetInfoResponse(_tmp_4);
            final AccountEpisodesInfoResponse _tmpAccountEpisodes;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAccountEpisodes)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAccountEpisodes);
            }
            _tmpAccountEpisodes = Converters.INSTANCE.stringToAccountEpisodesInfoResponse(_tmp_5);
            // The argument order must match DetailsViewData's constructor: id, asset, episode,
            // event status, entitlement, account asset info, account episodes.
            _result = new DetailsViewData(_tmpId,_tmpAsset,_tmpEpisode,_tmpEventStatus,_tmpEntitlement,_tmpAccountAssetInfo,_tmpAccountEpisodes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released after this single read, so it must not be used again once
          // the callable has run.
          _statement.release();
        }
      }
    }, action);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
