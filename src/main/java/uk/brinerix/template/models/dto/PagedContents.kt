/*
 * Gson-mapped page of content items plus its pagination info, and either field may be null.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class PagedContents(

    @SerializedName("data")
    var data: List<Contents>? = null,

    @SerializedName("pagination")
    var pagination: Pagination? = null,

    )
