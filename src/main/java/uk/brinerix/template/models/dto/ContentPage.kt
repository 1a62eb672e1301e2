/*
 * Gson reads one page, putting pagination details and the "data" array into contents. Both start
 * as empty values and keep them if their key is absent.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class ContentPage {

    @SerializedName("pagination")
    var pagination: Pagination = Pagination()

    @SerializedName("data")
    var contents: List<Contents> = ArrayList()
}
