/*
 * Holds a name and a slug, filled from JSON by Gson and parceled through Parceler.
 */
package uk.brinerix.template.models.dto

import org.parceler.Parcel

@Parcel
class Keywords {
    @com.google.gson.annotations.SerializedName("name")
    var name: String? = null

    @com.google.gson.annotations.SerializedName("slug")
    var slug: String? = null
}
