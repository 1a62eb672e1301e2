/*
 * Saves and loads PlayerViewData rows in the player_view_data table as Kotlin suspend functions
 * run through Room's coroutine support. The constructor builds one insert adapter that flattens a
 * PlayerViewData into eleven columns. It turns the content list, the layout and the age rating
 * into text with converters, and stores each boolean as 1 or 0. saveCustomViewData writes one
 * object inside a transaction and returns its row id. loadCustomViewData reads one row by id and
 * rebuilds the object through its constructor, or yields null. The converters used on write are
 * the ones used on read, so the two sides must change together.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import uk.brinerix.template.models.converters.Converters;
import uk.brinerix.template.models.converters.LayoutConverter;
import uk.brinerix.template.models.converters.PlayerContentListConverter;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.custom.PlayerViewData;
import uk.brinerix.template.models.dto.AgeRating;
import uk.brinerix.template.models.dto.Layout;

/**
 * Shares one database handle, one layout converter and one insert adapter across all calls. It
 * keeps no per-row state.
 */
public final class PlayerViewDataDao implements CustomViewDataStore {
    private final RoomDatabase __db;

    /**
     * Converts the player_layout column both ways. The same instance encodes in bind and decodes
     * in loadCustomViewData.
     */
    private final LayoutConverter playerLayoutConverter = new LayoutConverter();

    /**
     * Writes a full PlayerViewData row. It is built once in the constructor and used by
     * saveCustomViewData.
     */
    private final EntityInsertionAdapter<PlayerViewData> __insertionAdapterOfPlayerViewData;

