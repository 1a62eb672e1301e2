/*
 * Keeps the app's settings and small pieces of playback, login and rating-popup state in Android
 * SharedPreferences, mostly as a small getter and setter per key. Nearly every method opens the
 * same private file, named from SHARED_PREF_FILE_NAME, a space and
 * AppUtils.getSharedPreferencesName(application); only the two logged-on counter methods use a
 * separate file called LOGGED_ON_COUNTER. Lists such as finished-event ids and main menu options
 * are stored as Gson JSON strings and decoded on read. Writes go through apply(), so a read right
 * after a write sees the new value in memory while the disk write completes later. Beyond these
 * files the methods share no state, and no call order is required except that the rating helpers
 * read what markRatingDisplayed and setRatingMajorAppVersion wrote.
 */
package app.utils

import android.app.Application
import android.content.Context
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import player.BasePresenter
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.PlayingStreamData
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Options
import java.util.concurrent.TimeUnit

/**
 * Singleton object; the application property and every default application argument call
 * App.getApp() afresh on each use, so the store keeps no Application reference of its own.
 */
object PreferencesStore {
    /**
     * LANGUAGE_KEY
     */
    internal const val LANGUAGE_KEY = "LANGUAGE_KEY"

    /**
     * EPISODE_SELECTED_ID
     */
    internal const val EPISODE_SELECTED_ID = "EPISODE_SELECTED_ID"

    /**
     * PLAYER_EPISODE_SELECTED_ID
     */
    internal const val PLAYER_EPISODE_SELECTED_ID = "PLAYER_EPISODE_SELECTED_ID"

    /**
     * TAB_POSITION
     */
    internal const val TAB_POSITION = "TAB_POSITION"

    /**
     * UPDATE_CONTINUE_WATCHING_PLAYLIST
     */
    internal const val UPDATE_CONTINUE_WATCHING_PLAYLIST = "UPDATE_CONTINUE_WATCHING_PLAYLIST"

    /**
     * VALIDATE_ENTITLEMENT
     */
    private const val VALIDATE_ENTITLEMENT = "VALIDATE_ENTITLEMENT"

    /**
     * ON_BACK_PRESS
     */
    const val ON_BACK_PRESS = "ON_BACK_PRESS"

    /**
     * WIFI_ONLY_KEY
     */
    const val WIFI_ONLY_KEY = "WIFI_ONLY_KEY"

    /**
     * COUNTRY_KEY
     */
    internal const val COUNTRY_KEY = "COUNTRY_KEY"

    /**
     * PARENTAL_CONTROLS_KEY
     */
    internal const val PARENTAL_CONTROLS_KEY = "PARENTAL_CONTROLS_KEY"

    /**
     * BIOMETRIC_AUTH_KEY
     */
    internal const val BIOMETRIC_AUTH_KEY = "BIOMETRIC_AUTH_KEY"

    /**
     * BIOMETRIC_AUTH_USER_PERMISSION_KEY
     */
    internal const val BIOMETRIC_AUTH_USER_PERMISSION_KEY = "BIOMETRIC_AUTH_USER_PERMISSION_KEY"

    /**
     * FIREBASE_TOKEN_KEY
     */
    const val FIREBASE_TOKEN_KEY = "FIREBASE_TOKEN_KEY"

    /**
     * APP_CODE
     */
    const val APP_CODE = "APP_CODE"

    /**
     * RATING_APP_POPUP_INTERACTIONS_COUNTER
     */
    private const val RATING_APP_POPUP_INTERACTIONS_COUNTER = "RATING_APP_POPUP_INTERACTIONS_COUNTER"

    /**
     * RATING_APP_POPUP_RATE_DISPLAYED_COUNTER
     */
    private const val RATING_APP_POPUP_RATE_DISPLAYED_COUNTER = "RATING_APP_POPUP_RATE_DISPLAYED_COUNTER"

    /**
     * RATING_APP_POPUP_LAST_TIME_DISPLAYED
     */
    private const val RATING_APP_POPUP_LAST_TIME_DISPLAYED = "RATING_APP_POPUP_LAST_TIME_DISPLAYED"

