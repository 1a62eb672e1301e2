/*
 * Runs the billing-ready callback through the fragment's activity, skipping detached fragments.
 */
package billing

import androidx.fragment.app.Fragment
import appholder.BillingManager

fun Fragment.whenFragmentBillingReady(onBillingReady: (BillingManager?) -> Unit) {
    activity?.let { whenBillingReady(it, onBillingReady) }
}
