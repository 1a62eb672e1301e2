package app.db;

import android.database.Cursor;

import androidx.room.i0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import uk.brinerix.template.models.converters.StringMapConverter;
import uk.brinerix.template.models.dto.OfflineAnalyticsEvent;

/**
 * Store for queued analytics events. Unlike the reminder reads, getEvents runs synchronously on
 * the calling thread.
 */
public final class OfflineAnalyticsEventDaoImpl implements EventStore {
    private final i0_2 __db;

    private final a1.i_2<OfflineAnalyticsEvent> __insertionAdapterOfOfflineAnalyticsEvent;

    private final a1.o_2 __preparedStmtOfDeleteAll;

    private final a1.o_2 __preparedStmtOfDeleteEvent;

    public OfflineAnalyticsEventDaoImpl(i0_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfOfflineAnalyticsEvent = new a1.i_2<OfflineAnalyticsEvent>(__db) {
            @Override
            public String d() {
                // nullif turns an id of 0 into NULL, so 0 is never written into the id column. Any
                // other id is written as given and, with OR REPLACE, replaces a clashing row.
                return "INSERT OR REPLACE INTO `OfflineFirebaseAnalyticsEvents` (`id`,`event_name`,`parameters`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void g(e1.k_2 statement, OfflineAnalyticsEvent value) {
                statement.J0(1, value.getId());
                if (value.getEventName() == null) {
                    statement.a1(2);
                } else {
                    statement.w0(2, value.getEventName());
                }
                // Parameters are kept as one string. On the read side fromString receives null
                // when the column is NULL.
                final String _tmp = StringMapConverter.INSTANCE.fromStringMap(value.getParameters());
                if (_tmp == null) {
                    statement.a1(3);
                } else {
                    statement.w0(3, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new a1.o_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM OfflineFirebaseAnalyticsEvents";
            }
        };
        this.__preparedStmtOfDeleteEvent = new a1.o_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM OfflineFirebaseAnalyticsEvents WHERE id = ?";
            }
        };
    }

    @Override
    public long insertEvent(final OfflineAnalyticsEvent offlineAnalyticsEvent) {
        this.__db.d();
        this.__db.e();
        try {
            long _result = this.__insertionAdapterOfOfflineAnalyticsEvent.j(offlineAnalyticsEvent);
            this.__db.D();
            return _result;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void deleteEvent(final int id) {
        this.__db.d();
        final e1.k_2 _stmt = this.__preparedStmtOfDeleteEvent.a();
        _stmt.J0(1, id);
        this.__db.e();
        try {
            _stmt.I();
            this.__db.D();
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeleteEvent.f(_stmt);
        }
    }

    @Override
    public List<OfflineAnalyticsEvent> getEvents() {
        // Rows come back in ascending id order.
        final String _sql = "SELECT * FROM OfflineFirebaseAnalyticsEvents ORDER BY id ASC";
        final a1.n_2 _statement = a1.n_2.c(_sql, 0);
        this.__db.d();
        final Cursor _cursor = c1.c_2.c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = c1.b_2.e(_cursor, "id");
            final int _cursorIndexOfEventName = c1.b_2.e(_cursor, "event_name");
            final int _cursorIndexOfParameters = c1.b_2.e(_cursor, "parameters");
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
                // The id is not a constructor argument, so it is copied from the row after
                // construction.
                _item = new OfflineAnalyticsEvent(_tmpEventName, _tmpParameters);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // This statement serves a single query, so f() runs in finally right after the cursor
            // is closed, even when reading fails.
            _statement.f();
        }
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
