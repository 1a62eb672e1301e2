/*
 * Queues analytics events in the OfflineFirebaseAnalyticsEvents table. insertEvent stores an event
 * name and its parameter map, getEvents reads all rows back in ascending id order, and deleteEvent
 * removes one row by id. Parameters cross the database as one string, written and parsed by
 * StringMapConverter. All three methods block the calling thread; the two writes each run in their
 * own transaction, while getEvents reads outside one and releases its statement immediately.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import uk.brinerix.template.models.converters.StringMapConverter;
import uk.brinerix.template.models.dto.OfflineAnalyticsEvent;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class OfflineAnalyticsEventDaoImpl implements EventStore {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<OfflineAnalyticsEvent> __insertionAdapterOfOfflineAnalyticsEvent;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

    public OfflineAnalyticsEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOfflineAnalyticsEvent = new EntityInsertionAdapter<OfflineAnalyticsEvent>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an event whose id is still 0 is not
                // written with 0; any other id is written as given and, with OR REPLACE,
                // overwrites a row it clashes with on a key.
                return "INSERT OR REPLACE INTO `OfflineFirebaseAnalyticsEvents` (`id`,`event_name`,`parameters`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OfflineAnalyticsEvent value) {
                statement.bindLong(1, value.getId());
                if (value.getEventName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getEventName());
                }
                // The parameter map is flattened to a single string; a null string becomes SQL
                // NULL.
                final String _tmp = StringMapConverter.INSTANCE.fromStringMap(value.getParameters());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM OfflineFirebaseAnalyticsEvents";
            }
        };
        this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM OfflineFirebaseAnalyticsEvents WHERE id = ?";
            }
        };
    }

    @Override
    public long insertEvent(final OfflineAnalyticsEvent offlineAnalyticsEvent) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the write back; otherwise the row id SQLite reports is returned.
            long _result = this.__insertionAdapterOfOfflineAnalyticsEvent.insertAndReturnId(offlineAnalyticsEvent);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteEvent(final int id) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteEvent.acquire();
        _stmt.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            // The removed-row count is discarded, so an unknown id is a silent no-op.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteEvent.release(_stmt);
        }
    }

    @Override
    public List<OfflineAnalyticsEvent> getEvents() {
        // Sorted by id ascending: rows with ids 7, 3 and 5 come back as 3, 5, 7.
        final String _sql = "SELECT * FROM OfflineFirebaseAnalyticsEvents ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
            final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
            // Presized to the row count; an empty table gives an empty list.
            final List<OfflineAnalyticsEvent> _result = new ArrayList<OfflineAnalyticsEvent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OfflineAnalyticsEvent _item;
                final String _tmpEventName;
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _tmpEventName = null;
                } else {
                    _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                }
                final Map<String, String> _tmpParameters;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfParameters)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfParameters);
                }
                _tmpParameters = StringMapConverter.INSTANCE.fromString(_tmp);
                // The event is built from its name and parameters, and the stored id is applied
                // afterwards through setId.
                _item = new OfflineAnalyticsEvent(_tmpEventName, _tmpParameters);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the Single-returning queries in the reminder store, this statement is
            // released as soon as the read ends, because nothing reuses it.
            _statement.release();
        }
    }

    /**
     * No converter classes are demanded from the database builder; StringMapConverter is used
     * through its INSTANCE singleton.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
