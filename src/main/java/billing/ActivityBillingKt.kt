package billing

import android.app.Activity
import appholder.BillingManager

/**
 * Hands the manager given by BillingManager.whenReady for this activity to onBillingReady.
 */
fun Activity.whenBillingReady(onBillingReady: (BillingManager) -> Unit) {
    BillingManager.whenReady(this) { onBillingReady(it) }
}
