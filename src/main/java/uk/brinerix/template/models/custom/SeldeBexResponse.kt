/*
 * Holds a list lookup result with its status, response and error.
 */
package uk.brinerix.template.models.custom

import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.ListResponse

data class SeldeBexResponse(var status: Boolean = true,
                             var response: ListResponse? = null,
                             var error: ErrorDetails? = null) {

    /**
     * False when the response is null or its data list is null or empty.
     */
    val hasApisAvailable: Boolean
        get() = !response?.data.isNullOrEmpty()

}
