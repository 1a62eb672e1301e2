package uk.brinerix.template.models.converters

import com.google.gson.Gson

// Abstract base class for converting objects to/from JSON strings
// This class provides generic object to JSON string conversion functionality
// It uses Gson to serialize/deserialize objects of a specific type
abstract class GsonObjectConverter<T>(
    // The Gson instance used for JSON serialization/deserialization
    val gson: Gson = Gson()
) {

    // Abstract method that must be implemented by subclasses to specify the target class type
    abstract fun getConvertObjectClass(): Class<T>

    // Function to convert an object to a JSON string
    // Input: mObject - The object to convert (can be null)
    // Output: String? - JSON string representation of the object, or null if input is null
    fun objectToString(mObject: T?): String? {
        // A null object yields null without calling Gson, so a null value round-trips as null.
        return mObject?.let {
            // Convert the object to a JSON string using Gson
            gson.toJson(it)
        }
    }

    // Function to convert a JSON string back to an object
    // Input: data - The JSON string to convert (can be null)
    // Output: T? - The converted object, or null if conversion fails
    fun stringToObject(data: String?): T? {
        // Null input skips parsing entirely, and any exception while parsing also gives null, so
        // callers cannot tell absent data from unreadable data.
        return data?.let {
            try {
                // Convert JSON string back to object using the specified class type
                gson.fromJson(data, getConvertObjectClass())
            } catch (e: Exception) {
                // Return null if JSON conversion fails (e.g., malformed JSON)
                null
            }
        }
    }
}
