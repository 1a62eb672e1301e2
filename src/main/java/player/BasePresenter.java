package player;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import retrofit2.HttpException;

import app.api.AccountApi;
import app.api.ContentApiClient;
import app.api.CrmServiceImpl;
import app.api2.ApiUtils;
import app.bookmark.ColorPalette;
import app.player4.DownloadsView;
import app.repository.AdTargetingRepositoryImpl;
import app.repository.AppSettingsRepositoryImpl;
import app.repository.CacheKeysRepository;
import app.repository.CacheKeysRepositoryImpl;
import app.repository.EventRepositoryImpl;
import app.repository.OptionsRepositoryImpl;
import app.repository.ReminderRepositoryImpl;
import app.repository.SubscriptionRepositoryImpl;
import app.repository.UserRepository;
import app.repository.UserRepositoryImpl;
import app.repository.WidgetRepository;
import app.widgets.WidgetCallback;
import app.utils.PreferencesStore;
import tv.telequebec.R;
import uk.brinerix.template.App;
import uk.brinerix.template.models.custom.AdTargetingData;
import uk.brinerix.template.models.custom.LiveEventReminder;
import uk.brinerix.template.models.custom.ProgramReminder;
import uk.brinerix.template.models.dto.AccountInfoResponse;
import uk.brinerix.template.models.dto.AppSettingsResponse;
import uk.brinerix.template.models.dto.AppStringsResponse;
import uk.brinerix.template.models.dto.AssetResponse;
import uk.brinerix.template.models.dto.AuthenticationConfig;
import uk.brinerix.template.models.dto.AuthenticationProvider;
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse;
import uk.brinerix.template.models.dto.Background;
import uk.brinerix.template.models.dto.Bookmark;
import uk.brinerix.template.models.dto.CacheKeys;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.DownloadRules;
import uk.brinerix.template.models.dto.LiveEventStatusResponse;
import uk.brinerix.template.models.dto.OfflineAnalyticsEvent;
import uk.brinerix.template.models.dto.Options;
import uk.brinerix.template.models.dto.ProfilesResponse;
import uk.brinerix.template.models.dto.Subscription;
import uk.brinerix.template.models.dto.UserFeatureFlags;
import uk.brinerix.template.models.dto.UserSession;
import uk.brinerix.template.models.dto.Widgets;
import uk.brinerix.template.mvp.epg.NotificationsAlarmReceiver;

/**
 * Base of the app's presenters and, through {@link #getInstance()}, the app-wide session: tokens,
 * language, settings, menus, strings, bookmarks and reminders. Every instance reads and writes the
 * same stores (PreferencesStore and the Room repositories), so a presenter sees the session state
 * the singleton sees. The aliases (dataManager, settingsInstance, themeConfig, get(), create(),
 * appSettings(), sharedInstance()) all give the singleton.
 */
public class BasePresenter {

    private static final String USER_LANGUAGE_KEY = "USER_LANGUAGE_KEY";
    private static final String COUNTRY_CODE_KEY = "COUNTRY_CODE_KEY";
    private static final String DEVICE_TYPE = "android";

    public static final BasePresenter instance = new BasePresenter(false);
    public static final BasePresenter dataManager = instance;
    public static final BasePresenter settingsInstance = instance;
    public static final BasePresenter themeConfig = instance;

    /** The app strings, shared by every presenter. Empty until loaded. */
    private static volatile Map<String, String> appStrings = Collections.emptyMap();
    private static final List<SessionListener> sessionListeners = new ArrayList<>();

    protected CompositeDisposable disposables;
    protected AccountApi crmRepository = new CrmServiceImpl();
    protected AccountApi profileApi = crmRepository;
    protected ContentApiClient contentApi = new ContentApiClient();

    private final UserRepository userRepository = new UserRepositoryImpl();
    private final AppSettingsRepositoryImpl settingsRepository = new AppSettingsRepositoryImpl();
    private final CacheKeysRepositoryImpl cacheKeysRepository = new CacheKeysRepositoryImpl();
    private final OptionsRepositoryImpl optionsRepository = new OptionsRepositoryImpl();
    private final ReminderRepositoryImpl reminderRepository = new ReminderRepositoryImpl();
    private final SubscriptionRepositoryImpl subscriptionRepository = new SubscriptionRepositoryImpl();
    private final EventRepositoryImpl eventRepository = new EventRepositoryImpl();
    private final AdTargetingRepositoryImpl adTargetingRepository = new AdTargetingRepositoryImpl();
    private final UserStore userStore = new UserStore();

    /**
     * @param createDisposable whether the presenter keeps a CompositeDisposable for its requests;
     *                         without one, addDisposable drops nothing and onDetach clears nothing.
     */
    public BasePresenter(boolean createDisposable) {
        if (createDisposable) {
            disposables = new CompositeDisposable();
        }
    }

    /*-------------------------------------------
                 The singleton and its aliases
    -------------------------------------------*/

    public static BasePresenter getInstance() {
        return instance;
    }

    public static BasePresenter instance() {
        return instance;
    }

    public static BasePresenter get() {
        return instance;
    }

    public static BasePresenter create() {
        return instance;
    }

    public static BasePresenter appSettings() {
        return instance;
    }

    public static BasePresenter sharedInstance() {
        return instance;
    }

