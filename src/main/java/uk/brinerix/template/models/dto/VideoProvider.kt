/*
 * A provider record from JSON, with name, slug, player type and a nested logo whose only field is
 * a url. All of these are nullable and parcelable.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class VideoProvider() {

    @SerializedName("image_logo")
    var imageLogo: ImageLogo? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("player_type")
    var playerType: String? = null

    @SerializedName("slug")
    var slug: String? = null

    @Parcel
    class ImageLogo() {
        @SerializedName("url")
        var url: String? = null
    }
}
