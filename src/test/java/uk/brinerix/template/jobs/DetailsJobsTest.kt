package uk.brinerix.template.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import app.databinding.EpisodeListItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import tv.telequebec.R
import uk.brinerix.template.AppStart
import uk.brinerix.template.ServerTest
import uk.brinerix.template.TestApp
import uk.brinerix.template.asked
import uk.brinerix.template.adapters.EpisodesAdapter
import uk.brinerix.template.adapters.EpisodesAdapterDetailsI
import uk.brinerix.template.adapters.SeasonsAdapter
import uk.brinerix.template.mvp.details.viewAllEpisodes.ViewAllEpisodesActivity
import uk.brinerix.template.mvp.details.viewAllSeasons.ViewAllSeasonsActivity
import uk.brinerix.template.mvp.player.PlayerActivity

/** Jobs 26 and 27: the details page of each template, its actions, and its view-all page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailsJobsTest : ServerTest() {

    /** Job 26: each template shows the asset's info and the buttons its entitlement allows. */
    @Test
    fun detailsTemplatesShowTheAsset() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        val a = AppStart.openDetails(main, 1001, "movies", "A lighthouse keeper's last winter on a quiet coast.")
        assertTrue(AppStart.texts(a.window.decorView).containsAll(listOf("Play", "Trailer", "Mara Holt", "Related", "♡")))
        val f = AppStart.openDetails(main, 1002, "movies", "A courier races through a city that never switches off.")
        assertTrue(AppStart.texts(f.window.decorView).containsAll(listOf("Night Circuit", "Trailer", "Sign in")))
        assertFalse(AppStart.texts(f.window.decorView).contains("Play"))
        assertEquals(3f, (AppStart.find(f.window.decorView) { it is SimpleRatingBar } as SimpleRatingBar).rating) // served as 60 (%)
        AppStart.openDetails(main, 1003, "movies", "Two cousins build a kite big enough to fly them home.")
        val h = AppStart.openDetails(main, 1004, "movies", "An expedition loses its way, and then its leader.")
        assertTrue(AppStart.texts(h.window.decorView).containsAll(listOf("Cold Meridian", "Sign in", "2018 | 1h 50min | 12")))
        val i = AppStart.openDetails(main, 2001, "series", "S1 E1 Arrival")
        assertTrue(AppStart.texts(i.window.decorView).containsAll(listOf("Harbour Lights", "Trailer", "Season 1")))
        val default = AppStart.openDetails(main, 2002, "series", "Curious kids take everyday things apart.")
        assertTrue(AppStart.texts(default.window.decorView).containsAll(listOf("Play", "Nina Bell", "Seasons")))
        // Each page came from the asset's request and its entitlement (a series' first episode).
        for ((id, entitled) in listOf(1001 to 1001, 1002 to 1002, 1003 to 1003, 1004 to 1004, 2001 to 2201, 2002 to 2206)) {
            assertTrue(server.asked("GET /assets/$id?"))
            assertTrue(server.requests().any { it.contains("/entitlements/$entitled?") })
        }
    }

    /** Job 26: trailer, favourite, share and rate on a details page. */
    @Test
    fun detailsActions() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        val details = AppStart.openDetails(main, 1001, "movies", "Trailer")
        AppStart.drainStarts(details)
        AppStart.click(details, "Trailer")
        assertTrue(AppStart.started(details, PlayerActivity::class.java) != null)
        assertTrue(server.asked("POST /assets/1001/streams/10012"))

        AppStart.scrollAndClick(details, "Favourite")
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The Long Harbour added to favourites", ShadowToast.getTextOfLatestToast())
        assertTrue(server.asked("POST /account/", "/favourites/1001"))

        AppStart.scrollAndClick(details, "Share")
        val share = AppStart.started(details) { it.action == Intent.ACTION_CHOOSER }
        @Suppress("DEPRECATION")
        val sent = share?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertTrue(sent?.getStringExtra(Intent.EXTRA_TEXT).orEmpty().contains(server.baseUrl() + "assets/1001"))

        AppStart.scrollAndClick(details, "Rate")
        (AppStart.find(AppStart.popup().contentView) { it is RatingBar } as RatingBar).rating = 5f
        AppStart.clickPopup("Confirm")
        AppStart.waitFor { server.asked("POST /account/", "/rate/1001") }
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == "Rated 5" }
    }

    /** Job 27: "Show all episodes" on a series' details page opens the view-all episodes page with its episodes. */
    @Test
    fun viewAllEpisodes() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        val details = AppStart.openDetails(main, 2003, "series", "Show all episodes")
        val all = AppStart.open(details, "Show all episodes")
        assertTrue(all is ViewAllEpisodesActivity)
        AppStart.waitFor(all, "1 - First Lights", "2 - Rain Stall")
    }

    /** Job 27: template I's season button opens the view-all seasons page, where a subscriber plays a paid episode; another season lists its episodes. */
    @Test
    fun viewAllSeasons() {
        server.grantPlan("premium@example.com", "premium")
        val main = AppStart.signIn("premium@example.com", "Premium#2024", "Piet")
        val details = AppStart.openDetails(main, 2001, "series", "Season 1")
        AppStart.settle()
        val all = AppStart.open(details, "Season 1")
        assertTrue(all is ViewAllSeasonsActivity)
        AppStart.waitFor(all, "Season 2", "S1 E3 The Storm")
        play(all, "S1 E2 Low Tide")
        AppStart.waitFor { server.asked("POST /assets/2202/streams/22021") }
        AppStart.click(all, "Season 2")
        AppStart.waitFor(all, "S2 E1 New Keeper")
        assertTrue(server.asked("GET /tvshow/2001/season/2102/episodes?"))
    }

    /** Job 26: the default template lists a series' seasons and its season's episodes. */
    @Test
    fun defaultTemplateListsSeasonsAndEpisodes() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        val details = AppStart.openDetails(main, 2002, "series", "The Toaster")
        assertTrue(AppStart.texts(list(details) { it is SeasonsAdapter }).contains("Season 1"))
        val episodes = list(details) { it is EpisodesAdapter }
        episodes.scrollToPosition(episodes.adapter!!.itemCount - 1)
        AppStart.waitFor { AppStart.texts(episodes).contains("The Bicycle") }
        // The row's play area shows.
        val row = AppStart.find(episodes) { DataBindingUtil.getBinding<ViewDataBinding>(it) is EpisodeListItemBinding }!!
        assertEquals(View.VISIBLE, DataBindingUtil.getBinding<EpisodeListItemBinding>(row)!!.actionLayout.visibility)
    }

    /** Job 26: a season tapped while its list is updating (its row has no position yet) stays selected. */
    @Test
    fun seasonTappedDuringAListUpdateStaysSelected() {
        val details = AppStart.openDetails(AppStart.browse(AppStart.startApp("DEMO")), 2002, "series", "The Toaster")
        val seasons = list(details) { it is SeasonsAdapter }
        seasons.adapter!!.notifyDataSetChanged()
        seasons.getChildAt(0).performClick()
        assertEquals("Season 1", (seasons.adapter as SeasonsAdapter).selectedItem.name)
    }

    /** Job 26: a series' current content on the default template is its first episode (not the seasons row's first season), so Rate names it. */
    @Test
    fun defaultTemplateRatesTheFirstEpisode() {
        val details = AppStart.openDetails(AppStart.signIn(), 2002, "series", "The Toaster")
        AppStart.scrollAndClick(details, "Rate")
        assertTrue(AppStart.texts(AppStart.popup().contentView).contains("The Toaster"))
    }

    /** Job 26: on template I an episode's play icon plays that episode; a paid one leads a viewer without the plan to subscribe. */
    @Test
    fun episodeTapPlaysIt() {
        val details = AppStart.openDetails(AppStart.signIn(), 2001, "series", "S1 E1 Arrival")
        AppStart.drainStarts(details)
        play(details, "S1 E1 Arrival")
        assertTrue(AppStart.started(details, PlayerActivity::class.java) != null)
        assertTrue(server.asked("POST /assets/2201/streams/22011"))
        list(details) { it is EpisodesAdapterDetailsI }.scrollToPosition(1)
        AppStart.waitFor(details, "S1 E2 Low Tide")
        play(details, "S1 E2 Low Tide")
        assertTrue(AppStart.texts(AppStart.popup().contentView).contains("Btn subscribe"))
        assertFalse(server.asked("POST /assets/2202/streams"))
    }

    /** Taps the play icon of [episode]'s row. */
    private fun play(screen: Activity, episode: String) {
        var row = AppStart.find(screen.window.decorView) { it is TextView && it.text.toString() == episode }!!
        while (row.findViewById<View>(R.id.episode_play_container_rl) == null) row = row.parent as View
        row.findViewById<View>(R.id.episode_play_container_rl).performClick()
        AppStart.waitFor { true }
    }

    /** The shown list of [details] whose adapter [test] accepts. */
    private fun list(details: Activity, test: (RecyclerView.Adapter<*>?) -> Boolean) =
        AppStart.find(details.window.decorView) { it is RecyclerView && test(it.adapter) } as RecyclerView
}