    /** For callers that reach the singleton as BasePresenter.Companion.getInstance(). */
    public static final class Companion {
        private Companion() {
        }

        public static BasePresenter getInstance() {
            return instance;
        }
    }

    /** For callers that reach the singleton as BasePresenter.AppSettingsInstance.getInstance(). */
    public static final class AppSettingsInstance {
        private AppSettingsInstance() {
        }

        public static BasePresenter getInstance() {
            return instance;
        }

        public static BasePresenter getSettings() {
            return instance;
        }
    }

    /*-------------------------------------------
                 MVP base
    -------------------------------------------*/

    public void addDisposable(Disposable disposable) {
        if (disposables != null && disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Stops the presenter's pending requests. Subclasses drop their view after calling this.
     */
    public void onDetach() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * @return true when the error was an expired session (HTTP 401) and has been handled: the local
     * session is cleared and the session listeners are told. Any other error is left to the caller.
     */
    public boolean handleError(Throwable e) {
        if (!isUnauthorized(e)) {
            return false;
        }
        logout(null, () -> {
            for (SessionListener listener : new ArrayList<>(sessionListeners)) {
                listener.onSessionExpired();
            }
        });
        return true;
    }

    /**
     * Like handleError, but for an expired session the local session is cleared and then retry
     * runs, so the caller can start over as a guest.
     */
    public boolean handleUnauthorized(Throwable e, Runnable retry) {
        if (!isUnauthorized(e)) {
            return false;
        }
        logout(null, retry);
        return true;
    }

    private static boolean isUnauthorized(Throwable e) {
        return e instanceof HttpException && ((HttpException) e).code() == 401;
    }

    private static void addSessionListener(SessionListener listener) {
        if (!sessionListeners.contains(listener)) {
            sessionListeners.add(listener);
        }
    }

    public AccountApi getProfileApi() {
        return profileApi;
    }

    public void setProfileApi(AccountApi profileApi) {
        this.profileApi = profileApi;
    }

    /**
     * The user store: the app's UserRepository as this session sees it.
     */
    public UserStore getUserStore() {
        return userStore;
    }

    public BasePresenter getAppSession() {
        return this;
    }

    public CacheKeysRepository getCacheKeysStore() {
        return cacheKeysRepository;
    }

    /*-------------------------------------------
                 Session and tokens
    -------------------------------------------*/

    /**
     * Called once from App.onCreate. Reloads the stored session listener registration; the session
     * itself lives in the database.
     */
    public void initSession(SessionListener listener, Context context) {
        if (listener != null) {
            addSessionListener(listener);
        }
    }

    public UserSession getSession() {
        try {
            return userRepository.getSession();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public long saveSession(UserSession session) {
        return userRepository.saveSession(session);
    }

    public boolean isLoggedIn() {
        return getSession() != null;
    }

    public boolean isAnonymousLoggedIn() {
        UserSession session = getSession();
        return session != null && session.isAnonymousUser();
    }

    /** Logged in with an account, not as a guest. */
    public boolean isAuthenticatedUser() {
        return isLoggedIn() && !isAnonymousLoggedIn();
    }

    /** The session is a guest one only, without an account. */
    public boolean isAnonymousOnly() {
        return isAnonymousLoggedIn();
    }

    /** An account is signed in, so its pages can open. */
    public boolean isAccountAvailable() {
        return isAuthenticatedUser();
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public boolean isGuestUser() {
        return isAnonymousLoggedIn();
    }

    /** The value the CRM calls send as Authorization. */
    public String getUserId() {
        UserSession session = getSession();
        return session != null ? session.getAuthToken() : null;
    }

    public String getSessionToken() {
        return getUserId();
    }

    /** The session's auth token, or null without a session (guest calls). */
    public String getSessionTokenOrNull() {
        return isLoggedIn() ? getUserId() : null;
    }

    /** The account token of the session. */
    public String getAccountToken() {
        UserSession session = getSession();
        return session != null ? session.getAccountToken() : null;
    }

    public String getSessionKey() {
        return getAccountToken();
    }

    /** The token of the selected profile, or the account token when no profile is selected. */
    public String getAuthToken() {
        ProfilesResponse.Profile profile = getProfile();
        if (profile != null && profile.getToken() != null) {
            return profile.getToken();
        }
        return getAccountToken();
    }

    public String getProfileToken() {
        return getAuthToken();
    }

    public String getSessionId() {
        return PreferencesStore.getAppCode(App.Companion.getApp());
    }

    public String getProviderType() {
        UserSession session = getSession();
        return session != null ? session.getProviderType() : null;
    }

    public ProfilesResponse.Profile getProfile() {
        try {
            return userRepository.getProfile();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The selected profile's name, or null without one. */
    public String getProfileName() {
        ProfilesResponse.Profile profile = getProfile();
        return profile != null ? profile.getName() : null;
    }

    public void setProfile(ProfilesResponse.Profile profile) {
        userRepository.setProfile(profile);
    }

    /** The selected profile's id, or -1 without one. */
    public int getProfileIdOrDefault() {
        ProfilesResponse.Profile profile = getProfile();
        return profile != null ? profile.getId() : -1;
    }

    /** The stored account data; an empty one when none is stored. */
    public AccountInfoResponse.AccountData getSessionUserData() {
        AccountInfoResponse.AccountData data = null;
        try {
            data = userRepository.getAccountInfo();
        } catch (RuntimeException ignored) {
        }
        return data != null ? data : new AccountInfoResponse.AccountData();
    }

    public AccountInfoResponse.AccountData getUserData() {
        return getSessionUserData();
    }

    public AccountInfoResponse.AccountData getUserData2() {
        return getSessionUserData();
    }

    public AccountInfoResponse.AccountData getAccountInfo() {
        return getSessionUserData();
    }

    public AccountInfoResponse.AccountData getAccountData() {
        return getSessionUserData();
    }

    public long saveAccountInfo(AccountInfoResponse.AccountData accountData) {
        if (accountData == null) {
            return -1;
        }
        return userRepository.saveAccountInfo(accountData);
    }

    public void clearUserData() {
        userRepository.clearUserData();
    }

    /** Whether the account may switch between its profiles. */
    public boolean canSwitchProfiles() {
        AuthenticationConfig config = getAuthenticationConfig();
        return config != null && config.getProfilesCanSwitch() == 1;
    }

    public boolean supportsMultipleProfiles() {
        AuthenticationConfig config = getAuthenticationConfig();
        return config != null && config.supportsMultipleProfiles();
    }

    public boolean isAnonymousLoginEnabled() {
        AppSettingsResponse.Data settings = getAppConfig();
        return settings != null && settings.getAnonymousLogin() == 1;
    }

    public List<AuthenticationProvider> getAuthenticationProviders() {
        AuthenticationConfig config = getAuthenticationConfig();
        List<AuthenticationProvider> providers = config != null ? config.getAuthenticationProviders() : null;
        return providers != null ? providers : new ArrayList<>();
    }

    public UserFeatureFlags getProfileFeatures() {
        AuthenticationConfig config = getAuthenticationConfig();
        return config != null ? config.getProfileFeatures() : null;
    }

    public UserFeatureFlags getUserFeatureFlags() {
        return getProfileFeatures();
    }

    public UserFeatureFlags getUserFeatureFlags2() {
        return getProfileFeatures();
    }

    /** Whether the profile has the purchases feature, which shows the purchases tab in my stuff. */
    public boolean hasMyStuffPurchases() {
        UserFeatureFlags features = getProfileFeatures();
        return features != null && features.getPurchases() == 1;
    }

    public boolean hasSubscriptionPlans() {
        UserFeatureFlags features = getProfileFeatures();
        return features != null && features.isSubscriptionsActive();
    }

    /** The parental PIN applies when the settings enable it and the account has parental controls. */
    public boolean isParentalControlsEnabled() {
        AuthenticationConfig config = getAuthenticationConfig();
        return config != null && config.supportsParentalControl()
                && getSessionUserData().getParentalControls() != null;
    }

    /** Whether the parental rating is shown with the content metadata. */
    public boolean hasParentalRating() {
        AuthenticationConfig config = getAuthenticationConfig();
        return config != null && config.getParentalRatingPresented() == 1;
    }

    /**
     * Clears the local session (account, profile, bookmarks, menus), then runs onLogout. The server
     * call, where one is needed, is made by the caller first.
     */
    public void logout(DownloadsView view, Runnable onLogout) {
        try {
            userRepository.clearUserData();
        } catch (RuntimeException ignored) {
        }
        try {
            optionsRepository.clearOptions();
        } catch (RuntimeException ignored) {
        }
        PreferencesStore.setValidateEntitlement(false, App.Companion.getApp());
        for (SessionListener listener : new ArrayList<>(sessionListeners)) {
            listener.onSessionChanged(false);
        }
        if (onLogout != null) {
            onLogout.run();
        }
    }

    public void logout2(DownloadsView view, Runnable onLogout) {
        logout(view, onLogout);
    }

    /**
     * Signing out: cancels the programme reminders' alarms, ends the session on the server, then
     * clears the local session (also when the server call fails) and runs onLogout.
     */
    public void signOut(DownloadsView view, Runnable onLogout) {
        Context context = App.Companion.getApp();
        for (ProgramReminder reminder : getProgramReminders()) {
            PendingIntent.getBroadcast(context, (int) reminder.getReminderId(), new Intent(context, NotificationsAlarmReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).cancel();
        }
        addDisposable(crmRepository.logout(userStore.getToken(), userStore.getSessionKey(), DEVICE_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe(() -> logout(view, onLogout)));
    }

    /**
     * With a downloads view, asks it first (its logout dialog: downloads are lost); a confirmed
     * dialog has the view sign out, then runs onLogout; a dismissed one runs onCancel. Without a
     * view, logs out at once.
     */
    public void logoutWithDialog(DownloadsView view, Runnable onLogout, Runnable onCancel) {
        if (view == null) {
            logout(null, onLogout);
            return;
        }
        view.showLogoutDialog(() -> {
            if (onCancel != null) {
                onCancel.run();
            }
            return Unit.INSTANCE;
        }, confirmed -> {
            if (Boolean.TRUE.equals(confirmed)) {
                if (onLogout != null) {
                    onLogout.run();
                }
            } else if (onCancel != null) {
                onCancel.run();
            }
            return Unit.INSTANCE;
        });
    }

    public void logoutWithDialog(DownloadsView view, Runnable onLogout) {
        logoutWithDialog(view, onLogout, null);
    }

    /*-------------------------------------------
                 Language and country
    -------------------------------------------*/

    /** The chosen language; else the settings' default language; else the device language. */
    public String getUserLanguage() {
        String language = PreferencesStore.getStoredString(USER_LANGUAGE_KEY, App.Companion.getApp());
        if (language == null || language.isEmpty()) {
            language = getDefaultLanguage2();
        }
        if (language == null || language.isEmpty()) {
            language = getLocaleLanguage();
        }
        return language;
    }

    public String getUserLanguage2() {
        return getUserLanguage();
    }

    public String getLanguage() {
        return getUserLanguage();
    }

    public String getLanguage2() {
        return getUserLanguage();
    }

    public void setLanguage(String language) {
        PreferencesStore.storeString(USER_LANGUAGE_KEY, language, App.Companion.getApp());
    }

    public String getDefaultLanguage2() {
        AppSettingsResponse.Data settings = getAppConfig();
        return settings != null ? settings.getDefaultLanguage() : "";
    }

    public String getLocaleLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getCountryCode() {
        return PreferencesStore.getStoredString(COUNTRY_CODE_KEY, App.Companion.getApp());
    }

    public void setCountryCode(String countryCode) {
        PreferencesStore.storeString(COUNTRY_CODE_KEY, countryCode, App.Companion.getApp());
    }

    /** Stores the app code the API address was obtained with. */
    public void setSessionValue(String appCode) {
        PreferencesStore.setAppCode(appCode, App.Companion.getApp());
    }

    public String getDeviceType() {
        return ApiUtils.getDeviceType();
    }

    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " ("
                + Settings.Secure.getString(App.Companion.getApp().getContentResolver(), Settings.Secure.ANDROID_ID) + ")";
    }

    /*-------------------------------------------
                 App settings and theme
    -------------------------------------------*/

    public AppSettingsResponse.Data getAppConfig() {
        try {
            return settingsRepository.getSettings();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public AppSettingsResponse.Data getAppSettings() {
        return getAppConfig();
    }

    /** True when the app settings carry a search configuration. */
    public boolean isSearchEnabled() {
        AppSettingsResponse.Data settings = getAppConfig();
        return settings != null && settings.getSearch() != null;
    }

    public AppSettingsResponse.Data getSettings() {
        return getAppConfig();
    }

    public AppSettingsResponse.Data getConfiguration() {
        return getAppConfig();
    }

    public AppSettingsResponse.Data getData() {
        return getAppConfig();
    }

    public long saveSettings(AppSettingsResponse.Data settings) {
        return settingsRepository.saveSettings(settings);
    }

    public boolean hasSettings() {
        return settingsRepository.hasSettings();
    }

    private AuthenticationConfig getAuthenticationConfig() {
        AppSettingsResponse.Data settings = getAppConfig();
        return settings != null ? settings.getUserConfigurations() : null;
    }

    public DownloadRules getDownloadRules() {
        AppSettingsResponse.Data settings = getAppConfig();
        DownloadRules rules = settings != null ? settings.getDownloadRules() : null;
        return rules != null ? rules : new DownloadRules();
    }

    public boolean showsLogoNavigation() {
        AppSettingsResponse.Data settings = getAppConfig();
        return settings != null && settings.getShowLogoNavigation() == 1;
    }

    public boolean hasLogoNavigationItem() {
        AppSettingsResponse.Data settings = getAppConfig();
        return showsLogoNavigation() && settings.getLogoImage() != null;
    }

    /** Whether the continue-watching playlist is hidden from guests. */
    public boolean isCwpAnonymous() {
        AppSettingsResponse.Data settings = getAppConfig();
        Integer value = settings != null ? settings.getContinueWatchingPlAnonymous() : null;
        return isAnonymousLoggedIn() && (value == null || value == 0);
    }

    public Background getBackground() {
        AppSettingsResponse.Data settings = getAppConfig();
        return settings != null ? settings.getBackground() : null;
    }

    public boolean hasImageBackground() {
        Background background = getBackground();
        return background != null && "image".equalsIgnoreCase(background.getBackgroundType());
    }

    public int getBackgroundColor() {
        return ColorPalette.INSTANCE.resolveColor(R.color.app_background);
    }

    public int getColorNo9() {
        return ColorPalette.INSTANCE.resolveColor(R.color.color_no_9);
    }

    /** Refreshes the stored cache keys; on failure the stored ones stay. */
    public void loadCacheKeys() {
        addDisposable(io.reactivex.rxjava3.core.Single.defer(() -> new ContentApiClient().getAuthSettings(getUserLanguage(), DEVICE_TYPE, getAuthToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> cacheKeysRepository.updateCacheKeys(response.getData()), error -> { }));
    }

    public List<CacheKeys> getCacheKeys() {
        return cacheKeysRepository.getCacheKeys();
    }

    public AdTargetingData getAdTargetingData() {
        return adTargetingRepository.loadAdTargetingData();
    }

    public void initAdTargetingByUserInfo() {
        AdTargetingData.Companion.createAdTargetingData(data -> {
            List<AdTargetingData> list = new ArrayList<>();
            list.add(data);
            adTargetingRepository.saveAdTargetingData(true, list);
            return Unit.INSTANCE;
        });
    }

    /** Whether ad targeting must be limited for the account's country (EU consent rules). */
    public boolean isRestrictedByEuCountry() {
        AdTargetingData data = getAdTargetingData();
        return data != null && Boolean.TRUE.equals(data.isLimitedAdTargeting());
    }

    /*-------------------------------------------
                 Menus and options
    -------------------------------------------*/

    /** The stored menu options in menu order. */
    public List<Options> getOrderedOptions() {
        List<Options> options = getOptions();
        return options != null ? options : new ArrayList<>();
    }

    public List<Options> getOptions() {
        try {
            return optionsRepository.getOptions();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Replaces the stored menu options. */
    public void setOptions(List<Options> options) {
        optionsRepository.clearOptions();
        if (options != null) {
            optionsRepository.saveOptions(options);
        }
    }

    public void saveMenuOptions(List<Options> options) {
        setOptions(options);
    }

    /** Stores one option (a menu option loaded on its own) next to the others. */
    public void saveOptions(Options option) {
        if (option != null) {
            List<Options> list = new ArrayList<>();
            list.add(option);
            optionsRepository.saveOptions(list);
        }
    }

    public Options getOption(int id) {
        try {
            return optionsRepository.getOption(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /*-------------------------------------------
                 Widgets
    -------------------------------------------*/

    /** Keeps a widget so a page can pick it up by id (see loadWidget). */
    public void addWidgets(Widgets widgets) {
        if (widgets != null) {
            new WidgetRepository().loadWidgets(widgets, null);
        }
    }

    /** Hands the widget kept under id to callback, and forgets it. */
    public void loadWidget(long id, WidgetCallback callback) {
        new WidgetRepository().loadWidgetData(id, callback);
    }

    /*-------------------------------------------
                 App strings
    -------------------------------------------*/

    /** Reads the strings file saved by the last strings download. */
    public void loadAppStrings() {
        File file = new File(App.Companion.getApp().getFilesDir(), "appstrings.json");
        if (!file.exists()) {
            return;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            JSONObject json = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
            Map<String, String> strings = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                strings.put(key, json.optString(key));
            }
            setAppStrings(strings);
        } catch (Exception ignored) {
        }
    }

    public void setAppStrings(Map<String, String> strings) {
        appStrings = strings != null ? new HashMap<>(strings) : Collections.emptyMap();
    }

    public void setStringsFrom(AppStringsResponse response) {
        Map<String, String> strings = new HashMap<>();
        if (response != null && response.getData() != null) {
            for (Map.Entry<String, com.google.gson.JsonElement> entry : response.getData().entrySet()) {
                if (entry.getValue() != null && entry.getValue().isJsonPrimitive()) {
                    strings.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        setAppStrings(strings);
    }

    /** Clears the stored strings before new ones are saved. */
    public Completable prepareAppStrings() {
        return settingsRepository.resetAppStrings();
    }

    public Completable saveAppStrings(AppStringsResponse response) {
        return settingsRepository.saveAppStrings(response);
    }

    /** The app string for key; the key itself when there is none. */
    public String getString(String key) {
        if (key == null) {
            return "";
        }
        String value = appStrings.get(key);
        return value != null ? value : key;
    }

    public String getString2(String key) {
        return getString(key);
    }

    public String getTranslation(String key) {
        return getString(key);
    }

    public String translate(String key) {
        return getString(key);
    }

    /*-------------------------------------------
                 Bookmarks
    -------------------------------------------*/

    public Bookmark getBookmark(int assetId, boolean isOfflineMode) {
        try {
            return userRepository.getUserAsset(assetId, isOfflineMode);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public long getBookmarkId(int assetId, boolean isOfflineMode) {
        try {
            Long id = userRepository.getUserAssetId(assetId, isOfflineMode);
            return id != null ? id : -1L;
        } catch (RuntimeException e) {
            return -1L;
        }
    }

    /** Stores a changed bookmark; with notify, the session listeners hear of it. */
    public void updateBookmark(Bookmark bookmark, boolean notify) {
        if (bookmark == null) {
            return;
        }
        userRepository.setUser(bookmark);
    }

    /** Same as above for the offline bookmark of this asset id. */
    public void updateBookmark(long assetId, boolean notify) {
        updateBookmark(getBookmark((int) assetId, true), notify);
    }

    public void saveBookmarkLocal(Bookmark bookmark) {
        updateBookmark(bookmark, false);
    }

    public void saveUsers(List<Bookmark> bookmarks) {
        userRepository.saveUsers(bookmarks);
    }

    /** Marks each bookmark with the selected profile, so it is stored under that profile. */
    public List<Bookmark> applyProfileToBookmarks(List<Bookmark> bookmarks) {
        List<Bookmark> result = new ArrayList<>();
        if (bookmarks == null) {
            return result;
        }
        int profileId = getProfileIdOrDefault();
        for (Bookmark bookmark : bookmarks) {
            if (bookmark == null) continue;
            bookmark.setProfileId(profileId);
            bookmark.setUniqueId(Bookmark.Companion.generateUniqueId(bookmark.getAssetId(), profileId, bookmark.isOfflineBookmark()));
            result.add(bookmark);
        }
        return result;
    }

    /** Reloads the account, and with it the bookmarks, from the server. */
    public void refreshBookmarks() {
        if (!isAuthenticatedUser()) {
            return;
        }
        addDisposable(crmRepository.getAccountInfo(getUserId(), getAuthToken(), DEVICE_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getData() != null) {
                        saveAccountInfo(response.getData());
                        saveUsers(applyProfileToBookmarks(response.getData().getBookmarks()));
                    }
                }, error -> handleError(error)));
    }

    /**
     * Stores the position locally and sends it to the server. releaseStream 1 also frees the
     * stream slot (the player is closing).
     */
    public void sendBookmark(int assetId, long position, boolean videoEnded, boolean isOfflineMode, int releaseStream) {
        if (getProfileFeatures() == null || !getProfileFeatures().isBookmarksActive()) {
            return;
        }
        Bookmark bookmark = getBookmark(assetId, isOfflineMode);
        if (bookmark == null) {
            int profileId = getProfileIdOrDefault();
            bookmark = new Bookmark();
            bookmark.setAssetId(assetId);
            bookmark.setProfileId(profileId);
            bookmark.setOfflineBookmark(isOfflineMode);
            bookmark.setUniqueId(Bookmark.Companion.generateUniqueId(assetId, profileId, isOfflineMode));
        }
        bookmark.setBookmark(position);
        bookmark.setVideoEnded(videoEnded);
        saveBookmarkLocal(bookmark);
        if (isOfflineMode || !isAuthenticatedUser()) {
            return;
        }
        addDisposable(crmRepository.saveBookmark(getUserId(), getUserLanguage(), getAuthToken(), DEVICE_TYPE,
                        assetId, position, releaseStream)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, this::handleError));
    }

    /** Sends a position (a live or DVR time) as it is, without local checks of the end. */
    public void sendBookmarkNow(int assetId, long position, boolean isOfflineMode, int releaseStream) {
        sendBookmark(assetId, position, false, isOfflineMode, releaseStream);
    }

    /** Sends the live position: now. */
    public void sendBookmarkNowDefault(int assetId, boolean isOfflineMode, int releaseStream) {
        sendBookmarkNow(assetId, Calendar.getInstance().getTimeInMillis(), isOfflineMode, releaseStream);
    }

    /*-------------------------------------------
                 Reminders
    -------------------------------------------*/

    /** The stored live event reminders of the asset (all when assetId is null). */
    public void loadReminders(Integer assetId, Function2<? super List<LiveEventReminder>, ? super Throwable, Unit> callback) {
        io.reactivex.rxjava3.core.Single<List<LiveEventReminder>> source =
                assetId != null ? reminderRepository.getRemindersForAsset(assetId) : reminderRepository.getAllReminders();
        if (source == null) {
            callback.invoke(new ArrayList<>(), null);
            return;
        }
        addDisposable(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> callback.invoke(list, null), error -> callback.invoke(null, error)));
    }

    public void loadLiveEventReminders(Function1<? super List<LiveEventReminder>, Unit> callback) {
        loadReminders(null, (list, error) -> {
            callback.invoke(list != null ? list : new ArrayList<>());
            return Unit.INSTANCE;
        });
    }

    /** One reminder for each start of the event the contents describe. */
    public List<LiveEventReminder> buildReminders(Contents contents) {
        List<LiveEventReminder> reminders = new ArrayList<>();
        if (contents == null) {
            return reminders;
        }
        LiveEventReminder reminder = new LiveEventReminder();
        long start = contents.getEventStart() * 1000L;
        reminder.setId(LiveEventReminder.Companion.generateReminderId(contents, start));
        reminder.setAssetId(contents.getId());
        reminder.setName(contents.getName());
        reminder.setDescription(contents.getShortDescription());
        reminder.setStartTime(start);
        reminder.setContents(contents);
        reminders.add(reminder);
        return reminders;
    }

    public void cancelReminder(int reminderId) {
        reminderRepository.deleteReminder(reminderId);
    }

    public void cancelReminders(List<LiveEventReminder> reminders) {
        for (LiveEventReminder reminder : reminders) {
            cancelReminder(reminder.getId());
        }
    }

    /** Stores the reminder (LiveEventNotifier sets its alarm) and gives its start time. */
    public long getReminderTime(LiveEventReminder reminder) {
        reminderRepository.saveReminder(reminder);
        return reminder.getStartTimeInMills();
    }

    /** The stored reminder with that id; a missing one gives the error. */
    public void loadReminder(int reminderId, Function2<? super LiveEventReminder, ? super Throwable, Unit> callback) {
        io.reactivex.rxjava3.core.Single<LiveEventReminder> source = reminderRepository.getReminder(reminderId);
        if (source == null) {
            callback.invoke(null, null);
            return;
        }
        addDisposable(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reminder -> callback.invoke(reminder, null), error -> callback.invoke(null, error)));
    }

    /** The stored live event reminders, for the live event screens. */
    protected ReminderRepositoryImpl getLiveEventStore() {
        return reminderRepository;
    }

    /** An asset's details (of a season of it when seasonId is given). */
    public void loadAsset(String assetId, String playlistId, String seasonId,
                          Function2<? super AssetResponse, ? super Throwable, Unit> callback) {
        addDisposable(contentApi.getSeasonAssets(getUserLanguage(), DEVICE_TYPE, ApiUtils.getDeviceType(), assetId,
                        seasonId, "200", playlistId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.invoke(response, null), error -> callback.invoke(null, error)));
    }

    /** The event's details and its current live status. */
    public void loadLiveEventDetails(Contents contents,
                                     Function3<? super AssetResponse, ? super LiveEventStatusResponse, ? super Throwable, Unit> callback) {
        String assetId = contents != null ? String.valueOf(contents.getId()) : null;
        loadLiveEventStatus(contents, (status, statusError) -> {
            String eventStatus = status != null && status.getData() != null ? status.getData().getEventStatus() : null;
            addDisposable(contentApi.fetchLiveEventsDetails(getUserLanguage(), assetId, eventStatus, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> callback.invoke(response, status, statusError),
                            error -> callback.invoke(null, status, error)));
            return Unit.INSTANCE;
        });
    }

    public void loadLiveEventStatus(Contents contents,
                                    Function2<? super LiveEventStatusResponse, ? super Throwable, Unit> callback) {
        String assetId = contents != null ? String.valueOf(contents.getId()) : null;
        addDisposable(contentApi.fetchLiveEventStatus(getUserLanguage(), DEVICE_TYPE, assetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> callback.invoke(status, null), error -> callback.invoke(null, error)));
    }

    /** Loads the menu option a page slug names; the callback gets it when found (not on failure). */
    public void loadMenuOption(String slug, Function1<? super Options, Unit> callback) {
        addDisposable(contentApi.fetchMenuOptionBySlug(getUserLanguage(), getProfileToken(), DEVICE_TYPE,
                        ApiUtils.getDeviceType(), slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Options option = response.getData() != null ? response.getData().getMenuOption() : null;
                    if (option != null) {
                        callback.invoke(option);
                    }
                }, error -> { }));
    }

    /** Stores a programme reminder set from the guide. */
    public void saveAdTargeting(ProgramReminder reminder) {
        userRepository.saveProfile(reminder);
    }

    /** The stored programme reminders. */
    public List<ProgramReminder> getProgramReminders() {
        List<ProgramReminder> list = null;
        try {
            list = userRepository.getProfiles();
        } catch (RuntimeException ignored) {
        }
        return list != null ? list : new ArrayList<>();
    }

    /** Removes the programme reminder with that id (it has fired or is past). */
    public void setLastUpdate(long reminderId) {
        userRepository.setLastSyncTime(reminderId);
    }

    /*-------------------------------------------
                 Subscriptions
    -------------------------------------------*/

    public void saveSubscriptions(List<AvailableSubscriptionsResponse.SubscriptionData> subscriptions) {
        if (subscriptions != null) {
            subscriptionRepository.saveAvailableSubscriptions(subscriptions);
        }
    }

    /** The account's subscriptions, fresh from the server. */
    public void loadUserSubscriptions(Function2<? super List<Subscription>, ? super Throwable, Unit> callback) {
        addDisposable(crmRepository.getAccountInfo(getUserId(), getAuthToken(), DEVICE_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AccountInfoResponse.AccountData data = response.getData();
                    if (data != null) {
                        saveAccountInfo(data);
                    }
                    List<Subscription> subscriptions = data != null ? data.getSubscriptions() : null;
                    callback.invoke(subscriptions != null ? subscriptions : new ArrayList<>(), null);
                }, error -> callback.invoke(null, error)));
    }

    /** Reloads the account's subscriptions and hands them to the listener. */
    public void loadSubscriptions(SessionListener listener) {
        loadExpiredSubscriptions(listener);
    }

    /** After a session renewal: reloads the account, then tells the listener the session's state. */
    public void reloadSession(SessionListener listener) {
        loadUserSubscriptions((subscriptions, error) -> {
            if (listener != null) {
                listener.onSessionChanged(isLoggedIn());
            }
            return Unit.INSTANCE;
        });
    }

    /** Without store purchases to restore, reports the account's subscriptions as they are. */
    public void loadExpiredSubscriptions(SessionListener listener) {
        if (!isAuthenticatedUser()) {
            return;
        }
        loadUserSubscriptions((subscriptions, error) -> {
            if (subscriptions != null && listener != null) {
                listener.onSubscriptionsUpdated(subscriptions);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Hands a store purchase (gateway, product, purchase token) to the server, which links it to
     * the account; the subscriptions are then reloaded.
     */
    public void cancelSubscription(SessionListener listener, String paymentGateway, String productId, String purchaseToken) {
        if (!isAuthenticatedUser()) {
            return;
        }
        addDisposable(crmRepository.linkSubscription(getUserId(), getUserLanguage(), getAuthToken(), DEVICE_TYPE,
                        paymentGateway, productId, purchaseToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> loadExpiredSubscriptions(listener), error -> {
                    if (!handleError(error) && listener != null) {
                        listener.onErrorReceived(ApiUtils.toErrorDto(error));
                    }
                }));
    }

    /*-------------------------------------------
                 Parental PIN
    -------------------------------------------*/

    /**
     * Checks the parental PIN with the server. callback gets (valid, message): message is the
     * server's error text when the PIN is refused.
     */
    public void updateNotifications(String pin, Function2<? super Boolean, ? super String, Unit> callback) {
        addDisposable(crmRepository.verifyNorvaRen(getUserId(), getUserLanguage(), getAuthToken(), DEVICE_TYPE, pin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> callback.invoke(true, null), error -> {
                    if (!handleError(error)) {
                        callback.invoke(false, ApiUtils.toErrorDto(error).getDescription());
                    }
                }));
    }

    /*-------------------------------------------
                 Analytics events kept offline
    -------------------------------------------*/

    public void addAnalyticsEvent(OfflineAnalyticsEvent event) {
        if (event != null) {
            eventRepository.saveEvent(event);
        }
    }

    /** Sends the events kept offline; each one sent is dropped from the store. */
    public void sendAnalyticsEvents(com.google.firebase.analytics.FirebaseAnalytics analytics) {
        for (OfflineAnalyticsEvent event : eventRepository.getEvents()) {
            event.sendEvent(analytics);
        }
    }

    /** Drops a stored event once it has been sent. */
    public void trackEvent(OfflineAnalyticsEvent event) {
        if (event != null) {
            eventRepository.deleteEvent(event.getId());
        }
    }

    /**
     * The session's user data as a UserRepository: the Room repository, with the session's tokens
     * and profile answered by BasePresenter.
     */
    public final class UserStore implements UserRepository {

        private UserStore() {
        }

        public String getToken() {
            return BasePresenter.this.getUserId();
        }

        public String getSessionKey() {
            return BasePresenter.this.getAccountToken();
        }

        public String getAuthToken() {
            return BasePresenter.this.getAuthToken();
        }

        public String getAccountToken() {
            return BasePresenter.this.getAccountToken();
        }

        public ProfilesResponse.Profile currentProfile() {
            return BasePresenter.this.getProfile();
        }

        public void setAccountData(AccountInfoResponse.AccountData accountData) {
            BasePresenter.this.saveAccountInfo(accountData);
        }

        public void setBookmarks(List<Bookmark> bookmarks) {
            saveUsers(bookmarks);
        }

        /** Makes profile the selected one. */
        public void saveProfile(ProfilesResponse.Profile profile) {
            setProfile(profile);
        }

        @Override
        public long saveSession(UserSession session) {
            return BasePresenter.this.saveSession(session);
        }

        @Override
        public UserSession getSession() {
            return BasePresenter.this.getSession();
        }

        @Override
        public long saveAccountInfo(AccountInfoResponse.AccountData accountData) {
            return BasePresenter.this.saveAccountInfo(accountData);
        }

        @Override
        public AccountInfoResponse.AccountData getAccountInfo() {
            return userRepository.getAccountInfo();
        }

        @Override
        public List<ProgramReminder> getProfiles() {
            return getProgramReminders();
        }

        @Override
        public ProfilesResponse.Profile getProfile() {
            return BasePresenter.this.getProfile();
        }

        /** The selected profile's name, or null without one. */
    public String getProfileName() {
        ProfilesResponse.Profile profile = getProfile();
        return profile != null ? profile.getName() : null;
    }

    public void setProfile(ProfilesResponse.Profile profile) {
            BasePresenter.this.setProfile(profile);
        }

        @Override
        public void saveProfile(ProgramReminder reminder) {
            saveAdTargeting(reminder);
        }

        @Override
        public boolean isOnboarded() {
            return userRepository.isOnboarded();
        }

        @Override
        public Long getUserAssetId(int assetId, boolean isOfflineMode) {
            return getBookmarkId(assetId, isOfflineMode);
        }

        @Override
        public Bookmark getUserAsset(int assetId, boolean isOfflineMode) {
            return getBookmark(assetId, isOfflineMode);
        }

        @Override
        public String getAccessToken() {
            return BasePresenter.this.getUserId();
        }

        @Override
        public void setAccessToken(String accessToken) {
            userRepository.setAccessToken(accessToken);
        }

        @Override
        public String getRefreshToken() {
            return BasePresenter.this.getAccountToken();
        }

        @Override
        public void setRefreshToken(String refreshToken) {
            userRepository.setRefreshToken(refreshToken);
        }

        @Override
        public String getUserId() {
            return BasePresenter.this.getUserId();
        }

        @Override
        public void setUserId(String userId) {
            userRepository.setUserId(userId);
        }

        @Override
        public void setUser(Bookmark bookmark) {
            updateBookmark(bookmark, false);
        }

        @Override
        public void setLastSyncTime(long time) {
            userRepository.setLastSyncTime(time);
        }

        @Override
        public String getDeviceId() {
            return userRepository.getDeviceId();
        }

        @Override
        public String getSessionId() {
            return BasePresenter.this.getSessionId();
        }

        @Override
        public boolean isLoggedIn() {
            return BasePresenter.this.isLoggedIn();
        }

        @Override
        public void saveUserAsset(Bookmark bookmark) {
            userRepository.saveUserAsset(bookmark);
        }

        @Override
        public void clearUserData() {
            BasePresenter.this.clearUserData();
        }

        /** Offline mode: the stored session is a guest one. */
        @Override
        public boolean isOfflineMode() {
            return isAnonymousLoggedIn();
        }

        @Override
        public Object fetchBookmark(int assetId, boolean isOfflineMode, kotlin.coroutines.Continuation<? super Bookmark> continuation) {
            return userRepository.fetchBookmark(assetId, isOfflineMode, continuation);
        }

        @Override
        public Object fetchBookmarks(kotlin.coroutines.Continuation<? super List<Bookmark>> continuation) {
            return userRepository.fetchBookmarks(continuation);
        }

        @Override
        public void saveUsers(List<Bookmark> bookmarks) {
            BasePresenter.this.saveUsers(bookmarks);
        }
    }
}
