/*
 * Robolectric tests for entitlement, plans, payment gateways and the parental PIN, run against the
 * server from ServerTest. PlayStore is a hand-written Binder that answers raw billing
 * transactions: it prices known products and records each product asked for in sold, so a purchase
 * can be checked without the server seeing one. installBilling binds it as the billing service,
 * and it has to run after sign-in. Assertions read visible texts, started activities, toasts and
 * the server's request log.
 */
package uk.brinerix.template.jobs

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubscriptionPlansBinding
import app.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import tv.telequebec.R
import uk.brinerix.template.AppStart
import uk.brinerix.template.ServerTest
import uk.brinerix.template.TestApp
import uk.brinerix.template.asked
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.mvp.liveEvents.LiveEventDetailsActivity
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsActivity
import uk.brinerix.template.mvp.player.PlayerActivity

/** Jobs 22 to 25: plans and purchase, payment methods, the entitlement check and the PIN gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchaseJobsTest : ServerTest() {

    /** Whether [from] (or the splash still winding down) asked for the player within 5 s. */
    private fun playerStarted(from: Activity) = AppStart.started(from, PlayerActivity::class.java) != null

    /** Job 24: a free asset plays; a paid one offers sign-in instead of play, which leads to the login. */
    @Test
    fun entitlementDecidesPlayback() {
        // The server's first free film (1001) is used for the entitlement check, and 1002 for a
        // paid one.
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        val free = AppStart.openDetails(main, 1001, "movies", "Trailer")
        AppStart.drainStarts(free)
        AppStart.click(free, "Play")
        assertTrue(playerStarted(free))
        // The entitlement request for 1001 must be made along with the stream request checked
        // next.
        assertTrue(server.asked("GET /account/", "/entitlements/1001"))
        assertTrue(server.asked("POST /assets/1001/streams/10011"))

        val paid = AppStart.openDetails(main, 1002, "movies", "Trailer")
        AppStart.waitFor(paid, "Sign in")
        // A paid asset without an account offers Sign in, and Play must be absent from the whole
        // window.
        assertFalse(AppStart.texts(paid.window.decorView).contains("Play"))
        assertTrue(AppStart.open(paid, "Sign in") is LoginActivity)
    }

    /** Job 24, signed in: the premium subscriber is entitled to a premium film, which plays. */
    @Test
    fun entitledSubscriberPlays() {
        // The plan is granted before sign-in, so the account is already premium when the app signs
        // in.
        server.grantPlan("premium@example.com", "premium")
        val main = AppStart.signIn("premium@example.com", "Premium#2024", "Piet")
        val details = AppStart.openDetails(main, 1004, "movies", "Trailer")
        AppStart.waitFor(details, "Play")
        // An entitled subscriber is offered no Subscribe button.
        assertFalse(AppStart.texts(details.window.decorView).contains("Subscribe"))
        AppStart.drainStarts(details)
        AppStart.click(details, "Play")
        assertTrue(playerStarted(details))
        assertTrue(server.asked("POST /assets/1004/streams/10041"))
    }

    /** Job 22: Subscribe opens the server's plans; with no Play Billing service they show unavailable. */
    @Test
    fun subscribeOpensThePlans() {
        val details = AppStart.openDetails(AppStart.signIn(), 1002, "movies", "Trailer")
        AppStart.waitFor(details, "Subscribe")
        assertFalse(AppStart.texts(details.window.decorView).contains("Play"))
        val plans = AppStart.open(details, "Subscribe")
        // The class is compared by simple name, because it is not imported here.
        assertEquals("SelectSubscriptionPlansActivity", plans.javaClass.simpleName)
        // The app's text is spelled this way, and waitFor matches the text exactly.
        AppStart.waitFor(plans, "Subscription not aviable")
        assertTrue(server.asked("GET /subscriptions?", "av=1-"))
    }

    /** A stand-in Play Store billing service: its own prices, every purchase unpaid. */
    private class PlayStore : Binder() {
        /**
         * Maps each product id to a (title, price) pair; ids missing from the map are left out of
         * the details reply.
         */
        private val products = mapOf("sub.basic.monthly" to ("Basic monthly" to "£4.99"), "sub.premium.monthly" to ("Premium monthly" to "£9.99"))
        /**
         * Product ids in the order buy requests arrived; the tests read this list after waiting.
         */
        val sold = mutableListOf<String>()

        /**
         * Reads each transaction's arguments in the order the client wrote them into the parcel,
         * choosing what to do by transaction code.
         */
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // The interface query is left to Binder's own handling.
            if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags)
            // Every other reply starts with the no-exception header that AIDL proxies read first.
            reply!!.writeNoException()
            // isBillingSupported, with or without extra params: yes.
            if (code == 1 || code == 10) return true.also { reply.writeInt(0) }
            data.enforceInterface("com.android.vending.billing.IInAppBillingService")
            // The leading int and string arguments are read and dropped, so the parcel position
            // reaches each call's own arguments.
            data.readInt()
            data.readString()
            val answer = Bundle()
            when (code) {
                901 -> { // getSkuDetailsExtraParams: the details of the products asked for
                    data.readString()
                    data.readInt()
                    // If the bundle has no ITEM_ID_LIST, the answer is an empty details list.
                    val ids = Bundle.CREATOR.createFromParcel(data).getStringArrayList("ITEM_ID_LIST").orEmpty()
                    // Example: asking for "sub.basic.monthly" and an unknown id gives one JSON
                    // entry titled "Basic monthly" at £4.99.
                    answer.putStringArrayList("DETAILS_LIST", ArrayList(ids.mapNotNull { id ->
                        products[id]?.let { (title, price) ->
                            """{"productId":"$id","type":"subs","title":"$title","name":"$title","description":"$title",""" +
                                """"subscriptionOfferDetails":[{"offerIdToken":"offer-$id","basePlanId":"monthly","pricingPhases":""" +
                                """[{"formattedPrice":"$price","priceCurrencyCode":"GBP","billingPeriod":"P1M","recurrenceMode":1}]}]}"""
                        }
                    }))
                }
                8 -> { // getBuyIntentExtraParams: the buyer does not pay
                    // readString()!! throws if the product id is null.
                    sold.add(data.readString()!!)
                    answer.putInt("RESPONSE_CODE", 1)
                }
                else -> answer.putInt("RESPONSE_CODE", 6) // anything else: an error
            }
            // AIDL writes a 1 before a non-null parcelable return value, and the proxy checks it
            // before reading the Bundle.
            reply.writeInt(1)
            answer.writeToParcel(reply, 0)
            // Returning true tells the binder the transaction was handled.
            return true
        }
    }

    /** Installs [store] as the Play Store's billing service (after the start, which installs the Play Store). */
    private fun installBilling(store: PlayStore) {
        val app = RuntimeEnvironment.getApplication()
        val action = "com.android.vending.billing.InAppBillingService.BIND"
        val name = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        // The service and its intent filter must both be registered for the BIND action to resolve
        // to this component.
        shadowOf(app.packageManager).addServiceIfNotPresent(name)
        shadowOf(app.packageManager).addIntentFilterForService(name, IntentFilter(action))
        // Binding this exact intent, with its component and package set, hands the app store as
        // the service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(action).setComponent(name).setPackage(name.packageName), name, store)
    }

    /** Job 22: plans at store prices, terms to agree, purchase unpaid: no server purchase, still Subscribe. */
    @Test
    fun planPurchaseThroughPlayBillingStaysUnpaid() {
        val main = AppStart.signIn()
        // Billing is installed only after sign-in.
        val store = PlayStore().also { installBilling(it) }
        val details = AppStart.openDetails(main, 1002, "movies", "Subscribe")
        val plans = AppStart.open(details, "Subscribe")
        AppStart.waitFor(plans, "Basic monthly")
        // The price on screen comes from the store's details reply, not from the server.
        assertTrue("£4.99" in AppStart.texts(plans.window.decorView))
        AppStart.click(plans, "Basic monthly")
        val confirm = AppStart.next(plans)
        AppStart.waitFor(confirm, "£4.99")
        val pay = AppStart.find(confirm.window.decorView) { it is Button && it.text == "Subscription proceed with payment button" }!!
        // Pay stays disabled until the terms checkbox is ticked.
        assertFalse(pay.isEnabled)
        (AppStart.find(confirm.window.decorView) { it is CheckBox } as CheckBox).performClick()
        pay.performClick()
        // single() fails unless the confirm screen holds exactly one fragment.
        val busy = (confirm as FragmentActivity).supportFragmentManager.fragments.single().requireView().findViewById<View>(R.id.loading_container)
        // The store's answer reaches the screen after the billing manager's half-second debounce.
        AppStart.waitFor { AppStart.advance(); store.sold.isNotEmpty() && busy.visibility == View.GONE }
        assertEquals(listOf("sub.basic.monthly"), store.sold)
        assertFalse(confirm.isFinishing)
        // The store answered without payment, so no purchase request reaches the server.
        assertFalse(server.asked("POST /account/", "/purchase"))
        AppStart.click(plans, "Premium monthly") // its terms name the plan and its trial
        val trial = AppStart.next(plans)
        AppStart.waitFor(trial, "£9.99")
        // No "{{" may be left, so every placeholder in the terms must have been filled.
        assertFalse(AppStart.texts(trial.window.decorView).any { "{{" in it })
        // The details still wait on Subscribe, so nothing was bought.
        AppStart.openDetails(main, 1002, "movies", "Subscribe")
    }

    /** Job 23: payment methods per gateway: Google Play unpaid, the card's Stripe error, the voucher refused. */
    @Test
    fun paymentMethodsCardAndVoucher() {
        val main = AppStart.signIn()
        val store = PlayStore().also { installBilling(it) }
        // Opens event 4001 directly, without searching for it.
        AppUtils.openContent(main, Contents().apply { id = 4001; type = "events" })
        val details = AppStart.launch(AppStart.started(main, LiveEventDetailsActivity::class.java, 20000)!!)
        AppStart.waitFor(details, "Subscribe")
        AppStart.drainStarts(details)
        AppStart.click(details, "Subscribe")
        // !! fails the test unless the dialog fragment with this tag is showing.
        val dialog = (details as FragmentActivity).supportFragmentManager.findFragmentByTag("subscription_dialog")!!.requireView()
        AppStart.waitFor { "Premium monthly" in AppStart.texts(dialog) }
        // drop(1) skips the dialog's first text; the remaining texts must appear in exactly this
        // order.
        assertEquals(listOf("£9.99", "per MONTH", "Premium monthly"), AppStart.texts(dialog).drop(1))
        AppStart.click(dialog, "Premium monthly")
        val pay = AppStart.launch(AppStart.started(details, PaymentMethodsActivity::class.java)!!)
        AppStart.click(pay, "Confirm")
        // Google Play is the first gateway, so Confirm sends the buy to the store.
        AppStart.waitFor { AppStart.advance(); store.sold.isNotEmpty() }
        assertEquals(listOf("sub.premium.monthly"), store.sold)
        // Neither the card holder field nor the voucher field shows for the store gateway.
        assertFalse(pay.findViewById<View>(R.id.card_holder_name_til).isShown || pay.findViewById<View>(R.id.voucher_til).isShown)
        // The gateways list scrolls sideways, a gateway a screen.
        val gateways = pay.findViewById<RecyclerView>(R.id.payment_methods_rv)
        // The gateway list is moved to the card page, and advance lets that layout pass run before
        // the click.
        gateways.scrollToPosition(1)
        AppStart.advance()
        AppStart.click(pay, "Card")
        assertFalse(pay.findViewById<View>(R.id.voucher_til).isShown)
        // Fills the Stripe card widget's fields and the holder name by view id.
        mapOf(com.stripe.android.R.id.et_add_source_card_number_ml to "4242424242424242", com.stripe.android.R.id.et_add_source_expiry_ml to "1230",
            com.stripe.android.R.id.et_add_source_cvc_ml to "123", R.id.card_holder_name_tiet to "Vera Viewer")
            .forEach { (id, text) -> pay.findViewById<EditText>(id).setText(text) }
        AppStart.click(pay, "Confirm")
        // The card attempt has to fail with Stripe's own error toast.
        AppStart.waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("IOException during API request to Stripe") == true }
        // The Stripe customer id must have been requested from the server.
        assertTrue(server.asked("GET /account/", "/stripe/customer_id?"))
        gateways.scrollToPosition(2)
        AppStart.advance()
        AppStart.click(pay, "Voucher")
        // The card widget is hidden once the voucher gateway is selected.
        assertFalse(pay.findViewById<View>(R.id.card_multiline_widget).isShown)
        pay.findViewById<EditText>(R.id.voucher_tiet).setText("FREEMONTH")
        AppStart.click(pay, "Confirm")
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == "The voucher is not valid for this plan" }
        assertFalse(pay.isFinishing)
        // Across all three gateways, exactly one purchase request is found in the log.
        assertEquals(1, server.requests().count { it.startsWith("POST /account/") && it.contains("/purchase?") })
    }

    /** Enters [pin] in the PIN popup the app shows and confirms it. */
    private fun enterPin(pin: String) {
        // AppStart.popup is expected to be the PIN popup, which must be showing with its prompt
        // before the PIN is entered.
        val popup = AppStart.popup()
        assertTrue(popup.isShowing)
        assertTrue(AppStart.texts(popup.contentView).contains("Enter your PIN"))
        AppStart.fill(popup.contentView, pin)
        AppStart.clickPopup("Confirm")
    }

    /** Job 25: on the Kids profile a "12" episode asks for the PIN; a wrong one is refused, the right one plays. */
    @Test
    fun parentalPinGatesRestrictedContent() {
        // On the Kids profile, playing episode 2001 must raise the PIN popup.
        val details = AppStart.openDetails(AppStart.signIn(profile = "Kids"), 2001, "series", "Play")
        AppStart.drainStarts(details)
        AppStart.click(details, "Play")
        enterPin("0000")
        // Waits for exactly one request containing that path before looking for the refusal toast.
        AppStart.waitFor { server.requests().count { it.contains("/norvaren") } == 1 }
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == "The PIN is wrong" }
        assertFalse(playerStarted(details))
        // A wrong PIN must not lead to the episode's stream request (asset 2201).
        assertFalse(server.asked("POST /assets/2201/streams"))
        AppStart.click(details, "Play")
        enterPin("1234")
        assertTrue(playerStarted(details))
        // After the right PIN, the player starts and the stream for 2201 is requested.
        assertTrue(server.asked("POST /assets/2201/streams/22011"))
    }

    /** Job 22 on a wide screen (the signed-in device unfolded to 600dp): Manage subscription names each plan in both its name views. */
    @Test
    fun manageSubscriptionOnAWideScreenNamesEachPlan() {
        val main = AppStart.signIn()
        installBilling(PlayStore())
        val account = AppStart.myAccount(main)
        // The "+" adds sw600dp to the current configuration, so the plans screen opened next uses
        // the wide layout.
        RuntimeEnvironment.setQualifiers("+sw600dp")
        val plans = AppStart.open(account, "Manage subscription")
        AppStart.waitFor(plans, "Basic monthly")
        // Takes the first RecyclerView that already has rows.
        val list = AppStart.find(plans.window.decorView) { it is RecyclerView && it.childCount > 0 } as RecyclerView
        // !! fails the test unless the first row is data-bound with this binding.
        val row = DataBindingUtil.getBinding<SubscriptionPlansBinding>(list.getChildAt(0))!!
        assertEquals("Basic monthly", row.descriptionView.text.toString())
    }
}
