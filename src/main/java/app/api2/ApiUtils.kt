/*
 * Turns API failures into ErrorDetails and reads other data out of error responses, alongside
 * small helpers for joining strings, the stored language and the device type. toErrorDto parses an
 * HttpException's error body through parseErrorBody. When that fails, it falls back to the
 * exception's message or a shared unknown-error instance. The language is kept in
 * PreferencesStore, and changing it from one stored value to another asks the presenter to log
 * out.
 */
package app.api2

import app.utils.PreferencesStore
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject
import player.BasePresenter
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.ErrorDetails

object ApiUtils {

    private val unknownError = ErrorDetails("Unknown error occurred")

    /**
     * Parse error json to ErrorDetails.
     *
     * @param body Response body as error from API.
     * @return ErrorDetails instance, parsed from errorBody or null if it's not possible.
     */
    @JvmStatic
    fun parseErrorBody(body: ResponseBody?): ErrorDetails? {
        body?.let {
            val jsonAdapter = Gson().getAdapter(ErrorDetails::class.java)
            val content = try {
                // string() consumes the body, so it is read once here and the same text is handed
                // to both parsers; a read failure returns null.
                it.string()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

            try {
                return jsonAdapter.fromJson(content)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }

            // Reached only when the Gson adapter throws; this fallback needs the code, description
            // and error keys and returns null if any of them is missing.
            try {
                val json = JSONObject(content)
                return ErrorDetails(
                    json.getString("code"),
                    json.getString("description"),
                    json.getString("error"))
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return null
    }

    @JvmStatic
    fun toErrorDto(e: Throwable?): ErrorDetails {
        return if (e is HttpException) {
            parseErrorBody(e.response()?.errorBody()) ?: fallbackError(e)
        } else {
            fallbackError(e)
        }
    }

    @JvmStatic
    fun getAuthAndAccountTokens(t: Throwable): String {
        // t must be an HttpException, since the cast throws otherwise. A body like
        // {"auth_token":"a","account_token":"b"} yields a!b, and a missing key or a read failure
        // yields an empty string.
        val errorBody = (t as HttpException).response()?.errorBody()
        try {

            val json = JSONObject(errorBody?.string())
            return json.getString("auth_token") + "!" + json.getString("account_token")
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return ""
    }

    @JvmStatic
    fun join(strings: List<String>?, separator: Char): String {
        if (strings == null || strings.isEmpty()) {
            return ""
        }

        val builder = StringBuilder()
        for (s in strings) {
            builder.append(s).append(separator)
        }

        // Every item is followed by the separator and the last character is cut off: a and b with
        // ',' build "a,b," and return "a,b".
        return builder.toString().let {
            it.substring(0, it.length - 1)
        }
    }

    /**
     * Stores the language, notifying the presenter first when it differs from the stored one.
     */
    fun applyLanguage(language: String?, callback: Runnable?) {
        // A first-time language, with nothing stored yet, never triggers logout; the new value is
        // stored whether or not logout was requested.
        if (getLanguage() != null && getLanguage() != language) {
            BasePresenter.getInstance().logout(null, callback)
        }

        PreferencesStore.setLanguage(language)
    }

    /**
     * Stores the language without a callback.
     */
    @JvmStatic
    fun setLanguage(language: String?) {
        applyLanguage(language, null)
    }

    /**
     * @return Language stored in PreferencesStore or null
     */
    @JvmStatic
    fun getLanguage(): String? {
        return PreferencesStore.getLanguage()
    }

    @JvmStatic
    fun getDeviceType(): String {
        return if (App.isTablet) "tablet" else "phone"
    }

    @JvmStatic
    fun <T> errorFromResponse(response: Response<T>?): ErrorDetails? {
        // Null for a missing or successful response, so a non-null result means a failed response
        // whose error body could be parsed.
        return if (response == null || response.isSuccessful) {
            null
        } else parseErrorBody(
            response.errorBody()
        )
    }

    private fun fallbackError(e: Throwable?): ErrorDetails {
        // A null message falls back to the single shared unknownError instance.
        return if (e?.localizedMessage != null) ErrorDetails(e.localizedMessage) else unknownError
    }

    /**
     * Helper method for dealing with an expected 404.
     */
    @JvmStatic
    fun isNotFound(e: Throwable?): Boolean {
        return e is HttpException && e.code() == 404
    }

    /**
     * Helper method for dealing with an expected 428.
     */
    @JvmStatic
    fun isPreconditionRequired(e: Throwable?): Boolean {
        return e is HttpException && e.code() == 428
    }

    enum class DisplayMode private constructor(val value: String) {
        FULLSCREEN("fullscreen"),
        PREVIEW("preview")
    }
}
