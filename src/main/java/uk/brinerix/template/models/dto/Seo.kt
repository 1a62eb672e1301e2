package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

@Parcel
class Seo {

    @c_2("name")
    var name: String? = null

    @c_2("description")
    var description: String? = null

    @c_2("keywords")
    var keywords: List<Keywords>? = null

    constructor()

    /**
     * Copies the keywords reference, not the list, so both Seo objects share one list.
     */
    constructor(seo: Seo) {
        this.name = seo.name
        this.description = seo.description
        this.keywords = seo.keywords
    }
}
