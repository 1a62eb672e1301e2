/*
 * Function object that asks a billing manager to check in-app ownership of one sku through
 * InAppCheckListener. A null manager skips the check.
 */
package uk.brinerix.template.mvp.details

import app.billing.ProductType
import appholder.BillingManager

internal class InAppPurchaseAction(
    private val sku: String,
    private val activity: DetailsActivity
): (BillingManager?) -> Unit {
    override fun invoke(billingManager: BillingManager?) {
        billingManager?.checkSkuOwnership(
            ProductType.INAPP,
            InAppCheckListener(activity), sku
        )
    }
}
