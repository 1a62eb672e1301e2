package app.utils

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import uk.brinerix.template.models.converters.StringListConverter
import uk.brinerix.template.models.dto.LandingScreen.LandingButton
import java.lang.reflect.Type

/**This class provides an entry point for conversion of
LandingButtons, StringLists, and IntegerLists to Strings.**/
class ButtonsAndIntegersConverter {

    /**Serializes a StringList to a String.
     * @param strings The list to serialize.
     * @return The string result of the StringList, or an empty string if the object was null.
     */
    fun stringListToString(strings: List<String>?): String {
        // The list is copied into an ArrayList for the converter. Both a null input and a null
        // result give "".
        return StringListConverter.objectListToString(strings?.let { ArrayList(it) } ) ?: ""
    }

    /**Serializes an integer list to a String.
     * @param list The list to serialize.
     * @return The string result of the IntegerList, or an empty string if the object was null.
     */
    fun integerListToString(list: List<Int?>?): String {

        val result = StringBuilder()
        list ?: return result.toString()

        for (string in list) {
            // Null items are skipped and every kept item gets a trailing comma, so [1, null, 2]
            // gives "1,2,". parseIntegerList reads that form back.
            string?.let { result.append(it).append(",") }
        }

        return result.toString()
    }

    /**Parses a list of LandingButton items from a string.
     * @param buttonsString The string to parse
     * @return A parsed list of LandingButton items, or null, if the input object was null.
     */
    fun parseButtons(buttonsString: String?) : List<LandingButton>? {
        buttonsString ?: return null

        // The anonymous TypeToken subclass keeps the LandingButton element type available at
        // runtime for parsing.
        val type: Type = object : TypeToken<MutableList<LandingButton>?>() {}.type
        return Gson().fromJson(buttonsString, type)
    }

    /**Serializes a list of LandingButton to a string.
     * @param buttons List of LandingButton items to serialize.
     * @return A string representing the serialized LandingButton list, or null if the input object was null.
     */
    fun serializeButtons(buttons: MutableList<LandingButton>?) : String? {
        buttons ?: return null

        val type: Type = object : TypeToken<MutableList<LandingButton>?>() {}.type
        // The same list type is passed so each element is serialized as a LandingButton.
        return Gson().toJson(buttons, type)
    }

    /**Parses a list of integers from a string.
     * @param value The string to parse
     * @return A parsed list of integers, or an empty list, if the input object was null.
     */
    fun parseIntegerList(value: String?) : List<Int> {
        val integerList = ArrayList<Int>()
        value ?: return integerList

        // Splits on commas with any surrounding whitespace. Empty or non-numeric pieces fail
        // toIntOrNull and are dropped, so "1, 2,,x,3," gives [1, 2, 3].
        val strings = value.split("\\s*,\\s*".toRegex()).toTypedArray()
        for (stringInt in strings) {
            val integer = stringInt.toIntOrNull()
            integer?.let {
                integerList.add(it)
            }
        }
        return integerList
    }

    /**Parses a list of strings from a string.
     * @param json The string to parse
     * @return A parsed list of strings, or an empty list, if nothing could be parsed.
     */
    fun stringToList(json: String?): List<String> {
        return StringListConverter.stringToObjectList(json) ?: listOf()
    }
}
