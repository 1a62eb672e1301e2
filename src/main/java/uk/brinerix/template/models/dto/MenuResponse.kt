/*
 * Gson model for a response carrying one menu and its pagination; either field stays null when its
 * key is absent from the JSON.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class MenuResponse(@SerializedName("data")
                        var data: Data? = null,

                        @SerializedName("pagination")
                        var pagination: Pagination? = null){

    /**
     * A single menu entry; the JSON key "default" lands in mdefault, and options is null rather
     * than empty when the key is missing.
     */
    data class Data(@SerializedName("id")
                    var id: Int = 0,

                    @SerializedName("slug")
                    var slug: String? = null,

                    @SerializedName("name")
                    var name: String? = null,

                    @SerializedName("type")
                    var type: String? = null,

                    @SerializedName("default")
                    var mdefault: Int = 0,

                    @SerializedName("options")
                    var options: List<Options>? = null)

}
