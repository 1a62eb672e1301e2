package uk.brinerix.template.models.dto

import fd.c_2

data class FavouriteResponse(

    @c_2("data")
    var data: FavouriteData? = null,

) {

    override fun toString(): String {
        return "GetIsFavouriteResponse(data=$data)"
    }


    data class FavouriteData(

        @c_2("favourite")
        var favourite: Int = 0,

        @c_2("asset_id")
        var assetId: Int = 0,

        ) {

        /**
         * Any non-zero value counts as a favourite, not only 1. The default of 0 means not a
         * favourite.
         */
        fun isFavourite() = favourite != 0

        override fun toString(): String {
            return "Data(favourite=$favourite, assetId=$assetId)"
        }

    }

}
