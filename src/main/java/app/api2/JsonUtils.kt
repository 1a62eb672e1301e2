/*
 * Builds Gson JsonObject request bodies and keeps a JSON file named appstrings.json in the app's
 * files directory. createParams pairs names with values by position, while createParamsFromPairs
 * takes string pairs; with either, a repeated name keeps the last value. The save and delete
 * methods are fire-and-forget GlobalScope launches on the IO dispatcher that swallow every
 * exception. They therefore return before the file changes, and back-to-back calls are not ordered
 * relative to each other. loadJSONFromAsset suspends until its read finishes.
 */
package app.api2

import android.content.Context
import android.util.Pair
import com.google.gson.JsonObject
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import org.json.JSONObject
import uk.brinerix.template.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object JsonUtils {

    private val TAG = JsonUtils::class.java.name

    /**
     * Template method for building a JSON body.
     * Names and values are matched by position, so both should have the same size.
     * Supported value types are Int, Long, String and Boolean; a null value is added as -1.
     *
     * @param paramsNames Array of parameter names to be matched with their correspondent values
     * @param paramsValues Parameter's values to be matched with the correspondent name
     *
     * @return The JSON built body
     */
    fun createParams(paramsNames: Array<String>, vararg paramsValues: Any?): JsonObject {
        if (paramsNames.size != paramsValues.size) {
            throw IllegalArgumentException("Parameters names list should be the same size as it's correspondent values")
        }
        val result = JsonObject()
        val len = paramsNames.size
        // Types are tried in the order Int, Long, String, Boolean, and any other type, such as
        // Double, throws. For example, names id, name and on with values 5, "x" and true give
        // {"id":5,"name":"x","on":true}.
        for (i in 0 until len) {
            val paramValue = paramsValues[i]
            // NOTE On kotlin "is" calls instanceOf and also performs smart cast
            if (paramValue == null || paramValue is Int) {
                result.addProperty(paramsNames[i], paramValue as Int? ?: -1)
                continue
            }

            if (paramValue == null || paramValue is Long) {
                result.addProperty(paramsNames[i], paramValue as Long? ?: -1L)
                continue
            }

            if (paramValue == null || paramValue is String) {
                result.addProperty(paramsNames[i], paramValue as String? ?: "")
                continue
            }

            if (paramValue is Boolean) {
                result.addProperty(paramsNames[i], paramValue)
                continue
            }

            throw UnsupportedClassVersionError("Unsupported parameter type. Supported formats: boolean, int and String")
        }

        return result
    }

    /**
     * Each pair's first becomes the property name and its second the string value.
     */
    fun createParamsFromPairs(vararg elements: Pair<String, String>): JsonObject {
        val result = JsonObject()

        for (attr in elements) {
            result.addProperty(attr.first, attr.second)
        }

        return result
    }

    fun deleteStringsIntoJsonFile(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val filename = "appstrings.json"
                filename.let {
                    val f = File(context.filesDir, it)
                    // A missing file is simply skipped, so deleting twice changes nothing.
                    if(f.exists()) f.delete()
                }
            } catch (e: Exception) {
            }
        }
    }

    suspend fun loadJSONFromAsset(): JSONObject? {
        return withContext(Dispatchers.IO) {
            try {
                val filename = "appstrings.json"
                val f = File(App.getApp().context.filesDir, filename)
                // Returns null when the file is missing, cannot be read or is not valid JSON;
                // lines are rejoined with newlines before parsing.
                if (f.exists()) {
                    val bufferedReader = BufferedReader(FileReader(f))
                    val stringBuilder = StringBuilder()
                    var line = bufferedReader.readLine()
                    while (line != null) {
                        stringBuilder.append(line).append("\n")
                        line = bufferedReader.readLine()
                    }
                    bufferedReader.close()
                    return@withContext JSONObject(stringBuilder.toString())

                }
            } catch (e: Exception) {
            }
            null
        }
    }

    fun saveStringsIntoJsonFile(context: Context, data: JsonObject?) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                data.run {
                    (data ?: JsonObject()).toString().let {
                        val filename = "appstrings.json"

                        val f = File(context.filesDir, filename)
                        val fw = FileWriter(f)
                        val bw = BufferedWriter(fw)
                        bw.write(it)
                        bw.close()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
