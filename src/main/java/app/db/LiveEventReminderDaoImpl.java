package app.db;

import android.database.Cursor;

import androidx.room.i0_2;
import androidx.room.l0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import uk.brinerix.template.models.converters.Converters;
import uk.brinerix.template.models.custom.LiveEventReminder;

/**
 * Store for LiveEventReminder rows. Each write runs between __db.e() and __db.i(), and __db.D() is
 * reached only when the statement did not throw. The observe methods do their reads inside the
 * callable, once per call() run.
 */
public final class LiveEventReminderDaoImpl implements LiveEventReminderStore {
    private final i0_2 __db;

    private final a1.i_2<LiveEventReminder> __insertionAdapterOfLiveEventReminder;

    private final a1.o_2 __preparedStmtOfUpdateStartTime;

    private final a1.o_2 __preparedStmtOfDeleteReminder;

    private final a1.o_2 __preparedStmtOfReminderStatus;

    public LiveEventReminderDaoImpl(i0_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfLiveEventReminder = new a1.i_2<LiveEventReminder>(__db) {
            @Override
            public String d() {
                // OR REPLACE means an insert that clashes with an existing key replaces that row
                // instead of failing. The six placeholders follow the column list in order, so
                // reordering the columns means renumbering the binds in g.
                return "INSERT OR REPLACE INTO `LiveEventReminder` (`id`,`assetId`,`name`,`description`,`startTimeInMills`,`contents`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void g(e1.k_2 statement, LiveEventReminder value) {
                statement.J0(1, value.getId());
                statement.J0(2, value.getAssetId());
                // Name, description and the serialized contents may be null and are written as SQL
                // NULL. The read side checks isNull before getString, so those fields come back
                // null.
                if (value.getName() == null) {
                    statement.a1(3);
                } else {
                    statement.w0(3, value.getName());
                }
                if (value.getDescription() == null) {
                    statement.a1(4);
                } else {
                    statement.w0(4, value.getDescription());
                }
                statement.J0(5, value.getStartTimeInMills());
                // Contents are stored as the one string that contentsToString builds.
                // stringToContents must accept whatever that returns, null included, because a
                // NULL column reaches it as null.
                final String _tmp = Converters.INSTANCE.contentsToString(value.getContents());
                if (_tmp == null) {
                    statement.a1(6);
                } else {
                    statement.w0(6, _tmp);
                }
            }
        };
        this.__preparedStmtOfUpdateStartTime = new a1.o_2(__db) {
            @Override
            public String d() {
                // newStartTime fills both the SET value and the lower bound, so a start time only
                // ever moves later. With 1000 stored, 1500 updates the row, while 1000 or 800
                // leaves it unchanged.
                return "UPDATE LiveEventReminder SET startTimeInMills =? WHERE id= ? and startTimeInMills< ?";
            }
        };
        this.__preparedStmtOfDeleteReminder = new a1.o_2(__db) {
            @Override
            public String d() {
                // The comparison is strict, so a reminder whose start equals the cutoff is kept.
                return "DELETE  FROM LiveEventReminder where startTimeInMills< ?";
            }
        };
        this.__preparedStmtOfReminderStatus = new a1.o_2(__db) {
            @Override
            public String d() {
                return "DELETE  FROM LiveEventReminder where id= ?";
            }
        };
    }

