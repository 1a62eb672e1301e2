/*
 * Maps Profile, Bookmark and ProgramReminder objects to the Profile, Bookmark and
 * ReminderNotification tables of a Room database and back. The constructor builds one insertion
 * adapter per table and one reusable statement per delete query. Each write method opens a
 * transaction on __db, runs its adapter or statement, marks success and ends the transaction in
 * finally, so a throw rolls the write back. Each blocking read takes a pooled RoomSQLiteQuery,
 * runs it through DBUtil.query, copies rows column by column into new objects, then closes the
 * cursor and releases the query in finally. Profile images pass through UrlImageConverter and
 * reminder images through imageConverter, while fetchItem alone hands its query to a coroutine.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import uk.brinerix.template.models.converters.UrlImageConverter;

import app.utils.BitmapBase64Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import uk.brinerix.template.models.custom.ProgramReminder;
import uk.brinerix.template.models.dto.Avatar;
import uk.brinerix.template.models.dto.Bookmark;
import uk.brinerix.template.models.dto.ProfilesResponse.Profile;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every adapter, statement and query here is tied to the one RoomDatabase given to the
 * constructor. The two methods that call super wrap the inherited logic in a transaction on that
 * same database.
 */
public final class UserDataDao_Impl extends ProfileRepository {
  /**
   * Shared by every adapter, statement and query in this class. Any write this class makes while a
   * transaction is already open on it runs as a nested transaction of that outer one.
   */
  private final RoomDatabase __db;

  /**
   * Writes all eight Profile columns and is used only by insertProfile.
   */
  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  /**
   * Shared by replaceItems, which passes a list, and updateItem, which passes a single bookmark.
   * Both get the same replace-on-conflict behaviour.
   */
  private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

  /**
   * Turns reminder images into strings for the image column when saving, and back again in
   * getSections. It is set at its declaration, which Java runs before the constructor body, so it
   * already exists when the ReminderNotification adapter below is built.
   */
  private final BitmapBase64Codec imageConverter = new BitmapBase64Codec();

  /**
   * Used only by addSection.
   */
  private final EntityInsertionAdapter<ProgramReminder> __insertionAdapterOfProgramReminder;

