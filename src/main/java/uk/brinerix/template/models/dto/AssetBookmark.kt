package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

/**
 * Every field defaults to -1 when no value is set.
 */
@Parcel
data class AssetBookmark(

    @c_2("asset_id")
    var assetId: Int = -1,
    @c_2("runtime")
    var runtime: Int = -1,
    @c_2("bookmark")
    var bookmark: Int = -1
)