    /**
     * RATING_APP_POPUP_MAJOR_APP_VERSION
     */
    private const val RATING_APP_POPUP_MAJOR_APP_VERSION = "RATING_APP_POPUP_MAJOR_APP_VERSION"

    /**
     * RATING_APP_POPUP_DONT_ASK_BTN_SELECTED
     */
    private const val RATING_APP_POPUP_DONT_ASK_BTN_SELECTED = "RATING_APP_POPUP_DONT_ASK_BTN_SELECTED"

    /**
     * RATING_APP_POPUP_RATE_BTN_SELECTED
     */
    private const val RATING_APP_POPUP_RATE_BTN_SELECTED = "RATING_APP_POPUP_RATE_BTN_SELECTED"

    /**
     * FINISHED_EVENTS_ON_PLAYER
     */
    private const val FINISHED_EVENTS_ON_PLAYER = "FINISHED_EVENTS_ON_PLAYER"

    /**
     * ON_CHANGE_LANGUAGE
     */
    private const val ON_CHANGE_LANGUAGE = "ON_CHANGE_LANGUAGE"

    /**
     * MAIN_MENU_OPTIONS
     */
    internal const val MAIN_MENU_OPTIONS = "MAIN_MENU_OPTIONS"

    /**
     * CAST_EPISODE_ID
     */
    private const val CAST_EPISODE_ID = "CAST_EPISODE_ID"

    /**
     * USER_RATING
     */
    private const val USER_RATING = "USER_RATING"

    /**
     * PLAYER_ASSET_ID
     */
    private const val PLAYER_ASSET_ID = "PLAYER_ASSET_ID"

    /**
     * PLAYER_PLAYING_TIME
     */
    private const val PLAYER_PLAYING_TIME = "PLAYER_PLAYING_TIME"

    /**
     * SHARED_PREF_FILE_NAME
     */
    private const val SHARED_PREF_FILE_NAME = "SHARED_PREF_FILE_NAME"

    /**
     * LOGGED_ON_COUNTER (separate SharedPreferences file name)
     */
    private const val LOGGED_ON_COUNTER = "LOGGED_ON_COUNTER"

    /**
     * CURRENT_API
     */
    const val CURRENT_API = "CURRENT_API"

    /**
     * MYSTUFF_CATEOGY_TOLOAD
     */
    const val MYSTUFF_CATEOGY_TOLOAD = "MYSTUFF_CATEOGY_TOLOAD"

    /**
     * Current application instance
     */
    val application: Application get() = App.getApp()

    /**
     * String builder for SharedPreferences file name
     * @return String: SharedPreferences file name for the given application
     */
    private fun Application.preferencesFileName() =  "$SHARED_PREF_FILE_NAME ${AppUtils.getSharedPreferencesName(this)}"

    /**
     * Add the content id to finished events identifiers
     * Consider only event contents
     * @param contents: Contents instance
     */
    fun addFinishedEvent(contents: Contents?) {
        // A missing entry starts an empty list, so the first finished event creates the stored
        // JSON array.
        val ids = getFinishedEvents() ?: mutableListOf()
        // Event check:
        if (contents != null && contents.isEvent() && !containsFinishedEvent(contents)) {
            ids.add(contents.id)
            // The whole list is rewritten as one JSON string; e.g. stored [5] plus id 9 is saved
            // as [5,9].
            saveFinishedEvents(ids)
        }
    }

    /**
     * Remove the content id from the finished events identifiers
     * Consider only event contents
     * @param contents: Contents instance
     */
    fun removeFinishedEvent(contents: Contents?) {
        // May be null when nothing is stored; in that case containsFinishedEvent returns false and
        // the block below is skipped.
        val ids = getFinishedEvents()
        // Event check:
        if (contents != null && contents.isEvent() && containsFinishedEvent(contents)) {
            // Removes the id as an element (its first occurrence), not as an index, because remove
            // on a MutableList takes the element.
            ids?.remove(contents.id)
            // Saving an emptied list stores "[]" rather than deleting the key, so later reads get
            // an empty list instead of null.
            saveFinishedEvents(ids)
        }
    }

