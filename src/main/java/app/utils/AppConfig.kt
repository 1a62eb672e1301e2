/*
 * Serves app settings from the config.json asset. The asset is parsed once into a JSONObject kept
 * in cachedConfig. Every getter loads that object first if it is still null, then reads one key.
 * When the key is missing or has the wrong type, the getter falls back to a fixed default and logs
 * the JSONException. A read or parse failure caches an empty object, so from then on each getter
 * returns its default without opening the asset again.
 */
package app.utils

import android.app.Application
import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.OfflineObject
import java.io.IOException
import java.nio.charset.StandardCharsets

object AppConfig {

    /**
     * Log tag for load and getter failures; getValueOrDefault logs under its own fixed tag
     * instead.
     */
    private val TAG: String = AppConfig::class.java.simpleName

    /**
     * Returns a constant false and reads no configuration.
     */
    fun isFeatureDisabled(): Boolean {
        return false
    }

    /**
     * Null until the first load. After a successful load, or a caught read or parse failure, it
     * holds an object, and nothing in this object sets it back to null.
     */
    private var cachedConfig: JSONObject? = null

    /**
     * JSONObject.get throws JSONException for a missing key, and the catch turns that into
     * default, so a missing "api_key" yields "".
     */
    private fun <T> getValueOrDefault(
        app: Application,
        key: String,
        default: T
    ): T {
        return try {
            val config = getConfig(app)
            config?.get(key)?.let { it as T } ?: default
        } catch (e: JSONException) {
            Log.e("Parsing json config", e.message ?: e.stackTraceToString())
            default
        } catch (e: ClassCastException) {
            Log.e("Parsing json config", e.message ?: e.stackTraceToString())
            default
        }
    }


    /**
     * Reads the asset into one buffer sized from available() and decodes it as UTF-8; use closes
     * the stream even when reading throws.
     */
    private fun readAssetText(app: Application, fileName: String): String {
        return app.applicationContext.assets.open(fileName).use { inputStream ->
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            String(buffer, StandardCharsets.UTF_8)
        }
    }

