/*
 * Holds one image URL from the JSON key url. The constructors copy it from another Image, a plain
 * string or an ImageRef, and the empty one serves Image$$Parcelable.read.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import se.melravel.tvepg.model.ImageRef

@Parcel
class Image {
    @SerializedName("url")
    var imageUrl: String = ""

    constructor(other: Image) {
        imageUrl = other.imageUrl
    }

    constructor() {
    }

    constructor(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    constructor(image: ImageRef) {
        imageUrl = image.url
    }
}
