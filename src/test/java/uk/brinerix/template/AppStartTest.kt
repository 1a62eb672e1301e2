/*
 * Robolectric tests that start the app through the AppStart helpers and check where each app code
 * leads, using the request log of the server inherited from ServerTest. DEMO must reach the
 * landing screen, then the main screen, after the listed API calls. LOCKED must end on a
 * StaticActivity that shows its message. UPDATE must stop on the splash screen with an update
 * popup whose button opens a store link.
 */
package uk.brinerix.template

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import uk.brinerix.template.mvp.landingscreen.LandingScreenActivity
import uk.brinerix.template.mvp.splashscreen.SplashScreenActivity
import uk.brinerix.template.mvp.settings.staticpages.StaticActivity
import java.io.File

/** Job 1: launcher, app code, splash chain, landing then main screen; screenshot in target/start.png. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : ServerTest() {

    @Test
    fun startReachesTheMainScreenThroughTheAppCodeForm() {
        val landing = AppStart.startApp("DEMO")
        assertTrue(landing is LandingScreenActivity)
        val main = AppStart.browse(landing)
        // Waits for any drawn text, because the screenshot and text checks below would otherwise
        // see an empty window.
        AppStart.waitFor { AppStart.texts(main.window.decorView).isNotEmpty() }
        println("Screen: ${main.javaClass.simpleName}\n" + AppStart.texts(main.window.decorView).joinToString("\n"))
        AppStart.screenshot(main, File("target/start.png"))
        // No session token under the toolbar; titles drawn in an opaque colour.
        assertTrue(AppStart.texts(main).none { it.startsWith("tok") })
        val title = AppStart.find(main.window.decorView) { it is TextView && it.text.toString() == "The Long Harbour" } as TextView
        // An alpha of 255 means fully opaque, so a partly transparent title fails here.
        assertEquals(255, android.graphics.Color.alpha(title.currentTextColor))
        val requests = server.requests()
        // Each name is matched against the request path with the query cut off, so "GET
        // /x/settings?lang=en" counts as "settings". The name doubles as the failure message.
        for (call in listOf("get_api", "subscriptions", "languages", "cache_keys", "settings", "languages/strings", "menus")) {
            assertTrue(call, requests.any { it.substringBefore('?').endsWith("/$call") })
        }
    }

    @Test
    fun lockedAppShowsItsLockedPage() {
        val page = AppStart.startApp("LOCKED")
        assertTrue(page is StaticActivity)
        AppStart.waitFor { "This service is not available at the moment." in AppStart.texts(page.window.decorView).joinToString(" ") }
        // The message is on the screen, below the toolbar.
        val message = AppStart.find(page.window.decorView) { it is TextView && it.text.contains("This service") }!!
        // The message must have a laid-out height and must end inside the decor view, not below
        // the screen.
        AppStart.waitFor { message.height > 0 && message.bottom <= page.window.decorView.height }
    }

    @Test
    fun outdatedBuildAsksForTheUpdateAndOpensTheStore() {
        // The predicate compares the exact class, so it stops on the splash screen itself and not
        // on a subclass.
        val splash = AppStart.startApp("UPDATE") { it is SplashScreenActivity && it.javaClass == SplashScreenActivity::class.java }
        AppStart.waitFor { shadowOf(splash.application).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(splash.application).latestPopupWindow
        assertTrue(AppStart.texts(popup.contentView).containsAll(listOf("Please update the app", "Go to store")))
        // Takes the first button with text, which the texts check above shows includes "Go to
        // store".
        val button = AppStart.find(popup.contentView) { it is Button && it.text.isNotBlank() }!!
        button.performClick()
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!, store.dataString!!.contains("tv.telequebec"))
    }
}
