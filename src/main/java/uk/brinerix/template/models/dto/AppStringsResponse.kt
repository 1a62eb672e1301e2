/*
 * Holds a JSON object of string entries and turns each key and value into a StringResource.
 */
package uk.brinerix.template.models.dto

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import uk.brinerix.template.models.custom.StringResource

data class AppStringsResponse(
    @SerializedName("data") var data: JsonObject? = null
) {
    /**
     * Returns an empty list when data is null, so callers never get null.
     */
    fun getStrings(): List<StringResource> {
        val strings = mutableListOf<StringResource>()
        data?.entrySet()?.forEach {
            strings.add(StringResource(it.key, (it.value).asString))
        }
        return strings
    }
}
