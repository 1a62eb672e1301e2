/*
 * Function object that checks subscription ownership of one sku, passing the activity and the
 * popup callback on to SubscriptionCheckListener. A null billing manager skips the check.
 */
package uk.brinerix.template.mvp.details

import appholder.BillingManager
import app.billing.ProductType
import app.utils.PopupFactory

internal class SubscriptionPurchaseAction(
    private val sku: String,
    private val activity: DetailsActivity,
    private val dismissable: PopupFactory.DismissableCallback?
): (BillingManager?) -> Unit {
    override fun invoke(billingManager: BillingManager?) {
        billingManager?.checkSkuOwnership(
            ProductType.SUBS,
            SubscriptionCheckListener(activity, dismissable), sku
        )
    }
}
