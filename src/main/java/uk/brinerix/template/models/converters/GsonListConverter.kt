package uk.brinerix.template.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

// Abstract base class for converting lists of objects to/from JSON strings
// This class provides generic list to JSON string conversion functionality
// It uses Gson to serialize/deserialize lists of objects of a specific type
abstract class GsonListConverter<T>(
    // The Gson instance used for JSON serialization/deserialization
    val gson: Gson = Gson()
) {

    // Abstract method that must be implemented by subclasses to specify the target class type
    abstract fun getConvertObjectClass(): Class<T>

    // Private helper property that creates a TypeToken for List<T> parameterized type
    // This is used by Gson to properly deserialize lists of objects
    private val typeToken: TypeToken<*>
        get() = TypeToken.getParameterized(List::class.java, getConvertObjectClass())

    // Function to convert a list of objects to a JSON string
    // Input: mObject - The list of objects to convert (can be null)
    // Output: String? - JSON string representation of the list, or null if input is null
    fun objectListToString(mObject: List<T>?): String? {
        // Only a null list gives null; an empty list is still written as a JSON array.
        return mObject?.let {
            // The explicit List<T> type makes Gson serialize each element as T rather than by
            // whatever runtime class it holds.
            gson.toJson(it, typeToken.type)
        }
    }

    // Function to convert a JSON string back to a list of objects
    // Input: data - The JSON string to convert (can be null)
    // Output: List<T>? - The converted list of objects, or null if conversion fails
    fun stringToObjectList(data: String?): List<T>? {
        return data?.let {
            // Gson needs the full List<T> type because erasure drops T; without it elements would
            // come back as generic maps, not T. The token is rebuilt from getConvertObjectClass()
            // on every access.
            try {
                // Convert JSON string back to a list of objects using the specified class type
                gson.fromJson<List<T>>(data, typeToken.type)
            } catch (e: Exception) {
                // Return null if JSON conversion fails (e.g., malformed JSON)
                null
            }
        }
    }
}
