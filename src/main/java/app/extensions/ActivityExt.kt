/*
 * Extension helpers on a FragmentActivity for hiding the soft keyboard, opening a URL in an
 * external viewer, starting a subscription product lookup through the billing manager, and looking
 * up localized strings. openUrl and launchSubscriptionPurchase both report failures as text from
 * localize, which reads strings through ResourceUtils using the current app settings.
 */
package app.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.billing2.PurchaseResult
import appholder.BillingManager
import billing.whenBillingReady
import player.BasePresenter.AppSettingsInstance
import tv.telequebec.R
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse

fun FragmentActivity.hideKeyboard(){
    // The cast is to a nullable type, so a missing service turns the call below into a no-op
    // instead of throwing.
    val imm: InputMethodManager? = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
    //Find the currently focused view, so we can grab the correct window token from it.
    imm?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
}

fun FragmentActivity.openUrl(url: String?) {
    try {
        // Null strings and strings that fail the isUrl check are ignored; nothing is launched and
        // no toast appears.
        if (url?.isUrl == true) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = url.parseUriOrNull()
            startActivity(intent)
        }
    } catch (e: ActivityNotFoundException) {
        // Reached when no installed app handles ACTION_VIEW for the URI; the error is logged and a
        // localized message is shown instead.
        Log.e(localClassName, e.toString())
        Toast.makeText(this, localize(R.string.error_occurred_key), Toast.LENGTH_LONG).show()
    }
}

fun FragmentActivity.launchSubscriptionPurchase(
    list: List<AvailableSubscriptionsResponse.SubscriptionData>?,
    callback: BillingManager.BillingResultCallback
) {
    // The manager handed in is nullable, and a null manager is treated as billing being
    // unavailable.
    whenBillingReady(this) { billingManager ->
        BillingManager.UiThreadCallbackHandler.create(this, callback).also { handler ->
            if(billingManager != null) {
                billingManager.queryProductIds(list, handler)
            } else {
                // On this path the handler receives code -1 with an empty message, while the
                // caller's callback separately receives -1 with the localized unavailable text.
                handler.onError(PurchaseResult.ErrorResult( -1, ""))
                callback.onError(
                    PurchaseResult.ErrorResult(
                        -1,
                        localize(R.string.subscription_not_aviable)
                    )
                )
            }
        }
    }
}
fun FragmentActivity.localize(key: Int): String = ResourceUtils.getLocalizedString(this, AppSettingsInstance.getSettings(), key)
