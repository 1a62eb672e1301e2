/*
 * Gson-mapped API entry with a name, URL and image URL. Its items list holds further Api entries,
 * so entries can nest to any depth.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class Api(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("image_url")
        var imageUrl: String? = null,
        @SerializedName("items")
        var items: ArrayList<Api>? = null
)
