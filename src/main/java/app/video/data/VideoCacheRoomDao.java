/*
 * Room-style data access for the cache_video_data table, whose rows hold an id, a timestamp and a
 * video, both converted to strings through VideoConverters. Writes go through an insert-or-replace
 * adapter and shared delete statements that are built once in the constructor and reused. Reads
 * build a fresh query per call, run it through CoroutinesRoom as a suspending call, and map at
 * most one row to CacheVideoData, or null. clear blocks the calling thread, while the read and
 * save methods complete through the given Continuation.
 */
package app.video.data;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.media2.CacheVideoData;
import app.video.converters.VideoConverters;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brightcove.player.model.Video;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoCacheRoomDao implements VideoDataSource {
    private final RoomDatabase database;
    // Compiles the INSERT once and binds each entity in turn. Insertion happens only through
    // saveVideoData below.
    private final EntityInsertionAdapter<CacheVideoData> insertionAdapter;
    // Shared statements are handed out by acquire and must be returned by release after each use.
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public VideoCacheRoomDao(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<CacheVideoData>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means saving a row whose id already exists overwrites that row
                // instead of failing on the conflict.
                return "INSERT OR REPLACE INTO `cache_video_data` (`id`,`timestamp`,`video`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CacheVideoData entity) {
                // Bind positions 1 to 3 follow the column order in the INSERT. A null id,
                // converted timestamp or converted video binds SQL NULL.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }

                // getCurrentVideo orders by this stored value, so its oldest-first order depends
                // on the string form fromDate produces.
                String _tmp = VideoConverters.fromDate(entity.getTimestamp());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }

                // The whole Video is stored as the single string from fromVideo, and reads rebuild
                // it with toVideo.
                String _tmp_1 = VideoConverters.fromVideo(entity.getVideo());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }

            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM cache_video_data WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM cache_video_data";
            }
        };
    }

    @Override
    public void clear() {
        // Throws if called inside a suspending transaction, because this method opens its own
        // blocking transaction on the calling thread.
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // statement goes back to the pool even when the delete throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }

    }

    @Override
    public Object getCurrentVideo(Continuation<? super CacheVideoData> $completion) {
        // Takes the row with the smallest timestamp; the 0 declares no bind arguments. An empty
        // table gives null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_video_data ORDER BY timestamp ASC LIMIT 1", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read is not wrapped in a transaction.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<CacheVideoData>() {
            @Override
            public CacheVideoData call() throws Exception {
                // false asks Room not to copy the cursor into memory, so it reads from the live
                // cursor and must close it in finally.
                Cursor _cursor = DBUtil.query(VideoCacheRoomDao.this.database, _statement, false, null);

                CacheVideoData _result = null;
                try {
                    // Indexes are looked up by column name, so the mapping does not depend on the
                    // column order of SELECT *. A missing column throws.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
                    // Only the first row is mapped; with no row _result stays null, and that null
                    // is what the caller receives.
                    if (_cursor.moveToFirst()) {
                        String _tmpId;
                        // Each column is null-checked before getString, so a NULL column reaches
                        // the converters or the constructor as null.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }

                        String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTimestamp);
                        }

                        Date _tmpTimestamp = VideoConverters.toDate(_tmp);

                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfVideo)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
                        }

                        Video _tmpVideo = VideoConverters.toVideo(_tmp_1);
                        _result = new CacheVideoData(_tmpId, _tmpTimestamp, _tmpVideo);
                    }
                } finally {
                    _cursor.close();
                    // Returns the query object to Room's shared pool; it must not be used after
                    // this point.
                    _statement.release();
                }


                return _result;
            }
        }, $completion);
    }

    @Override
    public Object getVideoById(final String id, Continuation<? super CacheVideoData> $completion) {
        // One argument slot. A null id binds NULL, and since "id = NULL" matches no row, the
        // result is then null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_video_data WHERE id = ?", 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<CacheVideoData>() {
            @Override
            public CacheVideoData call() throws Exception {
                Cursor _cursor = DBUtil.query(VideoCacheRoomDao.this.database, _statement, false, null);

                CacheVideoData _result = null;
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
                    // Only the first matching row is mapped; no match leaves the result null.
                    if (_cursor.moveToFirst()) {
                        String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }

                        String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTimestamp);
                        }

                        Date _tmpTimestamp = VideoConverters.toDate(_tmp);

                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfVideo)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
                        }

                        Video _tmpVideo = VideoConverters.toVideo(_tmp_1);
                        _result = new CacheVideoData(_tmpId, _tmpTimestamp, _tmpVideo);
                    }
                } finally {
                    // Closing and releasing in finally frees the cursor and query even when a
                    // converter throws during mapping.
                    _cursor.close();
                    _statement.release();
                }


                return _result;
            }
        }, $completion);
    }

    @Override
    public Object saveVideoData(final CacheVideoData cacheVideoData, Continuation<? super Long> $completion) {
        // true makes CoroutinesRoom run the callable for a transaction, and the callable still
        // opens its own transaction around the insert.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                VideoCacheRoomDao.this.database.beginTransaction();

                try {
                    // Returns the row id of the inserted or replacing row, boxed to Long for the
                    // continuation. If the insert throws, the transaction is ended without the
                    // success mark and rolls back.
                    long _result = VideoCacheRoomDao.this.insertionAdapter.insertAndReturnId(cacheVideoData);
                    VideoCacheRoomDao.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    VideoCacheRoomDao.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    // Reports no extra converter classes; conversion here happens through direct calls to
    // VideoConverters instead.
    public static List<Class<?>> getTypeConverters() {
        return Collections.emptyList();
    }
}
