/*
 * Holds an asset id and its rating, and the no-argument constructor sets both to -1.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class Rating(
        @SerializedName("asset_id") var assetId: Int,
        @SerializedName("rating") var rating: Int) {

    constructor() : this(-1, -1)
}