    /**
     * Both failure branches store an empty JSONObject rather than leaving null, so a missing or
     * malformed file is not re-read on every call.
     */
    private fun loadConfig(app: Application) {
        try {
            val json = readAssetText(app, "config.json")
            cachedConfig = JSONObject(json)
        } catch (e: JSONException) {
            cachedConfig = JSONObject()
            Log.e(TAG, e.message ?: e.stackTraceToString())
        } catch (e: IOException) {
            cachedConfig = JSONObject()
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
    }

    private fun getConfig(app: Application): JSONObject? {
        if (cachedConfig == null) loadConfig(app)
        return cachedConfig
    }

    /**
     * getBoolean throws for a missing key or a value it cannot read as a boolean; the catch keeps
     * result at false.
     */
    fun isAuthToPlaybackTrailer(app : Application = App.getApp(), key: String = "authToPlaybackTrailer"): Boolean {
        if (cachedConfig == null) loadConfig(app)
        var result = false
        try {
            result = cachedConfig?.getBoolean(key) ?: false
        } catch (e: JSONException) {
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
        return result
    }

    // The player type used when neither the video provider nor the layout names one; empty when not configured.
    fun getDefaultPlayerType(app : Application = App.getApp(), key: String = "defaultPlayerType"): String {
        if (cachedConfig == null) loadConfig(app)
        return cachedConfig?.optString(key, "") ?: ""
    }

    /**
     * optBoolean does not throw, so a missing or unreadable value gives false with no log entry.
     */
    fun isPlaybackLoginRequired(app : Application = App.getApp(), key: String = "playbackLoginRequired"): Boolean {
        if (cachedConfig == null) loadConfig(app)
        return cachedConfig?.optBoolean(key, false) ?: false
    }

    fun isUseXInsteadOfBackButton(app : Application = App.getApp(), key: String = "useXInsteadOfBackButton"): Boolean {
        if (cachedConfig == null) loadConfig(app)
        var result = false
        try {
            result = cachedConfig?.getBoolean(key) ?: false

        } catch (e: JSONException) {
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
        return result
    }

    /**
     * Unlike the other flags this defaults to true, so a missing key leaves the details stack
     * enabled.
     */
    fun isDetailsStackEnabled(app : Application = App.getApp(), key: String = "detailsStackEnabled"): Boolean {
        if (cachedConfig == null) loadConfig(app)
        var result = true
        try {
            result = cachedConfig?.getBoolean(key) ?: true

        } catch (e: JSONException) {
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
        return result
    }

    /**
     * Returns null when the key is missing, since the catch leaves result unset; callers must
     * handle null.
     */
    fun getDefaultVideoProvider(app: Application = App.getApp(), key: String = "defaultVideoProvider"): String? {
        if (cachedConfig == null) loadConfig(app)
        var result : String? = null
        try {

            result = cachedConfig?.getString(key)
        } catch (e: JSONException) {
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
        return result
    }

    /**
     * Default 3; getInt also converts other numbers, so a stored 3.9 reads as 3.
     */
    fun getMinCharsSearch(app: Application = App.getApp(), key:String = "minCharsSearch"): Int {
        if (cachedConfig == null) loadConfig(app)
        var result  = 3
        try {

            result = cachedConfig?.getInt(key) ?: 3
        } catch (e: JSONException) {
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
        return result
    }

    fun getOfflineScreen(app: Application = App.getApp(), key: String = "offline_screen"): OfflineObject? {
        if (cachedConfig == null) loadConfig(app)
        var result : OfflineObject? = null
        try {
            // The elvis return covers only a null cache; a missing key makes getJSONObject throw,
            // and the catch leaves result null.
            var screenObject = cachedConfig?.getJSONObject(key) ?: return null
            val title = screenObject.getString("title")
            val description = screenObject.getString("description")
            // Built only when both title and description are present; if either getString throws,
            // the method returns null.
            result = OfflineObject(title, description)
        } catch (e: JSONException) {
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
        return result
    }

    /**
     * Falls back to 8 when the key is absent or not an integer.
     */
    fun getMinCharsPassword(app: Application = App.getApp(), key: String = "minCharsPassword"): Int {
        if (cachedConfig == null) loadConfig(app)
        var result = 8
        try {
            result = cachedConfig?.getInt(key) ?: 8
        } catch (e: JSONException) {
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
        return result
    }

    /**
     * Falls back to a length of 4 on the same terms.
     */
    fun getPinLength(app: Application = App.getApp(), key:String = "pinLength"): Int {
        if (cachedConfig == null) loadConfig(app)
        var result = 4
        try {
            result = cachedConfig?.getInt(key) ?: 4
        } catch (e: JSONException) {
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
        return result
    }

    /**
     * Gives an empty string, never null, when the key is missing.
     */
    fun getStoreUrl(app: Application = App.getApp(), key:String = "storeUrl"): String {
        if (cachedConfig == null) loadConfig(app)
        var result = ""
        try {
            result = cachedConfig?.getString(key) ?: ""
        } catch (e: JSONException) {
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
        return result
    }

    /**
     * Width and height both default to 300 pixels when unset.
     */
    fun getProfileImageHeightPx(app: Application = App.getApp(), key:String = "profileImageHeightPx"): Int {
        if (cachedConfig == null) loadConfig(app)
        var result = 300
        try {
            result = cachedConfig?.getInt(key) ?: 300
        } catch (e: JSONException) {
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
        return result
    }

    /**
     * Falls back to 50 when the key is absent or not an integer.
     */
    fun getMaxMbsProfileImage(app: Application = App.getApp(), key:String = "maxMbsProfileImage"): Int {
        if (cachedConfig == null) loadConfig(app)
        var result = 50
        try {
            result = cachedConfig?.getInt(key) ?: 50
        } catch (e: JSONException) {
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
        return result
    }


    fun getProfileImageWidthPx(app: Application = App.getApp(), key:String = "profileImageWidthPx"): Int {
        if (cachedConfig == null) loadConfig(app)
        var result = 300
        try {
            result = cachedConfig?.getInt(key) ?: 300
        } catch (e: JSONException) {
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
        return result
    }

    fun getRegistrationUrl(app: Application = App.getApp(), key:String = "registrationUrl"): String {
        if (cachedConfig == null) loadConfig(app)
        var result = ""
        try {
            result = cachedConfig?.getString(key) ?: ""

        } catch (e: JSONException) {
            Log.e(TAG, e.message ?: e.stackTraceToString())
        }
        return result
    }

    /**
     * Here a missing key is logged by getValueOrDefault and gives an empty string.
     */
    fun getApiKey(app: Application = App.getApp(), key : String = "api_key"): String {
        return getValueOrDefault(app, key, "")
    }

    fun getContentTags(app: Application = App.getApp(), key: String = "content-tags"): String {
        return getValueOrDefault(app, key, "")
    }
}
