/*
 * Stores reminder records in the LiveEventReminder table through Room. The constructor builds one
 * insert adapter and three reusable write statements against the shared database. The blocking
 * write methods bind their arguments and run those statements. The three observe methods return
 * RxJava Singles whose callables run the query on each subscription and map cursor rows back into
 * LiveEventReminder objects. Name and description pass between Java null and SQL NULL unchanged,
 * while contents go through the Converters string form in both directions.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.rxjava3.RxRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import uk.brinerix.template.models.converters.Converters;
import uk.brinerix.template.models.custom.LiveEventReminder;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EmptyResultSetException;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Store for LiveEventReminder rows. Each write runs between __db.beginTransaction() and __db.endTransaction(), and __db.setTransactionSuccessful() is
 * reached only when the statement did not throw. The observe methods do their reads inside the
 * callable, once per call() run.
 */
public final class LiveEventReminderDaoImpl implements LiveEventReminderStore {
    /**
     * Database that every statement here is compiled against and every transaction runs on; the
     * constructor hands it to the adapter and to each shared statement.
     */
    private final RoomDatabase __db;

    /**
     * Built once and reused by each insertReminder call, so the INSERT text is compiled only once
     * rather than per insert.
     */
    private final EntityInsertionAdapter<LiveEventReminder> __insertionAdapterOfLiveEventReminder;

    /**
     * Each SharedSQLiteStatement hands out its compiled query through acquire() and takes it back
     * through release(), so every write method releases in finally to let the next call reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateStartTime;

    private final SharedSQLiteStatement __preparedStmtOfDeleteReminder;

    /**
     * Its query deletes the row whose id matches; getReminderStatus is the only method that
     * acquires it.
     */
    private final SharedSQLiteStatement __preparedStmtOfReminderStatus;

