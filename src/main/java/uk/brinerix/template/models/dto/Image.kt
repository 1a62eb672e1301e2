package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel
import se.melravel.tvepg.model.ImageRef

@Parcel
class Image {
    /**
     * The JSON key is "url", but the parcel code refers to this field by the property name
     * "imageUrl".
     */
    @c_2("url")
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
