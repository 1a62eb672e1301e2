/*
 * Callbacks reporting loading state and asset load completion with an optional error.
 */
package app.details.listener

import uk.brinerix.template.models.dto.ErrorDetails

interface DetailsCallbacks {

    fun setLoading(isLoading: Boolean)

    fun onAssetLoaded(error: ErrorDetails?)
}
