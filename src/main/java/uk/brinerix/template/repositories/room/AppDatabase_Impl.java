/*
 * Defines the app's Room database over eighteen SQLite tables. It creates, drops and checks those
 * tables, hands out one lazily built DAO object per data-access interface, and can wipe every row
 * on demand. When the file is opened, the RoomOpenHelper built in createOpenHelper calls the inner
 * delegate. The delegate creates tables on a fresh file, drops them on a destructive migration,
 * and compares each table's real layout with the expected one. All DAO getters share one lock on
 * this instance and cache results in volatile fields, so each interface maps to a single object
 * for the database's life. onOpen wires the invalidation tracker, which watches the same table
 * names, to the opened connection before any registered callback runs.
 */
package uk.brinerix.template.repositories.room;

import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.AccountDataDaoImpl;
import app.db.AccountSubmitter;
import app.db.AdTargetingCallback;
import app.db.AdTargetingDataDaoImpl;
import app.db.CacheKeysDaoImpl;
import app.db.CustomViewDataStore;
import app.db.DetailsViewDaoImpl;
import app.db.EventStore;
import app.db.ItemRepository;
import app.db.LiveEventReminderDaoImpl;
import app.db.LiveEventReminderStore;
import app.db.LoginSuccessResponseDaoImpl;
import app.db.OfflineAnalyticsEventDaoImpl;
import app.db.OptionsDao;
import app.db.OptionsStore;
import app.db.PlayerViewDataDao;
import db.PlaylistItemDaoImpl;
import db.PlaylistItemStore;
import app.db.ProfileRepository;
import db.PushTopicDaoImpl;
import app.db.PushTopicManager;
import app.db.ResourceProvider;
import db.ResourceProviderImpl;
import app.db.SessionSyncer;
import db.SettingsDaoImpl;
import app.db.SettingsStore;
import app.db.SubscriptionDaoImpl;
import app.db.SubscriptionSource;
import app.db.UserDataDao_Impl;
import app.db.ViewDataStore;
import app.db.WidgetDaoImpl;
import app.db.WidgetStore;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

