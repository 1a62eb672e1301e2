/*
 * Logs Firebase's standard purchase event, carrying the request's purchase token as the
 * transaction id. A null request still logs the event, with a null id.
 */
package helpers

import android.os.Bundle
import app.billing.PurchaseRequest
import appholder.BillingManager
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs a completed store purchase to Firebase Analytics.
 */
object BillingAnalytics {

    fun logPurchase(billingManager: BillingManager, analytics: FirebaseAnalytics?, request: PurchaseRequest?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, request?.purchaseToken)
        analytics?.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }
}
