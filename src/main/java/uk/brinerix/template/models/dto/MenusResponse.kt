/*
 * Gson model for a response carrying a list of menus plus pagination, each null when absent from
 * the JSON.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class MenusResponse(@SerializedName("data")
                         var data: List<Data>? = null,

                         @SerializedName("pagination")
                         var pagination: Pagination? = null){

    /**
     * Holds the menu summary fields only; unlike the single-menu Data it has no options list.
     */
    data class Data(@SerializedName("id")
                    var id: Int = 0,

                    @SerializedName("name")
                    var name: String? = null,

                    @SerializedName("slug")
                    var slug: String? = null,

                    @SerializedName("type")
                    var type: String? = null,

                    @SerializedName("default")
                    var mdefault: Int = 0)

}
