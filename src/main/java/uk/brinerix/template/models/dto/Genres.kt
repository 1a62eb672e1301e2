package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

@Parcel
class Genres() {

    @c_2("type")
    var type: String? = null

    @c_2("name")
    var name: String? = null

    @c_2("slug")
    var slug: String? = null

    @c_2("image")
    var image: Image = Image()

    /**
     * The copy gets its own Image, so changing the copy's URL leaves the original untouched.
     */
    constructor(other: Genres) : this() {
        type = other.type
        name = other.name
        slug = other.slug
        image = Image(other.image)
    }
}
