package uk.brinerix.template.models.dto

import fd.c_2

/**
 * This is a plain class, not a data class, so equals compares identity rather than content.
 */
class PagedContents(

    @c_2("data")
    var data: List<Contents>? = null,

    @c_2("pagination")
    var pagination: Pagination? = null,

    )
