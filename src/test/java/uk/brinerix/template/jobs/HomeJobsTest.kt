package uk.brinerix.template.jobs

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import tv.telequebec.R
import uk.brinerix.template.AppStart
import uk.brinerix.template.ServerTest
import uk.brinerix.template.LaunchScreenActivity
import uk.brinerix.template.MainActivity
import uk.brinerix.template.TestApp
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
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.waitFor { "The Long Harbour" in AppStart.texts(main) }
        AppStart.drainStarts(main)
        return main
    }

    private fun requested(path: String) = server.requests().any { it.substringBefore('?').endsWith(path) }

    @Test
    fun mainScreenShowsMenuPagesBuiltOfBlocksAndOpensDetails() {
        val main = home()
        assertTrue(requested("GET /menus/10/option/10"))
        assertTrue(AppStart.texts(main).containsAll(listOf("Home", "Movies", "Series", "Featured", "More")))
        AppStart.click(main, "Series")
        AppStart.waitFor { "Harbour Lights" in AppStart.texts(main) && "Little Engineers" in AppStart.texts(main) }
        assertTrue(requested("GET /menus/12/option/12"))
        AppStart.click(main, "Harbour Lights")
        assertEquals(2001, AppStart.started(main, 20000) { it.component?.className == DetailsActivity::class.java.name }!!.getIntExtra("ARG_ASSET_ID", -1))
        main.findViewById<View>(R.id.search).performClick()
        AppStart.started(main, 20000) { it.component?.className == SearchActivity::class.java.name }!!
    }

    @Test
    fun landingScreenLeadsToSignInSignUpAndBrowse() {
        val plain = AppStart.startApp("DEMO")
        assertTrue(plain is LandingScreenActivity)
        assertTrue("Change language" in AppStart.texts(plain))
        AppStart.click(plain, "Sign in")
        AppStart.started(plain, 20000) { it.component?.className == LoginActivity::class.java.name }!!
        AppStart.click(plain, "Create account")
        AppStart.started(plain, 20000) { it.component?.className == RegisterActivity::class.java.name }!!
    }

    @Test
    fun dynamicLandingScreenShowsTheAppsButtons() {
        val dynamic = AppStart.startApp("CAROUSEL")
        assertTrue(dynamic is DynamicLandingScreenActivity)
        assertTrue(AppStart.texts(dynamic).containsAll(listOf("Sign in", "Browse", "Change language")))
        AppStart.click(dynamic, "Sign in")
        AppStart.started(dynamic, 20000) { it.component?.className == LoginActivity::class.java.name }!!
        val main = AppStart.browse(dynamic)
        AppStart.waitFor { "The Long Harbour" in AppStart.texts(main) }
    }

    @Test
    fun offlineScreenRestartsTheAppWhenTheConnectionComesBack() {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork!!
        val info = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        shadowOf(cm).setDefaultNetworkActive(false)
        val offline = AppStart.startApp("DEMO")
        assertTrue(offline is OfflineScreenActivity)
        AppStart.waitFor { AppStart.texts(offline).containsAll(listOf("No connection", "Check your internet connection and try again.")) }
        AppStart.drainStarts(offline)

        shadowOf(cm).setActiveNetworkInfo(info)
        shadowOf(cm).setDefaultNetworkActive(true)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }
        val restart = AppStart.started(offline, 20000) { it.component?.className == LaunchScreenActivity::class.java.name }!!
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun viewAllOfAPlaylistListsItsAssets() {
        val main = home()
        AppStart.click(main, "Movies")
        val intent = AppStart.started(main, 20000) { it.component?.className == ViewAllActivity::class.java.name }!!
        assertEquals("2", intent.getStringExtra("ARG_PLAYLIST_ID"))
        val viewAll = AppStart.launch(intent)
        val movies = listOf("The Long Harbour", "Night Circuit", "Paper Comets", "Cold Meridian")
        AppStart.waitFor { AppStart.texts(viewAll).containsAll(movies) }
        // The tabs follow the playlist's genres; an average rating shows in stars.
        assertTrue(AppStart.texts(viewAll).windowed(5).contains(listOf("All", "Drama", "Action", "Comedy", "Family")))
        assertTrue(AppStart.texts(viewAll).windowed(2).contains(listOf("Cold Meridian", "4")))
        assertTrue(requested("GET /playlists/2"))
    }

    @Test
    fun listingPageOfAMenuOptionShowsThePreviewOfTheChosenAsset() {
        val main = home()
        AppStart.click(main, "More")
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "Previews" }
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        AppStart.waitFor { requested("GET /menus/18/option/18") && "Night Circuit" in AppStart.texts(main) }
        AppStart.click(main, "Night Circuit")
        AppStart.waitFor { "A courier races through a city that never switches off." in AppStart.texts(main) }
        assertTrue(AppStart.texts(main).containsAll(listOf("Night Circuit >", "Favourite")))
        // The preview (its title first, its Favourite last) sits above the list's tab strip, Favourite at its full height.
        val (favourite, tab) = listOf("Favourite", "Drama").map { t -> AppStart.find(main.window.decorView) { it is TextView && it.text == t }!! }
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(favourite.height > 0 && y(favourite) + favourite.height <= y(tab))
        AppStart.waitFor { server.requests().any { it.startsWith("POST /assets/1002/streams/") && "player_type=preview" in it } }
    }
}
