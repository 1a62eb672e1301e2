/*
 * Holds an avatar URL, which Gson fills from the url key; Parceler can parcel it.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class Avatar(
    @SerializedName("url")
    var url: String? = null
)
