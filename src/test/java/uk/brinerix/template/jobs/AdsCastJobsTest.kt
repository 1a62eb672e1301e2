/*
 * Robolectric tests that drive the app against the test server from ServerTest and check its ad
 * and cast paths. The ad test opens an episode's player, waits for the preroll break, and then
 * checks several things: the VMAP request, the ad counter, the tracking beacons the server
 * recorded, the Learn more intent, the skip button and the seek bar's marker. The cast test shows
 * that cast is enabled and configured, yet CastContext cannot load its module, so no cast player
 * exists and the route item stays hidden. The beacon helper builds the server path of one ad
 * tracking event and asks whether the server received it.
 */
package uk.brinerix.template.jobs

import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.mediarouter.app.MediaRouteActionProvider
import castcomponent.DownloadsFragment
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.ModuleUnavailableException
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import tv.telequebec.R
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.multiplayerview.ralbeVanComponents.cast.expandedControllerActivity.BrightcoveExpandedControllerActivity
import uk.brinerix.template.AppStart
import uk.brinerix.template.ServerTest
import uk.brinerix.template.TestApp
import uk.brinerix.template.asked
import uk.brinerix.template.mvp.player.MarkedSeekBar

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp::class, shadows = [NullTextToast::class])
class AdsCastJobsTest : ServerTest() {

    /** The ad server got the beacon [event] of ad [ad] on asset [asset]. */
    private fun beacon(asset: Int, ad: Int, event: String) =
        server.asked("GET /ads/track/$asset/$ad/$event")

    /** Job 33: a free episode plays its VMAP preroll: ad counter, beacons, Learn more, skip after 5 s, midroll mark. */
    @Test
    fun adBreakPlaysBeforeContentAndIsSkipped() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.settle() // the main screen's own start-up calls (its cache-key check and reloads) end first
        val player = AppStart.openPlayer(main, 2201, "episodes", "Arrival")
        // Waits up to 60000 ms for a MultiPlayerView in the window's tree that holds an ad,
        // because the VMAP fetch and ad load happen after the player opens.
        AppStart.waitFor(60000) { AppStart.find(player.window.decorView) { it is MultiPlayerView && it.hasCurrentAd() } != null }
        val view = AppStart.find(player.window.decorView) { it is MultiPlayerView } as MultiPlayerView
        assertTrue(server.asked("GET /ads/vmap/2201"))
        // Ad 1 of 1: this break holds a single ad.
        assertEquals(1, view.getCurrentAdIndex())
        assertEquals(1, view.getNumberOfAds())
        val learn = player.findViewById<TextView>(R.id.ad_learn_more_button)
        // Each poll advances the clock, so the host's ad layout can appear and its Learn more text
        // can fill in.
        AppStart.waitFor { AppStart.advance(); learn.isShown && learn.text.isNotEmpty() } // the host's ad layout, on the break's start
        // The counter shows the ad's index and the break's count, here "1 1".
        assertTrue(AppStart.texts(player).any { it.contains("1 1") })
        AppStart.waitFor { beacon(2201, 1, "impression") && beacon(2201, 1, "start") && beacon(2201, 1, "companionView") }

        player.findViewById<TextView>(R.id.ad_learn_more_button).performClick()
        // The click leaves the player as an ACTION_VIEW intent rather than a request the server
        // sees.
        val learnMore = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, learnMore.action)
        assertEquals(server.baseUrl() + "ads/click/2201/1", learnMore.dataString)

        val skip = player.findViewById<TextView>(R.id.skip_button)
        // The skip button reads "Skip ad" only once enough clock time has passed, so the loop
        // keeps advancing.
        AppStart.waitFor { AppStart.advance(); skip.isShown && skip.text.toString() == "Skip ad" }
        AppStart.waitFor { beacon(2201, 1, "firstQuartile") }
        skip.performClick()
        AppStart.waitFor { beacon(2201, 1, "skip") }
        assertFalse(view.hasCurrentAd())
        assertTrue(view.getPlaybackPosition() >= 15000L)
        // A skipped ad sends a skip beacon but no complete beacon.
        assertFalse(beacon(2201, 1, "complete"))
        val bar = AppStart.find(player.window.decorView) { it is MarkedSeekBar } as MarkedSeekBar
        // The bar holds one marker, at 50, for the midroll.
        assertEquals(listOf(50), bar.markersPositions)
    }

    /** Job 34, as far as it runs here (no cast module on this machine): no cast handler, a hidden route item. */
    @Test
    fun castHandlerPathStopsAtCastModule() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        // The `!!` fails the test outright if the main screen has no route session.
        assertTrue(main.getRouteSession()!!.isCastEnabled)
        assertEquals(ConnectionResult.SUCCESS, GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(main))
        assertNull(main.getCastPlayer())
        // The manifest meta-data names the options provider class, which is built here by
        // reflection through its no-argument constructor.
        val meta = main.packageManager.getApplicationInfo(main.packageName, PackageManager.GET_META_DATA).metaData
        val provider = Class.forName(meta.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")!!)
        val options = (provider.getDeclaredConstructor().newInstance() as OptionsProvider).getCastOptions(main)
        assertEquals(BrightcoveExpandedControllerActivity::class.java.name, options.castMediaOptions!!.expandedControllerActivityClassName)
        // runCatching keeps the thrown exception so that its cause can be checked instead of
        // failing the test.
        val stop = runCatching { CastContext.getSharedInstance(main) }.exceptionOrNull()
        assertTrue(stop?.cause is ModuleUnavailableException)
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        val route = menu.findItem(R.id.media_route_button)
        assertTrue(MenuItemCompat.getActionProvider(route) is MediaRouteActionProvider)
        assertFalse(route.isVisible)
        // Clearing the log first means the check below only sees what addCastButton logged.
        ShadowLog.clear()
        DownloadsFragment.addCastButton(main, menu)
        // addCastButton reaches CastContext, which logs that its module failed to load instead of
        // throwing out of the call.
        assertTrue(ShadowLog.getLogs().any { it.tag == "CastContext" && it.msg.startsWith("Failed to load module from Google Play services") })
    }
}
