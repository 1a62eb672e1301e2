/*
 * Stores Widgets rows in a Room table and exposes them three ways. save inserts or replaces one
 * widget and returns its row id. observeWidget returns an RxJava Flowable that re-reads a single
 * widget whenever the Widgets table changes. getRevision deletes the row with the given id and
 * returns how many rows were removed. Layout, playlist and accessibility IDs are stored as text
 * through converter instances held by this class, and isSelected is stored as an integer.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Flowable;
import uk.brinerix.template.models.appiumAccessibilityIDs.WidgetAccessibilityIDs;
import uk.brinerix.template.models.converters.LayoutConverter;
import uk.brinerix.template.models.converters.PlaylistConverter;
import uk.brinerix.template.models.converters.WidgetAccessibilityIDsConverter;
import uk.brinerix.template.models.dto.Layout;
import uk.brinerix.template.models.dto.Playlist;
import uk.brinerix.template.models.dto.Widgets;

public final class WidgetDaoImpl extends WidgetStore {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Widgets> insertionAdapter;

  /**
   * These converter instances are used by both the insert binding and the read in observeWidget,
   * so serialising and parsing stay paired.
   */
  private final LayoutConverter layoutConverter = new LayoutConverter();

  private final PlaylistConverter playlistConverter = new PlaylistConverter();

  private final WidgetAccessibilityIDsConverter accessibilityIdsConverter = new WidgetAccessibilityIDsConverter();

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  public WidgetDaoImpl(final RoomDatabase rawDatabase) {
    this.database = rawDatabase;
    this.insertionAdapter = new EntityInsertionAdapter<Widgets>(rawDatabase) {
      @Override
      public String createQuery() {
        // The eight placeholders map in order to bind indexes 1 to 8. A row with a conflicting key
        // is replaced, not rejected.
        return "INSERT OR REPLACE INTO `Widgets` (`id`,`slug`,`type`,`position`,`layout`,`playlist`,`accessibilityIDs`,`isSelected`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Widgets entity) {
        // id and position are primitives and are bound directly. Only reference fields get a null
        // branch.
        statement.bindLong(1, entity.getId());
        if (entity.getSlug() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSlug());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        statement.bindLong(4, entity.getPosition());
        final String _tmp;
        _tmp = layoutConverter.objectToString(entity.getLayout());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = playlistConverter.objectToString(entity.getPlaylist());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = accessibilityIdsConverter.objectToString(entity.getAccessibilityIDs());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final int _tmp_3;
        // Booleans are stored as integers: true binds 1 and false binds 0.
        _tmp_3 = entity.isSelected() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(rawDatabase) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Widgets";
        return _query;
      }
    };
    // The single placeholder is bound on each call in getRevision before the delete runs.
    this.deleteByIdStatement = new SharedSQLiteStatement(rawDatabase) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Widgets WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long save(final Widgets widgets) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row. The transaction commits only if the
      // insert returned without throwing.
      final long _result = insertionAdapter.insertAndReturnId(widgets);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flowable<Widgets> observeWidget(final long id) {
    final String _sql = "SELECT * FROM Widgets WHERE id = ?";
    // The query is acquired and bound once, when the Flowable is built, and every re-run of the
    // callable reads through that same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // false runs the query outside a transaction. Listing the Widgets table makes Room re-run the
    // callable after each change to that table.
    return RxRoom.createFlowable(database, false, new String[]{"Widgets"}, new Callable<Widgets>() {
      @Override
      public Widgets call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
          final int _cursorIndexOfPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist");
          final int _cursorIndexOfAccessibilityIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibilityIDs");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final Widgets _result;
          // Only the first row is mapped. When no row has the id, call returns null.
          if (_cursor.moveToFirst()) {
            _result = new Widgets();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _result.setSlug(_tmpSlug);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _result.setPosition(_tmpPosition);
            final Layout _tmpLayout;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLayout)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLayout);
            }
            // Each converter result is cast to the field's type before it is set. A value of any
            // other type throws ClassCastException here.
            _tmpLayout = (Layout) layoutConverter.stringToObject(_tmp);
            _result.setLayout(_tmpLayout);
            final Playlist _tmpPlaylist;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPlaylist)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPlaylist);
            }
            _tmpPlaylist = (Playlist) playlistConverter.stringToObject(_tmp_1);
            _result.setPlaylist(_tmpPlaylist);
            final WidgetAccessibilityIDs _tmpAccessibilityIDs;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAccessibilityIDs)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAccessibilityIDs);
            }
            _tmpAccessibilityIDs = (WidgetAccessibilityIDs) accessibilityIdsConverter.stringToObject(_tmp_2);
            _result.setAccessibilityIDs(_tmpAccessibilityIDs);
            final boolean _tmpIsSelected;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
            // Any non-zero integer reads back as true: 1 gives true and 0 gives false.
            _tmpIsSelected = _tmp_3 != 0;
            _result.setSelected(_tmpIsSelected);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The bound query stays alive for later emissions.
          _cursor.close();
        }
      }

      // The query is shared by every emission, so it is released only once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getRevision(final long menuItemId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    // The id fills the single placeholder in the delete. The statement is returned to its shared
    // holder in finally, even if the delete throws.
    _stmt.bindLong(_argIndex, menuItemId);
    database.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows removed. It is 0 when no row has that id,
      // which is not treated as an error.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  /**
   * Returns an empty list, reporting no required converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
