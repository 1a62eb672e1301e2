package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

@Parcel
data class Rating(
        @c_2("asset_id") var assetId: Int,
        @c_2("rating") var rating: Int) {

    /**
     * Both fields start at -1. Rating$$Parcelable.read builds from this instance.
     */
    constructor() : this(-1, -1)
}
