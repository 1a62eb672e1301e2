/*
 * Holds an SEO name, description and Keywords list from JSON. The copy constructor copies
 * references, so the copy shares the original's keywords list object.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class Seo {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("keywords")
    var keywords: List<Keywords>? = null

    constructor()

    constructor(seo: Seo) {
        this.name = seo.name
        this.description = seo.description
        this.keywords = seo.keywords
    }
}
