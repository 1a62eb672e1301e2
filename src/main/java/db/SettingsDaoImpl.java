/*
 * Saves the app settings object into one wide SQLite table and rebuilds it from that table. On
 * write, the insertion adapter's bind walks the settings tree in a fixed order. Through a running
 * index it binds each scalar, converted list or Gson-encoded list to the next placeholder. On
 * read, getSettings works by column name and creates each nested object only when at least one of
 * its columns holds a value. The player layouts and splash images repeat one column group per name
 * or side, so both directions loop over a shared name list or an array of the two sides. Writes
 * and the bulk delete run inside Room transactions, and both queries release their cursor and
 * pooled statement in finally blocks.
 */
package db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.db.SettingsStore;
import uk.brinerix.template.models.converters.AuthenticationProviderConverter;
import uk.brinerix.template.models.converters.ImagesListConverter;
import uk.brinerix.template.models.converters.StringListConverter;
import uk.brinerix.template.models.dto.AppSettingsResponse;
import uk.brinerix.template.models.dto.AuthenticationConfig;
import uk.brinerix.template.models.dto.AuthenticationScreensResponse;
import uk.brinerix.template.models.dto.Background;
import uk.brinerix.template.models.dto.Channel;
import uk.brinerix.template.models.dto.ContentCategories;
import uk.brinerix.template.models.dto.DownloadRules;
import uk.brinerix.template.models.dto.ExternalScreens;
import uk.brinerix.template.models.dto.FavoriteSettings;
import uk.brinerix.template.models.dto.FeatureFlags;
import uk.brinerix.template.models.dto.ImageInfo;
import uk.brinerix.template.models.dto.LandingScreen;
import uk.brinerix.template.models.dto.Logo;
import uk.brinerix.template.models.dto.PlaceAlarms;
import uk.brinerix.template.models.dto.SearchQuery;
import uk.brinerix.template.models.dto.SettingsPage;
import uk.brinerix.template.models.dto.SocialNetwork;
import uk.brinerix.template.models.dto.SplashScreen;
import uk.brinerix.template.models.dto.UserFeatureFlags;

/**
 * Room-backed store for the app settings, one Data row keyed by clientName. The nested objects are
 * flattened into the columns AppDatabase_Impl creates; on read a nested object whose columns are
 * all NULL comes back as null.
 */
public final class SettingsDaoImpl implements SettingsStore {
    /**
     * Order of the four player layout column groups. bind writes the groups in this order, so it
     * must match the order of the player_layouts_* columns in the INSERT. Each name also needs a
     * case in playerLayout and in the switch in getSettings, where any other name falls to events.
     */
    private static final String[] PLAYER_LAYOUTS = {"movies", "channels", "episodes", "events"};

    /**
     * Database that every query, shared statement and transaction in this class runs against.
     */
    private final RoomDatabase __db;

    /**
     * One Gson instance serves both directions. It turns the alarm and button lists into JSON text
     * in bind and parses them back in getSettings.
     */
    private final Gson gson = new Gson();

    /**
     * Full runtime type for List<Integer>. Passing only List.class would lose the element type to
     * erasure, and Gson would then parse the numbers as Double.
     */
    private final Type alarmsType = TypeToken.getParameterized(List.class, Integer.class).getType();

    /**
     * Full runtime type for the landing button list, so each parsed element is a
     * LandingScreen.LandingButton rather than a generic map.
     */
    private final Type buttonsType = TypeToken.getParameterized(List.class, LandingScreen.LandingButton.class).getType();

    /**
     * Holds the INSERT text and binds one Data entity per call. saveSettings is its only user.
     */
    private final EntityInsertionAdapter<AppSettingsResponse.Data> __insertionAdapterOfData;

