/*
 * Billing callback that shows a subscription error on the activity when ownership is not
 * confirmed; an owned result does nothing. Launching on Dispatchers.Main keeps the UI call on the
 * main thread, whichever thread delivers the result.
 */
package uk.brinerix.template.mvp.details

import app.extensions.ResourceUtils
import appholder.BillingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.telequebec.R
import uk.brinerix.template.models.dto.ErrorDetails

class InAppCheckListener(
    private val activity: DetailsActivity
): BillingManager.SkuCheckCallback {

    override fun onResult(isOwned: Boolean) {
        if (!isOwned) {
            CoroutineScope(Dispatchers.Main).launch {
                activity.showError(
                    ErrorDetails(
                        ResourceUtils.getString(activity,
                            R.string.subscription_error)
                    )
                )
            }
        }
    }
}
