package billing

import android.app.Activity
import appholder.BillingManager

/**
 * Hands the manager given by BillingManager.getInstance for this activity to onBillingReady.
 */
fun whenBillingReady(fragmentOrActivity: Activity, onBillingReady: (BillingManager?) -> Unit) {
    BillingManager.getInstance(fragmentOrActivity) { onBillingReady(it) }
}