    /**
     * Pooled DELETE statement that reset acquires and hands back after each use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only sets up the two statement holders. SQL runs only when one of the public methods is
     * called.
     */
    public SettingsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfData = new EntityInsertionAdapter<AppSettingsResponse.Data>(__db) {
            @Override
            public String createQuery() {
                // The 139 columns in the order of the CREATE statement; bind fills them in the same
                // order.
                return "INSERT OR REPLACE INTO `Data` (`defaultLanguage`,`imageBaseUrl`,`forceUpdate`,`samsungDlPlaylist`,`menuSize`,`menuOrientation`,`menuBehaviour`,`profilesLimit`,`menuAnimation`,`clientName`,`showLogoNavigation`,`defaultAgeRatingCountryCode`,`allowChannelFavorites`,`playerEndStreamTime`,`privacyPolicySlug`,`termsAndConditionsSlug`,`helpSlug`,`faqSlug`,`appLocked`,`playbackEnv`,`lockedSlug`,`appNeedsUpdate`,`continueWatchingPlAnonymous`,`url`,`width`,`height`,`stripeCouponsStr`,`rateThisAppStr`,`detailsShowAllGenresStr`,`myStuffPurchases`,`multipleLanguages`,`showNumberUsersRated`,`transactionHistory`,`playerThumbnailScrubbing`,`cacheKeysEnabled`,`playerEChannelsPresentation`,`playerLiveDvr`,`playerSkipButtonTime`,`parentalRatingPresented`,`parentalControlEnabled`,`parentalControlGrantType`,`multipleProfile`,`profilesHaveLogin`,`profilesCanSwitch`,`mandatoryGenreSelection`,`loginScreenType`,`sideMenuAccountInfo`,`authenticationProviders`,`biometricLogin`,`recoverPasswordMethod`,`login`,`register`,`pairing`,`skip`,`languageSelection`,`favorites`,`bookmarks`,`rating`,`manageAccount`,`purchasePin`,`subscriptions`,`showSubscriptionsStartup`,`purchases`,`downloads`,`changePassword`,`deviceManagement`,`socialSharing`,`bookmarkPingInterval`,`place`,`alarms`,`enabledSubtitles`,`autoDeleteAfterWatched`,`maxPeriod`,`maxAssets`,`groupEpisodes`,`detailsLayout`,`backgroundType`,`urlHorizontal`,`urlVertical`,`channel`,`series`,`season`,`episode`,`movie`,`event`,`facebook`,`twitter`,`instagram`,`images`,`type`,`buttons`,`learnMoreVideoUrl`,`new_type`,`player_layouts_movies_id`,`player_layouts_movies_name`,`player_layouts_movies_slug`,`player_layouts_movies_type`,`player_layouts_movies_allowFf`,`player_layouts_movies_allowFb`,`player_layouts_movies_showAds`,`player_layouts_movies_nativePlayer`,`player_layouts_channels_id`,`player_layouts_channels_name`,`player_layouts_channels_slug`,`player_layouts_channels_type`,`player_layouts_channels_allowFf`,`player_layouts_channels_allowFb`,`player_layouts_channels_showAds`,`player_layouts_channels_nativePlayer`,`player_layouts_episodes_id`,`player_layouts_episodes_name`,`player_layouts_episodes_slug`,`player_layouts_episodes_type`,`player_layouts_episodes_allowFf`,`player_layouts_episodes_allowFb`,`player_layouts_episodes_showAds`,`player_layouts_episodes_nativePlayer`,`player_layouts_events_id`,`player_layouts_events_name`,`player_layouts_events_slug`,`player_layouts_events_type`,`player_layouts_events_allowFf`,`player_layouts_events_allowFb`,`player_layouts_events_showAds`,`player_layouts_events_nativePlayer`,`search_type`,`search_filters`,`search_assets`,`chromecast`,`airplay`,`splash_screen_type`,`splash_screen_horizontal_url`,`splash_screen_horizontal_width`,`splash_screen_horizontal_height`,`splash_screen_horizontal_format`,`splash_screen_vertical_url`,`splash_screen_vertical_width`,`splash_screen_vertical_height`,`splash_screen_vertical_format`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 139 by post-incrementing i, so each value lands in the
            // column at the same position in createQuery. Adding, removing or reordering one call
            // shifts every later column. Example: continueWatchingPlAnonymous is bound at 23, so
            // the logo url goes to 24 and the logo height to 26.
            @Override
            public void bind(SupportSQLiteStatement stmt, AppSettingsResponse.Data entity) {
                int i = 1;
                text(stmt, i++, entity.getDefaultLanguage());
                text(stmt, i++, entity.getImageBaseUrl());
                number(stmt, i++, entity.getForceUpdate());
                text(stmt, i++, entity.getSamsungDlPlaylist());
                number(stmt, i++, entity.getMenuSize());
                text(stmt, i++, entity.getMenuOrientation());
                text(stmt, i++, entity.getMenuBehaviour());
                number(stmt, i++, entity.getProfilesLimit());
                number(stmt, i++, entity.getMenuAnimation());
                text(stmt, i++, entity.getClientName());
                number(stmt, i++, entity.getShowLogoNavigation());
                text(stmt, i++, entity.getDefaultAgeRatingCountryCode());
                number(stmt, i++, entity.getAllowChannelFavorites());
                number(stmt, i++, entity.getPlayerEndStreamTime());
                text(stmt, i++, entity.getPrivacyPolicySlug());
                text(stmt, i++, entity.getTermsAndConditionsSlug());
                text(stmt, i++, entity.getHelpSlug());
                text(stmt, i++, entity.getFaqSlug());
                number(stmt, i++, entity.getAppLocked());
                text(stmt, i++, entity.getPlaybackEnv());
                text(stmt, i++, entity.getLockedSlug());
                number(stmt, i++, entity.getAppNeedsUpdate());
                number(stmt, i++, entity.getContinueWatchingPlAnonymous());
                // A null nested object writes NULL to each of its columns.
                final Logo logo = entity.getLogoImage();
                text(stmt, i++, logo == null ? null : logo.getUrl());
                number(stmt, i++, logo == null ? null : logo.getWidth());
                number(stmt, i++, logo == null ? null : logo.getHeight());
                final FeatureFlags flags = entity.getFeatureFlags();
                text(stmt, i++, flags == null ? null : flags.getStripeCouponsStr());
                text(stmt, i++, flags == null ? null : flags.getRateThisAppStr());
                text(stmt, i++, flags == null ? null : flags.getDetailsShowAllGenresStr());
                number(stmt, i++, flags == null ? null : flags.getMyStuffPurchases());
                number(stmt, i++, flags == null ? null : flags.getMultipleLanguages());
                number(stmt, i++, flags == null ? null : flags.getShowNumberUsersRated());
                number(stmt, i++, flags == null ? null : flags.getTransactionHistory());
                number(stmt, i++, flags == null ? null : flags.getPlayerThumbnailScrubbing());
                number(stmt, i++, flags == null ? null : flags.getCacheKeysEnabled());
                text(stmt, i++, flags == null ? null : flags.getPlayerEChannelsPresentation());
                number(stmt, i++, flags == null ? null : flags.getPlayerLiveDvr());
                number(stmt, i++, flags == null ? null : flags.getPlayerSkipButtonTime());
                final AuthenticationConfig config = entity.getUserConfigurations();
                number(stmt, i++, config == null ? null : config.getParentalRatingPresented());
                number(stmt, i++, config == null ? null : config.getParentalControlEnabled());
                text(stmt, i++, config == null ? null : config.getParentalControlGrantType());
                number(stmt, i++, config == null ? null : config.getMultipleProfile());
                number(stmt, i++, config == null ? null : config.getProfilesHaveLogin());
                number(stmt, i++, config == null ? null : config.getProfilesCanSwitch());
                number(stmt, i++, config == null ? null : config.getMandatoryGenreSelection());
                text(stmt, i++, config == null ? null : config.getLoginScreenType());
                number(stmt, i++, config == null ? null : config.getSideMenuAccountInfo());
                // The provider list is stored as the single string the converter produces;
                // getSettings turns it back with stringToAuthenticationProvider.
                text(stmt, i++, config == null ? null : AuthenticationProviderConverter.authenticationProviderToString(config.getAuthenticationProviders()));
                number(stmt, i++, config == null ? null : config.getBiometricLogin());
                text(stmt, i++, config == null ? null : config.getRecoverPasswordMethod());
                // Screens and profile features live inside the user configuration. Their columns
                // therefore become NULL when config is null, not only when the nested object
                // itself is absent.
                final AuthenticationScreensResponse screens = config == null ? null : config.getAuthenticationScreens();
                number(stmt, i++, screens == null ? null : screens.getLogin());
                number(stmt, i++, screens == null ? null : screens.getRegister());
                number(stmt, i++, screens == null ? null : screens.getPairing());
                number(stmt, i++, screens == null ? null : screens.getSkip());
                number(stmt, i++, screens == null ? null : screens.getLanguageSelection());
                final UserFeatureFlags features = config == null ? null : config.getProfileFeatures();
                number(stmt, i++, features == null ? null : features.getFavorites());
                number(stmt, i++, features == null ? null : features.getBookmarks());
                number(stmt, i++, features == null ? null : features.getRating());
                number(stmt, i++, features == null ? null : features.getManageAccount());
                number(stmt, i++, features == null ? null : features.getPurchasePin());
                number(stmt, i++, features == null ? null : features.getSubscriptions());
                number(stmt, i++, features == null ? null : features.getShowSubscriptionsStartup());
                number(stmt, i++, features == null ? null : features.getPurchases());
                number(stmt, i++, features == null ? null : features.getDownloads());
                number(stmt, i++, features == null ? null : features.getChangePassword());
                number(stmt, i++, features == null ? null : features.getDeviceManagement());
                // socialSharing is read as a field, not through an accessor; getSettings also
                // assigns it directly.
                number(stmt, i++, features == null ? null : features.socialSharing);
                number(stmt, i++, features == null ? null : features.getBookmarkPingInterval());
                final PlaceAlarms reminders = entity.getRemindersConfig();
                text(stmt, i++, reminders == null ? null : reminders.getPlace());
                // Gson writes a null alarm list as the text null rather than SQL NULL. So this
                // column holds a value whenever a reminders object exists.
                text(stmt, i++, reminders == null ? null : gson.toJson(reminders.getAlarms()));
                final DownloadRules rules = entity.getDownloadRules();
                number(stmt, i++, rules == null ? null : rules.getEnabledSubtitles());
                number(stmt, i++, rules == null ? null : rules.getAutoDeleteAfterWatched());
                number(stmt, i++, rules == null ? null : rules.getMaxPeriod());
                number(stmt, i++, rules == null ? null : rules.getMaxAssets());
                number(stmt, i++, rules == null ? null : rules.getGroupEpisodes());
                text(stmt, i++, rules == null ? null : rules.getDetailsLayout());
                final Background background = entity.getBackground();
                text(stmt, i++, background == null ? null : background.getBackgroundType());
                // Each background image is one level deeper, so its url needs its own null check
                // on the image before the getter is called.
                text(stmt, i++, background == null || background.getHorizontalImage() == null ? null : background.getHorizontalImage().getUrlHorizontal());
                text(stmt, i++, background == null || background.getVerticalImage() == null ? null : background.getVerticalImage().getUrlVertical());
                final FavoriteSettings favorites = entity.getEnabledFavorites();
                number(stmt, i++, favorites == null ? null : favorites.getChannel());
                number(stmt, i++, favorites == null ? null : favorites.getSeries());
                number(stmt, i++, favorites == null ? null : favorites.getSeason());
                number(stmt, i++, favorites == null ? null : favorites.getEpisode());
                number(stmt, i++, favorites == null ? null : favorites.getMovie());
                number(stmt, i++, favorites == null ? null : favorites.getEvent());
                final SocialNetwork social = entity.getSocialNetwork();
                text(stmt, i++, social == null ? null : social.getFacebook());
                text(stmt, i++, social == null ? null : social.getTwitter());
                text(stmt, i++, social == null ? null : social.getInstagram());
                final LandingScreen landing = entity.getLandingPage();
                // Images are stored as the converter's single string and parsed back with
                // stringToImagesList.
                text(stmt, i++, landing == null ? null : ImagesListConverter.imagesListToString(landing.getImages()));
                text(stmt, i++, landing == null ? null : landing.getType());
                // The buttons are stored as JSON text and read back with buttonsType. As with the
                // alarms, a null list becomes the text null.
                text(stmt, i++, landing == null ? null : gson.toJson(landing.getButtons()));
                text(stmt, i++, landing == null || landing.getCustomSettings() == null ? null : landing.getCustomSettings().getLearnMoreVideoUrl());
                final SettingsPage settingsPage = entity.getSettingsPage();
                // The settings page type is stored in new_type, while the plain type column holds
                // the landing page type.
                text(stmt, i++, settingsPage == null ? null : settingsPage.getType());
                final ContentCategories layouts = entity.getPlayerLayouts();
                // Each pass binds eight columns, so the four layouts fill 94 to 125. Example:
                // channels is the second name, so its id goes to 94 + 8 = 102 and its nativePlayer
                // to 109.
                for (String layoutName : PLAYER_LAYOUTS) {
                    // playerLayout picks the getter by name. A null layouts object or a missing
                    // layout binds NULL to all eight columns of that group.
                    final Channel layout = layouts == null ? null : playerLayout(layouts, layoutName);
                    // The controls are nested in the layout, so they are NULL both when the layout
                    // is missing and when it has no controls.
                    final Channel.PlayerControls controls = layout == null ? null : layout.getControls();
                    number(stmt, i++, layout == null ? null : layout.getId());
                    text(stmt, i++, layout == null ? null : layout.getName());
                    text(stmt, i++, layout == null ? null : layout.getSlug());
                    text(stmt, i++, layout == null ? null : layout.getType());
                    number(stmt, i++, controls == null ? null : controls.getAllowFf());
                    number(stmt, i++, controls == null ? null : controls.getAllowFb());
                    number(stmt, i++, controls == null ? null : controls.getShowAds());
                    number(stmt, i++, controls == null ? null : controls.getNativePlayer());
                }
                // The filter and asset lists are stored through StringListConverter and read back
                // by stringToObjectList.
                final SearchQuery search = entity.getSearch();
                text(stmt, i++, search == null ? null : search.getType());
                text(stmt, i++, search == null ? null : StringListConverter.INSTANCE.objectListToString(search.getFilters()));
                text(stmt, i++, search == null ? null : StringListConverter.INSTANCE.objectListToString(search.getAssets()));
                final ExternalScreens externalScreens = entity.getExternalScreens();
                number(stmt, i++, externalScreens == null ? null : externalScreens.getChromecast());
                number(stmt, i++, externalScreens == null ? null : externalScreens.getAirplay());
                // A null splash binds NULL for its type and, through the loop below, for both
                // images.
                final SplashScreen splash = entity.getSplashScreen();
                text(stmt, i++, splash == null ? null : splash.getType());
                // Both sides share one column shape, so a two-element array drives the same four
                // binds for each. The horizontal side fills 132 to 135 and the vertical side 136
                // to 139, the last placeholders.
                for (ImageInfo media : new ImageInfo[] {splash == null ? null : splash.getHorizontalMedia(), splash == null ? null : splash.getVerticalMedia()}) {
                    text(stmt, i++, media == null ? null : media.getUrl());
                    number(stmt, i++, media == null ? null : media.getWidth());
                    number(stmt, i++, media == null ? null : media.getHeight());
                    text(stmt, i++, media == null ? null : media.getFormat());
                }
            }
        };
        // A DELETE with no WHERE clause removes every settings row. SharedSQLiteStatement compiles
        // it once and reuses it while no other caller holds it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Data";
            }
        };
    }

    /**
     * Returns the number of stored settings rows: 0 before any save.
     */
    @Override
    public int getVersion() {
        // COUNT(*) always yields exactly one row. The 0 fallback after moveToFirst only covers a
        // cursor with no rows.
        final String _sql = "SELECT COUNT(*) FROM Data";
        // No bind arguments. The query comes from Room's shared pool and must be released, which
        // the finally block does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's check that this blocking call is not made inside a coroutine-suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // maybeCopy is false, so the cursor is read directly, and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the insert in a transaction and returns the row id Room reports for it. OR REPLACE
     * means a row that clashes with an existing key is removed and the new one inserted.
     * setTransactionSuccessful is reached only if the insert did not throw; otherwise
     * endTransaction rolls the work back.
     */
    @Override
    public long saveSettings(final AppSettingsResponse.Data settings) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfData.insertAndReturnId(settings);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes all settings rows in one transaction; afterwards getVersion returns 0 and
     * getSettings returns null.
     */
    @Override
    public void reset() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released after
        // endTransaction in finally. That way it returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Reads the first stored row, or null when there is none.
     */
    @Override
    public AppSettingsResponse.Data getSettings() {
        // LIMIT 1 has no ORDER BY, so SQLite chooses the row when more than one is stored.
        final String _sql = "SELECT * FROM Data LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor c = DBUtil.query(__db, _statement, false, null);
        try {
            // An empty table gives null, never an empty Data.
            if (!c.moveToFirst()) {
                return null;
            }
            final AppSettingsResponse.Data data = new AppSettingsResponse.Data();
            // Columns read straight through getInt or getString skip the isNull check made by the
            // text and integer helpers. Only the helpers turn a NULL column into a Java null.
            data.setDefaultLanguage(c.getString(CursorUtil.getColumnIndexOrThrow(c, "defaultLanguage")));
            data.setImageBaseUrl(text(c, "imageBaseUrl"));
            data.setForceUpdate(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "forceUpdate")));
            data.setSamsungDlPlaylist(text(c, "samsungDlPlaylist"));
            data.setMenuSize(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "menuSize")));
            data.setMenuOrientation(text(c, "menuOrientation"));
            data.setMenuBehaviour(text(c, "menuBehaviour"));
            data.setProfilesLimit(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "profilesLimit")));
            data.setMenuAnimation(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "menuAnimation")));
            data.setClientName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "clientName")));
            data.setShowLogoNavigation(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "showLogoNavigation")));
            data.setDefaultAgeRatingCountryCode(text(c, "defaultAgeRatingCountryCode"));
            data.setAllowChannelFavorites(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "allowChannelFavorites")));
            data.setPlayerEndStreamTime(integer(c, "playerEndStreamTime"));
            data.setPrivacyPolicySlug(text(c, "privacyPolicySlug"));
            data.setTermsAndConditionsSlug(text(c, "termsAndConditionsSlug"));
            data.setHelpSlug(text(c, "helpSlug"));
            data.setFaqSlug(text(c, "faqSlug"));
            data.setAppLocked(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "appLocked")));
            data.setPlaybackEnv(c.getString(CursorUtil.getColumnIndexOrThrow(c, "playbackEnv")));
            data.setLockedSlug(text(c, "lockedSlug"));
            data.setAppNeedsUpdate(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "appNeedsUpdate")));
            data.setContinueWatchingPlAnonymous(integer(c, "continueWatchingPlAnonymous"));
            // A logo is created when any of its three columns has a value. Width and height then
            // come from getInt even when only the url was stored.
            if (anyNotNull(c, "url", "width", "height")) {
                final Logo logo = new Logo();
                logo.setUrl(text(c, "url"));
                logo.setWidth(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "width")));
                logo.setHeight(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "height")));
                data.setLogoImage(logo);
            }
            // FeatureFlags is built through its constructor, so the twelve values go in by
            // position, in the same order as their columns.
            if (anyNotNull(c, "stripeCouponsStr", "rateThisAppStr", "detailsShowAllGenresStr", "myStuffPurchases",
                    "multipleLanguages", "showNumberUsersRated", "transactionHistory", "playerThumbnailScrubbing",
                    "cacheKeysEnabled", "playerEChannelsPresentation", "playerLiveDvr", "playerSkipButtonTime")) {
                data.setFeatureFlags(new FeatureFlags(text(c, "stripeCouponsStr"), text(c, "rateThisAppStr"),
                        text(c, "detailsShowAllGenresStr"), integer(c, "myStuffPurchases"), integer(c, "multipleLanguages"),
                        integer(c, "showNumberUsersRated"), integer(c, "transactionHistory"),
                        integer(c, "playerThumbnailScrubbing"), integer(c, "cacheKeysEnabled"),
                        text(c, "playerEChannelsPresentation"), integer(c, "playerLiveDvr"), integer(c, "playerSkipButtonTime")));
            }
            // Column groups of the two objects nested in the user configuration. They are arrays
            // because each group is checked twice: once to decide whether config exists, and again
            // for the nested object itself.
            final String[] screenColumns = {"login", "register", "pairing", "skip", "languageSelection"};
            final String[] featureColumns = {"favorites", "bookmarks", "rating", "manageAccount", "purchasePin",
                    "subscriptions", "showSubscriptionsStartup", "purchases", "downloads", "changePassword",
                    "deviceManagement", "socialSharing", "bookmarkPingInterval"};
            // The configuration is created if any of its own columns or either nested group has a
            // value. Example: with only login stored, config is built with its own fields read
            // from NULL columns, screens is set, and profile features stays null.
            if (anyNotNull(c, "parentalRatingPresented", "parentalControlEnabled", "parentalControlGrantType",
                    "multipleProfile", "profilesHaveLogin", "profilesCanSwitch", "mandatoryGenreSelection",
                    "loginScreenType", "sideMenuAccountInfo", "authenticationProviders", "biometricLogin",
                    "recoverPasswordMethod") || anyNotNull(c, screenColumns) || anyNotNull(c, featureColumns)) {
                final AuthenticationConfig config = new AuthenticationConfig();
                config.setParentalRatingPresented(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "parentalRatingPresented")));
                config.setParentalControlEnabled(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "parentalControlEnabled")));
                config.setParentalControlGrantType(text(c, "parentalControlGrantType"));
                config.setMultipleProfile(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "multipleProfile")));
                config.setProfilesHaveLogin(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "profilesHaveLogin")));
                config.setProfilesCanSwitch(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "profilesCanSwitch")));
                config.setMandatoryGenreSelection(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "mandatoryGenreSelection")));
                config.setLoginScreenType(text(c, "loginScreenType"));
                config.setSideMenuAccountInfo(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "sideMenuAccountInfo")));
                // Reverses the provider string written in bind; a NULL column hands null to the
                // converter.
                config.setAuthenticationProviders(AuthenticationProviderConverter.stringToAuthenticationProvider(text(c, "authenticationProviders")));
                config.setBiometricLogin(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "biometricLogin")));
                config.setRecoverPasswordMethod(text(c, "recoverPasswordMethod"));
                if (anyNotNull(c, screenColumns)) {
                    final AuthenticationScreensResponse screens = new AuthenticationScreensResponse();
                    screens.setLogin(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "login")));
                    screens.setRegister(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "register")));
                    screens.setPairing(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "pairing")));
                    screens.setSkip(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "skip")));
                    screens.setLanguageSelection(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "languageSelection")));
                    config.setAuthenticationScreens(screens);
                }
                if (anyNotNull(c, featureColumns)) {
                    final UserFeatureFlags features = new UserFeatureFlags();
                    features.setFavorites(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "favorites")));
                    features.setBookmarks(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "bookmarks")));
                    features.setRating(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "rating")));
                    features.setManageAccount(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "manageAccount")));
                    features.setPurchasePin(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "purchasePin")));
                    features.setSubscriptions(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "subscriptions")));
                    features.setShowSubscriptionsStartup(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "showSubscriptionsStartup")));
                    features.setPurchases(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "purchases")));
                    features.setDownloads(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "downloads")));
                    features.setChangePassword(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "changePassword")));
                    features.setDeviceManagement(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "deviceManagement")));
                    features.socialSharing = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "socialSharing"));
                    features.setBookmarkPingInterval(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "bookmarkPingInterval")));
                    config.setProfileFeatures(features);
                }
                data.setUserConfigurations(config);
            }
            // bind writes the text null for a missing alarm list, so alarms is non-NULL for any
            // saved reminders. Parsing that text, or a NULL column, gives back a null list.
            if (anyNotNull(c, "place", "alarms")) {
                final PlaceAlarms reminders = new PlaceAlarms();
                reminders.setPlace(text(c, "place"));
                reminders.setAlarms(gson.<List<Integer>>fromJson(text(c, "alarms"), alarmsType));
                data.setRemindersConfig(reminders);
            }
            if (anyNotNull(c, "enabledSubtitles", "autoDeleteAfterWatched", "maxPeriod", "maxAssets", "groupEpisodes", "detailsLayout")) {
                final DownloadRules rules = new DownloadRules();
                rules.setEnabledSubtitles(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "enabledSubtitles")));
                rules.setAutoDeleteAfterWatched(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "autoDeleteAfterWatched")));
                // maxPeriod and maxAssets are read with getLong, matching the 64-bit value that
                // number bound.
                rules.setMaxPeriod(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "maxPeriod")));
                rules.setMaxAssets(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "maxAssets")));
                rules.setGroupEpisodes(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "groupEpisodes")));
                rules.setDetailsLayout(text(c, "detailsLayout"));
                data.setDownloadRules(rules);
            }
            // A type alone is enough to recreate the background. Each image is restored only when
            // its own url column has a value, so a type-only background comes back with both
            // images null.
            if (anyNotNull(c, "backgroundType", "urlHorizontal", "urlVertical")) {
                final Background background = new Background();
                background.setBackgroundType(text(c, "backgroundType"));
                if (anyNotNull(c, "urlHorizontal")) {
                    background.setHorizontalImage(new Background.HorizontalImage(text(c, "urlHorizontal")));
                }
                if (anyNotNull(c, "urlVertical")) {
                    background.setVerticalImage(new Background.VerticalImage(text(c, "urlVertical")));
                }
                data.setBackground(background);
            }
            // The favorites are read through integer, so each flag can come back null on its own.
            if (anyNotNull(c, "channel", "series", "season", "episode", "movie", "event")) {
                final FavoriteSettings favorites = new FavoriteSettings();
                favorites.setChannel(integer(c, "channel"));
                favorites.setSeries(integer(c, "series"));
                favorites.setSeason(integer(c, "season"));
                favorites.setEpisode(integer(c, "episode"));
                favorites.setMovie(integer(c, "movie"));
                favorites.setEvent(integer(c, "event"));
                data.setEnabledFavorites(favorites);
            }
            if (anyNotNull(c, "facebook", "twitter", "instagram")) {
                data.setSocialNetwork(new SocialNetwork(text(c, "facebook"), text(c, "twitter"), text(c, "instagram")));
            }
            // The unprefixed type column belongs to the landing page, so a stored landing type
            // alone recreates a LandingScreen.
            if (anyNotNull(c, "images", "type", "buttons", "learnMoreVideoUrl")) {
                final LandingScreen landing = new LandingScreen();
                landing.setImages(ImagesListConverter.stringToImagesList(text(c, "images")));
                landing.setType(text(c, "type"));
                // buttonsType gives typed LandingButton elements. Both the text null and a NULL
                // column give a null list.
                landing.setButtons(gson.<List<LandingScreen.LandingButton>>fromJson(text(c, "buttons"), buttonsType));
                // Custom settings exist only when learnMoreVideoUrl has a value, mirroring the
                // null check in bind.
                if (anyNotNull(c, "learnMoreVideoUrl")) {
                    final LandingScreen.CustomSettings customSettings = new LandingScreen.CustomSettings();
                    customSettings.setLearnMoreVideoUrl(text(c, "learnMoreVideoUrl"));
                    landing.setCustomSettings(customSettings);
                }
                data.setLandingPage(landing);
            }
            // new_type is the only column of the settings page.
            if (anyNotNull(c, "new_type")) {
                data.setSettingsPage(new SettingsPage(text(c, "new_type")));
            }
            // layouts stays null until the first layout with data is found and is then shared by
            // the later ones. When all 32 columns are NULL, setPlayerLayouts receives null.
            ContentCategories layouts = null;
            for (String layoutName : PLAYER_LAYOUTS) {
                // Example prefix: player_layouts_movies_, which gives player_layouts_movies_id and
                // the other seven column names of that group.
                final String p = "player_layouts_" + layoutName + "_";
                final String[] controlColumns = {p + "allowFf", p + "allowFb", p + "showAds", p + "nativePlayer"};
                // A layout whose eight columns are all NULL is skipped, so its slot in layouts
                // stays unset.
                if (!anyNotNull(c, p + "id", p + "name", p + "slug", p + "type") && !anyNotNull(c, controlColumns)) {
                    continue;
                }
                final Channel layout = new Channel();
                layout.setId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, p + "id")));
                layout.setName(text(c, p + "name"));
                layout.setSlug(text(c, p + "slug"));
                layout.setType(text(c, p + "type"));
                // Controls are attached only when one of their four columns has a value; otherwise
                // the layout keeps null controls.
                if (anyNotNull(c, controlColumns)) {
                    final Channel.PlayerControls controls = new Channel.PlayerControls();
                    controls.setAllowFf(c.getInt(CursorUtil.getColumnIndexOrThrow(c, p + "allowFf")));
                    controls.setAllowFb(c.getInt(CursorUtil.getColumnIndexOrThrow(c, p + "allowFb")));
                    controls.setShowAds(c.getInt(CursorUtil.getColumnIndexOrThrow(c, p + "showAds")));
                    controls.setNativePlayer(c.getInt(CursorUtil.getColumnIndexOrThrow(c, p + "nativePlayer")));
                    layout.setControls(controls);
                }
                if (layouts == null) {
                    layouts = new ContentCategories();
                }
                // Mirrors playerLayout: any name other than the first three is stored as the
                // events layout.
                switch (layoutName) {
                    case "movies": layouts.setMovies(layout); break;
                    case "channels": layouts.setChannels(layout); break;
                    case "episodes": layouts.setEpisodes(layout); break;
                    default: layouts.setEvents(layout); break;
                }
            }
            data.setPlayerLayouts(layouts);
            // The converter results are copied into new ArrayLists before SearchQuery gets them. A
            // null list stays null.
            if (anyNotNull(c, "search_type", "search_filters", "search_assets")) {
                final List<String> filters = StringListConverter.INSTANCE.stringToObjectList(text(c, "search_filters"));
                final List<String> assets = StringListConverter.INSTANCE.stringToObjectList(text(c, "search_assets"));
                data.setSearch(new SearchQuery(text(c, "search_type"),
                        filters == null ? null : new ArrayList<String>(filters),
                        assets == null ? null : new ArrayList<String>(assets)));
            }
            // Both values come from getInt, so a stored chromecast with a NULL airplay still
            // yields an ExternalScreens.
            if (anyNotNull(c, "chromecast", "airplay")) {
                data.setExternalScreens(new ExternalScreens(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "chromecast")),
                        c.getInt(CursorUtil.getColumnIndexOrThrow(c, "airplay"))));
            }
            // Column prefixes for the two splash sides, also passed to imageInfo.
            final String h = "splash_screen_horizontal_";
            final String v = "splash_screen_vertical_";
            // The splash screen is created if any of its nine columns has a value. Each side can
            // still come back null through imageInfo.
            if (anyNotNull(c, "splash_screen_type", h + "url", h + "width", h + "height", h + "format",
                    v + "url", v + "width", v + "height", v + "format")) {
                final SplashScreen splash = new SplashScreen();
                splash.setType(text(c, "splash_screen_type"));
                splash.setHorizontalMedia(imageInfo(c, h));
                splash.setVerticalMedia(imageInfo(c, v));
                data.setSplashScreen(splash);
            }
            return data;
        } finally {
            c.close();
            _statement.release();
        }
    }

    /**
     * Maps a name from PLAYER_LAYOUTS to the matching getter. Any name other than movies, channels
     * or episodes returns the events layout.
     */
    private static Channel playerLayout(ContentCategories layouts, String layoutName) {
        switch (layoutName) {
            case "movies": return layouts.getMovies();
            case "channels": return layouts.getChannels();
            case "episodes": return layouts.getEpisodes();
            default: return layouts.getEvents();
        }
    }

    /**
     * Rebuilds one splash image from the four columns under prefix, or returns null when all four
     * are NULL. Width and height use integer, so a missing size stays null instead of becoming a
     * number.
     */
    private static ImageInfo imageInfo(Cursor c, String prefix) {
        if (!anyNotNull(c, prefix + "url", prefix + "width", prefix + "height", prefix + "format")) {
            return null;
        }
        final ImageInfo media = new ImageInfo();
        media.setUrl(text(c, prefix + "url"));
        media.setWidth(integer(c, prefix + "width"));
        media.setHeight(integer(c, prefix + "height"));
        media.setFormat(text(c, prefix + "format"));
        return media;
    }

    /**
     * Binds SQL NULL for a null string so absent values are kept apart from empty text.
     */
    private static void text(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Binds any numeric wrapper as a 64-bit integer through longValue, so an Integer 1 is stored
     * as 1; a fractional value would lose its fraction. null becomes SQL NULL.
     */
    private static void number(SupportSQLiteStatement stmt, int index, Number value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value.longValue());
        }
    }

    /**
     * Returns true at the first column holding a value and false for an empty list. A column name
     * missing from the result throws IllegalArgumentException from getColumnIndexOrThrow instead
     * of counting as NULL.
     */
    private static boolean anyNotNull(Cursor c, String... columns) {
        for (String column : columns) {
            if (!c.isNull(CursorUtil.getColumnIndexOrThrow(c, column))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a NULL column; otherwise returns the column's string value.
     */
    private static String text(Cursor c, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(c, column);
        return c.isNull(index) ? null : c.getString(index);
    }

    /**
     * Returns null for a NULL column; otherwise boxes the int from getInt.
     */
    private static Integer integer(Cursor c, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(c, column);
        return c.isNull(index) ? null : c.getInt(index);
    }

    /**
     * Room needs no type converters for this DAO, because bind and getSettings call the converter
     * classes and Gson directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
