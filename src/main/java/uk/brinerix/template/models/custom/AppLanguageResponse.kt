/*
 * Holds a language lookup result; status defaults to true, so a new instance reads as successful
 * until it is set otherwise.
 */
package uk.brinerix.template.models.custom

import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.LanguageResponse

data class AppLanguageResponse(var status: Boolean = true,
                               var response: LanguageResponse? = null,
                               var error: ErrorDetails? = null)
