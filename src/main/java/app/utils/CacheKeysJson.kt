/*
 * Converts CacheKeys lists to and from JSON with one shared Gson instance.
 */
package app.utils

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import uk.brinerix.template.models.dto.CacheKeys
import java.lang.reflect.Type

object CacheKeysJson {

    private val GSON = Gson()

    @JvmStatic
    fun parseCacheKeys(data: String?): List<CacheKeys> {
        // Null, empty or the literal "null" each give an empty list without calling Gson.
        return if (data.isNullOrEmpty() || data == "null") emptyList()
        else {
            val type: Type = object : TypeToken<List<CacheKeys>?>() {}.type
            GSON.fromJson(data, type)
        }
    }

    @JvmStatic
    fun serializeCacheKeys(cacheKeys: MutableList<CacheKeys>): String {
        return GSON.toJson(cacheKeys)
    }
}