    /**
     * Check if the content id is contained into the finished events identifiers
     * @param contents: Contents instance
     */
    fun containsFinishedEvent(contents: Contents?): Boolean {
        val ids = getFinishedEvents()

        // A null contents or an absent list both give false; otherwise this is a linear scan of
        // the decoded list.
        return ids != null && ids.contains(contents?.id)
    }

    /**
     * saving finished Events IDs to Player
     */
    private fun saveFinishedEvents(value: List<Int>?) {
        // A null list writes nothing, leaving any earlier stored ids in place.
        if (value == null) return
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        val pref = Gson().toJson(value)
        sharedPreferences.edit().putString(FINISHED_EVENTS_ON_PLAYER, pref).apply()
    }

    /**
     * getting finished Events IDs to Player
     */
    private fun getFinishedEvents(): MutableList<Int>? {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        val pref = sharedPreferences.getString(FINISHED_EVENTS_ON_PLAYER, null)
        // Gson returns null for a null string, so this is null until something is saved; a stored
        // JSON array decodes into a list that addFinishedEvent and removeFinishedEvent edit in
        // place before saving it back.
        return Gson().fromJson(pref, object : TypeToken<List<Int>>() {}.type)
    }

    /**
     * Getter and setter of WIFI_ONLY_KEY
    */
    @JvmStatic
    fun getWifiOnly(application: Application = App.getApp()): Boolean {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // False until setWifiOnly has stored a value.
        return sharedPreferences.getBoolean(WIFI_ONLY_KEY, false)
    }

    /**
     * Same result as getWifiOnly with the default App.getApp(), for callers that take no
     * arguments.
     */
    @JvmStatic
    fun isWifiOnly(): Boolean = getWifiOnly()

    @JvmStatic
    fun setWifiOnly(value: Boolean, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Writes the key that both getWifiOnly and isWifiOnly read.
        sharedPreferences.edit().putBoolean(WIFI_ONLY_KEY, value).apply()
    }

    /**
     * Getter and setter of LANGUAGE_KEY
     */
    @JvmStatic
    fun getLanguage(application: Application = App.getApp()): String? {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Returns "" rather than null when no language is stored, including after
        // setLanguage(null).
        return sharedPreferences.getString(LANGUAGE_KEY, "")
    }

    @JvmStatic
    fun setLanguage(value: String?, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // A null value removes the key instead of storing anything, so getLanguage falls back to
        // its "" default.
        if (value != null) {
            sharedPreferences.edit().putString(LANGUAGE_KEY, value).apply()
        } else {
            sharedPreferences.edit().remove(LANGUAGE_KEY).apply()
        }
    }

    /**
     * Setter and presence check of COUNTRY_KEY
     */
    @JvmStatic
    fun setCountry(value: String?, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // SharedPreferences treats putString with null as a remove, so setCountry(null) makes
        // hasCountry return false.
        sharedPreferences.edit().putString(COUNTRY_KEY, value).apply()
    }

    @JvmStatic
    fun hasCountry(application: Application = App.getApp()): Boolean {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Checks only that the key exists, so a stored empty string still counts as having a
        // country.
        return sharedPreferences.contains(COUNTRY_KEY)
    }

    /**
     * Setter of PARENTAL_CONTROLS_KEY
     */
    @JvmStatic
    fun setParentalControls(value: Boolean, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Stored as a Boolean; this object defines no reader for PARENTAL_CONTROLS_KEY.
        sharedPreferences.edit().putBoolean(PARENTAL_CONTROLS_KEY, value).apply()
    }

    /**
     * Getter and setter of ON_CHANGE_LANGUAGE
     */
    @JvmStatic
    fun getOnChangeLanguage(application: Application = App.getApp()): Boolean {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // False until setOnChangeLanguage stores true.
        return sharedPreferences.getBoolean(ON_CHANGE_LANGUAGE, false)
    }

    @JvmStatic
    fun setOnChangeLanguage(value: Boolean, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(ON_CHANGE_LANGUAGE, value).apply()
    }

    /**
     * Getter and setter of MAIN_MENU_OPTIONS
     */
    @JvmStatic
    fun getMainMenuOptions(application: Application = App.getApp()): List<Options>? {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        val pref = sharedPreferences.getString(MAIN_MENU_OPTIONS, null)
        // Decodes the JSON array written by setMainMenuOptions with the matching TypeToken; null
        // when nothing has been stored.
        return Gson().fromJson(pref, object : TypeToken<List<Options>>() {}.type)
    }