  /**
   * Holds DELETE FROM Profile for clearCache.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfiles;

  /**
   * Holds DELETE FROM Bookmark for refresh.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmarks;

  /**
   * Holds the by-uniqueId Bookmark delete for selectProfile.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmarkByUniqueId;

  /**
   * Holds the by-reminderId reminder delete for removeItem.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteReminderById;

  /**
   * Holds the delete of every ReminderNotification row for deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteReminders;

  /**
   * Builds every adapter and statement up front. createQuery is only called when a statement is
   * first acquired, so no SQL is compiled here.
   */
  public UserDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key overwrites it instead of
        // failing. Placeholders 1 to 8 follow this column order, and bind below must fill them in
        // the same order.
        return "INSERT OR REPLACE INTO `Profile` (`id`,`name`,`master`,`token`,`email`,`image`,`nameContentDescription`,`url`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          Profile entity) {
        statement.bindLong(1, entity.getId());
        // Each nullable string is bound as SQL NULL when null, because bindString does not accept
        // a null value.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getMaster());
        if (entity.getToken() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getToken());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        // Profile images go through the static UrlImageConverter. getCurrentProfile reads them
        // back with convertToUrl.
        final String _tmp = UrlImageConverter.INSTANCE.convertToString(entity.getImage());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        if (entity.getNameContentDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNameContentDescription());
        }
        // The avatar is flattened into the url column. A missing Avatar and an Avatar with a null
        // url both store NULL, so getCurrentProfile reads either one back as no avatar. For
        // example, a profile saved with Avatar(null) returns with avatar null.
        final Avatar _tmpAvatar = entity.getAvatar();
        if (_tmpAvatar != null) {
          if (_tmpAvatar.getUrl() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpAvatar.getUrl());
          }
        } else {
          statement.bindNull(8);
        }
      }
    };
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders, filled by bind in this column order.
        return "INSERT OR REPLACE INTO `Bookmark` (`bookmark`,`videoId`,`assetId`,`isOfflineBookmark`,`profileId`,`uniqueId`,`isVideoEnded`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          Bookmark entity) {
        statement.bindLong(1, entity.getBookmark());
        statement.bindLong(2, entity.getVideoId());
        statement.bindLong(3, entity.getAssetId());
        // Booleans are stored as integers, with true binding 1 and false binding 0. The readers
        // treat any non-zero value as true.
        final int _tmp = entity.isOfflineBookmark() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getProfileId());
        statement.bindLong(6, entity.getUniqueId());
        final int _tmp_1 = entity.isVideoEnded() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    this.__insertionAdapterOfProgramReminder = new EntityInsertionAdapter<ProgramReminder>(__db) {
      @Override
      public String createQuery() {
        // The entity type is ProgramReminder, but the table is ReminderNotification. getSections,
        // deleteAll and removeItem use the same table.
        return "INSERT OR REPLACE INTO `ReminderNotification` (`reminderId`,`id`,`channelId`,`title`,`description`,`image`,`startTimeMillis`,`isLive`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ProgramReminder entity) {
        statement.bindLong(1, entity.getReminderId());
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getChannelId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        // The image column gets whatever string encodeToBase64 returns, or NULL when it returns
        // null. getSections reverses this with decodeFromBase64.
        final String _tmp = imageConverter.encodeToBase64(entity.getImage());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        statement.bindLong(7, entity.getStartTimeMillis());
        // isLive is stored as 1 or 0, and getSections reads back any non-zero value as true.
        final int _tmp_1 = entity.isLive() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
      }
    };
    // Each delete statement is compiled once and reused across calls. Only the two by-key deletes
    // have a placeholder, and it is bound afresh on each call.
    this.__preparedStmtOfDeleteProfiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Profile";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBookmarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Bookmark";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBookmarkByUniqueId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Its single placeholder is bound with the uniqueId passed to selectProfile.
        final String _query = "DELETE FROM Bookmark WHERE uniqueId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReminderById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Its single placeholder is bound with the id passed to removeItem.
        final String _query = "DELETE FROM ReminderNotification WHERE reminderId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReminders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReminderNotification";
        return _query;
      }
    };
  }

  /**
   * Writes one reminder in its own transaction. A reminder whose key matches an existing row
   * replaces that row.
   */
  @Override
  public void addSection(final ProgramReminder section) {
    // Throws when called from inside a suspending Room transaction's coroutine context, where this
    // blocking call would not take part in that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // __db.setTransactionSuccessful() is reached only when the insert returns normally. __db.endTransaction() in finally runs either
    // way.
    try {
      __insertionAdapterOfProgramReminder.insert(section);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of Profile and nothing else, so getCount returns 0 afterwards while
   * bookmarks and reminders stay.
   */
  @Override
  public void clearCache() {
    __db.assertNotSuspendingTransaction();
    // The statement is obtained before __db.beginTransaction(). Its f() call sits in finally, so it runs even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfiles.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing hands the cached statement back for reuse. Without it, each later acquire would
      // have to compile a fresh statement.
      __preparedStmtOfDeleteProfiles.release(_stmt);
    }
  }

  /**
   * Removes every Bookmark row; profiles and reminders are untouched.
   */
  @Override
  public void refresh() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmarks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBookmarks.release(_stmt);
    }
  }

  /**
   * Deletes the Bookmark rows whose uniqueId equals the argument. An id that matches no row leaves
   * the table unchanged and raises no error.
   */
  @Override
  public void selectProfile(final long uniqueId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmarkByUniqueId.acquire();
    int _argIndex = 1;
    // Bound before the transaction begins; index 1 is the only placeholder.
    _stmt.bindLong(_argIndex, uniqueId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBookmarkByUniqueId.release(_stmt);
    }
  }

  /**
   * Returns every bookmark as a new list, in whatever order SQLite yields the rows. An empty table
   * gives an empty list, never null.
   */
  @Override
  public List<Bookmark> getAllItems() {
    final String _sql = "SELECT * FROM Bookmark";
    // The 0 is the number of arguments. acquire takes a pooled query object sized for that count,
    // and release in finally puts it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and the null signal means this query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, not per row. A missing column throws here
      // before any row is read.
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final int _cursorIndexOfIsOfflineBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfflineBookmark");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfIsVideoEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoEnded");
      // Sized to the row count so the list does not have to grow while it is filled.
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bookmark _item;
        final long _tmpBookmark;
        _tmpBookmark = _cursor.getLong(_cursorIndexOfBookmark);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpAssetId;
        _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
        final boolean _tmpIsOfflineBookmark;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOfflineBookmark);
        // Any non-zero stored value reads as true. For example, 1 or 2 both give true, and 0 gives
        // false.
        _tmpIsOfflineBookmark = _tmp != 0;
        final int _tmpProfileId;
        _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        final long _tmpUniqueId;
        _tmpUniqueId = _cursor.getLong(_cursorIndexOfUniqueId);
        final boolean _tmpIsVideoEnded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideoEnded);
        _tmpIsVideoEnded = _tmp_1 != 0;
        _item = new Bookmark(_tmpBookmark,_tmpVideoId,_tmpAssetId,_tmpIsOfflineBookmark,_tmpProfileId,_tmpUniqueId,_tmpIsVideoEnded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the bookmark column of the first row whose uniqueId matches. It returns null both when
   * no row matches and when that column is NULL.
   */
  @Override
  public Long getAssetIdByUniqueId(final long uniqueId) {
    final String _sql = "SELECT bookmark FROM Bookmark WHERE uniqueId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uniqueId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        // isNull is checked first because getLong gives 0 for NULL, which could not be told apart
        // from a stored 0.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the bookmark column of the first row with this assetId. The query has no LIMIT or
   * ORDER BY, so with several matches only the first row SQLite yields is read.
   */
  @Override
  public Long getUniqueIdByAssetId(final int assetId) {
    final String _sql = "SELECT bookmark FROM Bookmark WHERE assetId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads at most one full bookmark with this assetId, or returns null when there is none. With no
   * ORDER BY, which of several matches comes back is not fixed.
   */
  @Override
  public Bookmark getItemByAssetId(final int assetId) {
    final String _sql = "SELECT * FROM Bookmark WHERE assetId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final int _cursorIndexOfIsOfflineBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfflineBookmark");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfIsVideoEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoEnded");
      final Bookmark _result;
      // An empty cursor makes moveToFirst return false, and the method then returns null instead
      // of throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpBookmark;
        _tmpBookmark = _cursor.getLong(_cursorIndexOfBookmark);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpAssetId;
        _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
        final boolean _tmpIsOfflineBookmark;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOfflineBookmark);
        _tmpIsOfflineBookmark = _tmp != 0;
        final int _tmpProfileId;
        _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        final long _tmpUniqueId;
        _tmpUniqueId = _cursor.getLong(_cursorIndexOfUniqueId);
        final boolean _tmpIsVideoEnded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideoEnded);
        _tmpIsVideoEnded = _tmp_1 != 0;
        _result = new Bookmark(_tmpBookmark,_tmpVideoId,_tmpAssetId,_tmpIsOfflineBookmark,_tmpProfileId,_tmpUniqueId,_tmpIsVideoEnded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The blocking counterpart of fetchItem, with the same SQL and the same column mapping,
   * returning null when no row has this uniqueId.
   */
  @Override
  public Bookmark getItemByUniqueId(final long uniqueId) {
    final String _sql = "SELECT * FROM Bookmark WHERE uniqueId= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uniqueId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final int _cursorIndexOfIsOfflineBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfflineBookmark");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfIsVideoEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoEnded");
      final Bookmark _result;
      if(_cursor.moveToFirst()) {
        final long _tmpBookmark;
        _tmpBookmark = _cursor.getLong(_cursorIndexOfBookmark);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpAssetId;
        _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
        final boolean _tmpIsOfflineBookmark;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOfflineBookmark);
        _tmpIsOfflineBookmark = _tmp != 0;
        final int _tmpProfileId;
        _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        final long _tmpUniqueId;
        _tmpUniqueId = _cursor.getLong(_cursorIndexOfUniqueId);
        final boolean _tmpIsVideoEnded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideoEnded);
        _tmpIsVideoEnded = _tmp_1 != 0;
        _result = new Bookmark(_tmpBookmark,_tmpVideoId,_tmpAssetId,_tmpIsOfflineBookmark,_tmpProfileId,_tmpUniqueId,_tmpIsVideoEnded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The query runs inside the Callable handed to CoroutinesRoom.a, not during this call. The argument is
   * bound here first. The result arrives through continuation and is null when no row matches.
   */
  @Override
  public Object fetchItem(final long uniqueId,
      final kotlin.coroutines.Continuation<? super Bookmark> continuation) {
    final String _sql = "SELECT * FROM Bookmark WHERE uniqueId= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uniqueId);
    // The signal lets cancelling the calling coroutine interrupt the query while it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the Callable does not run inside a transaction. The query object is released in
    // the Callable's finally, after the query has run, rather than when this method returns.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Bookmark>() {
      @Override
      public Bookmark call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final int _cursorIndexOfIsOfflineBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfflineBookmark");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfIsVideoEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoEnded");
          final Bookmark _result;
          if(_cursor.moveToFirst()) {
            final long _tmpBookmark;
            _tmpBookmark = _cursor.getLong(_cursorIndexOfBookmark);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            final int _tmpAssetId;
            _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
            final boolean _tmpIsOfflineBookmark;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOfflineBookmark);
            _tmpIsOfflineBookmark = _tmp != 0;
            final int _tmpProfileId;
            _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
            final long _tmpUniqueId;
            _tmpUniqueId = _cursor.getLong(_cursorIndexOfUniqueId);
            final boolean _tmpIsVideoEnded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideoEnded);
            _tmpIsVideoEnded = _tmp_1 != 0;
            _result = new Bookmark(_tmpBookmark,_tmpVideoId,_tmpAssetId,_tmpIsOfflineBookmark,_tmpProfileId,_tmpUniqueId,_tmpIsVideoEnded);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns all bookmarks whose profileId equals id, or an empty list when none match.
   */
  @Override
  public List<Bookmark> getItemsForProfile(final int id) {
    final String _sql = "SELECT * FROM Bookmark WHERE profileId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final int _cursorIndexOfIsOfflineBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfflineBookmark");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfIsVideoEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoEnded");
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bookmark _item;
        final long _tmpBookmark;
        _tmpBookmark = _cursor.getLong(_cursorIndexOfBookmark);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpAssetId;
        _tmpAssetId = _cursor.getInt(_cursorIndexOfAssetId);
        final boolean _tmpIsOfflineBookmark;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOfflineBookmark);
        _tmpIsOfflineBookmark = _tmp != 0;
        final int _tmpProfileId;
        _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        final long _tmpUniqueId;
        _tmpUniqueId = _cursor.getLong(_cursorIndexOfUniqueId);
        final boolean _tmpIsVideoEnded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideoEnded);
        _tmpIsVideoEnded = _tmp_1 != 0;
        _item = new Bookmark(_tmpBookmark,_tmpVideoId,_tmpAssetId,_tmpIsOfflineBookmark,_tmpProfileId,_tmpUniqueId,_tmpIsVideoEnded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows in Profile.
   */
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) from Profile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 fallback applies only if the cursor comes back
      // empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every reminder as a new list, or an empty list when the table is empty. Each item is
   * built with the no-argument constructor and filled field by field through setters.
   */
  @Override
  public List<ProgramReminder> getSections() {
    final String _sql = "SELECT * FROM ReminderNotification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeMillis");
      final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "isLive");
      final List<ProgramReminder> _result = new ArrayList<ProgramReminder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramReminder _item;
        _item = new ProgramReminder();
        final long _tmpReminderId;
        _tmpReminderId = _cursor.getLong(_cursorIndexOfReminderId);
        _item.setReminderId(_tmpReminderId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final String _tmpTitle;
        // A NULL title or description stays null on the item instead of becoming an empty string.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        // decodeFromBase64 is handed null when the column is NULL, and its result is stored on the
        // item as-is.
        _item.setImage(imageConverter.decodeFromBase64(_tmpImage));
        final long _tmpStartTimeMillis;
        _tmpStartTimeMillis = _cursor.getLong(_cursorIndexOfStartTimeMillis);
        _item.setStartTimeMillis(_tmpStartTimeMillis);
        final boolean _tmpIsLive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLive);
        _tmpIsLive = _tmp != 0;
        _item.setLive(_tmpIsLive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first Profile row SQLite yields, or null when the table is empty. The object is
   * built from name and nameContentDescription, and the remaining columns are then set one by one.
   */
  @Override
  public Profile getCurrentProfile() {
    final String _sql = "SELECT * FROM Profile LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "master");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfNameContentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "nameContentDescription");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final Profile _result;
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNameContentDescription;
        if (_cursor.isNull(_cursorIndexOfNameContentDescription)) {
          _tmpNameContentDescription = null;
        } else {
          _tmpNameContentDescription = _cursor.getString(_cursorIndexOfNameContentDescription);
        }
        final Avatar _tmpAvatar;
        // An Avatar is built only when url holds a value. A stored URL gives an Avatar wrapping
        // it, and NULL gives no avatar.
        if (!(_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfUrl))) {
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpAvatar = new Avatar(_tmpUrl);
        } else {
          _tmpAvatar = null;
        }
        // Only name and nameContentDescription go through the constructor. id, master, token,
        // email, image and avatar are applied afterwards by setters, overwriting whatever the
        // constructor set for them.
        _result = new Profile(_tmpName,_tmpNameContentDescription);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpMaster;
        _tmpMaster = _cursor.getInt(_cursorIndexOfMaster);
        _result.setMaster(_tmpMaster);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _result.setToken(_tmpToken);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImage);
        }
        // Passes the stored string, or null, to convertToUrl, the converter used in reverse of
        // convertToString on save.
        _result.setImage(UrlImageConverter.INSTANCE.convertToUrl(_tmp));
        _result.setAvatar(_tmpAvatar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the token column of the first Profile row. It returns null when the table is empty or
   * the token is NULL.
   */
  @Override
  public String getProfileName() {
    final String _sql = "SELECT token FROM Profile LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts every bookmark in the list in one transaction. If any insert throws, the transaction
   * ends unmarked and none of the rows are kept. An empty list commits nothing, and each row
   * replaces any existing row with the same key.
   */
  @Override
  public void replaceItems(final List<Bookmark> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmark.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes a single bookmark with the same INSERT OR REPLACE as replaceItems. It adds a row when
   * none has that key and overwrites the existing one otherwise.
   */
  @Override
  public void updateItem(final Bookmark items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmark.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The inherited replaceItemsWithIsVideoEnded runs between __db.beginTransaction() and the finally block's __db.endTransaction(). __db.setTransactionSuccessful()
   * is reached only if it returns without throwing.
   */
  @Override
  public void replaceItemsWithIsVideoEnded(final List<Bookmark> items) {
    __db.beginTransaction();
    try {
      super.replaceItemsWithIsVideoEnded(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id that insertAndReturnId reports. The return sits inside try, so
   * endTransaction in finally commits the insert before the caller receives the id.
   */
  @Override
  public long insertProfile(final Profile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every ReminderNotification row; profiles and bookmarks are untouched.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReminders.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReminders.release(_stmt);
    }
  }

  /**
   * Deletes the reminder whose reminderId equals id. An id that matches no row changes nothing and
   * raises no error.
   */
  @Override
  public void removeItem(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReminderById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReminderById.release(_stmt);
    }
  }

  /**
   * The inherited create runs inside the same bracket. Its return value passes through
   * unchanged once __db.setTransactionSuccessful() has run.
   */
  @Override
  public long create(final Profile profile) {
    __db.beginTransaction();
    try {
      long _result = super.create(profile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list, so there are no converter classes the database must be given instances
   * of for this implementation.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
