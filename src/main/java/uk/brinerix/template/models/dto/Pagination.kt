package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

@Parcel
data class Pagination(@c_2("url")
                      var url: Url? = null,
// Pagination - Indicates current page
                      @c_2("page")
                      var page: Int? = null,
                      @c_2("limit")
                      var limit: Int? = null,
                      @c_2("total_size")
                      var totalSize: Int? = null) {

    /**
     * Copies field references, so the url object is shared with the source rather than duplicated.
     */
    constructor(other : Pagination) : this(
            other.url,
            other.page,
            other.limit,
            other.totalSize)
}
