package app.extensions

import android.os.Bundle
import app.billing.PurchaseRequest
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Records a purchase attempt. Nothing is logged without analytics or a request.
 */
object PurchaseAnalytics {

    fun log(analytics: FirebaseAnalytics?, request: PurchaseRequest?) {
        if (analytics == null || request == null) return
        analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, Bundle().apply {
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, request.purchaseToken)
        })
    }
}
