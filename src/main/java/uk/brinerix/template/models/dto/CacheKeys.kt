/*
 * Pairs a name, read from the JSON key field, with its value.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class CacheKeys(
    @SerializedName("key")
    val name: String,
    val value: String
)
