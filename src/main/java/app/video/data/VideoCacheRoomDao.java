package app.video.data;

import a1.f_2;
import a1.i_2;
import a1.n_2;
import a1.o_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.i0_2;

import app.media2.CacheVideoData;
import app.video.converters.VideoConverters;

import c1.b_2;
import c1.c_2;

import com.brightcove.player.model.Video;

import e1.k_2;

import vj.d_2;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoCacheRoomDao implements VideoDataSource {
    private final i0_2 database;
    private final i_2<CacheVideoData> insertionAdapter;
    private final o_2 deleteByIdStatement;
    private final o_2 deleteAllStatement;

    public VideoCacheRoomDao(i0_2 __db) {
        this.database = __db;
        this.insertionAdapter = new i_2<CacheVideoData>(__db) {
            @Override
            public String d() {
                // OR REPLACE means saving an entity whose id already exists overwrites that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `cache_video_data` (`id`,`timestamp`,`video`) VALUES (?,?,?)";
            }

            @Override
            public void g(k_2 statement, CacheVideoData entity) {
                // Parameter positions 1 to 3 must match the column order in the INSERT text. A
                // null field is bound as SQL NULL rather than skipped.
                if (entity.getId() == null) {
                    statement.a1(1);
                } else {
                    statement.w0(1, entity.getId());
                }

                // The timestamp column holds the converter's string, so every ordering by
                // timestamp compares these strings, not dates.
                String _tmp = VideoConverters.fromDate(entity.getTimestamp());
                if (_tmp == null) {
                    statement.a1(2);
                } else {
                    statement.w0(2, _tmp);
                }

                String _tmp_1 = VideoConverters.fromVideo(entity.getVideo());
                if (_tmp_1 == null) {
                    statement.a1(3);
                } else {
                    statement.w0(3, _tmp_1);
                }

            }
        };
        this.deleteByIdStatement = new o_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM cache_video_data WHERE id = ?";
            }
        };
        this.deleteAllStatement = new o_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM cache_video_data";
            }
        };
    }

    @Override
    public void clear() {
        this.database.d();
        k_2 _stmt = this.deleteAllStatement.a();
        this.database.e();
        // The finally block runs even when the delete throws, so the statement taken from
        // deleteAllStatement is always handed back.
        try {
            _stmt.I();
            this.database.D();
        } finally {
            this.database.i();
            this.deleteAllStatement.f(_stmt);
        }

    }

    @Override
    public Object getCurrentVideo(d_2<? super CacheVideoData> $completion) {
        // Returns the row with the lowest timestamp string, or null when the table is empty.
        final n_2 _statement = n_2.c("SELECT * FROM cache_video_data ORDER BY timestamp ASC LIMIT 1", 0);
        CancellationSignal _cancellationSignal = c_2.a();
        return f_2.a(this.database, false, _cancellationSignal, new Callable<CacheVideoData>() {
            @Override
            public CacheVideoData call() throws Exception {
                Cursor _cursor = c_2.c(VideoCacheRoomDao.this.database, _statement, false, null);

                CacheVideoData _result = null;
                try {
                    int _cursorIndexOfId = b_2.e(_cursor, "id");
                    int _cursorIndexOfTimestamp = b_2.e(_cursor, "timestamp");
                    int _cursorIndexOfVideo = b_2.e(_cursor, "video");
                    // Only the first row is read; if there is none, the result stays null.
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

                        // A NULL timestamp column reaches toDate as null, and a NULL video column
                        // reaches toVideo as null.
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
                    // Closed in finally so the cursor and query are released even when a converter
                    // throws.
                    _cursor.close();
                    _statement.f();
                }


                return _result;
            }
        }, $completion);
    }

    @Override
    public Object getVideoById(final String id, d_2<? super CacheVideoData> $completion) {
        final n_2 _statement = n_2.c("SELECT * FROM cache_video_data WHERE id = ?", 1);
        int _argIndex = 1;
        // A null id binds SQL NULL, and "id = NULL" never matches, so a null id always yields a
        // null result.
        if (id == null) {
            _statement.a1(_argIndex);
        } else {
            _statement.w0(_argIndex, id);
        }

        CancellationSignal _cancellationSignal = c_2.a();
        return f_2.a(this.database, false, _cancellationSignal, new Callable<CacheVideoData>() {
            @Override
            public CacheVideoData call() throws Exception {
                Cursor _cursor = c_2.c(VideoCacheRoomDao.this.database, _statement, false, null);

                CacheVideoData _result = null;
                try {
                    int _cursorIndexOfId = b_2.e(_cursor, "id");
                    int _cursorIndexOfTimestamp = b_2.e(_cursor, "timestamp");
                    int _cursorIndexOfVideo = b_2.e(_cursor, "video");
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
                    _cursor.close();
                    _statement.f();
                }


                return _result;
            }
        }, $completion);
    }

    @Override
    public Object saveVideoData(final CacheVideoData cacheVideoData, d_2<? super Long> $completion) {
        return f_2.b(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The insert sits inside the same open and finally pair as clear, so the finally
                // step runs even when the insert throws.
                VideoCacheRoomDao.this.database.e();

                try {
                    long _result = VideoCacheRoomDao.this.insertionAdapter.j(cacheVideoData);
                    VideoCacheRoomDao.this.database.D();
                    return _result;
                } finally {
                    VideoCacheRoomDao.this.database.i();
                }
            }
        }, $completion);
    }

    // The list is empty because conversions are made by direct VideoConverters calls in the bind
    // and read code.
    public static List<Class<?>> getTypeConverters() {
        return Collections.emptyList();
    }
}
