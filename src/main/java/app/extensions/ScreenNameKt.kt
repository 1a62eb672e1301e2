/*
 * Uses originalName when non-empty, else name, else an empty string.
 */
package app.extensions

import uk.brinerix.template.models.dto.Options

fun Options?.getAnalyticsScreenName() = (this?.originalName ?: "").ifEmpty { this?.name ?: "" }
