package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

/**
 * Model for the rating response.
 */
data class GetUserRatingResponse(
    @SerializedName("data")
    var data: Data? = null
) {
    /**
     * The rating given to an asset.
     */
    data class Data(
        @SerializedName("rating")
        var rating: Int = 0,

        @SerializedName("asset_id")
        var assetId: Int = 0
    )
}
