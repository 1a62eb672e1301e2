/*
 * Stores and loads video records in the video_data table through a Room database, turning each row
 * into a VideoData object and back. The constructor builds one insertion adapter and two shared
 * DELETE statements, which the insert and delete methods later check out, run and hand back. Every
 * method that takes a Continuation passes a Callable to CoroutinesRoom.execute, which runs it on
 * Room's executor and resumes the caller with the result. Composite fields such as account data,
 * DRM info, images, lists and dates cross the boundary as strings through VideoConverters, and
 * booleans cross as 1 or 0. Each read resolves column indexes by name, maps the cursor, and then
 * closes the cursor and releases the pooled query in a finally block.
 */
package app.video.data;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.catalog.ImageProperties;
import app.media2.AdTargetingParameter;
import app.media2.AssetContainer;
import app.media2.BrightcoveAccountData;
import app.media2.PreviewThumbnailDataSourceCollection;
import app.media2.VideoData;
import app.media2.VideoInfoDrm;
import app.video.converters.VideoConverters;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements VideoAssetDao over video_data. Methods that take a Continuation return Object because
 * they follow the Kotlin suspend calling convention, so Kotlin callers see them as suspend
 * functions that yield the typed result. countById is the only method here that does its work
 * synchronously on the calling thread.
 */
public final class VideoDataDao implements VideoAssetDao {
  /**
   * The database handle that every query, transaction, prepared statement and
   * CoroutinesRoom.execute call in this class goes through. All three helpers built in the
   * constructor are tied to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes one VideoData as a 28-column INSERT OR REPLACE. In the code shown only insertAsset uses
   * it, and it does so inside an explicit transaction.
   */
  private final EntityInsertionAdapter<VideoData> __insertionAdapterOfVideoData;

