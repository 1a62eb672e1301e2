/*
 * Pairs a trailer and a streams VideoInfo, both null until set, and both parcelable through
 * Parceler.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class Video() {


    @SerializedName("streams")
    var streams: VideoInfo? = null

    @SerializedName("trailer")
    var trailer: VideoInfo? = null


}
