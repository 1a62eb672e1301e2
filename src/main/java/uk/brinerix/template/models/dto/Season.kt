package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

@Parcel
class Season {
    /**
     * Setters are protected, so code outside Season cannot assign these properties.
     */
    @c_2("name")
    var name: String? = null
        protected set

    @c_2("season_number")
    var seasonNumber: Int = 0
        protected set

    @c_2("id")
    var id : Int = 0
        protected set
}
