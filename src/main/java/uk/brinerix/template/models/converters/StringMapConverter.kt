/*
 * Converts string-to-string maps to and from JSON, creating a new Gson on each call; the anonymous
 * TypeToken keeps the generic map type so reading can use it.
 */
package uk.brinerix.template.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object StringMapConverter {
    @JvmStatic
    fun fromString(value: String): Map<String, String> {
        val mapType = object : TypeToken<HashMap<String, String>>() {}.type
        return Gson().fromJson(value, mapType)
    }
    @JvmStatic
    fun fromStringMap(map: Map<String, String>): String {
        return Gson().toJson(map)
    }
}
