/*
 * Room type converter that stores a list of AuthenticationProvider as Gson JSON text and reads it
 * back.
 */
package uk.brinerix.template.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import uk.brinerix.template.models.dto.AuthenticationProvider

object AuthenticationProviderConverter {

    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun stringToAuthenticationProvider(data: String?): List<AuthenticationProvider>? {
        // Null, empty text and the literal "null" (what gson.toJson writes for a null list) all
        // read back as an empty list, so a stored null list comes back empty.
        return if(data.isNullOrEmpty() || data == "null"){
            emptyList()
        } else  {
            // The TypeToken keeps the generic element type, so Gson builds AuthenticationProvider
            // objects instead of generic maps.
            val listType: Type = object : TypeToken<List<AuthenticationProvider?>?>() {}.type
            gson.fromJson(data, listType)
        }
    }

    @TypeConverter
    @JvmStatic
    fun authenticationProviderToString(authenticationProviders: List<AuthenticationProvider>?): String? {
        return gson.toJson(authenticationProviders)
    }
}