/**
 * Concrete database behind AppDatabase: it answers each abstract DAO getter, and its schema
 * callbacks read and write the base class's mCallbacks and mDatabase fields. Table names recur in
 * five places here: create, drop, tracker list, validation and clear. They must stay aligned,
 * because a table left out of one list is not, for instance, cleared, watched or checked.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached AdTargetingDataDaoImpl returned by getAdTargetingCallback. Like every DAO field below,
  // it starts null and is written once, under the lock. volatile makes that write visible to the
  // unlocked first read in other threads, which the double-checked getters rely on.
  private volatile AdTargetingCallback adTargetingCallback;

  // Holds the CacheKeysDaoImpl handed out by getItemRepository; null until the first call.
  private volatile ItemRepository itemRepository;

  // Holds the DetailsViewDaoImpl handed out by getViewDataStore; null until the first call.
  private volatile ViewDataStore viewDataStore;

  // Holds the PlayerViewDataDao handed out by getCustomViewDataStore; null until the first call.
  private volatile CustomViewDataStore customViewDataStore;

  // Holds the PushTopicDaoImpl handed out by getPushTopicManager; null until the first call.
  private volatile PushTopicManager pushTopicManager;

  // Holds the SettingsDaoImpl handed out by getSettingsStore; null until the first call.
  private volatile SettingsStore settingsStore;

  // Holds the LoginSuccessResponseDaoImpl handed out by getSessionSyncer; null until the first
  // call.
  private volatile SessionSyncer sessionSyncer;

  // Holds the AccountDataDaoImpl handed out by getAccountSubmitter; null until the first call.
  private volatile AccountSubmitter accountSubmitter;

  // Holds the UserDataDao_Impl handed out by getProfileRepository; null until the first call.
  private volatile ProfileRepository profileRepository;

  // Holds the SubscriptionDaoImpl handed out by getSubscriptionSource; null until the first call.
  private volatile SubscriptionSource subscriptionSource;

  // Holds the OfflineAnalyticsEventDaoImpl handed out by getEventStore; null until the first call.
  private volatile EventStore eventStore;

  // Holds the ResourceProviderImpl handed out by getResourceProvider; null until the first call.
  private volatile ResourceProvider resourceProvider;

  // Holds the OptionsDao handed out by getOptionsStore; null until the first call.
  private volatile OptionsStore optionsStore;

  // Holds the WidgetDaoImpl handed out by getWidgetStore; null until the first call.
  private volatile WidgetStore widgetStore;

  // Holds the LiveEventReminderDaoImpl handed out by getLiveEventReminderStore; null until the
  // first call.
  private volatile LiveEventReminderStore liveEventReminderStore;

  // Returns the single CacheKeysDaoImpl for this database, building it on first use with this
  // database as its constructor argument. Double-checked locking lets every call after the first
  // return through the unlocked read without taking the lock. All other getters below follow the
  // same shape.
  @Override
  public ItemRepository getItemRepository() {
    // Fast path: once set, the field is never reassigned, so returning it needs no lock.
    if (itemRepository != null) {
      return itemRepository;
    } else {
      // The lock object is this database, shared by every getter in the class. Two threads first
      // touching different DAOs therefore still take turns for the short construction step.
      synchronized(this) {
        // Checked again under the lock, because another thread may have built the instance between
        // the first read and acquiring the lock. Without this second check, two callers could end
        // up holding different objects.
        if(itemRepository == null) {
          itemRepository = new CacheKeysDaoImpl(this);
        }
        // Returned while still holding the lock, so the caller gets whichever instance was stored
        // first, by this thread or by the one that won the race.
        return itemRepository;
      }
    }
  }

  // Lazily builds and caches an AdTargetingDataDaoImpl bound to this database. Repeated calls from
  // any thread return the identical object, because creation happens at most once under the shared
  // lock.
  @Override
  public AdTargetingCallback getAdTargetingCallback() {
    if (adTargetingCallback != null) {
      return adTargetingCallback;
    } else {
      synchronized(this) {
        if(adTargetingCallback == null) {
          adTargetingCallback = new AdTargetingDataDaoImpl(this);
        }
        return adTargetingCallback;
      }
    }
  }

  // Returns the cached SubscriptionDaoImpl, constructing it with this database the first time. The
  // volatile read skips locking once the field is set.
  @Override
  public SubscriptionSource getSubscriptionSource() {
    if (subscriptionSource != null) {
      return subscriptionSource;
    } else {
      synchronized(this) {
        if(subscriptionSource == null) {
          subscriptionSource = new SubscriptionDaoImpl(this);
        }
        return subscriptionSource;
      }
    }
  }

  // Supplies a DetailsViewDaoImpl as the ViewDataStore, created on first request and reused
  // afterwards. The instance is bound to this database through its constructor argument.
  @Override
  public ViewDataStore getViewDataStore() {
    if (viewDataStore != null) {
      return viewDataStore;
    } else {
      synchronized(this) {
        if(viewDataStore == null) {
          viewDataStore = new DetailsViewDaoImpl(this);
        }
        return viewDataStore;
      }
    }
  }

  // Hands out one LiveEventReminderDaoImpl per database. The first caller pays for construction
  // inside the lock; later callers read the volatile field directly.
  @Override
  public LiveEventReminderStore getLiveEventReminderStore() {
    if (liveEventReminderStore != null) {
      return liveEventReminderStore;
    } else {
      synchronized(this) {
        if(liveEventReminderStore == null) {
          liveEventReminderStore = new LiveEventReminderDaoImpl(this);
        }
        return liveEventReminderStore;
      }
    }
  }

  // Returns the OfflineAnalyticsEventDaoImpl for this database, created once. Concurrent first
  // calls serialise on this object and see the same instance.
  @Override
  public EventStore getEventStore() {
    if (eventStore != null) {
      return eventStore;
    } else {
      synchronized(this) {
        if(eventStore == null) {
          eventStore = new OfflineAnalyticsEventDaoImpl(this);
        }
        return eventStore;
      }
    }
  }

  // Provides an OptionsDao as the OptionsStore, built lazily with this database and cached in the
  // volatile field for all later calls.
  @Override
  public OptionsStore getOptionsStore() {
    if (optionsStore != null) {
      return optionsStore;
    } else {
      synchronized(this) {
        if(optionsStore == null) {
          optionsStore = new OptionsDao(this);
        }
        return optionsStore;
      }
    }
  }

  // Returns a PlayerViewDataDao as the CustomViewDataStore. Creation happens once under the
  // database-wide lock, and the result is reused for the database's life.
  @Override
  public CustomViewDataStore getCustomViewDataStore() {
    if (customViewDataStore != null) {
      return customViewDataStore;
    } else {
      synchronized(this) {
        if(customViewDataStore == null) {
          customViewDataStore = new PlayerViewDataDao(this);
        }
        return customViewDataStore;
      }
    }
  }

  // Lazily creates the UserDataDao_Impl that serves as ProfileRepository. The second null check
  // inside the lock keeps a racing thread from replacing an instance already handed out.
  @Override
  public ProfileRepository getProfileRepository() {
    if (profileRepository != null) {
      return profileRepository;
    } else {
      synchronized(this) {
        if(profileRepository == null) {
          profileRepository = new UserDataDao_Impl(this);
        }
        return profileRepository;
      }
    }
  }

  // Returns the single PushTopicDaoImpl for this database, constructing it with this on first use.
  @Override
  public PushTopicManager getPushTopicManager() {
    if (pushTopicManager != null) {
      return pushTopicManager;
    } else {
      synchronized(this) {
        if(pushTopicManager == null) {
          pushTopicManager = new PushTopicDaoImpl(this);
        }
        return pushTopicManager;
      }
    }
  }

  // Caches a SettingsDaoImpl as the SettingsStore. The first call constructs it under the lock;
  // every later call returns the stored reference without locking.
  @Override
  public SettingsStore getSettingsStore() {
    if (settingsStore != null) {
      return settingsStore;
    } else {
      synchronized(this) {
        if(settingsStore == null) {
          settingsStore = new SettingsDaoImpl(this);
        }
        return settingsStore;
      }
    }
  }

  // Supplies the ResourceProviderImpl for this database, created on demand once and then reused.
  @Override
  public ResourceProvider getResourceProvider() {
    if (resourceProvider != null) {
      return resourceProvider;
    } else {
      synchronized(this) {
        if(resourceProvider == null) {
          resourceProvider = new ResourceProviderImpl(this);
        }
        return resourceProvider;
      }
    }
  }

  // Returns the AccountDataDaoImpl used as AccountSubmitter, built on first call with this
  // database and cached for later calls.
  @Override
  public AccountSubmitter getAccountSubmitter() {
    if (accountSubmitter != null) {
      return accountSubmitter;
    } else {
      synchronized(this) {
        if(accountSubmitter == null) {
          accountSubmitter = new AccountDataDaoImpl(this);
        }
        return accountSubmitter;
      }
    }
  }

  // Lazily builds the LoginSuccessResponseDaoImpl that answers as SessionSyncer. Like the other
  // getters, it holds the database-wide lock only while the field is still null.
  @Override
  public SessionSyncer getSessionSyncer() {
    if (sessionSyncer != null) {
      return sessionSyncer;
    } else {
      synchronized(this) {
        if(sessionSyncer == null) {
          sessionSyncer = new LoginSuccessResponseDaoImpl(this);
        }
        return sessionSyncer;
      }
    }
  }

  // Returns the cached WidgetDaoImpl, constructing it with this database the first time any thread
  // asks.
  @Override
  public WidgetStore getWidgetStore() {
    if (widgetStore != null) {
      return widgetStore;
    } else {
      synchronized(this) {
        if(widgetStore == null) {
          widgetStore = new WidgetDaoImpl(this);
        }
        return widgetStore;
      }
    }
  }

  // Builds the tracker that records which of the listed tables a write touched, so observers of
  // those tables can be told about changes. Every name passed must match a CREATE TABLE name
  // exactly; a table absent from the list would produce no change notifications.
  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // Empty map: no table is linked to a shadow table, so each listed name is tracked as itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Also empty: no database views are declared, so no view name expands into underlying tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Passes this database so the tracker can run its queries against it. The varargs are the
    // eighteen tables created in createAllTables.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "StringResource","Data","LoginSuccessResponse","AccountData","SubscriptionData","Profile","Bookmark","ReminderNotification","OfflineFirebaseAnalyticsEvents","Color","Options","Widgets","LiveEventReminder","AdTargetingData","CacheKeys","details_view_data","player_view_data","push_notifications_topic_data");
  }

  // Wires schema handling into the SQLite open path. The Room configuration supplies the context,
  // file name and helper factory, while the RoomOpenHelper delegate decides at open time whether
  // to create, drop, migrate or validate. The helper returned here is what getOpenHelper yields
  // later, for example in clearAllTables.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final androidx.room.DatabaseConfiguration _configuration) {
    // Schema version 108; the two hashes identify the expected schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(108) {
      // Creates all tables and records the schema identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per text id, and value may be null. CREATE TABLE IF NOT EXISTS makes a repeat
        // run on an existing file a no-op rather than an error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StringResource` (`id` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))");
        // One wide row per clientName, the primary key. Only clientName, defaultLanguage,
        // playbackEnv and a handful of INTEGER columns such as forceUpdate and appLocked are NOT
        // NULL. player_layouts_movies_, _channels_, _episodes_ and _events_ each repeat the same
        // eight suffixes. splash_screen_horizontal_ and _vertical_ each carry url, width, height
        // and format.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Data` (`defaultLanguage` TEXT NOT NULL, `imageBaseUrl` TEXT, `forceUpdate` INTEGER NOT NULL, `samsungDlPlaylist` TEXT, `menuSize` INTEGER NOT NULL, `menuOrientation` TEXT, `menuBehaviour` TEXT, `profilesLimit` INTEGER NOT NULL, `menuAnimation` INTEGER NOT NULL, `clientName` TEXT NOT NULL, `showLogoNavigation` INTEGER NOT NULL, `defaultAgeRatingCountryCode` TEXT, `allowChannelFavorites` INTEGER NOT NULL, `playerEndStreamTime` INTEGER, `privacyPolicySlug` TEXT, `termsAndConditionsSlug` TEXT, `helpSlug` TEXT, `faqSlug` TEXT, `appLocked` INTEGER NOT NULL, `playbackEnv` TEXT NOT NULL, `lockedSlug` TEXT, `appNeedsUpdate` INTEGER NOT NULL, `continueWatchingPlAnonymous` INTEGER, `url` TEXT, `width` INTEGER, `height` INTEGER, `stripeCouponsStr` TEXT, `rateThisAppStr` TEXT, `detailsShowAllGenresStr` TEXT, `myStuffPurchases` INTEGER, `multipleLanguages` INTEGER, `showNumberUsersRated` INTEGER, `transactionHistory` INTEGER, `playerThumbnailScrubbing` INTEGER, `cacheKeysEnabled` INTEGER, `playerEChannelsPresentation` TEXT, `playerLiveDvr` INTEGER, `playerSkipButtonTime` INTEGER, `parentalRatingPresented` INTEGER, `parentalControlEnabled` INTEGER, `parentalControlGrantType` TEXT, `multipleProfile` INTEGER, `profilesHaveLogin` INTEGER, `profilesCanSwitch` INTEGER, `mandatoryGenreSelection` INTEGER, `loginScreenType` TEXT, `sideMenuAccountInfo` INTEGER, `authenticationProviders` TEXT, `biometricLogin` INTEGER, `recoverPasswordMethod` TEXT, `login` INTEGER, `register` INTEGER, `pairing` INTEGER, `skip` INTEGER, `languageSelection` INTEGER, `favorites` INTEGER, `bookmarks` INTEGER, `rating` INTEGER, `manageAccount` INTEGER, `purchasePin` INTEGER, `subscriptions` INTEGER, `showSubscriptionsStartup` INTEGER, `purchases` INTEGER, `downloads` INTEGER, `changePassword` INTEGER, `deviceManagement` INTEGER, `socialSharing` INTEGER, `bookmarkPingInterval` INTEGER, `place` TEXT, `alarms` TEXT, `enabledSubtitles` INTEGER, `autoDeleteAfterWatched` INTEGER, `maxPeriod` INTEGER, `maxAssets` INTEGER, `groupEpisodes` INTEGER, `detailsLayout` TEXT, `backgroundType` TEXT, `urlHorizontal` TEXT, `urlVertical` TEXT, `channel` INTEGER, `series` INTEGER, `season` INTEGER, `episode` INTEGER, `movie` INTEGER, `event` INTEGER, `facebook` TEXT, `twitter` TEXT, `instagram` TEXT, `images` TEXT, `type` TEXT, `buttons` TEXT, `learnMoreVideoUrl` TEXT, `new_type` TEXT, `player_layouts_movies_id` INTEGER, `player_layouts_movies_name` TEXT, `player_layouts_movies_slug` TEXT, `player_layouts_movies_type` TEXT, `player_layouts_movies_allowFf` INTEGER, `player_layouts_movies_allowFb` INTEGER, `player_layouts_movies_showAds` INTEGER, `player_layouts_movies_nativePlayer` INTEGER, `player_layouts_channels_id` INTEGER, `player_layouts_channels_name` TEXT, `player_layouts_channels_slug` TEXT, `player_layouts_channels_type` TEXT, `player_layouts_channels_allowFf` INTEGER, `player_layouts_channels_allowFb` INTEGER, `player_layouts_channels_showAds` INTEGER, `player_layouts_channels_nativePlayer` INTEGER, `player_layouts_episodes_id` INTEGER, `player_layouts_episodes_name` TEXT, `player_layouts_episodes_slug` TEXT, `player_layouts_episodes_type` TEXT, `player_layouts_episodes_allowFf` INTEGER, `player_layouts_episodes_allowFb` INTEGER, `player_layouts_episodes_showAds` INTEGER, `player_layouts_episodes_nativePlayer` INTEGER, `player_layouts_events_id` INTEGER, `player_layouts_events_name` TEXT, `player_layouts_events_slug` TEXT, `player_layouts_events_type` TEXT, `player_layouts_events_allowFf` INTEGER, `player_layouts_events_allowFb` INTEGER, `player_layouts_events_showAds` INTEGER, `player_layouts_events_nativePlayer` INTEGER, `search_type` TEXT, `search_filters` TEXT, `search_assets` TEXT, `chromecast` INTEGER, `airplay` INTEGER, `splash_screen_type` TEXT, `splash_screen_horizontal_url` TEXT, `splash_screen_horizontal_width` INTEGER, `splash_screen_horizontal_height` INTEGER, `splash_screen_horizontal_format` TEXT, `splash_screen_vertical_url` TEXT, `splash_screen_vertical_width` INTEGER, `splash_screen_vertical_height` INTEGER, `splash_screen_vertical_format` TEXT, PRIMARY KEY(`clientName`))");
        // Keyed by authToken; authExpires, sessionSlotsAvailable and anonymousUser are NOT NULL. A
        // second row with the same authToken collides with the key, so the DAO's insert conflict
        // strategy decides whether it replaces, is ignored or fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LoginSuccessResponse` (`authToken` TEXT NOT NULL, `accountToken` TEXT, `authExpires` INTEGER NOT NULL, `sessionSlotsAvailable` INTEGER NOT NULL, `providerType` TEXT, `anonymousUser` INTEGER NOT NULL, `forensicWMT` TEXT, `cacheKeys` TEXT, PRIMARY KEY(`authToken`))");
        // Keyed by email; master and eligibleForTrial are NOT NULL. Here id is an ordinary
        // nullable INTEGER column, not the key, so several rows may share an id or have none.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountData` (`email` TEXT NOT NULL, `master` INTEGER NOT NULL, `username` TEXT, `associatedID` TEXT, `firstName` TEXT, `lastName` TEXT, `address` TEXT, `country` TEXT, `stripeUserToken` TEXT, `userLanguage` TEXT, `eligibleForTrial` INTEGER NOT NULL, `gender` TEXT, `birthDate` TEXT, `subscriptions` TEXT, `url` TEXT, `img` TEXT, `enabled` INTEGER, `id` INTEGER, `name` TEXT, `description` TEXT, `level` INTEGER, `countryCode` TEXT, `imageUrl` TEXT, PRIMARY KEY(`email`))");
        // Keyed by the TEXT id, which is declared near the end of the column list; position in the
        // list has no effect on the PRIMARY KEY clause. price is REAL NOT NULL, and expiryDate,
        // trialTime and autoRenewal are NOT NULL INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionData` (`pagination` TEXT, `paymentGateways` TEXT, `currency` TEXT, `currencyCode` TEXT, `price` REAL NOT NULL, `expiryDate` INTEGER NOT NULL, `trialTime` INTEGER NOT NULL, `planInterval` TEXT, `planName` TEXT, `headline` TEXT, `planId` TEXT, `id` TEXT NOT NULL, `trialEndDate` TEXT, `autoRenewal` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by INTEGER id. image is NOT NULL TEXT, so inserting a profile whose image is null
        // fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER NOT NULL, `name` TEXT, `master` INTEGER NOT NULL, `token` TEXT, `email` TEXT, `image` TEXT NOT NULL, `nameContentDescription` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        // Every column is NOT NULL, and the key is uniqueId rather than videoId or assetId.
        // Several rows can therefore share a videoId, assetId or profileId as long as their
        // uniqueId differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`bookmark` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `assetId` INTEGER NOT NULL, `isOfflineBookmark` INTEGER NOT NULL, `profileId` INTEGER NOT NULL, `uniqueId` INTEGER NOT NULL, `isVideoEnded` INTEGER NOT NULL, PRIMARY KEY(`uniqueId`))");
        // Keyed by reminderId; id and channelId are separate NOT NULL columns and are not unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReminderNotification` (`reminderId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `image` TEXT, `startTimeMillis` INTEGER NOT NULL, `isLive` INTEGER NOT NULL, PRIMARY KEY(`reminderId`))");
        // AUTOINCREMENT means SQLite never reuses an id, even after rows are deleted or
        // clearAllTables runs. If the highest id ever used was 57, the next insert gets 58, not 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineFirebaseAnalyticsEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_name` TEXT, `parameters` TEXT)");
        // Keyed by colorResId; colorHex, step and alpha may all be null, and step and alpha are
        // REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Color` (`colorResId` INTEGER NOT NULL, `colorHex` TEXT, `step` REAL, `alpha` REAL, PRIMARY KEY(`colorResId`))");
        // Keyed by id; position, mdefault and searchQuery are NOT NULL, and everything else is
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Options` (`id` INTEGER NOT NULL, `name` TEXT, `originalName` TEXT, `position` INTEGER NOT NULL, `type` TEXT, `mdefault` INTEGER NOT NULL, `image` TEXT, `imageHover` TEXT, `imageFocused` TEXT, `presentationType` TEXT, `optionType` TEXT, `customValue` TEXT, `slug` TEXT, `seo` TEXT, `screen` TEXT, `searchQuery` TEXT NOT NULL, `backgroundType` TEXT, `urlHorizontal` TEXT, `urlVertical` TEXT, `redirectUrl` TEXT, PRIMARY KEY(`id`))");
        // Keyed by id; only slug and type may be null. layout, playlist and accessibilityIDs are
        // NOT NULL TEXT, alongside position and isSelected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Widgets` (`id` INTEGER NOT NULL, `slug` TEXT, `type` TEXT, `position` INTEGER NOT NULL, `layout` TEXT NOT NULL, `playlist` TEXT NOT NULL, `accessibilityIDs` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by id; assetId and startTimeInMills are NOT NULL, and name, description and
        // contents may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LiveEventReminder` (`id` INTEGER NOT NULL, `assetId` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `startTimeInMills` INTEGER NOT NULL, `contents` TEXT, PRIMARY KEY(`id`))");
        // The AUTOINCREMENT key here carries no NOT NULL, and the validation below expects exactly
        // that. Adding NOT NULL to this statement alone would make every existing file fail
        // validation. sessionId is the only NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdTargetingData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceId` TEXT, `sessionId` TEXT NOT NULL, `deviceIdType` TEXT, `isLimitedAdTargeting` INTEGER, `locale` TEXT)");
        // Name to value pairs, both NOT NULL. Because name is the key, each name holds at most one
        // value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheKeys` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // Snake_case table with an AUTOINCREMENT id; every other column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `details_view_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `asset_response` TEXT, `episode` TEXT, `event_status_response` TEXT, `asset_entitlement_response` TEXT, `account_asset_info_response` TEXT, `account_episodes_info_response` TEXT)");
        // AUTOINCREMENT id plus NOT NULL INTEGER columns for the offline, trailer, live and pin
        // flags and for position_to_play. previous_highest_parental_control_age_rate_validated is
        // the one NOT NULL TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `player_view_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `player_content` TEXT, `is_offline_mode` INTEGER NOT NULL, `position_to_play` INTEGER NOT NULL, `trailer_mode` INTEGER NOT NULL, `live_mode` INTEGER NOT NULL, `player_type` TEXT, `player_layout` TEXT, `asset_type` TEXT, `is_pin_entered_already` INTEGER NOT NULL, `previous_highest_parental_control_age_rate_validated` TEXT NOT NULL)");
        // Keyed by the topic string, with four NOT NULL INTEGER columns per topic.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push_notifications_topic_data` (`topic` TEXT NOT NULL, `unsubscribe_on_app_launch` INTEGER NOT NULL, `subscribe_on_app_launch` INTEGER NOT NULL, `subscribe_on_receiving_firebase_token` INTEGER NOT NULL, `subscribe_on_long_click_about_logo` INTEGER NOT NULL, PRIMARY KEY(`topic`))");
        // Bookkeeping table read by RoomOpenHelper, not an entity. It is absent from the drop,
        // tracker and clear lists, so it outlives dropAllTables and clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id 42 and overwrites its hash
        // whenever tables are created. The hash must equal the first hash passed to RoomOpenHelper
        // below, which compares the two when opening the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ee812d8a281f939d01bf40fb8c6e4f8')");
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drop order carries no constraint, because no table declares a foreign key; every
        // validation block below uses an empty foreign-key set. IF EXISTS lets a partially created
        // file be dropped without errors.
        _db.execSQL("DROP TABLE IF EXISTS `StringResource`");
        _db.execSQL("DROP TABLE IF EXISTS `Data`");
        _db.execSQL("DROP TABLE IF EXISTS `LoginSuccessResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountData`");
        _db.execSQL("DROP TABLE IF EXISTS `SubscriptionData`");
        _db.execSQL("DROP TABLE IF EXISTS `Profile`");
        _db.execSQL("DROP TABLE IF EXISTS `Bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `ReminderNotification`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineFirebaseAnalyticsEvents`");
        _db.execSQL("DROP TABLE IF EXISTS `Color`");
        _db.execSQL("DROP TABLE IF EXISTS `Options`");
        _db.execSQL("DROP TABLE IF EXISTS `Widgets`");
        _db.execSQL("DROP TABLE IF EXISTS `LiveEventReminder`");
        _db.execSQL("DROP TABLE IF EXISTS `AdTargetingData`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheKeys`");
        _db.execSQL("DROP TABLE IF EXISTS `details_view_data`");
        _db.execSQL("DROP TABLE IF EXISTS `player_view_data`");
        _db.execSQL("DROP TABLE IF EXISTS `push_notifications_topic_data`");
        // mCallbacks may be null, hence the guard. Each callback's onDestructiveMigration runs
        // only after all eighteen tables are gone, on the same connection.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs on a fresh file after the tables exist and forwards to each registered callback's
      // onCreate, so callbacks see an empty but complete schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first because internalInitInvalidationTracker and later queries work through this
        // connection.
        AppDatabase_Impl.this.mDatabase = _db;
        // Sets up change tracking on the opened connection before any user callback's onOpen runs,
        // so the tracker is ready when those callbacks execute.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // Same null guard and indexed loop as in onCreate; callbacks run in registration order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Empty: no step runs after migrations finish for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS content-sync triggers in the file before migration steps run. No table in
        // this schema is FTS, so this normally finds nothing to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each entity's expected table layout with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes the name, declared type, NOT NULL flag, primary-key position (1
        // for the single key column, 0 otherwise), default value (null means none) and a source
        // marker. Here id is TEXT, NOT NULL and key position 1, matching PRIMARY KEY(`id`) in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsStringResource = new HashMap<String, TableInfo.Column>(2);
        _columnsStringResource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStringResource.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        // Empty foreign-key and index sets match the created table, which has neither.
        // TableInfo.equals compares these too, so adding an index to the DDL without listing it
        // here would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStringResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStringResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStringResource = new TableInfo("StringResource", _columnsStringResource, _foreignKeysStringResource, _indicesStringResource);
        // Reads the real table layout from the open file. A table that does not exist reads back
        // with no columns, which differs from the expected info.
        final TableInfo _existingStringResource = TableInfo.read(_db, "StringResource");
        // The first mismatch ends validation. The message names the table and its entity class and
        // prints both descriptions, and later tables are not checked.
        if (!_infoStringResource.equals(_existingStringResource)) {
          return new RoomOpenHelper.ValidationResult(false, "StringResource(uk.brinerix.template.models.custom.StringResource).\n"
                  + " Expected:\n" + _infoStringResource + "\n"
                  + " Found:\n" + _existingStringResource);
        }
        // Expected layout of the wide Data table, which must mirror its CREATE TABLE column for
        // column; the capacity argument only sizes the map. Key position 1 falls on clientName,
        // which is not the first column, because the position counts within the primary key, not
        // within the table.
        final HashMap<String, TableInfo.Column> _columnsData = new HashMap<String, TableInfo.Column>(139);
        _columnsData.put("defaultLanguage", new TableInfo.Column("defaultLanguage", "TEXT", true, 0, null, 1));
        _columnsData.put("imageBaseUrl", new TableInfo.Column("imageBaseUrl", "TEXT", false, 0, null, 1));
        _columnsData.put("forceUpdate", new TableInfo.Column("forceUpdate", "INTEGER", true, 0, null, 1));
        _columnsData.put("samsungDlPlaylist", new TableInfo.Column("samsungDlPlaylist", "TEXT", false, 0, null, 1));
        _columnsData.put("menuSize", new TableInfo.Column("menuSize", "INTEGER", true, 0, null, 1));
        _columnsData.put("menuOrientation", new TableInfo.Column("menuOrientation", "TEXT", false, 0, null, 1));
        _columnsData.put("menuBehaviour", new TableInfo.Column("menuBehaviour", "TEXT", false, 0, null, 1));
        _columnsData.put("profilesLimit", new TableInfo.Column("profilesLimit", "INTEGER", true, 0, null, 1));
        _columnsData.put("menuAnimation", new TableInfo.Column("menuAnimation", "INTEGER", true, 0, null, 1));
        // clientName is NOT NULL with key position 1, matching PRIMARY KEY(`clientName`).
        _columnsData.put("clientName", new TableInfo.Column("clientName", "TEXT", true, 1, null, 1));
        _columnsData.put("showLogoNavigation", new TableInfo.Column("showLogoNavigation", "INTEGER", true, 0, null, 1));
        _columnsData.put("defaultAgeRatingCountryCode", new TableInfo.Column("defaultAgeRatingCountryCode", "TEXT", false, 0, null, 1));
        _columnsData.put("allowChannelFavorites", new TableInfo.Column("allowChannelFavorites", "INTEGER", true, 0, null, 1));
        _columnsData.put("playerEndStreamTime", new TableInfo.Column("playerEndStreamTime", "INTEGER", false, 0, null, 1));
        _columnsData.put("privacyPolicySlug", new TableInfo.Column("privacyPolicySlug", "TEXT", false, 0, null, 1));
        _columnsData.put("termsAndConditionsSlug", new TableInfo.Column("termsAndConditionsSlug", "TEXT", false, 0, null, 1));
        _columnsData.put("helpSlug", new TableInfo.Column("helpSlug", "TEXT", false, 0, null, 1));
        _columnsData.put("faqSlug", new TableInfo.Column("faqSlug", "TEXT", false, 0, null, 1));
        _columnsData.put("appLocked", new TableInfo.Column("appLocked", "INTEGER", true, 0, null, 1));
        // playbackEnv is the second NOT NULL TEXT column after defaultLanguage. A nullability
        // disagreement between this entry and the DDL alone is enough to fail the check.
        _columnsData.put("playbackEnv", new TableInfo.Column("playbackEnv", "TEXT", true, 0, null, 1));
        _columnsData.put("lockedSlug", new TableInfo.Column("lockedSlug", "TEXT", false, 0, null, 1));
        _columnsData.put("appNeedsUpdate", new TableInfo.Column("appNeedsUpdate", "INTEGER", true, 0, null, 1));
        _columnsData.put("continueWatchingPlAnonymous", new TableInfo.Column("continueWatchingPlAnonymous", "INTEGER", false, 0, null, 1));
        _columnsData.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsData.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, 1));
        _columnsData.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
        _columnsData.put("stripeCouponsStr", new TableInfo.Column("stripeCouponsStr", "TEXT", false, 0, null, 1));
        _columnsData.put("rateThisAppStr", new TableInfo.Column("rateThisAppStr", "TEXT", false, 0, null, 1));
        _columnsData.put("detailsShowAllGenresStr", new TableInfo.Column("detailsShowAllGenresStr", "TEXT", false, 0, null, 1));
        _columnsData.put("myStuffPurchases", new TableInfo.Column("myStuffPurchases", "INTEGER", false, 0, null, 1));
        _columnsData.put("multipleLanguages", new TableInfo.Column("multipleLanguages", "INTEGER", false, 0, null, 1));
        _columnsData.put("showNumberUsersRated", new TableInfo.Column("showNumberUsersRated", "INTEGER", false, 0, null, 1));
        _columnsData.put("transactionHistory", new TableInfo.Column("transactionHistory", "INTEGER", false, 0, null, 1));
        _columnsData.put("playerThumbnailScrubbing", new TableInfo.Column("playerThumbnailScrubbing", "INTEGER", false, 0, null, 1));
        _columnsData.put("cacheKeysEnabled", new TableInfo.Column("cacheKeysEnabled", "INTEGER", false, 0, null, 1));
        _columnsData.put("playerEChannelsPresentation", new TableInfo.Column("playerEChannelsPresentation", "TEXT", false, 0, null, 1));
        _columnsData.put("playerLiveDvr", new TableInfo.Column("playerLiveDvr", "INTEGER", false, 0, null, 1));
        _columnsData.put("playerSkipButtonTime", new TableInfo.Column("playerSkipButtonTime", "INTEGER", false, 0, null, 1));
        _columnsData.put("parentalRatingPresented", new TableInfo.Column("parentalRatingPresented", "INTEGER", false, 0, null, 1));
        _columnsData.put("parentalControlEnabled", new TableInfo.Column("parentalControlEnabled", "INTEGER", false, 0, null, 1));
        _columnsData.put("parentalControlGrantType", new TableInfo.Column("parentalControlGrantType", "TEXT", false, 0, null, 1));
        _columnsData.put("multipleProfile", new TableInfo.Column("multipleProfile", "INTEGER", false, 0, null, 1));
        _columnsData.put("profilesHaveLogin", new TableInfo.Column("profilesHaveLogin", "INTEGER", false, 0, null, 1));
        _columnsData.put("profilesCanSwitch", new TableInfo.Column("profilesCanSwitch", "INTEGER", false, 0, null, 1));
        _columnsData.put("mandatoryGenreSelection", new TableInfo.Column("mandatoryGenreSelection", "INTEGER", false, 0, null, 1));
        _columnsData.put("loginScreenType", new TableInfo.Column("loginScreenType", "TEXT", false, 0, null, 1));
        _columnsData.put("sideMenuAccountInfo", new TableInfo.Column("sideMenuAccountInfo", "INTEGER", false, 0, null, 1));
        _columnsData.put("authenticationProviders", new TableInfo.Column("authenticationProviders", "TEXT", false, 0, null, 1));
        _columnsData.put("biometricLogin", new TableInfo.Column("biometricLogin", "INTEGER", false, 0, null, 1));
        _columnsData.put("recoverPasswordMethod", new TableInfo.Column("recoverPasswordMethod", "TEXT", false, 0, null, 1));
        _columnsData.put("login", new TableInfo.Column("login", "INTEGER", false, 0, null, 1));
        _columnsData.put("register", new TableInfo.Column("register", "INTEGER", false, 0, null, 1));
        _columnsData.put("pairing", new TableInfo.Column("pairing", "INTEGER", false, 0, null, 1));
        _columnsData.put("skip", new TableInfo.Column("skip", "INTEGER", false, 0, null, 1));
        _columnsData.put("languageSelection", new TableInfo.Column("languageSelection", "INTEGER", false, 0, null, 1));
        _columnsData.put("favorites", new TableInfo.Column("favorites", "INTEGER", false, 0, null, 1));
        _columnsData.put("bookmarks", new TableInfo.Column("bookmarks", "INTEGER", false, 0, null, 1));
        _columnsData.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, 1));
        _columnsData.put("manageAccount", new TableInfo.Column("manageAccount", "INTEGER", false, 0, null, 1));
        _columnsData.put("purchasePin", new TableInfo.Column("purchasePin", "INTEGER", false, 0, null, 1));
        _columnsData.put("subscriptions", new TableInfo.Column("subscriptions", "INTEGER", false, 0, null, 1));
        _columnsData.put("showSubscriptionsStartup", new TableInfo.Column("showSubscriptionsStartup", "INTEGER", false, 0, null, 1));
        _columnsData.put("purchases", new TableInfo.Column("purchases", "INTEGER", false, 0, null, 1));
        _columnsData.put("downloads", new TableInfo.Column("downloads", "INTEGER", false, 0, null, 1));
        _columnsData.put("changePassword", new TableInfo.Column("changePassword", "INTEGER", false, 0, null, 1));
        _columnsData.put("deviceManagement", new TableInfo.Column("deviceManagement", "INTEGER", false, 0, null, 1));
        _columnsData.put("socialSharing", new TableInfo.Column("socialSharing", "INTEGER", false, 0, null, 1));
        _columnsData.put("bookmarkPingInterval", new TableInfo.Column("bookmarkPingInterval", "INTEGER", false, 0, null, 1));
        _columnsData.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, 1));
        _columnsData.put("alarms", new TableInfo.Column("alarms", "TEXT", false, 0, null, 1));
        _columnsData.put("enabledSubtitles", new TableInfo.Column("enabledSubtitles", "INTEGER", false, 0, null, 1));
        _columnsData.put("autoDeleteAfterWatched", new TableInfo.Column("autoDeleteAfterWatched", "INTEGER", false, 0, null, 1));
        _columnsData.put("maxPeriod", new TableInfo.Column("maxPeriod", "INTEGER", false, 0, null, 1));
        _columnsData.put("maxAssets", new TableInfo.Column("maxAssets", "INTEGER", false, 0, null, 1));
        _columnsData.put("groupEpisodes", new TableInfo.Column("groupEpisodes", "INTEGER", false, 0, null, 1));
        _columnsData.put("detailsLayout", new TableInfo.Column("detailsLayout", "TEXT", false, 0, null, 1));
        _columnsData.put("backgroundType", new TableInfo.Column("backgroundType", "TEXT", false, 0, null, 1));
        _columnsData.put("urlHorizontal", new TableInfo.Column("urlHorizontal", "TEXT", false, 0, null, 1));
        _columnsData.put("urlVertical", new TableInfo.Column("urlVertical", "TEXT", false, 0, null, 1));
        _columnsData.put("channel", new TableInfo.Column("channel", "INTEGER", false, 0, null, 1));
        _columnsData.put("series", new TableInfo.Column("series", "INTEGER", false, 0, null, 1));
        _columnsData.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, 1));
        _columnsData.put("episode", new TableInfo.Column("episode", "INTEGER", false, 0, null, 1));
        _columnsData.put("movie", new TableInfo.Column("movie", "INTEGER", false, 0, null, 1));
        _columnsData.put("event", new TableInfo.Column("event", "INTEGER", false, 0, null, 1));
        _columnsData.put("facebook", new TableInfo.Column("facebook", "TEXT", false, 0, null, 1));
        _columnsData.put("twitter", new TableInfo.Column("twitter", "TEXT", false, 0, null, 1));
        _columnsData.put("instagram", new TableInfo.Column("instagram", "TEXT", false, 0, null, 1));
        _columnsData.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
        _columnsData.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsData.put("buttons", new TableInfo.Column("buttons", "TEXT", false, 0, null, 1));
        _columnsData.put("learnMoreVideoUrl", new TableInfo.Column("learnMoreVideoUrl", "TEXT", false, 0, null, 1));
        _columnsData.put("new_type", new TableInfo.Column("new_type", "TEXT", false, 0, null, 1));
        // First of four player-layout groups; the channels, episodes and events groups below
        // repeat the same eight nullable suffixes.
        _columnsData.put("player_layouts_movies_id", new TableInfo.Column("player_layouts_movies_id", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_movies_name", new TableInfo.Column("player_layouts_movies_name", "TEXT", false, 0, null, 1));
        _columnsData.put("player_layouts_movies_slug", new TableInfo.Column("player_layouts_movies_slug", "TEXT", false, 0, null, 1));
        _columnsData.put("player_layouts_movies_type", new TableInfo.Column("player_layouts_movies_type", "TEXT", false, 0, null, 1));
        _columnsData.put("player_layouts_movies_allowFf", new TableInfo.Column("player_layouts_movies_allowFf", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_movies_allowFb", new TableInfo.Column("player_layouts_movies_allowFb", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_movies_showAds", new TableInfo.Column("player_layouts_movies_showAds", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_movies_nativePlayer", new TableInfo.Column("player_layouts_movies_nativePlayer", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_channels_id", new TableInfo.Column("player_layouts_channels_id", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_channels_name", new TableInfo.Column("player_layouts_channels_name", "TEXT", false, 0, null, 1));
        _columnsData.put("player_layouts_channels_slug", new TableInfo.Column("player_layouts_channels_slug", "TEXT", false, 0, null, 1));
        _columnsData.put("player_layouts_channels_type", new TableInfo.Column("player_layouts_channels_type", "TEXT", false, 0, null, 1));
        _columnsData.put("player_layouts_channels_allowFf", new TableInfo.Column("player_layouts_channels_allowFf", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_channels_allowFb", new TableInfo.Column("player_layouts_channels_allowFb", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_channels_showAds", new TableInfo.Column("player_layouts_channels_showAds", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_channels_nativePlayer", new TableInfo.Column("player_layouts_channels_nativePlayer", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_episodes_id", new TableInfo.Column("player_layouts_episodes_id", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_episodes_name", new TableInfo.Column("player_layouts_episodes_name", "TEXT", false, 0, null, 1));
        _columnsData.put("player_layouts_episodes_slug", new TableInfo.Column("player_layouts_episodes_slug", "TEXT", false, 0, null, 1));
        _columnsData.put("player_layouts_episodes_type", new TableInfo.Column("player_layouts_episodes_type", "TEXT", false, 0, null, 1));
        _columnsData.put("player_layouts_episodes_allowFf", new TableInfo.Column("player_layouts_episodes_allowFf", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_episodes_allowFb", new TableInfo.Column("player_layouts_episodes_allowFb", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_episodes_showAds", new TableInfo.Column("player_layouts_episodes_showAds", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_episodes_nativePlayer", new TableInfo.Column("player_layouts_episodes_nativePlayer", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_events_id", new TableInfo.Column("player_layouts_events_id", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_events_name", new TableInfo.Column("player_layouts_events_name", "TEXT", false, 0, null, 1));
        _columnsData.put("player_layouts_events_slug", new TableInfo.Column("player_layouts_events_slug", "TEXT", false, 0, null, 1));
        _columnsData.put("player_layouts_events_type", new TableInfo.Column("player_layouts_events_type", "TEXT", false, 0, null, 1));
        _columnsData.put("player_layouts_events_allowFf", new TableInfo.Column("player_layouts_events_allowFf", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_events_allowFb", new TableInfo.Column("player_layouts_events_allowFb", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_events_showAds", new TableInfo.Column("player_layouts_events_showAds", "INTEGER", false, 0, null, 1));
        _columnsData.put("player_layouts_events_nativePlayer", new TableInfo.Column("player_layouts_events_nativePlayer", "INTEGER", false, 0, null, 1));
        // Search and casting columns are all nullable, matching the DDL.
        _columnsData.put("search_type", new TableInfo.Column("search_type", "TEXT", false, 0, null, 1));
        _columnsData.put("search_filters", new TableInfo.Column("search_filters", "TEXT", false, 0, null, 1));
        _columnsData.put("search_assets", new TableInfo.Column("search_assets", "TEXT", false, 0, null, 1));
        _columnsData.put("chromecast", new TableInfo.Column("chromecast", "INTEGER", false, 0, null, 1));
        _columnsData.put("airplay", new TableInfo.Column("airplay", "INTEGER", false, 0, null, 1));
        // Splash-screen columns: a type, then horizontal and vertical groups of url, width, height
        // and format, all nullable.
        _columnsData.put("splash_screen_type", new TableInfo.Column("splash_screen_type", "TEXT", false, 0, null, 1));
        _columnsData.put("splash_screen_horizontal_url", new TableInfo.Column("splash_screen_horizontal_url", "TEXT", false, 0, null, 1));
        _columnsData.put("splash_screen_horizontal_width", new TableInfo.Column("splash_screen_horizontal_width", "INTEGER", false, 0, null, 1));
        _columnsData.put("splash_screen_horizontal_height", new TableInfo.Column("splash_screen_horizontal_height", "INTEGER", false, 0, null, 1));
        _columnsData.put("splash_screen_horizontal_format", new TableInfo.Column("splash_screen_horizontal_format", "TEXT", false, 0, null, 1));
        _columnsData.put("splash_screen_vertical_url", new TableInfo.Column("splash_screen_vertical_url", "TEXT", false, 0, null, 1));
        _columnsData.put("splash_screen_vertical_width", new TableInfo.Column("splash_screen_vertical_width", "INTEGER", false, 0, null, 1));
        _columnsData.put("splash_screen_vertical_height", new TableInfo.Column("splash_screen_vertical_height", "INTEGER", false, 0, null, 1));
        _columnsData.put("splash_screen_vertical_format", new TableInfo.Column("splash_screen_vertical_format", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoData = new TableInfo("Data", _columnsData, _foreignKeysData, _indicesData);
        // Read only after the expected map is complete. A file still lacking, say,
        // splash_screen_vertical_format yields a smaller column map, so the comparison fails.
        final TableInfo _existingData = TableInfo.read(_db, "Data");
        if (!_infoData.equals(_existingData)) {
          return new RoomOpenHelper.ValidationResult(false, "Data(uk.brinerix.template.models.dto.AppSettingsResponse.Data).\n"
                  + " Expected:\n" + _infoData + "\n"
                  + " Found:\n" + _existingData);
        }
        // Eight expected columns. authToken is the NOT NULL key, and authExpires,
        // sessionSlotsAvailable and anonymousUser must also read back as NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsLoginSuccessResponse = new HashMap<String, TableInfo.Column>(8);
        _columnsLoginSuccessResponse.put("authToken", new TableInfo.Column("authToken", "TEXT", true, 1, null, 1));
        _columnsLoginSuccessResponse.put("accountToken", new TableInfo.Column("accountToken", "TEXT", false, 0, null, 1));
        _columnsLoginSuccessResponse.put("authExpires", new TableInfo.Column("authExpires", "INTEGER", true, 0, null, 1));
        _columnsLoginSuccessResponse.put("sessionSlotsAvailable", new TableInfo.Column("sessionSlotsAvailable", "INTEGER", true, 0, null, 1));
        _columnsLoginSuccessResponse.put("providerType", new TableInfo.Column("providerType", "TEXT", false, 0, null, 1));
        _columnsLoginSuccessResponse.put("anonymousUser", new TableInfo.Column("anonymousUser", "INTEGER", true, 0, null, 1));
        _columnsLoginSuccessResponse.put("forensicWMT", new TableInfo.Column("forensicWMT", "TEXT", false, 0, null, 1));
        _columnsLoginSuccessResponse.put("cacheKeys", new TableInfo.Column("cacheKeys", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginSuccessResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginSuccessResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginSuccessResponse = new TableInfo("LoginSuccessResponse", _columnsLoginSuccessResponse, _foreignKeysLoginSuccessResponse, _indicesLoginSuccessResponse);
        final TableInfo _existingLoginSuccessResponse = TableInfo.read(_db, "LoginSuccessResponse");
        if (!_infoLoginSuccessResponse.equals(_existingLoginSuccessResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "LoginSuccessResponse(uk.brinerix.template.models.dto.LoginSuccessResponse).\n"
                  + " Expected:\n" + _infoLoginSuccessResponse + "\n"
                  + " Found:\n" + _existingLoginSuccessResponse);
        }
        // email has key position 1. Unlike Profile or Options, id here is expected nullable with
        // position 0, matching its plain declaration in the DDL.
        final HashMap<String, TableInfo.Column> _columnsAccountData = new HashMap<String, TableInfo.Column>(23);
        _columnsAccountData.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, 1));
        _columnsAccountData.put("master", new TableInfo.Column("master", "INTEGER", true, 0, null, 1));
        _columnsAccountData.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("associatedID", new TableInfo.Column("associatedID", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("stripeUserToken", new TableInfo.Column("stripeUserToken", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("userLanguage", new TableInfo.Column("userLanguage", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("eligibleForTrial", new TableInfo.Column("eligibleForTrial", "INTEGER", true, 0, null, 1));
        _columnsAccountData.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("subscriptions", new TableInfo.Column("subscriptions", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, 1));
        _columnsAccountData.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsAccountData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, 1));
        _columnsAccountData.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsAccountData.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountData = new TableInfo("AccountData", _columnsAccountData, _foreignKeysAccountData, _indicesAccountData);
        final TableInfo _existingAccountData = TableInfo.read(_db, "AccountData");
        if (!_infoAccountData.equals(_existingAccountData)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountData(uk.brinerix.template.models.dto.AccountInfoResponse.AccountData).\n"
                  + " Expected:\n" + _infoAccountData + "\n"
                  + " Found:\n" + _existingAccountData);
        }
        // price is expected as REAL and NOT NULL. id is TEXT with key position 1 even though it
        // sits near the end of the map, since map order plays no part in the comparison.
        final HashMap<String, TableInfo.Column> _columnsSubscriptionData = new HashMap<String, TableInfo.Column>(14);
        _columnsSubscriptionData.put("pagination", new TableInfo.Column("pagination", "TEXT", false, 0, null, 1));
        _columnsSubscriptionData.put("paymentGateways", new TableInfo.Column("paymentGateways", "TEXT", false, 0, null, 1));
        _columnsSubscriptionData.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsSubscriptionData.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, 1));
        _columnsSubscriptionData.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsSubscriptionData.put("expiryDate", new TableInfo.Column("expiryDate", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionData.put("trialTime", new TableInfo.Column("trialTime", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionData.put("planInterval", new TableInfo.Column("planInterval", "TEXT", false, 0, null, 1));
        _columnsSubscriptionData.put("planName", new TableInfo.Column("planName", "TEXT", false, 0, null, 1));
        _columnsSubscriptionData.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, 1));
        _columnsSubscriptionData.put("planId", new TableInfo.Column("planId", "TEXT", false, 0, null, 1));
        _columnsSubscriptionData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSubscriptionData.put("trialEndDate", new TableInfo.Column("trialEndDate", "TEXT", false, 0, null, 1));
        _columnsSubscriptionData.put("autoRenewal", new TableInfo.Column("autoRenewal", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionData = new TableInfo("SubscriptionData", _columnsSubscriptionData, _foreignKeysSubscriptionData, _indicesSubscriptionData);
        final TableInfo _existingSubscriptionData = TableInfo.read(_db, "SubscriptionData");
        if (!_infoSubscriptionData.equals(_existingSubscriptionData)) {
          return new RoomOpenHelper.ValidationResult(false, "SubscriptionData(uk.brinerix.template.models.dto.AvailableSubscriptionsResponse.SubscriptionData).\n"
                  + " Expected:\n" + _infoSubscriptionData + "\n"
                  + " Found:\n" + _existingSubscriptionData);
        }
        // image is expected NOT NULL, so a file where it was once nullable fails here rather than
        // later at insert time.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(8);
        _columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProfile.put("master", new TableInfo.Column("master", "INTEGER", true, 0, null, 1));
        _columnsProfile.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsProfile.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsProfile.put("nameContentDescription", new TableInfo.Column("nameContentDescription", "TEXT", false, 0, null, 1));
        _columnsProfile.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(_db, "Profile");
        if (!_infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "Profile(uk.brinerix.template.models.dto.ProfilesResponse.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        // All seven columns are expected NOT NULL, with uniqueId alone at key position 1.
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(7);
        _columnsBookmark.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("assetId", new TableInfo.Column("assetId", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("isOfflineBookmark", new TableInfo.Column("isOfflineBookmark", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1, null, 1));
        _columnsBookmark.put("isVideoEnded", new TableInfo.Column("isVideoEnded", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmark = new TableInfo("Bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(_db, "Bookmark");
        if (!_infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "Bookmark(uk.brinerix.template.models.dto.Bookmark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        // reminderId holds key position 1; id and channelId are NOT NULL but outside the key.
        final HashMap<String, TableInfo.Column> _columnsReminderNotification = new HashMap<String, TableInfo.Column>(8);
        _columnsReminderNotification.put("reminderId", new TableInfo.Column("reminderId", "INTEGER", true, 1, null, 1));
        _columnsReminderNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsReminderNotification.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, 1));
        _columnsReminderNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsReminderNotification.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsReminderNotification.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsReminderNotification.put("startTimeMillis", new TableInfo.Column("startTimeMillis", "INTEGER", true, 0, null, 1));
        _columnsReminderNotification.put("isLive", new TableInfo.Column("isLive", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminderNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReminderNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReminderNotification = new TableInfo("ReminderNotification", _columnsReminderNotification, _foreignKeysReminderNotification, _indicesReminderNotification);
        final TableInfo _existingReminderNotification = TableInfo.read(_db, "ReminderNotification");
        if (!_infoReminderNotification.equals(_existingReminderNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "ReminderNotification(uk.brinerix.template.models.custom.ReminderNotification).\n"
                  + " Expected:\n" + _infoReminderNotification + "\n"
                  + " Found:\n" + _existingReminderNotification);
        }
        // id is expected NOT NULL at key position 1. AUTOINCREMENT is not part of the column
        // comparison, so only type, nullability and key position are checked.
        final HashMap<String, TableInfo.Column> _columnsOfflineFirebaseAnalyticsEvents = new HashMap<String, TableInfo.Column>(3);
        _columnsOfflineFirebaseAnalyticsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOfflineFirebaseAnalyticsEvents.put("event_name", new TableInfo.Column("event_name", "TEXT", false, 0, null, 1));
        _columnsOfflineFirebaseAnalyticsEvents.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineFirebaseAnalyticsEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineFirebaseAnalyticsEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineFirebaseAnalyticsEvents = new TableInfo("OfflineFirebaseAnalyticsEvents", _columnsOfflineFirebaseAnalyticsEvents, _foreignKeysOfflineFirebaseAnalyticsEvents, _indicesOfflineFirebaseAnalyticsEvents);
        final TableInfo _existingOfflineFirebaseAnalyticsEvents = TableInfo.read(_db, "OfflineFirebaseAnalyticsEvents");
        if (!_infoOfflineFirebaseAnalyticsEvents.equals(_existingOfflineFirebaseAnalyticsEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineFirebaseAnalyticsEvents(uk.brinerix.template.models.dto.OfflineFirebaseAnalyticsEvent).\n"
                  + " Expected:\n" + _infoOfflineFirebaseAnalyticsEvents + "\n"
                  + " Found:\n" + _existingOfflineFirebaseAnalyticsEvents);
        }
        // colorResId is the key; colorHex, step and alpha are expected nullable.
        final HashMap<String, TableInfo.Column> _columnsColor = new HashMap<String, TableInfo.Column>(4);
        _columnsColor.put("colorResId", new TableInfo.Column("colorResId", "INTEGER", true, 1, null, 1));
        _columnsColor.put("colorHex", new TableInfo.Column("colorHex", "TEXT", false, 0, null, 1));
        _columnsColor.put("step", new TableInfo.Column("step", "REAL", false, 0, null, 1));
        _columnsColor.put("alpha", new TableInfo.Column("alpha", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysColor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesColor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoColor = new TableInfo("Color", _columnsColor, _foreignKeysColor, _indicesColor);
        final TableInfo _existingColor = TableInfo.read(_db, "Color");
        if (!_infoColor.equals(_existingColor)) {
          return new RoomOpenHelper.ValidationResult(false, "Color(uk.brinerix.template.models.custom.theme.Color).\n"
                  + " Expected:\n" + _infoColor + "\n"
                  + " Found:\n" + _existingColor);
        }
        // Twenty columns; besides the id key, only position, mdefault and searchQuery are expected
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsOptions = new HashMap<String, TableInfo.Column>(20);
        _columnsOptions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOptions.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsOptions.put("originalName", new TableInfo.Column("originalName", "TEXT", false, 0, null, 1));
        _columnsOptions.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsOptions.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsOptions.put("mdefault", new TableInfo.Column("mdefault", "INTEGER", true, 0, null, 1));
        _columnsOptions.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsOptions.put("imageHover", new TableInfo.Column("imageHover", "TEXT", false, 0, null, 1));
        _columnsOptions.put("imageFocused", new TableInfo.Column("imageFocused", "TEXT", false, 0, null, 1));
        _columnsOptions.put("presentationType", new TableInfo.Column("presentationType", "TEXT", false, 0, null, 1));
        _columnsOptions.put("optionType", new TableInfo.Column("optionType", "TEXT", false, 0, null, 1));
        _columnsOptions.put("customValue", new TableInfo.Column("customValue", "TEXT", false, 0, null, 1));
        _columnsOptions.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, 1));
        _columnsOptions.put("seo", new TableInfo.Column("seo", "TEXT", false, 0, null, 1));
        _columnsOptions.put("screen", new TableInfo.Column("screen", "TEXT", false, 0, null, 1));
        _columnsOptions.put("searchQuery", new TableInfo.Column("searchQuery", "TEXT", true, 0, null, 1));
        _columnsOptions.put("backgroundType", new TableInfo.Column("backgroundType", "TEXT", false, 0, null, 1));
        _columnsOptions.put("urlHorizontal", new TableInfo.Column("urlHorizontal", "TEXT", false, 0, null, 1));
        _columnsOptions.put("urlVertical", new TableInfo.Column("urlVertical", "TEXT", false, 0, null, 1));
        _columnsOptions.put("redirectUrl", new TableInfo.Column("redirectUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOptions = new TableInfo("Options", _columnsOptions, _foreignKeysOptions, _indicesOptions);
        final TableInfo _existingOptions = TableInfo.read(_db, "Options");
        if (!_infoOptions.equals(_existingOptions)) {
          return new RoomOpenHelper.ValidationResult(false, "Options(uk.brinerix.template.models.dto.Options).\n"
                  + " Expected:\n" + _infoOptions + "\n"
                  + " Found:\n" + _existingOptions);
        }
        // Of the eight columns, only slug and type are expected nullable.
        final HashMap<String, TableInfo.Column> _columnsWidgets = new HashMap<String, TableInfo.Column>(8);
        _columnsWidgets.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWidgets.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, 1));
        _columnsWidgets.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsWidgets.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsWidgets.put("layout", new TableInfo.Column("layout", "TEXT", true, 0, null, 1));
        _columnsWidgets.put("playlist", new TableInfo.Column("playlist", "TEXT", true, 0, null, 1));
        _columnsWidgets.put("accessibilityIDs", new TableInfo.Column("accessibilityIDs", "TEXT", true, 0, null, 1));
        _columnsWidgets.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidgets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgets = new TableInfo("Widgets", _columnsWidgets, _foreignKeysWidgets, _indicesWidgets);
        final TableInfo _existingWidgets = TableInfo.read(_db, "Widgets");
        if (!_infoWidgets.equals(_existingWidgets)) {
          return new RoomOpenHelper.ValidationResult(false, "Widgets(uk.brinerix.template.models.dto.Widgets).\n"
                  + " Expected:\n" + _infoWidgets + "\n"
                  + " Found:\n" + _existingWidgets);
        }
        // id is the key, and assetId and startTimeInMills are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLiveEventReminder = new HashMap<String, TableInfo.Column>(6);
        _columnsLiveEventReminder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLiveEventReminder.put("assetId", new TableInfo.Column("assetId", "INTEGER", true, 0, null, 1));
        _columnsLiveEventReminder.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLiveEventReminder.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsLiveEventReminder.put("startTimeInMills", new TableInfo.Column("startTimeInMills", "INTEGER", true, 0, null, 1));
        _columnsLiveEventReminder.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveEventReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveEventReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveEventReminder = new TableInfo("LiveEventReminder", _columnsLiveEventReminder, _foreignKeysLiveEventReminder, _indicesLiveEventReminder);
        final TableInfo _existingLiveEventReminder = TableInfo.read(_db, "LiveEventReminder");
        if (!_infoLiveEventReminder.equals(_existingLiveEventReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "LiveEventReminder(uk.brinerix.template.models.custom.LiveEventReminder).\n"
                  + " Expected:\n" + _infoLiveEventReminder + "\n"
                  + " Found:\n" + _existingLiveEventReminder);
        }
        // id has NOT NULL false yet key position 1, mirroring the DDL where NOT NULL is absent.
        // sessionId is the only column expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAdTargetingData = new HashMap<String, TableInfo.Column>(6);
        _columnsAdTargetingData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAdTargetingData.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsAdTargetingData.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
        _columnsAdTargetingData.put("deviceIdType", new TableInfo.Column("deviceIdType", "TEXT", false, 0, null, 1));
        _columnsAdTargetingData.put("isLimitedAdTargeting", new TableInfo.Column("isLimitedAdTargeting", "INTEGER", false, 0, null, 1));
        _columnsAdTargetingData.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdTargetingData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdTargetingData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdTargetingData = new TableInfo("AdTargetingData", _columnsAdTargetingData, _foreignKeysAdTargetingData, _indicesAdTargetingData);
        final TableInfo _existingAdTargetingData = TableInfo.read(_db, "AdTargetingData");
        if (!_infoAdTargetingData.equals(_existingAdTargetingData)) {
          return new RoomOpenHelper.ValidationResult(false, "AdTargetingData(uk.brinerix.template.models.custom.AdTargetingData).\n"
                  + " Expected:\n" + _infoAdTargetingData + "\n"
                  + " Found:\n" + _existingAdTargetingData);
        }
        // Both columns are expected NOT NULL, with name as the key.
        final HashMap<String, TableInfo.Column> _columnsCacheKeys = new HashMap<String, TableInfo.Column>(2);
        _columnsCacheKeys.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsCacheKeys.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheKeys = new TableInfo("CacheKeys", _columnsCacheKeys, _foreignKeysCacheKeys, _indicesCacheKeys);
        final TableInfo _existingCacheKeys = TableInfo.read(_db, "CacheKeys");
        if (!_infoCacheKeys.equals(_existingCacheKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "CacheKeys(uk.brinerix.template.models.dto.CacheKeys).\n"
                  + " Expected:\n" + _infoCacheKeys + "\n"
                  + " Found:\n" + _existingCacheKeys);
        }
        // The lookup and expected info use the snake_case table name, while the failure message
        // names DetailsViewData as the entity. Only id is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDetailsViewData = new HashMap<String, TableInfo.Column>(7);
        _columnsDetailsViewData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDetailsViewData.put("asset_response", new TableInfo.Column("asset_response", "TEXT", false, 0, null, 1));
        _columnsDetailsViewData.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, 1));
        _columnsDetailsViewData.put("event_status_response", new TableInfo.Column("event_status_response", "TEXT", false, 0, null, 1));
        _columnsDetailsViewData.put("asset_entitlement_response", new TableInfo.Column("asset_entitlement_response", "TEXT", false, 0, null, 1));
        _columnsDetailsViewData.put("account_asset_info_response", new TableInfo.Column("account_asset_info_response", "TEXT", false, 0, null, 1));
        _columnsDetailsViewData.put("account_episodes_info_response", new TableInfo.Column("account_episodes_info_response", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetailsViewData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetailsViewData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDetailsViewData = new TableInfo("details_view_data", _columnsDetailsViewData, _foreignKeysDetailsViewData, _indicesDetailsViewData);
        final TableInfo _existingDetailsViewData = TableInfo.read(_db, "details_view_data");
        if (!_infoDetailsViewData.equals(_existingDetailsViewData)) {
          return new RoomOpenHelper.ValidationResult(false, "details_view_data(uk.brinerix.template.mvp.details.viewData.DetailsViewData).\n"
                  + " Expected:\n" + _infoDetailsViewData + "\n"
                  + " Found:\n" + _existingDetailsViewData);
        }
        // Eleven columns. Flag and position columns plus the parental-control text must be NOT
        // NULL; player_content, player_type, player_layout and asset_type may be null.
        final HashMap<String, TableInfo.Column> _columnsPlayerViewData = new HashMap<String, TableInfo.Column>(11);
        _columnsPlayerViewData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlayerViewData.put("player_content", new TableInfo.Column("player_content", "TEXT", false, 0, null, 1));
        _columnsPlayerViewData.put("is_offline_mode", new TableInfo.Column("is_offline_mode", "INTEGER", true, 0, null, 1));
        _columnsPlayerViewData.put("position_to_play", new TableInfo.Column("position_to_play", "INTEGER", true, 0, null, 1));
        _columnsPlayerViewData.put("trailer_mode", new TableInfo.Column("trailer_mode", "INTEGER", true, 0, null, 1));
        _columnsPlayerViewData.put("live_mode", new TableInfo.Column("live_mode", "INTEGER", true, 0, null, 1));
        _columnsPlayerViewData.put("player_type", new TableInfo.Column("player_type", "TEXT", false, 0, null, 1));
        _columnsPlayerViewData.put("player_layout", new TableInfo.Column("player_layout", "TEXT", false, 0, null, 1));
        _columnsPlayerViewData.put("asset_type", new TableInfo.Column("asset_type", "TEXT", false, 0, null, 1));
        _columnsPlayerViewData.put("is_pin_entered_already", new TableInfo.Column("is_pin_entered_already", "INTEGER", true, 0, null, 1));
        _columnsPlayerViewData.put("previous_highest_parental_control_age_rate_validated", new TableInfo.Column("previous_highest_parental_control_age_rate_validated", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerViewData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerViewData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerViewData = new TableInfo("player_view_data", _columnsPlayerViewData, _foreignKeysPlayerViewData, _indicesPlayerViewData);
        final TableInfo _existingPlayerViewData = TableInfo.read(_db, "player_view_data");
        if (!_infoPlayerViewData.equals(_existingPlayerViewData)) {
          return new RoomOpenHelper.ValidationResult(false, "player_view_data(uk.brinerix.template.models.custom.PlayerViewData).\n"
                  + " Expected:\n" + _infoPlayerViewData + "\n"
                  + " Found:\n" + _existingPlayerViewData);
        }
        // topic is the TEXT key, and all four subscribe and unsubscribe columns are expected NOT
        // NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsPushNotificationsTopicData = new HashMap<String, TableInfo.Column>(5);
        _columnsPushNotificationsTopicData.put("topic", new TableInfo.Column("topic", "TEXT", true, 1, null, 1));
        _columnsPushNotificationsTopicData.put("unsubscribe_on_app_launch", new TableInfo.Column("unsubscribe_on_app_launch", "INTEGER", true, 0, null, 1));
        _columnsPushNotificationsTopicData.put("subscribe_on_app_launch", new TableInfo.Column("subscribe_on_app_launch", "INTEGER", true, 0, null, 1));
        _columnsPushNotificationsTopicData.put("subscribe_on_receiving_firebase_token", new TableInfo.Column("subscribe_on_receiving_firebase_token", "INTEGER", true, 0, null, 1));
        _columnsPushNotificationsTopicData.put("subscribe_on_long_click_about_logo", new TableInfo.Column("subscribe_on_long_click_about_logo", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushNotificationsTopicData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushNotificationsTopicData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushNotificationsTopicData = new TableInfo("push_notifications_topic_data", _columnsPushNotificationsTopicData, _foreignKeysPushNotificationsTopicData, _indicesPushNotificationsTopicData);
        final TableInfo _existingPushNotificationsTopicData = TableInfo.read(_db, "push_notifications_topic_data");
        if (!_infoPushNotificationsTopicData.equals(_existingPushNotificationsTopicData)) {
          return new RoomOpenHelper.ValidationResult(false, "push_notifications_topic_data(uk.brinerix.template.models.custom.PushNotificationsTopicData).\n"
                  + " Expected:\n" + _infoPushNotificationsTopicData + "\n"
                  + " Found:\n" + _existingPushNotificationsTopicData);
        }
        // Reached only when every one of the eighteen tables matched; no message is needed for
        // success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3ee812d8a281f939d01bf40fb8c6e4f8", "77b9a42998f17c5ceda1adf1620b6e25");
    // Passes the Room configuration's context and file name to the SQLite helper, with
    // _openCallback as its callback. Create, upgrade and open events thus flow through
    // RoomOpenHelper into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context)
        .name(_configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the concrete helper implementation; this method
    // only returns what it builds.
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Deletes every row of every table in one transaction, then checkpoints the WAL and, when no
  // transaction is open, vacuums the file.
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since deleting every table and then vacuuming can take a
    // long time.
    super.assertNotMainThread();
    // Fetched before the transaction so the finally block can checkpoint and vacuum on the same
    // connection.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begun through the database class rather than _db, so the base class's transaction handling
      // applies. All deletes then commit together or not at all.
      super.beginTransaction();
      // DELETE without WHERE removes rows but keeps every table, so the schema and
      // room_master_table are untouched. AUTOINCREMENT counters are not reset by this.
      _db.execSQL("DELETE FROM `StringResource`");
      _db.execSQL("DELETE FROM `Data`");
      _db.execSQL("DELETE FROM `LoginSuccessResponse`");
      _db.execSQL("DELETE FROM `AccountData`");
      _db.execSQL("DELETE FROM `SubscriptionData`");
      _db.execSQL("DELETE FROM `Profile`");
      _db.execSQL("DELETE FROM `Bookmark`");
      _db.execSQL("DELETE FROM `ReminderNotification`");
      _db.execSQL("DELETE FROM `OfflineFirebaseAnalyticsEvents`");
      _db.execSQL("DELETE FROM `Color`");
      _db.execSQL("DELETE FROM `Options`");
      _db.execSQL("DELETE FROM `Widgets`");
      _db.execSQL("DELETE FROM `LiveEventReminder`");
      _db.execSQL("DELETE FROM `AdTargetingData`");
      _db.execSQL("DELETE FROM `CacheKeys`");
      _db.execSQL("DELETE FROM `details_view_data`");
      _db.execSQL("DELETE FROM `player_view_data`");
      _db.execSQL("DELETE FROM `push_notifications_topic_data`");
      // Reached only after all eighteen deletes ran. If any execSQL throws, this is skipped and
      // endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so this call never leaves its own transaction level
      // open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller already holds an outer
      // transaction, the endTransaction above only closed the inner level, so the vacuum is
      // skipped and the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface class to the converter classes its implementation reports through
  // getRequiredConverters. The base class uses this map to pair converter instances with the DAOs
  // that need them. For example, SessionSyncer.class maps to the list from
  // LoginSuccessResponseDaoImpl.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A fresh map is built on every call, so callers may keep or change the result without
    // affecting later calls.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlaylistItemStore.class, PlaylistItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SettingsStore.class, SettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SessionSyncer.class, LoginSuccessResponseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AccountSubmitter.class, AccountDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProfileRepository.class, UserDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubscriptionSource.class, SubscriptionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EventStore.class, OfflineAnalyticsEventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ResourceProvider.class, ResourceProviderImpl.getRequiredConverters());
    _typeConvertersMap.put(OptionsStore.class, OptionsDao.getRequiredConverters());
    _typeConvertersMap.put(WidgetStore.class, WidgetDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LiveEventReminderStore.class, LiveEventReminderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AdTargetingCallback.class, AdTargetingDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ItemRepository.class, CacheKeysDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ViewDataStore.class, DetailsViewDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CustomViewDataStore.class, PlayerViewDataDao.getRequiredConverters());
    _typeConvertersMap.put(PushTopicManager.class, PushTopicDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty list whatever specs map is passed, so this class contributes no automatic
  // migration steps. Arrays.asList with no arguments gives a fixed-size list, so trying to add to
  // it throws UnsupportedOperationException.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Returns a new empty set on each call, meaning no auto-migration spec class has to be supplied
  // for this database.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