    /**
     * Only wires up the adapter and statements; SQL is compiled when a statement is first
     * acquired, so constructing this object does not query the database.
     */
    public LiveEventReminderDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLiveEventReminder = new EntityInsertionAdapter<LiveEventReminder>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE removes any row that clashes with the new one on a unique or primary
                // key and writes the new values, so re-inserting an existing key overwrites
                // instead of failing; the id is bound as given, so 0 is stored as 0.
                return "INSERT OR REPLACE INTO `LiveEventReminder` (`id`,`assetId`,`name`,`description`,`startTimeInMills`,`contents`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LiveEventReminder value) {
                // Placeholders are 1-based and follow the column list above: 1 id, 2 assetId, 3
                // name, 4 description, 5 startTimeInMills, 6 contents.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getAssetId());
                // Nullable text is bound with bindNull explicitly because Android's bindString
                // rejects a null argument.
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDescription());
                }
                statement.bindLong(5, value.getStartTimeInMills());
                // contents are stored as the string Converters produces; a null string is written
                // as NULL, and reads hand that NULL back to stringToContents.
                final String _tmp = Converters.INSTANCE.contentsToString(value.getContents());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
            }
        };
        this.__preparedStmtOfUpdateStartTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The third placeholder gets the same new time as the first, so a row changes only
                // when its stored time is earlier: stored 1000 with new 2000 updates it, while new
                // 1000 or 500 leaves it unchanged.
                return "UPDATE LiveEventReminder SET startTimeInMills =? WHERE id= ? and startTimeInMills< ?";
            }
        };
        this.__preparedStmtOfDeleteReminder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Strict less-than: with a cutoff of 5000, a row at 4999 is removed and a row at
                // 5000 is kept.
                return "DELETE  FROM LiveEventReminder where startTimeInMills< ?";
            }
        };
        this.__preparedStmtOfReminderStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE  FROM LiveEventReminder where id= ?";
            }
        };
    }

    /**
     * Returns every row in the table, in whatever order SQLite yields, since the query has no
     * ORDER BY.
     */
    @Override
    public io.reactivex.rxjava3.core.Single<List<LiveEventReminder>> observeReminders() {
        final String _sql = "SELECT * FROM LiveEventReminder";
        // The statement is acquired once here and then shared by every subscription to the
        // returned Single until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<LiveEventReminder>>() {
            @Override
            public List<LiveEventReminder> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once per query rather than per row;
                    // getColumnIndexOrThrow fails the Single if any of the six columns is absent
                    // from the result.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfStartTimeInMills = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeInMills");
                    final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
                    // Presized to the row count; an empty table yields an empty list, not an
                    // error, unlike observeReminder.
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
                        // The isNull check turns a stored NULL into a Java null directly rather
                        // than depending on what getString returns for NULL.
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
                        // Rebuilds contents from the stored text with stringToContents, the
                        // reverse of contentsToString in the insert adapter.
                        _item.setContents(Converters.INSTANCE.stringToContents(_tmp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally means a mapping or converter exception cannot leak the
                    // cursor; the query statement stays acquired for later subscriptions.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releasing the pooled query here, rather than after call(), lets repeated
                // subscriptions reuse the same statement; it is returned only when the callable is
                // garbage-collected.
                _statement.release();
            }
        });
    }

    @Override
    public long insertReminder(final LiveEventReminder liveEventReminder) {
        this.__db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction; if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        this.__db.beginTransaction();
        try {
            // Holds the row id SQLite reports for the written row.
            long _result = this.__insertionAdapterOfLiveEventReminder.insertAndReturnId(liveEventReminder);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateTime(final int id, final long newStartTime) {
        this.__db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction opens; release in finally hands the statement
        // back even when the update throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateStartTime.acquire();
        _stmt.bindLong(1, newStartTime);
        _stmt.bindLong(2, id);
        _stmt.bindLong(3, newStartTime);
        this.__db.beginTransaction();
        try {
            // The changed-row count is discarded, so an update blocked by the time guard, or one
            // aimed at an id that is not present, passes silently.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateStartTime.release(_stmt);
        }
    }

    @Override
    public void deleteReminder(final long beforeThanTime) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteReminder.acquire();
        _stmt.bindLong(1, beforeThanTime);
        this.__db.beginTransaction();
        try {
            // The removed-row count is discarded, so a cutoff that matches nothing is not
            // reported.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteReminder.release(_stmt);
        }
    }

    /**
     * Runs the DELETE of the row whose id matches and returns the number of rows removed, which is
     * 0 when no row had that id.
     */
    @Override
    public int getReminderStatus(final int id) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfReminderStatus.acquire();
        _stmt.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfReminderStatus.release(_stmt);
        }
    }

    @Override
    public io.reactivex.rxjava3.core.Single<List<LiveEventReminder>> observeRemindersForAsset(final int assetId) {
        final String _sql = "SELECT * FROM LiveEventReminder WHERE assetId = ?";
        // assetId is bound now, at call time, so each returned Single is fixed to that asset and
        // the filtering happens in SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, assetId);
        return RxRoom.createSingle(new Callable<List<LiveEventReminder>>() {
            @Override
            public List<LiveEventReminder> call() throws Exception {
                // Same row mapping as observeReminders, applied only to matching rows; no match
                // gives an empty list rather than an error.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfStartTimeInMills = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeInMills");
                    final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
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
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.rxjava3.core.Single<LiveEventReminder> observeReminder(final int assetId) {
        // The parameter is matched against the id column, not assetId; LIMIT 1 means at most one
        // row is mapped.
        final String _sql = "SELECT * FROM LiveEventReminder WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, assetId);
        // Emits exactly one reminder or an error, because an RxJava Single cannot carry a null
        // item.
        return RxRoom.createSingle(new Callable<LiveEventReminder>() {
            @Override
            public LiveEventReminder call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfStartTimeInMills = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeInMills");
                    final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
                    final LiveEventReminder _result;
                    // moveToFirst returns false when nothing matched, which leaves _result null
                    // and leads to the exception below.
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
                    // When no row matches, subscribers get an EmptyResultSetException error instead of a null item.
                    // The message includes the query text.
                    if(_result == null){
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reports no converter classes that the database builder must supply; Converters is reached
     * through its INSTANCE singleton.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
