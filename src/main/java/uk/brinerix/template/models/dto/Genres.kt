/*
 * Gson model for a genre with three optional strings and a non-null Image. The copy constructor
 * builds a new Image, so the copy never shares one with its source.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class Genres() {

    @SerializedName("type")
    var type: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("image")
    var image: Image = Image()

    constructor(other: Genres) : this() {
        type = other.type
        name = other.name
        slug = other.slug
        image = Image(other.image)
    }
}