    @Override
    public dh.s_2<List<LiveEventReminder>> observeReminders() {
        final String _sql = "SELECT * FROM LiveEventReminder";
        final a1.n_2 _statement = a1.n_2.c(_sql, 0);
        return l0_2.c(new Callable<List<LiveEventReminder>>() {
            @Override
            public List<LiveEventReminder> call() throws Exception {
                // Each run opens its own cursor and closes it in finally, even when a converter
                // throws.
                final Cursor _cursor = c1.c_2.c(__db, _statement, false, null);
                try {
                    // Columns are found by name, so the table's column order does not matter here.
                    final int _cursorIndexOfId = c1.b_2.e(_cursor, "id");
                    final int _cursorIndexOfAssetId = c1.b_2.e(_cursor, "assetId");
                    final int _cursorIndexOfName = c1.b_2.e(_cursor, "name");
                    final int _cursorIndexOfDescription = c1.b_2.e(_cursor, "description");
                    final int _cursorIndexOfStartTimeInMills = c1.b_2.e(_cursor, "startTimeInMills");
                    final int _cursorIndexOfContents = c1.b_2.e(_cursor, "contents");
                    // getCount() only sizes the list. An empty table gives an empty list, never
                    // null.
                    final List<LiveEventReminder> _result = new ArrayList<LiveEventReminder>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LiveEventReminder _item;
                        _item = new LiveEventReminder();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final int _tmpAssetId;
                        _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                        _item.setAssetId(_tmpAssetId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.setDescription(_tmpDescription);
                        final long _tmpStartTimeInMills;
                        _tmpStartTimeInMills = _cursor.getLong(_cursorIndexOfStartTimeInMills);
                        _item.setStartTimeInMills(_tmpStartTimeInMills);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfContents)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfContents);
                        }
                        _item.setContents(Converters.INSTANCE.stringToContents(_tmp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Every run of call() reuses the one _statement, so f() is held back to finalize
            // instead of the end of call().
            @Override
            protected void finalize() {
                _statement.f();
            }
        });
    }

    @Override
    public long insertReminder(final LiveEventReminder liveEventReminder) {
        this.__db.d();
        this.__db.e();
        try {
            long _result = this.__insertionAdapterOfLiveEventReminder.j(liveEventReminder);
            this.__db.D();
            return _result;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void updateTime(final int id, final long newStartTime) {
        this.__db.d();
        final e1.k_2 _stmt = this.__preparedStmtOfUpdateStartTime.a();
        // Slots 1 and 3 both take newStartTime and slot 2 takes the id; the update SQL relies on
        // this order.
        _stmt.J0(1, newStartTime);
        _stmt.J0(2, id);
        _stmt.J0(3, newStartTime);
        this.__db.e();
        try {
            _stmt.I();
            this.__db.D();
        } finally {
            // Both calls sit in finally, so they run whether or not I() throws. D() above is
            // skipped when it does.
            this.__db.i();
            this.__preparedStmtOfUpdateStartTime.f(_stmt);
        }
    }

    @Override
    public void deleteReminder(final long beforeThanTime) {
        this.__db.d();
        final e1.k_2 _stmt = this.__preparedStmtOfDeleteReminder.a();
        // This removes every reminder that starts before beforeThanTime, whatever its id.
        _stmt.J0(1, beforeThanTime);
        this.__db.e();
        try {
            _stmt.I();
            this.__db.D();
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeleteReminder.f(_stmt);
        }
    }

    @Override
    public int getReminderStatus(final int id) {
        this.__db.d();
        final e1.k_2 _stmt = this.__preparedStmtOfReminderStatus.a();
        _stmt.J0(1, id);
        this.__db.e();
        try {
            final int _result = _stmt.I();
            this.__db.D();
            return _result;
        } finally {
            this.__db.i();
            this.__preparedStmtOfReminderStatus.f(_stmt);
        }
    }

    @Override
    public dh.s_2<List<LiveEventReminder>> observeRemindersForAsset(final int assetId) {
        final String _sql = "SELECT * FROM LiveEventReminder WHERE assetId = ?";
        // assetId is bound once here, so the stream stays tied to that value for its whole life.
        final a1.n_2 _statement = a1.n_2.c(_sql, 1);
        _statement.J0(1, assetId);
        return l0_2.c(new Callable<List<LiveEventReminder>>() {
            @Override
            public List<LiveEventReminder> call() throws Exception {
                final Cursor _cursor = c1.c_2.c(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = c1.b_2.e(_cursor, "id");
                    final int _cursorIndexOfAssetId = c1.b_2.e(_cursor, "assetId");
                    final int _cursorIndexOfName = c1.b_2.e(_cursor, "name");
                    final int _cursorIndexOfDescription = c1.b_2.e(_cursor, "description");
                    final int _cursorIndexOfStartTimeInMills = c1.b_2.e(_cursor, "startTimeInMills");
                    final int _cursorIndexOfContents = c1.b_2.e(_cursor, "contents");
                    final List<LiveEventReminder> _result = new ArrayList<LiveEventReminder>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LiveEventReminder _item;
                        _item = new LiveEventReminder();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final int _tmpAssetId;
                        _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                        _item.setAssetId(_tmpAssetId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.setDescription(_tmpDescription);
                        final long _tmpStartTimeInMills;
                        _tmpStartTimeInMills = _cursor.getLong(_cursorIndexOfStartTimeInMills);
                        _item.setStartTimeInMills(_tmpStartTimeInMills);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfContents)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfContents);
                        }
                        _item.setContents(Converters.INSTANCE.stringToContents(_tmp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.f();
            }
        });
    }

    @Override
    public dh.s_2<LiveEventReminder> observeReminder(final int assetId) {
        // The argument is bound to the id column, not to assetId, whatever the parameter is
        // called.
        final String _sql = "SELECT * FROM LiveEventReminder WHERE id = ? LIMIT 1";
        final a1.n_2 _statement = a1.n_2.c(_sql, 1);
        _statement.J0(1, assetId);
        return l0_2.c(new Callable<LiveEventReminder>() {
            @Override
            public LiveEventReminder call() throws Exception {
                final Cursor _cursor = c1.c_2.c(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = c1.b_2.e(_cursor, "id");
                    final int _cursorIndexOfAssetId = c1.b_2.e(_cursor, "assetId");
                    final int _cursorIndexOfName = c1.b_2.e(_cursor, "name");
                    final int _cursorIndexOfDescription = c1.b_2.e(_cursor, "description");
                    final int _cursorIndexOfStartTimeInMills = c1.b_2.e(_cursor, "startTimeInMills");
                    final int _cursorIndexOfContents = c1.b_2.e(_cursor, "contents");
                    final LiveEventReminder _result;
                    if (_cursor.moveToFirst()) {
                        _result = new LiveEventReminder();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final int _tmpAssetId;
                        _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
                        _result.setAssetId(_tmpAssetId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _result.setDescription(_tmpDescription);
                        final long _tmpStartTimeInMills;
                        _tmpStartTimeInMills = _cursor.getLong(_cursorIndexOfStartTimeInMills);
                        _result.setStartTimeInMills(_tmpStartTimeInMills);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfContents)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfContents);
                        }
                        _result.setContents(Converters.INSTANCE.stringToContents(_tmp));
                    } else {
                        _result = null;
                    }
                    // When no row matches, subscribers get an a1.g_2 error instead of a null item.
                    // The message includes the query text.
                    if(_result == null){
                        throw new a1.g_2("Query returned empty result set: " + _statement.a());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.f();
            }
        });
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