    @JvmStatic
    fun setMainMenuOptions(value: List<Options>?, application: Application = App.getApp()) {
        // A null list is ignored, so an earlier saved menu survives; an empty list is still
        // written, as "[]".
        if (value == null) return
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        val options = value.toList()
        // Gson writes the list as a JSON array of Options objects, the shape getMainMenuOptions
        // expects.
        val pref = Gson().toJson(options)
        sharedPreferences.edit().putString(MAIN_MENU_OPTIONS, pref).apply()
    }

    /**
     * Getter and setter of CAST_EPISODE_ID
     */
    @JvmStatic
    fun getCastEpisodeId(application: Application = App.getApp()): Int {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // -1 is returned when no cast episode id is stored, so a caller can't tell that apart from
        // a stored -1.
        return sharedPreferences.getInt(CAST_EPISODE_ID, -1)
    }

    @JvmStatic
    fun setCastEpisodeId(value: Int, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        sharedPreferences.edit().putInt(CAST_EPISODE_ID, value).apply()
    }

    // -1 when no episode id has been stored.
    @JvmStatic
    fun getEpisodeSelectedId(application: Application = App.getApp()): Int =
        application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE).getInt(EPISODE_SELECTED_ID, -1)

    /**
     * Setter of EPISODE_SELECTED_ID
     */
    @JvmStatic
    fun setEpisodeSelectedId(value: Int, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Writes the key read by getEpisodeSelectedId.
        sharedPreferences.edit().putInt(EPISODE_SELECTED_ID, value).apply()
    }

    // Last played episode and asset ids; -1 when none is stored.
    @JvmStatic
    fun getLastPlayedEpisodeId(application: Application = App.getApp()): Int =
        application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE).getInt("LAST_PLAYED_EPISODE_ID", -1)

    /**
     * The key is a string literal, not one of the constants above, so it must stay identical to
     * the one in getLastPlayedEpisodeId.
     */
    @JvmStatic
    fun setLastPlayedEpisodeId(value: Int, application: Application = App.getApp()) {
        application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE).edit().putInt("LAST_PLAYED_EPISODE_ID", value).apply()
    }

    @JvmStatic
    fun setLastPlayedAssetId(value: Int, application: Application = App.getApp()) {
        // Stored as an Int under a literal key; getStoredString can't read it back because the
        // value isn't a String.
        application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE).edit().putInt("LAST_PLAYED_ASSET_ID", value).apply()
    }

    /**
     * Getter and setter of PLAYER_EPISODE_SELECTED_ID
     */
    @JvmStatic
    fun getPlayerEpisodeSelectedId(application: Application = App.getApp()): Int {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // -1 when nothing is stored, the same convention as the other episode id getters.
        return sharedPreferences.getInt(PLAYER_EPISODE_SELECTED_ID, -1)
    }

    @JvmStatic
    fun setPlayerEpisodeSelectedId(value: Int, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        sharedPreferences.edit().putInt(PLAYER_EPISODE_SELECTED_ID, value).apply()
    }

    /**
     * Getter and setter of TAB_POSITION
     */
    @JvmStatic
    fun getTabPosition(application: Application = App.getApp()): Int {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // -1 when no tab position is stored; a stored 0 is a distinct, real value.
        return sharedPreferences.getInt(TAB_POSITION, -1)
    }

    @JvmStatic
    fun setTabPosition(value: Int, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        sharedPreferences.edit().putInt(TAB_POSITION, value).apply()
    }

    @JvmStatic
    fun setAuthToken(value: String?, application: Application = App.getApp()) {
        // A null token removes AUTH_TOKEN, since putString with null acts as a remove.
        application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE).edit().putString("AUTH_TOKEN", value).apply()
    }

    @JvmStatic
    fun setLoggedIn(value: Boolean, application: Application = App.getApp()) {
        // Written under a literal key; this object has no matching getter.
        application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE).edit().putBoolean("LOGGED_IN", value).apply()
    }

    @JvmStatic
    fun setTabSelectionPending(value: Boolean, application: Application = App.getApp()) {
        // Same literal-key pattern; TAB_SELECTION_PENDING has no reader in this object.
        application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE).edit().putBoolean("TAB_SELECTION_PENDING", value).apply()
    }

    /**
     * Biometric auth.
     * @return Boolean: stored biometric auth flag for a logged, non-anonymous user; false otherwise
     */
    @JvmStatic
    fun isBiometricAuthEnabled(application: Application = App.getApp(), isUserLoggedIn: Boolean = BasePresenter.instance.isLoggedIn(), isAnonymousUser: Boolean = BasePresenter.instance.isAnonymousLoggedIn()): Boolean {
        // The two login-state defaults are read from BasePresenter.instance on each call unless
        // the caller passes them.
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // The stored flag counts only for a logged-in, non-anonymous user; e.g. logged in but
        // anonymous returns false even when the flag is true, and the flag itself stays stored.
        return if (isUserLoggedIn && !isAnonymousUser) sharedPreferences.getBoolean(BIOMETRIC_AUTH_KEY, false) else false
    }

    @JvmStatic
    fun setBiometricAuth(value: Boolean, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Writing the flag checks no login state; the gate exists only in isBiometricAuthEnabled.
        sharedPreferences.edit().putBoolean(BIOMETRIC_AUTH_KEY, value).apply()
    }

    /**
     * Getter/Setter of setBiometricAuthUserPermission
     */
    @JvmStatic
    fun setBiometricAuthUserPermission(value: Boolean, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Kept under its own key, independent of BIOMETRIC_AUTH_KEY.
        sharedPreferences.edit().putBoolean(BIOMETRIC_AUTH_USER_PERMISSION_KEY, value).apply()
    }

    @JvmStatic
    fun getBiometricAuthUserPermission(application: Application = App.getApp()): Boolean {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // False until setBiometricAuthUserPermission has stored a value.
        return sharedPreferences.getBoolean(BIOMETRIC_AUTH_USER_PERMISSION_KEY, false)
    }

    /**
     * disableBiometric:
     * Method to reset the biometric auth
     */
    @JvmStatic
    fun disableBiometric(application: Application = App.getApp()) {
        // Each setter uses its own editor and apply, so the two flags are written in two steps;
        // afterwards isBiometricAuthEnabled and getBiometricAuthUserPermission both return false.
        setBiometricAuth(value = false, application)
        setBiometricAuthUserPermission(value = false, application)
    }

    /**
     * Getter and setter of USER_RATING
     */
    @JvmStatic
    fun getUserRating(application: Application = App.getApp()): Float {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // 0F when no rating is stored.
        return sharedPreferences.getFloat(USER_RATING, 0F)
    }

    @JvmStatic
    fun setUserRating(value: Float, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        sharedPreferences.edit().putFloat(USER_RATING, value).apply()
    }

    /**
     * Setter of firebase token
     *
     * @param value: the token string
     */
    @JvmStatic
    fun setFirebaseToken(value: String?, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Null removes the key; this object has no getter, but since FIREBASE_TOKEN_KEY is public
        // the token can be read with getStoredString(FIREBASE_TOKEN_KEY).
        sharedPreferences.edit().putString(FIREBASE_TOKEN_KEY, value).apply()
    }

    /**
     * Getter and setter of app code
     */
    @JvmStatic
    fun getAppCode(application: Application = App.getApp()): String? {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // "" when no code is stored; getCrmUrlPathSuffix returns this value unless
        // App.beaconEnabled is null.
        return sharedPreferences.getString(APP_CODE, "")
    }

    /** The code get_api turns into the API address; none once the API picker has set the address (beaconEnabled null). */
    @JvmStatic
    fun getCrmUrlPathSuffix(application: Application = App.getApp()): String? =
        if (App.beaconEnabled == null) "" else getAppCode(application)

    @JvmStatic
    fun setAppCode(value: String?, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Null removes the key, so getAppCode reverts to "".
        sharedPreferences.edit().putString(APP_CODE, value).apply()
    }

    /**
     * Getter and setter of UPDATE_CONTINUE_WATCHING_PLAYLIST
     *
     * @param value: a boolean
     */
    @JvmStatic
    fun getUpdateContinueWatchingPlaylist(application: Application = App.getApp()): Boolean? {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Never returns null despite the nullable type: a missing key yields false.
        return sharedPreferences.getBoolean(UPDATE_CONTINUE_WATCHING_PLAYLIST, false)
    }

    @JvmStatic
    fun setUpdateContinueWatchingPlaylist(value: Boolean?, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // A null argument is stored as false, so the key becomes present either way.
        sharedPreferences.edit().putBoolean(UPDATE_CONTINUE_WATCHING_PLAYLIST, value ?: false).apply()
    }

    /**
     * Playing Stream data
     */
    @JvmStatic
    fun getPlayerPosition(application: Application = App.getApp()): PlayingStreamData? {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Both values use -1 defaults so a missing key can be told apart from any non-negative id
        // or time.
        val playingStream = PlayingStreamData(
                sharedPreferences.getInt(PLAYER_ASSET_ID, -1),
                sharedPreferences.getLong(PLAYER_PLAYING_TIME, -1L)
        )
        // Null if either part is missing or negative; e.g. asset 12 with time 0 is returned, while
        // asset 12 with no stored time gives null.
        return if (playingStream.assetId < 0 || playingStream.playingTime < 0L) null else playingStream
    }

    @JvmStatic
    fun savePlayerPosition(value: PlayingStreamData?, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        if (value != null) {
            // Each key is committed by its own editor; together they form the pair that
            // getPlayerPosition reads.
            sharedPreferences.edit().putInt(PLAYER_ASSET_ID, value.assetId).apply()
            sharedPreferences.edit().putLong(PLAYER_PLAYING_TIME, value.playingTime).apply()
        } else {
            // Null clears both keys, so getPlayerPosition returns null afterwards.
            sharedPreferences.edit().remove(PLAYER_ASSET_ID).apply()
            sharedPreferences.edit().remove(PLAYER_PLAYING_TIME).apply()
        }
    }

    /**
     * Entitlement validation
     */
    @JvmStatic
    fun getValidateEntitlement(application: Application = App.getApp()): Boolean {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // False until setValidateEntitlement stores true.
        return sharedPreferences.getBoolean(VALIDATE_ENTITLEMENT, false)
    }

    @JvmStatic
    fun setValidateEntitlement(value: Boolean?, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Null is stored as false.
        sharedPreferences.edit().putBoolean(VALIDATE_ENTITLEMENT, value ?: false).apply()
    }

    /**
     * Logged-on counter per account token, kept in its own SharedPreferences file.
     * @return Int: the counter value before the increment
     */
    @JvmStatic
    fun incrementLoggedOnCounter(accountToken: String?, application: Application = App.getApp()): Int {
        // The file is named just LOGGED_ON_COUNTER, independent of preferencesFileName, and the
        // account token itself is the key, so each token keeps its own count.
        val sharedPreferences = application.applicationContext.getSharedPreferences(LOGGED_ON_COUNTER, Context.MODE_PRIVATE)
        // 0 for a token that has never been counted.
        val count = sharedPreferences.getInt(accountToken, 0)
        sharedPreferences.edit().putInt(accountToken, count + 1).apply()
        // Returns the value before the increment: the first call for a token returns 0 and stores
        // 1, the second returns 1 and stores 2.
        return count
    }

    @JvmStatic
    fun resetLoggedOnCounter(accountToken: String?, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(LOGGED_ON_COUNTER, Context.MODE_PRIVATE)
        // Stores 0 rather than removing the key; the next increment returns 0 either way.
        sharedPreferences.edit().putInt(accountToken, 0).apply()
    }

    /**
     * Counters
     */
    private fun setRatingDisplayedCount(value: Long, application: Application) {
        // Private; only markRatingDisplayed changes this counter.
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        sharedPreferences.edit().putLong(RATING_APP_POPUP_RATE_DISPLAYED_COUNTER, value).apply()
    }

    @JvmStatic
    fun getRatingDisplayedCount(application: Application = App.getApp()): Long {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // 0 until markRatingDisplayed has run.
        return sharedPreferences.getLong(RATING_APP_POPUP_RATE_DISPLAYED_COUNTER, 0L)
    }

    @JvmStatic
    fun getRatingInteractionsCount(application: Application = App.getApp()): Long {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // 0 until incrementRatingInteractions has run, and again after resetRatingInteractions.
        return sharedPreferences.getLong(RATING_APP_POPUP_INTERACTIONS_COUNTER, 0L)
    }

    @JvmStatic
    fun incrementRatingInteractions(application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Read-then-write: a stored 4 becomes 5; a missing key counts as 0 and becomes 1.
        val value = sharedPreferences.getLong(RATING_APP_POPUP_INTERACTIONS_COUNTER, 0L) + 1L

        sharedPreferences.edit().putLong(RATING_APP_POPUP_INTERACTIONS_COUNTER, value).apply()
    }

    @JvmStatic
    fun resetRatingInteractions(application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Writes 0 rather than removing the key; the getter returns 0 in both cases.
        sharedPreferences.edit().putLong(RATING_APP_POPUP_INTERACTIONS_COUNTER, 0L).apply()
    }

    /**
     * Method to get number of days since the last time rate was displayed:
     */
    @JvmStatic
    fun getDaysSinceRatingDisplayed(timestamp: Long = System.currentTimeMillis(), application: Application = App.getApp()): Long {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // 0 means no display time has been stored.
        val lastDisplayed = sharedPreferences.getLong(RATING_APP_POPUP_LAST_TIME_DISPLAYED, 0L)
        var days: Long = 0L

        // Only when a display time was stored:
        if(lastDisplayed > 0){
            val diff = timestamp - lastDisplayed
            // toDays truncates toward zero: 3.5 days (302,400,000 ms) gives 3; a timestamp earlier
            // than the stored time gives a negative diff and so zero or a negative count.
            days = TimeUnit.MILLISECONDS.toDays(diff)
        }

        // Without a stored time the result is 0, the same as a display less than a day ago.
        return days
    }

    @JvmStatic
    fun _setRatingLastTimeDisplayed(value: Long, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Stores raw epoch milliseconds; a value of 0 or below is treated as never displayed by
        // getDaysSinceRatingDisplayed.
        sharedPreferences.edit().putLong(RATING_APP_POPUP_LAST_TIME_DISPLAYED, value).apply()
    }

    /**
     * Shortcut to update rating counters after rate displaying:
     * @see getRatingDisplayedCount
     */
    @JvmStatic
    fun markRatingDisplayed(timestamp: Long = System.currentTimeMillis(), application: Application = App.getApp()) {
        // Set last-time displayed:
        _setRatingLastTimeDisplayed(timestamp, application)

        // Increment display counter:
        val count = getRatingDisplayedCount(application) + 1

        // The counter is read and rewritten, e.g. 2 becomes 3; the time was written first, so the
        // two keys change in two separate applies.
        setRatingDisplayedCount(count, application)
    }

    /**
     * Major(not patch) app version checking.
     * @param appMajorVersion: major app version to compare with the stored one
     * @return Boolean
     */
    @JvmStatic
    fun isSameMajorAppVersion(application: Application = App.getApp(), appMajorVersion: String? = AppUtils.getAppMajorVersion()): Boolean {
        // getRatingMajorAppVersion falls back to AppUtils.getAppMajorVersion() when nothing is
        // stored, so with no stored version and the default argument both sides come from that
        // call and match unless it returns null. The comparison ignores case: stored "3" against
        // "3" is true, against "4" false. Preferences are read twice.
        return null != getRatingMajorAppVersion(application) && null != appMajorVersion && getRatingMajorAppVersion(application).equals(appMajorVersion, true)
    }

    /**
     * Getter and setter for RATING_APP_POPUP_MAJOR_APP_VERSION
     */
    private fun getRatingMajorAppVersion(application: Application): String? {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // When the key is missing the default is the current value of
        // AppUtils.getAppMajorVersion(), not null.
        return sharedPreferences.getString(RATING_APP_POPUP_MAJOR_APP_VERSION, AppUtils.getAppMajorVersion())
    }

    @JvmStatic
    fun setRatingMajorAppVersion(application: Application = App.getApp(), value: String? = AppUtils.getAppMajorVersion()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Not-null val check:
        if (null != value) {
            // A null value is skipped, keeping the earlier stored version.
            sharedPreferences.edit().putString(RATING_APP_POPUP_MAJOR_APP_VERSION, value).apply()
        }
    }

    /**
     * Getter and setter for RATING_APP_POPUP_DONT_ASK_BTN_SELECTED
     */
    @JvmStatic
    fun getRatingDontAskSelected(application: Application = App.getApp()): Boolean {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // False until a value is stored.
        return sharedPreferences.getBoolean(RATING_APP_POPUP_DONT_ASK_BTN_SELECTED, false)
    }

    @JvmStatic
    fun setRatingDontAskSelected(value: Boolean, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(RATING_APP_POPUP_DONT_ASK_BTN_SELECTED, value).apply()
    }

    /**
     * Update RATING_APP_POPUP_DONT_ASK_BTN_SELECTED
     */
    @JvmStatic
    fun updateRatingDontAskSelected(value: Boolean, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)

        // Writes the same key with the same value as setRatingDontAskSelected, so the two calls
        // have identical effect.
        sharedPreferences.edit().putBoolean(RATING_APP_POPUP_DONT_ASK_BTN_SELECTED, value).apply()
    }

    /**
     * Getter and setter for RATING_APP_POPUP_RATE_BTN_SELECTED
     */
    @JvmStatic
    fun getRatingRateSelected(application: Application = App.getApp()): Boolean {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // False until setRatingRateSelected stores true.
        return sharedPreferences.getBoolean(RATING_APP_POPUP_RATE_BTN_SELECTED, false)
    }

    @JvmStatic
    fun setRatingRateSelected(value: Boolean, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(RATING_APP_POPUP_RATE_BTN_SELECTED, value).apply()
    }

    /**
     * Getter and setter of CURRENT_API
     */
    @JvmStatic
    fun getCurrentApi(defaultApi: String?, application: Application = App.getApp()): String? {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Returns the caller's defaultApi when no API is stored, including after
        // setCurrentApi(null).
        return sharedPreferences.getString(CURRENT_API, defaultApi)
    }

    @JvmStatic
    fun setCurrentApi(value: String?, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Null removes CURRENT_API, since putString with null acts as a remove.
        sharedPreferences.edit().putString(CURRENT_API, value).apply()
    }

    /**
     * Getter/Setter of ON_BACK_PRESS
     */
    @JvmStatic
    fun setOnBackPress(value: Boolean, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(ON_BACK_PRESS, value).apply()
    }

    @JvmStatic
    fun getOnBackPress(application: Application = App.getApp()): Boolean {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // False until setOnBackPress stores true.
        return sharedPreferences.getBoolean(ON_BACK_PRESS, false)
    }

    /**
     * Getter/Setter of MYSTUFF_CATEOGY_TOLOAD
     */
    @JvmStatic
    fun setMystuffCategoryToLoad(value: String?, application: Application = App.getApp()) {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        sharedPreferences.edit().putString(MYSTUFF_CATEOGY_TOLOAD, value).apply()
    }

    @JvmStatic
    fun getMystuffCategoryToLoad(application: Application = App.getApp()): String? {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)
        // Null when no category is stored; setMystuffCategoryToLoad(null) removes the key.
        return sharedPreferences.getString(MYSTUFF_CATEOGY_TOLOAD, null)
    }

    /**
     * Generic put string method by key
     */
    @JvmStatic
    fun storeString(key: String?, value: String?, application: Application = App.getApp()) {
        // run scopes the single editor so the put and the apply act on the same edit.
        application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE).edit().run {
            // toString on a String returns it unchanged, so key and value pass through as given; a
            // null value removes the key.
            putString(key?.toString(), value?.toString())
            apply()
        }
    }

    /**
     * Generic get string method by key
     */
    @JvmStatic
    fun getStoredString(key: String?, application: Application = App.getApp()): String? {
        val sharedPreferences = application.applicationContext.getSharedPreferences(application.preferencesFileName(), Context.MODE_PRIVATE)

        // Null when the key is missing; a key holding a non-String value, such as the Int written
        // by setLastPlayedEpisodeId, makes SharedPreferences.getString throw ClassCastException.
        return sharedPreferences.getString(key?.toString(), null)
    }
}
