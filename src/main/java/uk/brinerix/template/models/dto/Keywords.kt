package uk.brinerix.template.models.dto

import org.parceler.Parcel

/**
 * Both fields default to null. The parcel code writes name before slug.
 */
@Parcel
class Keywords {
    @fd.c_2("name")
    var name: String? = null

    @fd.c_2("slug")
    var slug: String? = null
}