  /**
   * A reusable DELETE keyed on id. countById checks it out, binds the id, runs it, and returns the
   * number of rows it removed.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * A reusable DELETE that matches on asset_id and video_id together. getProgressPercent runs it
   * and returns how many rows were removed.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAsset;

  /**
   * Builds only the adapter and the two statements. The SQL text is supplied on demand through
   * createQuery, so nothing touches the database until a method first acquires or uses one of
   * them.
   */
  public VideoDataDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoData = new EntityInsertionAdapter<VideoData>(__db) {
      @Override
      public String createQuery() {
        // The 28 placeholders map one to one, in order, onto the listed columns, and bind fills
        // them by position from 1 to 28. Adding, removing or reordering a column therefore means
        // changing this list, the placeholder count and every bind index together. Because of OR
        // REPLACE, a new row that collides on a unique or primary key replaces the stored row
        // instead of making the insert fail.
        return "INSERT OR REPLACE INTO `video_data` (`id`,`asset_name`,`asset_id`,`video_id`,`playlist_id`,`video_stream_url`,`account_data`,`video_drm`,`ad_config_id`,`ad_targeting_parameter_list`,`video_extension`,`seek_time`,`custom_cast_image`,`is_downloadable_item`,`license_timestamp`,`renew_license_timestamp`,`images_timestamp`,`wide_banner_image`,`poster_image`,`asset_container_list`,`preview_thumbnail_collection_data`,`is_waiting_to_download`,`is_deleted`,`is_error`,`is_user_paused`,`isFocused`,`isSelectable`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 28 placeholders for one object. Nullable strings and converter outputs bind NULL
      // when absent. The primitive fields (asset id, video id, seek time) and all eight booleans
      // are always bound as integers, so those columns never receive NULL from this path.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final VideoData value) {
        // A null id binds NULL. If id is the table's integer primary key, SQLite then chooses the
        // row id, and that is the value insertAsset hands back.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAssetName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAssetName());
        }
        // asset_id and video_id come from primitive longs, so they are always bound. This pair is
        // the key that getVideoAssetByIds and the asset-level delete match on.
        stmt.bindLong(3, value.getAssetId());
        stmt.bindLong(4, value.getVideoId());
        if (value.getPlaylistId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlaylistId());
        }
        if (value.getVideoStreamURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoStreamURL());
        }
        // The converter's output is tested for null rather than the source object, so whatever the
        // converter maps to null is stored as SQL NULL in column 7. The same pattern holds for
        // every converted column below.
        final String _tmp = VideoConverters.INSTANCE.accountDataToString(value.getAccountData());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // The DRM info is stored as converter text in column 8. The read paths turn it back with
        // stringToVideoDrm, so this pair of converter methods must stay inverses of each other.
        final String _tmp_1 = VideoConverters.INSTANCE.videoDrmToString(value.getVideoDRM());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getAdConfigId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAdConfigId());
        }
        // The ad targeting list is stored as a single string in column 10, so SQL cannot filter on
        // individual parameters and any change to the list means rewriting the whole row.
        final String _tmp_2 = VideoConverters.INSTANCE.adTargetingParametersToString(value.getAdTargetingParametersList());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getVideoExtension() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoExtension());
        }
        // Seek time is stored as a raw long with no conversion, and the reads return it unchanged
        // through getLong.
        stmt.bindLong(12, value.getSeekTime());
        // The custom cast image goes through imagePropertiesToString, the same converter that
        // columns 18 and 19 use. All three are read back with stringToImageProperties.
        final String _tmp_3 = VideoConverters.INSTANCE.imagePropertiesToString(value.getCustomCastImage());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // Booleans are written as 1 for true and 0 for false. The reads turn any nonzero integer
        // back into true, so a stored 2 would also come back as true.
        final int _tmp_4 = value.isDownloadableItem() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        // All three timestamps go through dateToString and are stored as text, and the reads
        // reverse them with stringToDate. getDownloadedAssets and getPendingAssets filter on
        // whether columns 15 and 17 are NULL, so binding a value here takes a row out of those
        // results.
        final String _tmp_5 = VideoConverters.INSTANCE.dateToString(value.getLicenseTimestamp());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        final String _tmp_6 = VideoConverters.INSTANCE.dateToString(value.getRenewLicenseTimestamp());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        final String _tmp_7 = VideoConverters.INSTANCE.dateToString(value.getImagesTimestamp());
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_7);
        }
        // Column 18, wide_banner_image, receives getPortraitImage, and column 19, poster_image,
        // receives getLandscapeImage. On the way back, the reads pass wide_banner_image then
        // poster_image as the 18th and 19th constructor arguments.
        final String _tmp_8 = VideoConverters.INSTANCE.imagePropertiesToString(value.getPortraitImage());
        if (_tmp_8 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_8);
        }
        final String _tmp_9 = VideoConverters.INSTANCE.imagePropertiesToString(value.getLandscapeImage());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        // The asset container list and the preview thumbnail collection are each stored as one
        // string in columns 20 and 21, and are rebuilt by their matching converters on read.
        final String _tmp_10 = VideoConverters.INSTANCE.assetContainerListToString(value.getAssetContainerList());
        if (_tmp_10 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_10);
        }
        final String _tmp_11 = VideoConverters.INSTANCE.previewThumbnailToString(value.getPreviewThumbnailDataSourceCollection());
        if (_tmp_11 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_11);
        }
        // Columns 22 to 25 hold the four status flags that the VideoData constructor takes as its
        // last four arguments on the read side.
        final int _tmp_12 = value.isWaitingToDownload() ? 1 : 0;
        stmt.bindLong(22, _tmp_12);
        final int _tmp_13 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(23, _tmp_13);
        final int _tmp_14 = value.isError() ? 1 : 0;
        stmt.bindLong(24, _tmp_14);
        final int _tmp_15 = value.isUserPaused() ? 1 : 0;
        stmt.bindLong(25, _tmp_15);
        // Columns 26 to 28 are named differently from their getters: isFocused stores
        // isPlaybackStarted, isSelectable stores isDownloadRequested, and isSelected stores
        // isDownloadCompleted. The reads apply the same pairing through setters after
        // construction, so renaming either side means changing the other as well.
        final int _tmp_16 = value.isPlaybackStarted() ? 1 : 0;
        stmt.bindLong(26, _tmp_16);
        final int _tmp_17 = value.isDownloadRequested() ? 1 : 0;
        stmt.bindLong(27, _tmp_17);
        final int _tmp_18 = value.isDownloadCompleted() ? 1 : 0;
        stmt.bindLong(28, _tmp_18);
      }
    };
    // The single placeholder receives the id that countById binds. The statement is shared, so
    // only one caller at a time may hold it between acquire and release.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video_data WHERE id = ?";
        return _query;
      }
    };
    // Two placeholders, bound in order: asset_id first, then video_id. Swapping the bind order
    // would delete a different pair.
    this.__preparedStmtOfDeleteByAsset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video_data WHERE asset_id = ? AND video_id = ?";
        return _query;
      }
    };
  }

  /**
   * Loads the one row whose id matches, or null if none does. With a null id the query becomes
   * WHERE id = NULL, which SQL never treats as true, so the result is null rather than an error.
   */
  @Override
  public Object getVideoAsset(final Long id, final Continuation<? super VideoData> $completion) {
    final String _sql = "SELECT * FROM video_data WHERE id = ?";
    // The second argument of acquire is the placeholder count and must equal the number of
    // question marks, here 1. The query object comes from Room's pool and goes back to it through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    // A signal is created for each call so that cancelling the calling coroutine can also cancel
    // the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not run on Room's transaction path. The callable's return value, a
    // VideoData or null, is what $completion resumes with.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VideoData>() {
      @Override
      public VideoData call() throws Exception {
        // The cursor is closed and _statement.release() is called in the finally block. That happens
        // even when a converter throws partway through the mapping.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once, before any row is read, because SELECT * gives no
          // fixed column order. If a column is missing, getColumnIndexOrThrow throws instead of
          // returning -1, so a schema mismatch fails loudly here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_name");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
          final int _cursorIndexOfVideoStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_stream_url");
          final int _cursorIndexOfAccountData = CursorUtil.getColumnIndexOrThrow(_cursor, "account_data");
          final int _cursorIndexOfVideoDrm = CursorUtil.getColumnIndexOrThrow(_cursor, "video_drm");
          final int _cursorIndexOfAdConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_config_id");
          final int _cursorIndexOfAdTargetingParameterList = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_targeting_parameter_list");
          final int _cursorIndexOfVideoExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "video_extension");
          final int _cursorIndexOfSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_time");
          final int _cursorIndexOfCustomCastImage = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_cast_image");
          final int _cursorIndexOfIsDownloadableItem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloadable_item");
          final int _cursorIndexOfLicenseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "license_timestamp");
          final int _cursorIndexOfRenewLicenseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "renew_license_timestamp");
          final int _cursorIndexOfImagesTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "images_timestamp");
          final int _cursorIndexOfWideBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "wide_banner_image");
          final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_image");
          final int _cursorIndexOfAssetContainerList = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_container_list");
          final int _cursorIndexOfPreviewThumbnailCollectionData = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_thumbnail_collection_data");
          final int _cursorIndexOfIsWaitingToDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_waiting_to_download");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
          final int _cursorIndexOfIsUserPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_paused");
          final int _cursorIndexOfIsFocused = CursorUtil.getColumnIndexOrThrow(_cursor, "isFocused");
          final int _cursorIndexOfIsSelectable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectable");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final VideoData _result;
          // Only the first row is mapped. An empty cursor makes moveToFirst return false and the
          // result null, and extra matches beyond the first are ignored.
          if (_cursor.moveToFirst()) {
            final Long _tmpId;
            // Nullable columns are checked with isNull before reading, because getLong on a NULL
            // cell would not give back null and a missing id would come out as a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpAssetName;
            if (_cursor.isNull(_cursorIndexOfAssetName)) {
              _tmpAssetName = null;
            } else {
              _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
            }
            final long _tmpAssetId;
            // asset_id and video_id are read straight into primitive longs with no null check,
            // matching the insert path, which always binds them.
            _tmpAssetId = _cursor.getLong(_cursorIndexOfAssetId);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            final String _tmpPlaylistId;
            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
              _tmpPlaylistId = null;
            } else {
              _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
            }
            final String _tmpVideoStreamUrl;
            if (_cursor.isNull(_cursorIndexOfVideoStreamUrl)) {
              _tmpVideoStreamUrl = null;
            } else {
              _tmpVideoStreamUrl = _cursor.getString(_cursorIndexOfVideoStreamUrl);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAccountData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAccountData);
            }
            // The raw string, possibly null, is handed to the converter, which decides what null
            // becomes. An exception thrown by any converter leaves call, runs the finally block,
            // and reaches the caller through $completion.
            final BrightcoveAccountData _tmpAccountData = VideoConverters.INSTANCE.stringToAccountData(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVideoDrm)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVideoDrm);
            }
            final VideoInfoDrm _tmpVideoDrm = VideoConverters.INSTANCE.stringToVideoDrm(_tmp_1);
            final String _tmpAdConfigId;
            if (_cursor.isNull(_cursorIndexOfAdConfigId)) {
              _tmpAdConfigId = null;
            } else {
              _tmpAdConfigId = _cursor.getString(_cursorIndexOfAdConfigId);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAdTargetingParameterList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAdTargetingParameterList);
            }
            final List<AdTargetingParameter> _tmpAdTargetingParameterList = VideoConverters.INSTANCE.stringToAdTargetingParameters(_tmp_2);
            final String _tmpVideoExtension;
            if (_cursor.isNull(_cursorIndexOfVideoExtension)) {
              _tmpVideoExtension = null;
            } else {
              _tmpVideoExtension = _cursor.getString(_cursorIndexOfVideoExtension);
            }
            final long _tmpSeekTime;
            _tmpSeekTime = _cursor.getLong(_cursorIndexOfSeekTime);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCustomCastImage)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCustomCastImage);
            }
            final ImageProperties _tmpCustomCastImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_3);
            final boolean _tmpIsDownloadableItem;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloadableItem);
            // For example, a stored 1 gives true and a stored 0 gives false, which reverses the
            // 1/0 encoding used in bind.
            _tmpIsDownloadableItem = _tmp_4 != 0;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLicenseTimestamp)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLicenseTimestamp);
            }
            // Each timestamp is read as text and rebuilt with stringToDate, the inverse of the
            // dateToString calls in bind. A NULL column reaches the converter as null.
            final Date _tmpLicenseTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRenewLicenseTimestamp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRenewLicenseTimestamp);
            }
            final Date _tmpRenewLicenseTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfImagesTimestamp)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfImagesTimestamp);
            }
            final Date _tmpImagesTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfWideBannerImage)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfWideBannerImage);
            }
            final ImageProperties _tmpWideBannerImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPosterImage)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPosterImage);
            }
            final ImageProperties _tmpPosterImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAssetContainerList)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAssetContainerList);
            }
            final List<AssetContainer> _tmpAssetContainerList = VideoConverters.INSTANCE.stringToAssetContainerList(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfPreviewThumbnailCollectionData)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfPreviewThumbnailCollectionData);
            }
            final PreviewThumbnailDataSourceCollection _tmpPreviewThumbnailCollection = VideoConverters.INSTANCE.stringToPreviewThumbnail(_tmp_11);
            final boolean _tmpIsWaitingToDownload;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsWaitingToDownload);
            _tmpIsWaitingToDownload = _tmp_12 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_13 != 0;
            final boolean _tmpIsError;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsError);
            _tmpIsError = _tmp_14 != 0;
            final boolean _tmpIsUserPaused;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsUserPaused);
            _tmpIsUserPaused = _tmp_15 != 0;
            // The constructor takes the first 25 columns in table order. The last three columns
            // are not constructor arguments, so they are applied through setters on the next
            // lines.
            _result = new VideoData(_tmpId,_tmpAssetName,_tmpAssetId,_tmpVideoId,_tmpPlaylistId,_tmpVideoStreamUrl,_tmpAccountData,_tmpVideoDrm,_tmpAdConfigId,_tmpAdTargetingParameterList,_tmpVideoExtension,_tmpSeekTime,_tmpCustomCastImage,_tmpIsDownloadableItem,_tmpLicenseTimestamp,_tmpRenewLicenseTimestamp,_tmpImagesTimestamp,_tmpWideBannerImage,_tmpPosterImage,_tmpAssetContainerList,_tmpPreviewThumbnailCollection,_tmpIsWaitingToDownload,_tmpIsDeleted,_tmpIsError,_tmpIsUserPaused);
            // isFocused feeds setPlaybackStarted, isSelectable feeds setDownloadRequested, and
            // isSelected feeds setDownloadCompleted. Without these calls, the returned object
            // would not reflect the three stored flags.
            _result.setPlaybackStarted(_cursor.getInt(_cursorIndexOfIsFocused) != 0);
            _result.setDownloadRequested(_cursor.getInt(_cursorIndexOfIsSelectable) != 0);
            _result.setDownloadCompleted(_cursor.getInt(_cursorIndexOfIsSelected) != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same mapping as getVideoAsset, but keyed on the asset_id and video_id pair. Both arguments are
   * primitives, so no NULL binding is needed. If the pair occurs more than once, only the first
   * row the cursor returns is used.
   */
  @Override
  public Object getVideoAssetByIds(final long assetId, final long videoId,
      final Continuation<? super VideoData> $completion) {
    final String _sql = "SELECT * FROM video_data WHERE asset_id = ? AND video_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // _argIndex follows placeholder order: 1 is asset_id and 2 is video_id. Swapping the two would
    // silently look up a different pair.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assetId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, videoId);
    // A fresh signal lets this lookup be cancelled independently of any other query that is in
    // flight.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VideoData>() {
      @Override
      public VideoData call() throws Exception {
        // The query runs inside CoroutinesRoom.execute, and the finally block below frees both the
        // cursor and the pooled statement on every path, including a converter exception.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // This index block must list the same columns as the one in getVideoAsset. Both are read
          // by name, so column order in the table does not matter, but a renamed column must be
          // renamed in every read method.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_name");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
          final int _cursorIndexOfVideoStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_stream_url");
          final int _cursorIndexOfAccountData = CursorUtil.getColumnIndexOrThrow(_cursor, "account_data");
          final int _cursorIndexOfVideoDrm = CursorUtil.getColumnIndexOrThrow(_cursor, "video_drm");
          final int _cursorIndexOfAdConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_config_id");
          final int _cursorIndexOfAdTargetingParameterList = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_targeting_parameter_list");
          final int _cursorIndexOfVideoExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "video_extension");
          final int _cursorIndexOfSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_time");
          final int _cursorIndexOfCustomCastImage = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_cast_image");
          final int _cursorIndexOfIsDownloadableItem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloadable_item");
          final int _cursorIndexOfLicenseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "license_timestamp");
          final int _cursorIndexOfRenewLicenseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "renew_license_timestamp");
          final int _cursorIndexOfImagesTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "images_timestamp");
          final int _cursorIndexOfWideBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "wide_banner_image");
          final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_image");
          final int _cursorIndexOfAssetContainerList = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_container_list");
          final int _cursorIndexOfPreviewThumbnailCollectionData = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_thumbnail_collection_data");
          final int _cursorIndexOfIsWaitingToDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_waiting_to_download");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
          final int _cursorIndexOfIsUserPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_paused");
          final int _cursorIndexOfIsFocused = CursorUtil.getColumnIndexOrThrow(_cursor, "isFocused");
          final int _cursorIndexOfIsSelectable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectable");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final VideoData _result;
          // An empty cursor leaves _result null, so a pair that is absent comes back as null, not
          // as an exception.
          if (_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpAssetName;
            if (_cursor.isNull(_cursorIndexOfAssetName)) {
              _tmpAssetName = null;
            } else {
              _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
            }
            final long _tmpAssetId;
            _tmpAssetId = _cursor.getLong(_cursorIndexOfAssetId);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            final String _tmpPlaylistId;
            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
              _tmpPlaylistId = null;
            } else {
              _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
            }
            final String _tmpVideoStreamUrl;
            if (_cursor.isNull(_cursorIndexOfVideoStreamUrl)) {
              _tmpVideoStreamUrl = null;
            } else {
              _tmpVideoStreamUrl = _cursor.getString(_cursorIndexOfVideoStreamUrl);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAccountData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAccountData);
            }
            // Each converted field reverses the matching VideoConverters call in bind, so a string
            // column round-trips through one pair of converter methods.
            final BrightcoveAccountData _tmpAccountData = VideoConverters.INSTANCE.stringToAccountData(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVideoDrm)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVideoDrm);
            }
            final VideoInfoDrm _tmpVideoDrm = VideoConverters.INSTANCE.stringToVideoDrm(_tmp_1);
            final String _tmpAdConfigId;
            if (_cursor.isNull(_cursorIndexOfAdConfigId)) {
              _tmpAdConfigId = null;
            } else {
              _tmpAdConfigId = _cursor.getString(_cursorIndexOfAdConfigId);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAdTargetingParameterList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAdTargetingParameterList);
            }
            final List<AdTargetingParameter> _tmpAdTargetingParameterList = VideoConverters.INSTANCE.stringToAdTargetingParameters(_tmp_2);
            final String _tmpVideoExtension;
            if (_cursor.isNull(_cursorIndexOfVideoExtension)) {
              _tmpVideoExtension = null;
            } else {
              _tmpVideoExtension = _cursor.getString(_cursorIndexOfVideoExtension);
            }
            final long _tmpSeekTime;
            _tmpSeekTime = _cursor.getLong(_cursorIndexOfSeekTime);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCustomCastImage)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCustomCastImage);
            }
            final ImageProperties _tmpCustomCastImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_3);
            final boolean _tmpIsDownloadableItem;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloadableItem);
            _tmpIsDownloadableItem = _tmp_4 != 0;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLicenseTimestamp)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLicenseTimestamp);
            }
            final Date _tmpLicenseTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRenewLicenseTimestamp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRenewLicenseTimestamp);
            }
            final Date _tmpRenewLicenseTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfImagesTimestamp)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfImagesTimestamp);
            }
            final Date _tmpImagesTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfWideBannerImage)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfWideBannerImage);
            }
            final ImageProperties _tmpWideBannerImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPosterImage)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPosterImage);
            }
            final ImageProperties _tmpPosterImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAssetContainerList)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAssetContainerList);
            }
            final List<AssetContainer> _tmpAssetContainerList = VideoConverters.INSTANCE.stringToAssetContainerList(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfPreviewThumbnailCollectionData)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfPreviewThumbnailCollectionData);
            }
            final PreviewThumbnailDataSourceCollection _tmpPreviewThumbnailCollection = VideoConverters.INSTANCE.stringToPreviewThumbnail(_tmp_11);
            final boolean _tmpIsWaitingToDownload;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsWaitingToDownload);
            _tmpIsWaitingToDownload = _tmp_12 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_13 != 0;
            final boolean _tmpIsError;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsError);
            _tmpIsError = _tmp_14 != 0;
            final boolean _tmpIsUserPaused;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsUserPaused);
            _tmpIsUserPaused = _tmp_15 != 0;
            // The 25 constructor arguments follow the table's first 25 columns, the same order as
            // in getVideoAsset. Reordering the constructor means changing all five row-mapping
            // sites.
            _result = new VideoData(_tmpId,_tmpAssetName,_tmpAssetId,_tmpVideoId,_tmpPlaylistId,_tmpVideoStreamUrl,_tmpAccountData,_tmpVideoDrm,_tmpAdConfigId,_tmpAdTargetingParameterList,_tmpVideoExtension,_tmpSeekTime,_tmpCustomCastImage,_tmpIsDownloadableItem,_tmpLicenseTimestamp,_tmpRenewLicenseTimestamp,_tmpImagesTimestamp,_tmpWideBannerImage,_tmpPosterImage,_tmpAssetContainerList,_tmpPreviewThumbnailCollection,_tmpIsWaitingToDownload,_tmpIsDeleted,_tmpIsError,_tmpIsUserPaused);
            _result.setPlaybackStarted(_cursor.getInt(_cursorIndexOfIsFocused) != 0);
            _result.setDownloadRequested(_cursor.getInt(_cursorIndexOfIsSelectable) != 0);
            // This is the last of the three flags applied after construction, completing the same
            // column-to-setter pairing as in the single-id read.
            _result.setDownloadCompleted(_cursor.getInt(_cursorIndexOfIsSelected) != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reads every row into a list sorted ascending by asset_name. SQLite places rows with a NULL
   * asset_name first. An empty table gives an empty list, never null.
   */
  @Override
  public Object getAllAssets(final Continuation<? super List<VideoData>> $completion) {
    final String _sql = "SELECT * from video_data ORDER BY asset_name";
    // Zero argument slots, because the query has no placeholders. Nothing is bound before
    // execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoData>>() {
      @Override
      public List<VideoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_name");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
          final int _cursorIndexOfVideoStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_stream_url");
          final int _cursorIndexOfAccountData = CursorUtil.getColumnIndexOrThrow(_cursor, "account_data");
          final int _cursorIndexOfVideoDrm = CursorUtil.getColumnIndexOrThrow(_cursor, "video_drm");
          final int _cursorIndexOfAdConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_config_id");
          final int _cursorIndexOfAdTargetingParameterList = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_targeting_parameter_list");
          final int _cursorIndexOfVideoExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "video_extension");
          final int _cursorIndexOfSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_time");
          final int _cursorIndexOfCustomCastImage = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_cast_image");
          final int _cursorIndexOfIsDownloadableItem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloadable_item");
          final int _cursorIndexOfLicenseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "license_timestamp");
          final int _cursorIndexOfRenewLicenseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "renew_license_timestamp");
          final int _cursorIndexOfImagesTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "images_timestamp");
          final int _cursorIndexOfWideBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "wide_banner_image");
          final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_image");
          final int _cursorIndexOfAssetContainerList = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_container_list");
          final int _cursorIndexOfPreviewThumbnailCollectionData = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_thumbnail_collection_data");
          final int _cursorIndexOfIsWaitingToDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_waiting_to_download");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
          final int _cursorIndexOfIsUserPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_paused");
          final int _cursorIndexOfIsFocused = CursorUtil.getColumnIndexOrThrow(_cursor, "isFocused");
          final int _cursorIndexOfIsSelectable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectable");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          // The list is sized from the cursor's row count, so it does not need to grow while it
          // fills.
          final List<VideoData> _result = new ArrayList<VideoData>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
          // loop stops after the last row. Each pass builds and adds exactly one VideoData.
          while (_cursor.moveToNext()) {
            final VideoData _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpAssetName;
            if (_cursor.isNull(_cursorIndexOfAssetName)) {
              _tmpAssetName = null;
            } else {
              _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
            }
            final long _tmpAssetId;
            _tmpAssetId = _cursor.getLong(_cursorIndexOfAssetId);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            final String _tmpPlaylistId;
            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
              _tmpPlaylistId = null;
            } else {
              _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
            }
            final String _tmpVideoStreamUrl;
            if (_cursor.isNull(_cursorIndexOfVideoStreamUrl)) {
              _tmpVideoStreamUrl = null;
            } else {
              _tmpVideoStreamUrl = _cursor.getString(_cursorIndexOfVideoStreamUrl);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAccountData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAccountData);
            }
            final BrightcoveAccountData _tmpAccountData = VideoConverters.INSTANCE.stringToAccountData(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVideoDrm)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVideoDrm);
            }
            final VideoInfoDrm _tmpVideoDrm = VideoConverters.INSTANCE.stringToVideoDrm(_tmp_1);
            final String _tmpAdConfigId;
            if (_cursor.isNull(_cursorIndexOfAdConfigId)) {
              _tmpAdConfigId = null;
            } else {
              _tmpAdConfigId = _cursor.getString(_cursorIndexOfAdConfigId);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAdTargetingParameterList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAdTargetingParameterList);
            }
            final List<AdTargetingParameter> _tmpAdTargetingParameterList = VideoConverters.INSTANCE.stringToAdTargetingParameters(_tmp_2);
            final String _tmpVideoExtension;
            if (_cursor.isNull(_cursorIndexOfVideoExtension)) {
              _tmpVideoExtension = null;
            } else {
              _tmpVideoExtension = _cursor.getString(_cursorIndexOfVideoExtension);
            }
            final long _tmpSeekTime;
            _tmpSeekTime = _cursor.getLong(_cursorIndexOfSeekTime);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCustomCastImage)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCustomCastImage);
            }
            final ImageProperties _tmpCustomCastImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_3);
            final boolean _tmpIsDownloadableItem;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloadableItem);
            _tmpIsDownloadableItem = _tmp_4 != 0;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLicenseTimestamp)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLicenseTimestamp);
            }
            final Date _tmpLicenseTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRenewLicenseTimestamp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRenewLicenseTimestamp);
            }
            final Date _tmpRenewLicenseTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfImagesTimestamp)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfImagesTimestamp);
            }
            final Date _tmpImagesTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfWideBannerImage)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfWideBannerImage);
            }
            final ImageProperties _tmpWideBannerImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPosterImage)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPosterImage);
            }
            final ImageProperties _tmpPosterImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAssetContainerList)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAssetContainerList);
            }
            final List<AssetContainer> _tmpAssetContainerList = VideoConverters.INSTANCE.stringToAssetContainerList(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfPreviewThumbnailCollectionData)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfPreviewThumbnailCollectionData);
            }
            final PreviewThumbnailDataSourceCollection _tmpPreviewThumbnailCollection = VideoConverters.INSTANCE.stringToPreviewThumbnail(_tmp_11);
            final boolean _tmpIsWaitingToDownload;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsWaitingToDownload);
            _tmpIsWaitingToDownload = _tmp_12 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_13 != 0;
            final boolean _tmpIsError;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsError);
            _tmpIsError = _tmp_14 != 0;
            final boolean _tmpIsUserPaused;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsUserPaused);
            _tmpIsUserPaused = _tmp_15 != 0;
            // Built from the same 25 values, in the same order, as the single-row reads. Only the
            // three trailing flags are set separately below.
            _item = new VideoData(_tmpId,_tmpAssetName,_tmpAssetId,_tmpVideoId,_tmpPlaylistId,_tmpVideoStreamUrl,_tmpAccountData,_tmpVideoDrm,_tmpAdConfigId,_tmpAdTargetingParameterList,_tmpVideoExtension,_tmpSeekTime,_tmpCustomCastImage,_tmpIsDownloadableItem,_tmpLicenseTimestamp,_tmpRenewLicenseTimestamp,_tmpImagesTimestamp,_tmpWideBannerImage,_tmpPosterImage,_tmpAssetContainerList,_tmpPreviewThumbnailCollection,_tmpIsWaitingToDownload,_tmpIsDeleted,_tmpIsError,_tmpIsUserPaused);
            // The three trailing flags go through locals into their setters, with the same
            // column-to-setter pairing as the single-row reads.
            final boolean _tmpIsFocused;
            _tmpIsFocused = _cursor.getInt(_cursorIndexOfIsFocused) != 0;
            _item.setPlaybackStarted(_tmpIsFocused);
            final boolean _tmpIsSelectable;
            _tmpIsSelectable = _cursor.getInt(_cursorIndexOfIsSelectable) != 0;
            _item.setDownloadRequested(_tmpIsSelectable);
            final boolean _tmpIsSelected;
            _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            _item.setDownloadCompleted(_tmpIsSelected);
            // Items are added in cursor order, which keeps the sort by asset_name.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the row whose id matches and returns the number of rows removed, 0 when nothing
   * matches. A null id binds NULL, and id = NULL never matches, so that call returns 0. It blocks
   * the calling thread rather than going through CoroutinesRoom.
   */
  @Override
  public int countById(final Long id) {
    // The statement is bound before __db.beginTransaction() is called.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It stays checked out until the release in
    // the finally block, and the id is bound to its single placeholder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    // __db.setTransactionSuccessful() is reached only if _stmt.executeUpdateDelete() returns without throwing. On an exception it is
    // skipped, and the finally block still runs.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows the DELETE affected. That count, not a row id,
      // is what the method returns.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // __db.endTransaction() runs on every path, and the statement goes back to __preparedStmtOfDeleteById so
      // the next call can reuse it. Skipping the f(_stmt) call would leave the statement checked
      // out.
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Returns the rows whose license_timestamp is NULL, ordered by asset_name. Any row with a stored
   * license timestamp is excluded. Each row is mapped exactly as in getAllAssets.
   */
  @Override
  public Object getDownloadedAssets(final Continuation<? super List<VideoData>> $completion) {
    // The filter only tests for NULL. A row matches when its last insert or replace bound NULL
    // into column 15, meaning dateToString returned null for that object.
    final String _sql = "SELECT * from video_data WHERE license_timestamp IS NULL ORDER BY asset_name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoData>>() {
      @Override
      public List<VideoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_name");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
          final int _cursorIndexOfVideoStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_stream_url");
          final int _cursorIndexOfAccountData = CursorUtil.getColumnIndexOrThrow(_cursor, "account_data");
          final int _cursorIndexOfVideoDrm = CursorUtil.getColumnIndexOrThrow(_cursor, "video_drm");
          final int _cursorIndexOfAdConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_config_id");
          final int _cursorIndexOfAdTargetingParameterList = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_targeting_parameter_list");
          final int _cursorIndexOfVideoExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "video_extension");
          final int _cursorIndexOfSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_time");
          final int _cursorIndexOfCustomCastImage = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_cast_image");
          final int _cursorIndexOfIsDownloadableItem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloadable_item");
          final int _cursorIndexOfLicenseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "license_timestamp");
          final int _cursorIndexOfRenewLicenseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "renew_license_timestamp");
          final int _cursorIndexOfImagesTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "images_timestamp");
          final int _cursorIndexOfWideBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "wide_banner_image");
          final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_image");
          final int _cursorIndexOfAssetContainerList = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_container_list");
          final int _cursorIndexOfPreviewThumbnailCollectionData = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_thumbnail_collection_data");
          final int _cursorIndexOfIsWaitingToDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_waiting_to_download");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
          final int _cursorIndexOfIsUserPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_paused");
          final int _cursorIndexOfIsFocused = CursorUtil.getColumnIndexOrThrow(_cursor, "isFocused");
          final int _cursorIndexOfIsSelectable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectable");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          // Pre-sized to the number of matching rows. If no row has a NULL license timestamp, the
          // empty list is returned as is.
          final List<VideoData> _result = new ArrayList<VideoData>(_cursor.getCount());
          // One VideoData per matching row, built with the same field-by-field mapping as the
          // other list reads.
          while (_cursor.moveToNext()) {
            final VideoData _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpAssetName;
            if (_cursor.isNull(_cursorIndexOfAssetName)) {
              _tmpAssetName = null;
            } else {
              _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
            }
            final long _tmpAssetId;
            _tmpAssetId = _cursor.getLong(_cursorIndexOfAssetId);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            final String _tmpPlaylistId;
            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
              _tmpPlaylistId = null;
            } else {
              _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
            }
            final String _tmpVideoStreamUrl;
            if (_cursor.isNull(_cursorIndexOfVideoStreamUrl)) {
              _tmpVideoStreamUrl = null;
            } else {
              _tmpVideoStreamUrl = _cursor.getString(_cursorIndexOfVideoStreamUrl);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAccountData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAccountData);
            }
            final BrightcoveAccountData _tmpAccountData = VideoConverters.INSTANCE.stringToAccountData(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVideoDrm)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVideoDrm);
            }
            final VideoInfoDrm _tmpVideoDrm = VideoConverters.INSTANCE.stringToVideoDrm(_tmp_1);
            final String _tmpAdConfigId;
            if (_cursor.isNull(_cursorIndexOfAdConfigId)) {
              _tmpAdConfigId = null;
            } else {
              _tmpAdConfigId = _cursor.getString(_cursorIndexOfAdConfigId);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAdTargetingParameterList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAdTargetingParameterList);
            }
            final List<AdTargetingParameter> _tmpAdTargetingParameterList = VideoConverters.INSTANCE.stringToAdTargetingParameters(_tmp_2);
            final String _tmpVideoExtension;
            if (_cursor.isNull(_cursorIndexOfVideoExtension)) {
              _tmpVideoExtension = null;
            } else {
              _tmpVideoExtension = _cursor.getString(_cursorIndexOfVideoExtension);
            }
            final long _tmpSeekTime;
            _tmpSeekTime = _cursor.getLong(_cursorIndexOfSeekTime);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCustomCastImage)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCustomCastImage);
            }
            final ImageProperties _tmpCustomCastImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_3);
            final boolean _tmpIsDownloadableItem;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloadableItem);
            _tmpIsDownloadableItem = _tmp_4 != 0;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLicenseTimestamp)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLicenseTimestamp);
            }
            // The license timestamp is still rebuilt through stringToDate here, even though the
            // WHERE clause means the column is NULL for every row this query returns.
            final Date _tmpLicenseTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRenewLicenseTimestamp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRenewLicenseTimestamp);
            }
            final Date _tmpRenewLicenseTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfImagesTimestamp)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfImagesTimestamp);
            }
            final Date _tmpImagesTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfWideBannerImage)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfWideBannerImage);
            }
            final ImageProperties _tmpWideBannerImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPosterImage)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPosterImage);
            }
            final ImageProperties _tmpPosterImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAssetContainerList)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAssetContainerList);
            }
            final List<AssetContainer> _tmpAssetContainerList = VideoConverters.INSTANCE.stringToAssetContainerList(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfPreviewThumbnailCollectionData)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfPreviewThumbnailCollectionData);
            }
            final PreviewThumbnailDataSourceCollection _tmpPreviewThumbnailCollection = VideoConverters.INSTANCE.stringToPreviewThumbnail(_tmp_11);
            final boolean _tmpIsWaitingToDownload;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsWaitingToDownload);
            _tmpIsWaitingToDownload = _tmp_12 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_13 != 0;
            final boolean _tmpIsError;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsError);
            _tmpIsError = _tmp_14 != 0;
            final boolean _tmpIsUserPaused;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsUserPaused);
            _tmpIsUserPaused = _tmp_15 != 0;
            // The same 25-argument construction as the other reads. The three flag setters that
            // follow use the same column-to-setter pairing.
            _item = new VideoData(_tmpId,_tmpAssetName,_tmpAssetId,_tmpVideoId,_tmpPlaylistId,_tmpVideoStreamUrl,_tmpAccountData,_tmpVideoDrm,_tmpAdConfigId,_tmpAdTargetingParameterList,_tmpVideoExtension,_tmpSeekTime,_tmpCustomCastImage,_tmpIsDownloadableItem,_tmpLicenseTimestamp,_tmpRenewLicenseTimestamp,_tmpImagesTimestamp,_tmpWideBannerImage,_tmpPosterImage,_tmpAssetContainerList,_tmpPreviewThumbnailCollection,_tmpIsWaitingToDownload,_tmpIsDeleted,_tmpIsError,_tmpIsUserPaused);
            final boolean _tmpIsFocused;
            _tmpIsFocused = _cursor.getInt(_cursorIndexOfIsFocused) != 0;
            _item.setPlaybackStarted(_tmpIsFocused);
            final boolean _tmpIsSelectable;
            _tmpIsSelectable = _cursor.getInt(_cursorIndexOfIsSelectable) != 0;
            _item.setDownloadRequested(_tmpIsSelectable);
            final boolean _tmpIsSelected;
            _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            _item.setDownloadCompleted(_tmpIsSelected);
            // Rows are appended in asset_name order, as the query sorted them.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the rows whose images_timestamp is NULL, ordered by asset_name, with the same row
   * mapping as the other list reads. An empty match gives an empty list.
   */
  @Override
  public Object getPendingAssets(final Continuation<? super List<VideoData>> $completion) {
    // images_timestamp is column 17 in the insert. A row drops out of this result as soon as an
    // insert or replace binds a non-null value there.
    final String _sql = "SELECT * from video_data WHERE images_timestamp IS NULL ORDER BY asset_name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoData>>() {
      @Override
      public List<VideoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_name");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
          final int _cursorIndexOfVideoStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_stream_url");
          final int _cursorIndexOfAccountData = CursorUtil.getColumnIndexOrThrow(_cursor, "account_data");
          final int _cursorIndexOfVideoDrm = CursorUtil.getColumnIndexOrThrow(_cursor, "video_drm");
          final int _cursorIndexOfAdConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_config_id");
          final int _cursorIndexOfAdTargetingParameterList = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_targeting_parameter_list");
          final int _cursorIndexOfVideoExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "video_extension");
          final int _cursorIndexOfSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_time");
          final int _cursorIndexOfCustomCastImage = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_cast_image");
          final int _cursorIndexOfIsDownloadableItem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloadable_item");
          final int _cursorIndexOfLicenseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "license_timestamp");
          final int _cursorIndexOfRenewLicenseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "renew_license_timestamp");
          final int _cursorIndexOfImagesTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "images_timestamp");
          final int _cursorIndexOfWideBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "wide_banner_image");
          final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_image");
          final int _cursorIndexOfAssetContainerList = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_container_list");
          final int _cursorIndexOfPreviewThumbnailCollectionData = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_thumbnail_collection_data");
          final int _cursorIndexOfIsWaitingToDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_waiting_to_download");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
          final int _cursorIndexOfIsUserPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_paused");
          final int _cursorIndexOfIsFocused = CursorUtil.getColumnIndexOrThrow(_cursor, "isFocused");
          final int _cursorIndexOfIsSelectable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectable");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          // Sized from the cursor's row count. The loop below adds exactly that many items.
          final List<VideoData> _result = new ArrayList<VideoData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoData _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpAssetName;
            if (_cursor.isNull(_cursorIndexOfAssetName)) {
              _tmpAssetName = null;
            } else {
              _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
            }
            final long _tmpAssetId;
            _tmpAssetId = _cursor.getLong(_cursorIndexOfAssetId);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            final String _tmpPlaylistId;
            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
              _tmpPlaylistId = null;
            } else {
              _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
            }
            final String _tmpVideoStreamUrl;
            if (_cursor.isNull(_cursorIndexOfVideoStreamUrl)) {
              _tmpVideoStreamUrl = null;
            } else {
              _tmpVideoStreamUrl = _cursor.getString(_cursorIndexOfVideoStreamUrl);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAccountData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAccountData);
            }
            final BrightcoveAccountData _tmpAccountData = VideoConverters.INSTANCE.stringToAccountData(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVideoDrm)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVideoDrm);
            }
            final VideoInfoDrm _tmpVideoDrm = VideoConverters.INSTANCE.stringToVideoDrm(_tmp_1);
            final String _tmpAdConfigId;
            if (_cursor.isNull(_cursorIndexOfAdConfigId)) {
              _tmpAdConfigId = null;
            } else {
              _tmpAdConfigId = _cursor.getString(_cursorIndexOfAdConfigId);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAdTargetingParameterList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAdTargetingParameterList);
            }
            final List<AdTargetingParameter> _tmpAdTargetingParameterList = VideoConverters.INSTANCE.stringToAdTargetingParameters(_tmp_2);
            final String _tmpVideoExtension;
            if (_cursor.isNull(_cursorIndexOfVideoExtension)) {
              _tmpVideoExtension = null;
            } else {
              _tmpVideoExtension = _cursor.getString(_cursorIndexOfVideoExtension);
            }
            final long _tmpSeekTime;
            _tmpSeekTime = _cursor.getLong(_cursorIndexOfSeekTime);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCustomCastImage)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCustomCastImage);
            }
            final ImageProperties _tmpCustomCastImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_3);
            final boolean _tmpIsDownloadableItem;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloadableItem);
            _tmpIsDownloadableItem = _tmp_4 != 0;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLicenseTimestamp)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLicenseTimestamp);
            }
            final Date _tmpLicenseTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRenewLicenseTimestamp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRenewLicenseTimestamp);
            }
            final Date _tmpRenewLicenseTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfImagesTimestamp)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfImagesTimestamp);
            }
            // For rows returned by this query, the images timestamp column is NULL, and that null
            // string is handed to stringToDate.
            final Date _tmpImagesTimestamp = VideoConverters.INSTANCE.stringToDate(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfWideBannerImage)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfWideBannerImage);
            }
            final ImageProperties _tmpWideBannerImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPosterImage)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPosterImage);
            }
            final ImageProperties _tmpPosterImage = VideoConverters.INSTANCE.stringToImageProperties(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAssetContainerList)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAssetContainerList);
            }
            final List<AssetContainer> _tmpAssetContainerList = VideoConverters.INSTANCE.stringToAssetContainerList(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfPreviewThumbnailCollectionData)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfPreviewThumbnailCollectionData);
            }
            final PreviewThumbnailDataSourceCollection _tmpPreviewThumbnailCollection = VideoConverters.INSTANCE.stringToPreviewThumbnail(_tmp_11);
            final boolean _tmpIsWaitingToDownload;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsWaitingToDownload);
            _tmpIsWaitingToDownload = _tmp_12 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_13 != 0;
            final boolean _tmpIsError;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsError);
            _tmpIsError = _tmp_14 != 0;
            final boolean _tmpIsUserPaused;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsUserPaused);
            _tmpIsUserPaused = _tmp_15 != 0;
            // The same constructor call and argument order as every other read. The three flags
            // come afterwards through setters.
            _item = new VideoData(_tmpId,_tmpAssetName,_tmpAssetId,_tmpVideoId,_tmpPlaylistId,_tmpVideoStreamUrl,_tmpAccountData,_tmpVideoDrm,_tmpAdConfigId,_tmpAdTargetingParameterList,_tmpVideoExtension,_tmpSeekTime,_tmpCustomCastImage,_tmpIsDownloadableItem,_tmpLicenseTimestamp,_tmpRenewLicenseTimestamp,_tmpImagesTimestamp,_tmpWideBannerImage,_tmpPosterImage,_tmpAssetContainerList,_tmpPreviewThumbnailCollection,_tmpIsWaitingToDownload,_tmpIsDeleted,_tmpIsError,_tmpIsUserPaused);
            final boolean _tmpIsFocused;
            _tmpIsFocused = _cursor.getInt(_cursorIndexOfIsFocused) != 0;
            _item.setPlaybackStarted(_tmpIsFocused);
            final boolean _tmpIsSelectable;
            _tmpIsSelectable = _cursor.getInt(_cursorIndexOfIsSelectable) != 0;
            _item.setDownloadRequested(_tmpIsSelectable);
            final boolean _tmpIsSelected;
            _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            _item.setDownloadCompleted(_tmpIsSelected);
            // Items keep the asset_name order produced by the query.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Counts every row in video_data. There is no WHERE clause, so rows whose is_deleted flag is 1
   * are counted too.
   */
  @Override
  public Object getAssetCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) from video_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, holding 0 for an empty table, so the value is read
          // from column 0 of that row. The null branches give null only if no row or a NULL value
          // comes back.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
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
    }, $completion);
  }

  /**
   * Returns an immutable empty list, so no converter classes are reported through this method.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes the rows matching both assetId and videoId and returns how many were removed, boxed as
   * an Integer. For example, a pair stored once returns 1 and an unknown pair returns 0.
   */
  @Override
  public Object getProgressPercent(final long assetId, final long videoId,
      final Continuation<? super Integer> $completion) {
    // true routes the call through Room's transaction path. This overload takes no
    // CancellationSignal, unlike the reads above.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired, bound and run inside call, so all three steps happen
        // on the executor that CoroutinesRoom chose.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAsset.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, assetId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, videoId);
        // __db.setTransactionSuccessful() follows only a successful _stmt.executeUpdateDelete(). __db.endTransaction() and the hand-back of the
        // statement run on every path, as in deleteById.
        __db.beginTransaction();
        try {
          // The int count from executeUpdateDelete is autoboxed into the Integer that $completion
          // receives.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByAsset.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Writes videoData with INSERT OR REPLACE and returns the id reported by the insert, boxed as a
   * Long. Inserting twice with the same unique key leaves one row holding the second object's
   * values.
   */
  @Override
  public Object insertAsset(final VideoData videoData, final Continuation<? super Long> $completion) {
    // true routes the insert through Room's transaction path. The transaction itself is begun and
    // ended explicitly inside call.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The Long result comes from the adapter's j call. __db.setTransactionSuccessful() is reached only when that
          // call returns without throwing.
          final Long _result = __insertionAdapterOfVideoData.insertAndReturnId(videoData);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // This runs even when the insert throws, so __db.beginTransaction() and __db.endTransaction() always come as a pair.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
