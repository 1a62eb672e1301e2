/*
 * Implements the Room database over two tables, video_data and cache_video_data, at schema version
 * 5. createOpenHelper wraps a RoomOpenHelper delegate in the configured open-helper factory. On
 * first open the delegate creates the tables, or checks an existing file against the expected
 * columns, and on every open it stores the handle and starts the invalidation tracker. The two DAO
 * getters each build one instance lazily under this object's monitor, and clearAllTables empties
 * both tables. The tracker's table list, the CREATE statements, the validation maps and
 * clearAllTables must all name the same tables and columns.
 */
package uk.brinerix.multiplayerview.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.video.data.VideoAssetDao;
import app.video.data.VideoCacheRoomDao;
import app.video.data.VideoDataDao;
import app.video.data.VideoDataSource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached instance returned by getMediaDao; volatile so a thread that skips the lock still sees a
  // fully constructed object.
  private volatile VideoDataSource videoDataDao;

  // Cached instance returned by getEventDao, published the same way as videoDataDao.
  private volatile VideoAssetDao cacheVideoDataDao;

  @Override
  public VideoDataSource getMediaDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // inside the lock stops two racing threads from each building a VideoCacheRoomDao, so every
    // caller shares one instance.
    if (videoDataDao != null) {
      return videoDataDao;
    } else {
      synchronized(this) {
        if(videoDataDao == null) {
          videoDataDao = new VideoCacheRoomDao(this);
        }
        return videoDataDao;
      }
    }
  }

  @Override
  public VideoAssetDao getEventDao() {
    if (cacheVideoDataDao != null) {
      return cacheVideoDataDao;
    } else {
      // Locks on this database, the same monitor getMediaDao uses, so building either DAO briefly
      // blocks the other.
      synchronized(this) {
        if(cacheVideoDataDao == null) {
          cacheVideoDataDao = new VideoDataDao(this);
        }
        return cacheVideoDataDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps register no shadow tables and no views, so the tracker watches only the two
    // named tables; a new table must be added to this list for changes to it to be tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_data","cache_video_data");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 5 is compared with the file's stored version to decide whether migrations run. The
    // first hash after the delegate is the identity hash that createAllTables writes into
    // room_master_table, so the two must change together whenever the schema does.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes this harmless when a table is already present. The flag columns such
        // as is_deleted are NOT NULL while most TEXT columns allow null; onValidateSchema must
        // mirror every column, type and nullability given here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `asset_name` TEXT, `asset_id` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, `playlist_id` TEXT, `video_stream_url` TEXT, `account_data` TEXT, `video_drm` TEXT, `ad_config_id` TEXT, `ad_targeting_parameter_list` TEXT, `video_extension` TEXT, `seek_time` INTEGER NOT NULL, `custom_cast_image` TEXT, `is_downloadable_item` INTEGER NOT NULL, `license_timestamp` TEXT, `renew_license_timestamp` TEXT, `images_timestamp` TEXT, `wide_banner_image` TEXT, `poster_image` TEXT, `asset_container_list` TEXT NOT NULL, `preview_thumbnail_collection_data` TEXT, `is_waiting_to_download` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `is_error` INTEGER NOT NULL, `is_user_paused` INTEGER NOT NULL, `isFocused` INTEGER NOT NULL, `isSelectable` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_video_data` (`id` TEXT NOT NULL, `timestamp` TEXT, `video` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row under the fixed id 42 holding the identity hash;
        // INSERT OR REPLACE overwrites an earlier row with that id instead of failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df4df1f05bfe23dac82d26fc509dde71')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to a destructive migration, after which createAllTables
        // recreates the tables; room_master_table is not dropped here. mCallbacks may be null when
        // none were registered, hence the guard before each callback's onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `video_data`");
        _db.execSQL("DROP TABLE IF EXISTS `cache_video_data`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle for the superclass and sets up the invalidation tracker on it
        // before any registered callback's onOpen runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of video_data and compares it with what TableInfo.read finds
        // on disk. Column arguments are name, type, not-null, primary-key position (0 means not in
        // the key) and default. For example id is INTEGER, nullable, key position 1, matching
        // INTEGER PRIMARY KEY AUTOINCREMENT; the capacity 28 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsVideoData = new HashMap<String, TableInfo.Column>(28);
        _columnsVideoData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("asset_name", new TableInfo.Column("asset_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("playlist_id", new TableInfo.Column("playlist_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("video_stream_url", new TableInfo.Column("video_stream_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("account_data", new TableInfo.Column("account_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("video_drm", new TableInfo.Column("video_drm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("ad_config_id", new TableInfo.Column("ad_config_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("ad_targeting_parameter_list", new TableInfo.Column("ad_targeting_parameter_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("video_extension", new TableInfo.Column("video_extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("seek_time", new TableInfo.Column("seek_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("custom_cast_image", new TableInfo.Column("custom_cast_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("is_downloadable_item", new TableInfo.Column("is_downloadable_item", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("license_timestamp", new TableInfo.Column("license_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("renew_license_timestamp", new TableInfo.Column("renew_license_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("images_timestamp", new TableInfo.Column("images_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("wide_banner_image", new TableInfo.Column("wide_banner_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("poster_image", new TableInfo.Column("poster_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // asset_container_list is the only TEXT column marked not-null, matching TEXT NOT NULL in
        // the CREATE statement; a file where this column allows null fails the comparison below.
        _columnsVideoData.put("asset_container_list", new TableInfo.Column("asset_container_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("preview_thumbnail_collection_data", new TableInfo.Column("preview_thumbnail_collection_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("is_waiting_to_download", new TableInfo.Column("is_waiting_to_download", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("is_error", new TableInfo.Column("is_error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("is_user_paused", new TableInfo.Column("is_user_paused", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("isFocused", new TableInfo.Column("isFocused", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("isSelectable", new TableInfo.Column("isSelectable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoData = new TableInfo("video_data", _columnsVideoData, _foreignKeysVideoData, _indicesVideoData);
        final TableInfo _existingVideoData = TableInfo.read(_db, "video_data");
        // Any difference in columns, foreign keys or indices makes equals false; the message lists
        // Expected and Found side by side, and opening fails instead of running DAOs against a
        // different schema.
        if (! _infoVideoData.equals(_existingVideoData)) {
          return new RoomOpenHelper.ValidationResult(false, "video_data(uk.brinerix.multiplayerview.data.models.VideoData).\n"
                  + " Expected:\n" + _infoVideoData + "\n"
                  + " Found:\n" + _existingVideoData);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheVideoData = new HashMap<String, TableInfo.Column>(3);
        // Here the key is the TEXT id, so it is not-null with key position 1, unlike video_data
        // where id is a nullable INTEGER.
        _columnsCacheVideoData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheVideoData.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheVideoData.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheVideoData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheVideoData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheVideoData = new TableInfo("cache_video_data", _columnsCacheVideoData, _foreignKeysCacheVideoData, _indicesCacheVideoData);
        final TableInfo _existingCacheVideoData = TableInfo.read(_db, "cache_video_data");
        if (! _infoCacheVideoData.equals(_existingCacheVideoData)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_video_data(uk.brinerix.multiplayerview.data.models.CacheVideoData).\n"
                  + " Expected:\n" + _infoCacheVideoData + "\n"
                  + " Found:\n" + _existingCacheVideoData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "df4df1f05bfe23dac82d26fc509dde71", "39a37d4e8984f16e5f71dfd67864d36c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Deletes every row of every table in one transaction, then checkpoints the WAL and, when no
  // transaction is open, vacuums the file.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries, since
    // deleting and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs commit together: if the second throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back the first.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video_data`");
      _db.execSQL("DELETE FROM `cache_video_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction; when the caller already held an outer
      // transaction, endTransaction closed only the nested level, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing, which
    // Room checks against the converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoAssetDao.class, VideoDataDao.getRequiredConverters());
    _typeConvertersMap.put(VideoDataSource.class, VideoCacheRoomDao.getTypeConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so version changes rely on migrations or fallback set in
    // the configuration.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
