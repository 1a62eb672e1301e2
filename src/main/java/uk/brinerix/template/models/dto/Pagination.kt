/*
 * Holds paging details that Gson maps from the JSON keys url, page, limit and total_size, and is
 * marked for Parceler. Because every property has a null default, Kotlin also provides the
 * no-argument constructor that the wrapper calls.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class Pagination(@SerializedName("url")
                      var url: Url? = null,
// Pagination - Indicates current page
                      @SerializedName("page")
                      var page: Int? = null,
                      @SerializedName("limit")
                      var limit: Int? = null,
                      @SerializedName("total_size")
                      var totalSize: Int? = null) {

    /**
     * Copies field by field, so other's Url instance is shared rather than duplicated.
     */
    constructor(other : Pagination) : this(
            other.url,
            other.page,
            other.limit,
            other.totalSize)
}