    public PlayerViewDataDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlayerViewData = new EntityInsertionAdapter<PlayerViewData>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted with
                // a NULL id instead of 0. Any other id is stored as given, and INSERT OR REPLACE
                // overwrites an existing row that has the same id.
                return "INSERT OR REPLACE INTO `player_view_data` (`id`,`player_content`,`is_offline_mode`,`position_to_play`,`trailer_mode`,`live_mode`,`player_type`,`player_layout`,`asset_type`,`is_pin_entered_already`,`previous_highest_parental_control_age_rate_validated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayerViewData entity) {
                stmt.bindLong(1, entity.getId());
                // The whole content list is serialized into one text column. A null result from
                // the converter is stored as NULL.
                final String _tmp = PlayerContentListConverter.INSTANCE.objectListToString(entity.getContent());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // Booleans are stored as 1 for true and 0 for false. loadCustomViewData treats any
                // non-zero value as true.
                final int _tmp_1 = entity.isOfflineMode() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                stmt.bindLong(4, entity.getPositionToPlay());
                final int _tmp_2 = entity.getTrailerMode() ? 1 : 0;
                stmt.bindLong(5, _tmp_2);
                final int _tmp_3 = entity.getLiveMode() ? 1 : 0;
                stmt.bindLong(6, _tmp_3);
                if (entity.getPlayerType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getPlayerType());
                }
                final String _tmp_4 = playerLayoutConverter.objectToString(entity.getPlayerLayout());
                if (_tmp_4 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_4);
                }
                if (entity.getAssetType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getAssetType());
                }
                final int _tmp_5 = entity.isPinEnteredAlready() ? 1 : 0;
                stmt.bindLong(10, _tmp_5);
                // The age rating goes through the shared Converters object. A null result leaves
                // the column NULL.
                final String _tmp_6 = Converters.INSTANCE.ageRatingToString(entity.getAgeRateWithHighestParentalControlLevelValidated());
                if (_tmp_6 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_6);
                }
            }
        };
    }

    /**
     * Reads the row with the given id and delivers the rebuilt PlayerViewData to the continuation,
     * or null when no row matches. The Object return type follows the Kotlin suspend-function
     * convention. The query is prepared and bound on the calling thread. CoroutinesRoom.execute
     * then runs it outside a transaction, with a cancellation signal so the query can stop when
     * the coroutine is cancelled.
     */
    @Override
    public Object loadCustomViewData(final Long id,
            Continuation<? super PlayerViewData> continuation) {
        final String _sql = "SELECT * FROM player_view_data WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL. Since id = NULL is never true in SQL, the query then finds
        // no row and the result is null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlayerViewData>() {
            @Override
            public PlayerViewData call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "player_content");
                    final int _cursorIndexOfIsOfflineMode = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_mode");
                    final int _cursorIndexOfPositionToPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "position_to_play");
                    final int _cursorIndexOfTrailerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer_mode");
                    final int _cursorIndexOfLiveMode = CursorUtil.getColumnIndexOrThrow(_cursor, "live_mode");
                    final int _cursorIndexOfPlayerType = CursorUtil.getColumnIndexOrThrow(_cursor, "player_type");
                    final int _cursorIndexOfPlayerLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "player_layout");
                    final int _cursorIndexOfAssetType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
                    final int _cursorIndexOfIsPinEnteredAlready = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pin_entered_already");
                    final int _cursorIndexOfAgeRateWithHighestParentalControlLevelValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_highest_parental_control_age_rate_validated");
                    final PlayerViewData _result;
                    // Only the first row is used. An empty result yields null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final List<PlayerContent> _tmpContent;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfContent);
                        }
                        _tmpContent = PlayerContentListConverter.INSTANCE.stringToObjectList(_tmp);
                        final boolean _tmpIsOfflineMode;
                        final int _tmp_1;
                        // Any non-zero integer becomes true: 1 and 2 both read as true, and only 0
                        // reads as false.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOfflineMode);
                        _tmpIsOfflineMode = _tmp_1 != 0;
                        final int _tmpPositionToPlay;
                        _tmpPositionToPlay = _cursor.getInt(_cursorIndexOfPositionToPlay);
                        final boolean _tmpTrailerMode;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfTrailerMode);
                        _tmpTrailerMode = _tmp_2 != 0;
                        final boolean _tmpLiveMode;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfLiveMode);
                        _tmpLiveMode = _tmp_3 != 0;
                        final String _tmpPlayerType;
                        if (_cursor.isNull(_cursorIndexOfPlayerType)) {
                            _tmpPlayerType = null;
                        } else {
                            _tmpPlayerType = _cursor.getString(_cursorIndexOfPlayerType);
                        }
                        final Layout _tmpPlayerLayout;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfPlayerLayout)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfPlayerLayout);
                        }
                        // The converter's result is cast to Layout. A non-Layout value would throw
                        // ClassCastException at this point.
                        _tmpPlayerLayout = (Layout) playerLayoutConverter.stringToObject(_tmp_4);
                        final String _tmpAssetType;
                        if (_cursor.isNull(_cursorIndexOfAssetType)) {
                            _tmpAssetType = null;
                        } else {
                            _tmpAssetType = _cursor.getString(_cursorIndexOfAssetType);
                        }
                        final boolean _tmpIsPinEnteredAlready;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPinEnteredAlready);
                        _tmpIsPinEnteredAlready = _tmp_5 != 0;
                        final AgeRating _tmpAgeRateWithHighestParentalControlLevelValidated;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfAgeRateWithHighestParentalControlLevelValidated)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfAgeRateWithHighestParentalControlLevelValidated);
                        }
                        _tmpAgeRateWithHighestParentalControlLevelValidated = Converters.INSTANCE.stringToAgeRating(_tmp_6);
                        // Every field goes through the constructor, so the argument order here
                        // must match the PlayerViewData constructor exactly.
                        _result = new PlayerViewData(_tmpId,_tmpContent,_tmpIsOfflineMode,_tmpPositionToPlay,_tmpTrailerMode,_tmpLiveMode,_tmpPlayerType,_tmpPlayerLayout,_tmpAssetType,_tmpIsPinEnteredAlready,_tmpAgeRateWithHighestParentalControlLevelValidated);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query released even when a converter throws.
                    // After this, the bound query cannot be run again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one PlayerViewData and delivers its row id to the continuation.
     * CoroutinesRoom.execute is told the work is transactional. The insert itself runs between
     * beginTransaction and endTransaction, so if it throws, setTransactionSuccessful is skipped
     * and nothing is committed.
     */
    @Override
    public Object saveCustomViewData(final PlayerViewData playerViewData,
            Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // insertAndReturnId returns the row id of the inserted row. The result is
                    // handed to the caller only after the transaction has been marked successful.
                    final Long _result = __insertionAdapterOfPlayerViewData.insertAndReturnId(playerViewData);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
    
    /**
     * Returns an empty list. The converters this class uses are created in its field or reached
     * through INSTANCE objects.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
