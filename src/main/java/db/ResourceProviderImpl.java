package db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

import app.color.Gradient;
import app.db.ResourceProvider;
import app.theme.ThemeColor;

/**
 * Reads theme colours from the Color table, keyed by resource id. The gradient is rebuilt from the
 * step and alpha columns and is null when both are NULL.
 */
public final class ResourceProviderImpl extends ResourceProvider {
    private final RoomDatabase __db;

    public ResourceProviderImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public ThemeColor getResource(final int resId) {
        final String _sql = "SELECT * FROM Color WHERE colorResId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, resId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfColorResId = CursorUtil.getColumnIndexOrThrow(_cursor, "colorResId");
            final int _cursorIndexOfColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "colorHex");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
            final ThemeColor _result;
            if (_cursor.moveToFirst()) {
                final int _tmpColorResId = _cursor.getInt(_cursorIndexOfColorResId);
                final String _tmpColorHex;
                if (_cursor.isNull(_cursorIndexOfColorHex)) {
                    _tmpColorHex = null;
                } else {
                    _tmpColorHex = _cursor.getString(_cursorIndexOfColorHex);
                }
                final Gradient _tmpGradient;
                if (!(_cursor.isNull(_cursorIndexOfStep) && _cursor.isNull(_cursorIndexOfAlpha))) {
                    final Float _tmpStep = _cursor.isNull(_cursorIndexOfStep) ? null : _cursor.getFloat(_cursorIndexOfStep);
                    final Float _tmpAlpha = _cursor.isNull(_cursorIndexOfAlpha) ? null : _cursor.getFloat(_cursorIndexOfAlpha);
                    _tmpGradient = new Gradient(_tmpStep, _tmpAlpha);
                } else {
                    _tmpGradient = null;
                }
                _result = new ThemeColor(_tmpColorResId, _tmpColorHex, _tmpGradient);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
