/*
 * Holds an app-code lookup result with its status, response and error.
 */
package uk.brinerix.template.models.custom

import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.UrlInfoResponse

data class AppCodeForm(var status: Boolean = false,
                       var response: UrlInfoResponse? = null,
                       var error: ErrorDetails? = null) {

    /**
     * Needs status to be true, a non-null response, and that response's own validity check to
     * pass.
     */
    fun isAppCodeValid(): Boolean {
        return status && response != null && response!!.isValidUrlInfo()
    }

}
