package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

@Parcel
data class Favorite(
    @c_2("asset_id")
    var assetId: Int,
    @c_2("favourite")
    var favourite: Int
) {

    /**
     * read calls this form. The -1 values stand until the parcel values overwrite both fields.
     */
    constructor() : this(-1, -1)
}
