package uk.brinerix.template.jobs

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.utils.AppUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import tv.telequebec.R
import uk.brinerix.template.AppStart
import uk.brinerix.template.MainActivity
import uk.brinerix.template.TestApp
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.mvp.details.DetailsActivity
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.player.PlayerActivity

/** Jobs 22 to 25: plans and purchase, payment methods, the entitlement check and the PIN gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchaseJobsTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** The main screen's content click: the details intent the app's navigation builds. */
    private fun openDetails(main: Activity, id: Int, type: String, shows: String = "Trailer"): DetailsActivity {
        AppUtils.openContent(main, Contents().apply { this.id = id; this.type = type })
        // Starts still pending from the start-up splash are left aside.
        var intent: Intent? = null
        AppStart.waitFor { intent = shadowOf(main).nextStartedActivity; intent?.component?.className == DetailsActivity::class.java.name }
        val details = AppStart.launch(intent!!) as DetailsActivity
        AppStart.waitFor { AppStart.texts(details.window.decorView).contains(shows) }
        return details
    }

    /** Whether [from] (or the splash still winding down) asked for the player within 5 s. */
    private fun playerStarted(from: Activity): Boolean {
        var intent: Intent? = null
        return runCatching {
            AppStart.waitFor(5000) { intent = shadowOf(from).nextStartedActivity; intent?.component?.className == PlayerActivity::class.java.name }
        }.isSuccess
    }

    private fun started(from: Activity, timeoutMs: Long = 5000): Intent? {
        var intent: Intent? = null
        runCatching { AppStart.waitFor(timeoutMs) { intent = shadowOf(from).nextStartedActivity; intent != null } }
        return intent
    }

    /** Job 24: a free asset plays; a paid one offers sign-in instead of play, which leads to the login. */
    @Test
    fun entitlementDecidesPlayback() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        val free = openDetails(main, 1001, "movies")
        AppStart.drainStarts(free)
        AppStart.click(free, "Play")
        assertTrue(playerStarted(free))
        assertTrue(server.requests().any { it.startsWith("GET /account/") && it.contains("/entitlements/1001") })
        assertTrue(server.requests().any { it.startsWith("POST /assets/1001/streams/10011") })

        val paid = openDetails(main, 1002, "movies")
        AppStart.waitFor { AppStart.texts(paid.window.decorView).contains("Sign in") }
        assertFalse(AppStart.texts(paid.window.decorView).contains("Play"))
        AppStart.drainStarts(paid)
        AppStart.click(paid, "Sign in")
        assertTrue(AppStart.next(paid) is LoginActivity)
    }

    /** Signs in from the landing screen and picks the first profile, up to the main screen. */
    private fun signIn(email: String, password: String, profile: String): MainActivity {
        val landing = AppStart.startApp("DEMO")
        AppStart.click(landing, "Sign in")
        val login = AppStart.follow(landing) { it is LoginActivity }
        val fields = mutableListOf<EditText>()
        AppStart.find(login.window.decorView) { if (it is EditText) fields.add(it); false }
        fields[0].setText(email)
        fields[1].setText(password)
        login.findViewById<Button>(R.id.login_bt).performClick()
        var cur: Activity = login
        var splash: Intent? = null
        while (cur.javaClass.simpleName != "SelectProfileActivity") {
            val n = started(cur, 20000) ?: error("stopped at $cur")
            if (n.component?.className?.endsWith("SplashScreenActivity") == true) splash = n
            cur = AppStart.launch(n)
        }
        AppStart.click(cur, profile)
        AppStart.waitFor { cur.isFinishing }
        // The splash below the profile screen starts again and goes on to the main screen.
        var next: Activity = AppStart.launch(splash!!)
        while (next !is MainActivity) {
            var n: Intent? = null
            AppStart.waitFor { n = shadowOf(next).nextStartedActivity; n != null && n!!.component?.className != next.javaClass.name }
            next = AppStart.launch(n!!)
        }
        AppStart.drainStarts(next)
        cur = next
        return cur as MainActivity
    }

    /** Job 24, signed in: the premium subscriber is entitled to a premium film, which plays. */
    @Test
    fun entitledSubscriberPlays() {
        val main = signIn("premium@example.com", "Premium#2024", "Piet")
        val details = openDetails(main, 1004, "movies")
        AppStart.waitFor { AppStart.texts(details.window.decorView).contains("Play") }
        assertFalse(AppStart.texts(details.window.decorView).contains("Subscribe"))
        AppStart.drainStarts(details)
        AppStart.click(details, "Play")
        assertTrue(playerStarted(details))
        assertTrue(server.requests().any { it.startsWith("POST /assets/1004/streams/10041") })
    }

    /**
     * Job 22: a signed-in viewer without a plan is offered Subscribe, which opens the plans sold
     * through Play Billing; the server's plans are fetched, and with no Play Billing service on
     * this device the store gives no prices, so the plans are shown unavailable.
     */
    @Test
    fun subscribeOpensThePlans() {
        val main = signIn("viewer@example.com", "Viewer#2024", "Vera")
        val details = openDetails(main, 1002, "movies")
        AppStart.waitFor { AppStart.texts(details.window.decorView).contains("Subscribe") }
        assertFalse(AppStart.texts(details.window.decorView).contains("Play"))
        AppStart.drainStarts(details)
        AppStart.click(details, "Subscribe")
        val plans = AppStart.next(details)
        assertEquals("SelectSubscriptionPlansActivity", plans.javaClass.simpleName)
        AppStart.waitFor { AppStart.texts(plans.window.decorView).contains("Subscription not aviable") }
        assertTrue(server.requests().any { it.startsWith("GET /subscriptions?") && it.contains("av=1-") })
    }

    /** Enters [pin] in the PIN popup the app shows and confirms it. */
    private fun enterPin(pin: String) {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertTrue(AppStart.texts(popup.contentView).contains("Enter your PIN"))
        (AppStart.find(popup.contentView) { it is EditText } as EditText).setText(pin)
        AppStart.find(popup.contentView) { it is TextView && it.text.toString() == "Confirm" }!!.performClick()
        AppStart.waitFor { true }
    }

    /** Job 25: on the Kids profile a "12" episode asks for the PIN; a wrong one is refused, the right one plays. */
    @Test
    fun parentalPinGatesRestrictedContent() {
        val main = signIn("viewer@example.com", "Viewer#2024", "Kids")
        val details = openDetails(main, 2001, "series", "Play")
        AppStart.drainStarts(details)
        AppStart.click(details, "Play")
        enterPin("0000")
        AppStart.waitFor { server.requests().count { it.contains("/norvaren") } == 1 }
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == "The PIN is wrong" }
        assertFalse(playerStarted(details))
        assertFalse(server.requests().any { it.startsWith("POST /assets/2201/streams") })
        AppStart.click(details, "Play")
        enterPin("1234")
        assertTrue(playerStarted(details))
        assertTrue(server.requests().any { it.startsWith("POST /assets/2201/streams/22011") })
    }
}
