/*
 * Room converters that turn an untyped list into JSON and back, using one Gson held in the
 * companion.
 */
package uk.brinerix.template.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ImagesListConverter {

    companion object {

        private val gson = Gson()

        @TypeConverter
        @JvmStatic
        fun stringToImagesList(data: String?): List<Any> {
            // Only null and the literal "null" map to an empty list, so an empty string is handed
            // to Gson.
            return if(data == null || data == "null"){
                emptyList()
            } else  {
                // With List<Any>, Gson rebuilds elements as its default types, such as maps,
                // strings and doubles, not domain objects.
                val listType: Type = object : TypeToken<List<Any>>() {}.type
                gson.fromJson(data, listType)
            }
        }

        @TypeConverter
        @JvmStatic
        fun imagesListToString(imagesList: List<Any>?): String {
            return gson.toJson(imagesList)
        }
    }
}
