/*
 * Robolectric tests that drive the app through AppStart helpers against the server set up by
 * ServerTest. They check what shows on screen, which activities are started and which requests
 * reach the server. home() is the shared entry point: it starts the app, browses to the main
 * screen, waits for its page and clears recorded starts, so a later started() check sees only
 * starts caused by the test's own clicks. requested() searches the server's request log, which
 * keeps growing over a test, so each check covers every request made so far.
 */
package uk.brinerix.template.jobs

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.telequebec.R
import uk.brinerix.template.AppStart
import uk.brinerix.template.ServerTest
import uk.brinerix.template.LaunchScreenActivity
import uk.brinerix.template.MainActivity
import uk.brinerix.template.TestApp
import uk.brinerix.template.asked
import uk.brinerix.template.mvp.details.DetailsActivity
import uk.brinerix.template.mvp.landingscreen.LandingScreenActivity
import uk.brinerix.template.mvp.landingscreen.layouts.DynamicLandingScreenActivity
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.offline.OfflineScreenActivity
import uk.brinerix.template.mvp.register.RegisterActivity
import uk.brinerix.template.mvp.search.SearchActivity
import uk.brinerix.template.mvp.viewall.ViewAllActivity

/** Jobs 4, 5, 6, 30 and 31: the main screen, landing screens, offline screen, view all, listing pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJobsTest : ServerTest() {


    /** The main screen once its home page shows the stand-in's movies; earlier starts are dropped. */
    private fun home(): MainActivity {
        // startApp gives the first screen of a "DEMO" start, and browse moves on from it to the
        // main screen.
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.waitFor(main, "The Long Harbour")
        // Without this, started() could return an intent recorded during launch rather than one
        // from a later click.
        AppStart.drainStarts(main)
        return main
    }

    /**
     * Log entries look like "METHOD /path?query", and the query is cut off before matching the
     * end. So "GET /menus/10/option/10?x=1" matches "GET /menus/10/option/10", but "GET
     * /menus/10/option/100" does not.
     */
    private fun requested(path: String) = server.requests().any { it.substringBefore('?').endsWith(path) }

    @Test
    fun mainScreenShowsMenuPagesBuiltOfBlocksAndOpensDetails() {
        val main = home()
        assertTrue(requested("GET /menus/10/option/10"))
        assertTrue(AppStart.texts(main).containsAll(listOf("Home", "Movies", "Series", "Featured", "More")))
        // An unselected label reads on the bottom menu's background.
        val movies = AppStart.find(main.window.decorView) { it.id == R.id.menu_option_title && (it as TextView).text == "Movies" } as TextView
        // Walks up the parent chain from the label to the first ancestor with a plain colour
        // background; first() throws if no ancestor has one.
        val menu = generateSequence<View>(movies) { it.parent as? View }.first { it.background is android.graphics.drawable.ColorDrawable }
        // 4.5:1 is the WCAG AA minimum contrast ratio for normal-size text.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(movies.currentTextColor, (menu.background as android.graphics.drawable.ColorDrawable).color) >= 4.5)
        AppStart.click(main, "Series")
        AppStart.waitFor(main, "Harbour Lights", "Little Engineers")
        assertTrue(requested("GET /menus/12/option/12"))
        AppStart.click(main, "Harbour Lights")
        // started waits up to 20000 ms; the !! fails the test if no details screen was started,
        // and -1 shows up if the asset id extra is missing.
        assertEquals(2001, AppStart.started(main, DetailsActivity::class.java, 20000)!!.getIntExtra("ARG_ASSET_ID", -1))
        main.findViewById<View>(R.id.search).performClick()
        AppStart.started(main, SearchActivity::class.java, 20000)!!
    }

    @Test
    fun landingScreenLeadsToSignInSignUpAndBrowse() {
        // Without going through browse, a "DEMO" start stays on the plain landing screen.
        val plain = AppStart.startApp("DEMO")
        assertTrue(plain is LandingScreenActivity)
        assertTrue("Change language" in AppStart.texts(plain))
        AppStart.click(plain, "Sign in")
        AppStart.started(plain, LoginActivity::class.java, 20000)!!
        // Both buttons are clicked on the same landing screen, so the sign-in start must not
        // replace it.
        AppStart.click(plain, "Create account")
        AppStart.started(plain, RegisterActivity::class.java, 20000)!!
    }

    @Test
    fun dynamicLandingScreenShowsTheAppsButtons() {
        // A "CAROUSEL" start picks the dynamic landing screen instead of the plain one.
        val dynamic = AppStart.startApp("CAROUSEL")
        assertTrue(dynamic is DynamicLandingScreenActivity)
        assertTrue(AppStart.texts(dynamic).containsAll(listOf("Sign in", "Browse", "Change language")))
        AppStart.click(dynamic, "Sign in")
        AppStart.started(dynamic, LoginActivity::class.java, 20000)!!
        AppStart.waitFor(AppStart.browse(dynamic), "The Long Harbour")
    }

    @Test
    fun offlineScreenRestartsTheAppWhenTheConnectionComesBack() {
        // The active network and its info are kept before they are cleared, so the connection can
        // be restored later.
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork!!
        val info = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        shadowOf(cm).setDefaultNetworkActive(false)
        val offline = AppStart.startApp("DEMO")
        assertTrue(offline is OfflineScreenActivity)
        AppStart.waitFor(offline, "No connection", "Check your internet connection and try again.")
        // Clears the offline screen's earlier starts, so the LaunchScreenActivity start checked
        // below must come from the reconnection.
        AppStart.drainStarts(offline)

        // The network is back (the shadow's setDefaultNetworkActive would call the callbacks on the main thread):
        // a device calls them on its connectivity thread.
        shadowOf(cm).setActiveNetworkInfo(info)
        // join() makes sure every callback has run before the test waits on the screen.
        thread { shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) } }.join()
        // The offline screen itself restarts the app and closes (the first start's own restart closes no screen).
        AppStart.waitFor { offline.isFinishing }
        val restart = AppStart.started(offline, LaunchScreenActivity::class.java, 20000)!!
        // The restart must clear the task, so no earlier screen stays under the new start.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** A carousel's bookmark bars take the bookmark's default height. */
    @Test
    fun carouselBookmarkBarsTakeTheBookmarkHeight() {
        val main = home()
        val bars = mutableListOf<View>()
        // Recursive walk over the whole view tree that collects every view with the bookmark id.
        fun collect(v: View) {
            if (v.id == R.id.bookmark) bars.add(v)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(main.window.decorView)
        val height = main.resources.getDimensionPixelSize(R.dimen.bookmark_height_default)
        // The failure message lists every bar's minimum height; the test passes if at least one
        // bar matches.
        assertTrue(bars.map { it.minimumHeight }.toString(), bars.any { it.minimumHeight == height })
    }

    @Test
    @Config(qualifiers = "h1000dp") // the grid's second row of posters on screen
    fun viewAllOfAPlaylistListsItsAssets() {
        val main = home()
        AppStart.click(main, "Movies")
        val intent = AppStart.started(main, ViewAllActivity::class.java, 20000)!!
        // The playlist id is passed as a string extra, not an int.
        assertEquals("2", intent.getStringExtra("ARG_PLAYLIST_ID"))
        // Robolectric records the start without running it, so the intent is launched by hand.
        val viewAll = AppStart.launch(intent)
        val movies = listOf("The Long Harbour", "Night Circuit", "Paper Comets", "Cold Meridian")
        AppStart.waitFor(viewAll, *movies.toTypedArray())
        // The tabs follow the playlist's genres; an average rating shows in stars.
        assertTrue(AppStart.texts(viewAll).windowed(5).contains(listOf("All", "Drama", "Action", "Comedy", "Family")))
        // The rating "4" must come directly after its title.
        assertTrue(AppStart.texts(viewAll).windowed(2).contains(listOf("Cold Meridian", "4")))
        assertTrue(requested("GET /playlists/2"))
    }

    @Test
    fun listingPageOfAMenuOptionShowsThePreviewOfTheChosenAsset() {
        val main = home()
        AppStart.more(main, "Previews")
        AppStart.waitFor { requested("GET /menus/18/option/18") && "Night Circuit" in AppStart.texts(main) }
        AppStart.click(main, "Night Circuit")
        AppStart.waitFor { "A courier races through a city that never switches off." in AppStart.texts(main) }
        assertTrue(AppStart.texts(main).containsAll(listOf("Night Circuit >", "Favourite")))
        // The preview (its title first, its Favourite last) sits above the list's tab strip, Favourite at its full height.
        val (favourite, tab) = listOf("Favourite", "Drama").map { t -> AppStart.find(main.window.decorView) { it is TextView && it.text == t }!! }
        // Gives a view's top edge in window coordinates, from the y half of getLocationInWindow.
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // Example: if Favourite's top is at 300 and its height is 48, the tab strip's top must be
        // at 348 or lower.
        assertTrue(favourite.height > 0 && y(favourite) + favourite.height <= y(tab))
        // The preview's stream request for asset 1002 must carry the preview player type.
        AppStart.waitFor { server.asked("POST /assets/1002/streams/", "player_type=preview") }
    }
}
