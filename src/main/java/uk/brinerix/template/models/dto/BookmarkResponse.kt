/*
 * Wrapper for a bookmark reply whose data gives bookmark, runtime and asset id, each defaulting to
 * 0.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class BookmarkResponse(@SerializedName("data") var data: Data? = null) {
    data class Data(@SerializedName("bookmark") var bookmark: Int = 0,
                    @SerializedName("runtime")  var runtime: Int = 0,
                    @SerializedName("asset_id") var assetId: Int = 0)
}
