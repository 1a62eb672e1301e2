/*
 * Gson target for a JSON body whose nullable "data" list holds CacheKeys entries.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class CacheKeysResponse(
    @SerializedName("data") val `data`: List<CacheKeys>?
)
