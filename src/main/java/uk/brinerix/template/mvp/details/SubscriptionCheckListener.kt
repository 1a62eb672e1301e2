/*
 * Billing callback for subscriptions. When the subscription is not owned, it shows the
 * subscription error and then dismisses the optional popup, both on the main dispatcher. When it
 * is owned, neither step runs, so the popup stays open.
 */
package uk.brinerix.template.mvp.details

import app.extensions.ResourceUtils
import appholder.BillingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.utils.PopupFactory
import tv.telequebec.R
import uk.brinerix.template.models.dto.ErrorDetails

class SubscriptionCheckListener(
    private val activity: DetailsActivity,
    private val dismissable: PopupFactory.DismissableCallback?
): BillingManager.SkuCheckCallback {
    override fun onResult(isOwned: Boolean) {
        if (!isOwned) {
            CoroutineScope(Dispatchers.Main).launch {
                activity.showError(
                    ErrorDetails(
                        ResourceUtils.getString(
                            activity,
                            R.string.subscription_error)
                    )
                )
                // Runs only after the error has been shown, within the same coroutine.
                dismissable?.dismiss()
            }
        }
    }
}
