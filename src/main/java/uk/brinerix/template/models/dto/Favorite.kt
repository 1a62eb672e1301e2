/*
 * Gson model pairing asset_id with favourite; the no-argument constructor (-1, -1) is what
 * Favorite$$Parcelable.read instantiates.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class Favorite(
    @SerializedName("asset_id")
    var assetId: Int,
    @SerializedName("favourite")
    var favourite: Int
) {

    constructor() : this(-1, -1)
}
