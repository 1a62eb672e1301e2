/*
 * Billing shortcuts: startPurchase logs the request to analytics before querying billing state,
 * and queryProductIds turns subscription entries into Play product ids for a SUBS details query.
 */
package app.extensions

import app.billing.PurchaseRequest
import app.billing2.BillingResponseCode
import appholder.BillingManager
import app.billing.ProductType
import com.google.firebase.analytics.FirebaseAnalytics
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse

fun BillingManager.startPurchase(
    analytics: FirebaseAnalytics?,
    request: PurchaseRequest?,
    listener: ((BillingResponseCode)->Unit)? = null
) {
    PurchaseAnalytics.log(analytics, request)
    queryBillingState(request, listener)
}

fun BillingManager.queryProductIds(
    list:List<AvailableSubscriptionsResponse.SubscriptionData>?,
    callbackHandler: BillingManager.UiThreadCallbackHandler
){
    // Entries without a Google Play gateway or product id are dropped, and a null list stays null
    // rather than becoming empty.
    queryProductDetails(
        ProductType.SUBS,
        list?.mapNotNull{ it.googlePlayPaymentGateway?.productId },
        callbackHandler
    )
}
