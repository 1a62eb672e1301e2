/*
 * Gson target for a JSON body whose "data" array holds AgeRating entries.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class AgeRatingsResponse(
    @SerializedName("data") var data: List<AgeRating>? = null
)
