/*
 * Gson-mapped response that wraps an optional favourite record, whose nested data turns an integer
 * flag into a boolean.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class FavouriteResponse(

    @SerializedName("data")
    var data: FavouriteData? = null,

) {

    override fun toString(): String {
        return "GetIsFavouriteResponse(data=$data)"
    }


    data class FavouriteData(

        @SerializedName("favourite")
        var favourite: Int = 0,

        @SerializedName("asset_id")
        var assetId: Int = 0,

        ) {

        /**
         * Any nonzero value counts as favourite, including negatives. A missing field keeps the
         * default 0 and reads as not favourite.
         */
        fun isFavourite() = favourite != 0

        override fun toString(): String {
            return "Data(favourite=$favourite, assetId=$assetId)"
        }

    }

}
