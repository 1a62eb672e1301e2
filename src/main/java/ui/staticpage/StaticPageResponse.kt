/*
 * Mutable static page result holding a status flag, content and error details.
 */
package ui.staticpage

import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.PageContent

data class StaticPageResponse(
    var status: Boolean = true,
    var response: PageContent? = null,
    var error: ErrorDetails? = null
)
