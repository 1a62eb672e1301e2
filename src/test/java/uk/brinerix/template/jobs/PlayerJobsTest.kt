package uk.brinerix.template.jobs

import android.app.Activity
import android.net.ConnectivityManager
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork
import kotlin.concurrent.thread
import uk.brinerix.template.AppStart
import uk.brinerix.template.ServerTest
import uk.brinerix.template.TestApp
import uk.brinerix.template.asked
import android.view.View
import android.widget.SeekBar
import tv.telequebec.R
import uk.brinerix.template.mvp.player.MarkedSeekBar
import player.BasePresenter
import app.media2.CuePoint2
import com.brightcove.player.view.BaseVideoView
import uk.brinerix.template.mvp.player.PlayerActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp::class, shadows = [NullTextToast::class])
class PlayerJobsTest : ServerTest() {

    /** Leaves the player with Back; the system then pauses it (when the bookmark is saved). */
    private fun leave(player: Activity) {
        player.onBackPressed()
        assertTrue(player.isFinishing)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player)
        AppStart.waitFor { true }
    }

    /** Job 32: play, pause, seek (25% of 6120 s), bookmark and resume, related films, captions (fr), skip intro in layout E. */
    @Test
    fun vodPlayerPlaysPausesSeeksAndResumesFromBookmark() {
        val main = AppStart.signIn() // bookmarks reach the server signed in
        val player = AppStart.openPlayer(main, 1001, "movies", "The Long Harbour")
        val view = AppStart.playing(player)
        assertTrue(server.asked("POST /assets/1001/streams/10011"))
        assertEquals(6120000L, view.getVideoDuration()) // from the vendor's video (playback API)
        AppStart.waitFor { server.asked("GET /playlists/2/contents?genre_id=&page=2") }
        AppStart.click(player, "français") // the subtitle list: the video's captions
        assertEquals("fr", (AppStart.find(view) { it is BaseVideoView } as BaseVideoView).videoDisplay.captionLanguage)
        view.seekTo(10000L)
        assertEquals(CuePoint2.CuePointType.SKIP_INTRO, view.getCuePointsData()?.currentCuePoint?.type)

        player.findViewById<View>(R.id.play_pause_bt).performClick()
        AppStart.waitFor { !view.isPlaying() }
        val seek = AppStart.find(player.window.decorView) { it is MarkedSeekBar } as SeekBar
        (player as SeekBar.OnSeekBarChangeListener).onStartTrackingTouch(seek)
        seek.progress = 25
        player.onStopTrackingTouch(seek)
        AppStart.waitFor { true }
        assertEquals(1530000L, view.getPlaybackPosition())

        leave(player)
        assertEquals(1530L, BasePresenter.getInstance().getBookmark(1001, false)?.bookmark) // in seconds, as the server's
        AppStart.waitFor { server.asked("POST /account/", "/bookmarks/1001") }
        val again = AppStart.openPlayer(main, 1001, "movies", "The Long Harbour")
        val resumed = AppStart.playing(again)
        assertEquals(1530L, resumed.getPlaybackPosition() / 1000) // its subtitle list's frames move the clock on a little
        AppStart.waitFor(again, "English", "français") // the second play's video comes from the cache
        // The details page's Play opens the film's player screen (layout E): skip intro shows at its cue point.
        val details = AppStart.openDetails(main, 1001, "movies", "Play")
        AppStart.drainStarts(details)
        AppStart.click(details, "Play")
        val e = AppStart.launch(AppStart.started(details, PlayerActivity::class.java, 20000)!!)
        val film = AppStart.playing(e)
        (e as PlayerActivity).seekTo(10000L) // as its forward button's seek (10 s on) does
        val skip = e.findViewById<View>(R.id.skip_cue_point_button)
        AppStart.waitFor { AppStart.advance(); skip.isShown }
        assertTrue("Skip intro" in AppStart.texts(e))
        // Played on from before the intro (5 s to 60 s): skip intro shows in it, and hides past its end.
        e.seekTo(1000L)
        AppStart.waitFor { AppStart.advance(); !skip.isShown }
        AppStart.waitFor { AppStart.advance(); skip.isShown }
        AppStart.waitFor { AppStart.advance(); film.getPlaybackPosition() > 61000L }
        assertFalse(skip.isShown)
    }

    /** Job 32: with Wi-Fi and mobile data both up, Wi-Fi dropping leaves the film playing (layout E watches the network). */
    @Test
    fun playbackGoesOnWhenOneOfTwoNetworksDrops() {
        val details = AppStart.openDetails(AppStart.browse(AppStart.startApp("DEMO")), 1001, "movies", "Play")
        AppStart.drainStarts(details)
        AppStart.click(details, "Play")
        val player = AppStart.launch(AppStart.started(details, PlayerActivity::class.java, 20000)!!)
        val view = AppStart.playing(player)
        val (wifi, mobile) = ShadowNetwork.newInstance(1) to ShadowNetwork.newInstance(2)
        val callbacks = shadowOf(player.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        thread { callbacks.forEach { it.onAvailable(wifi); it.onAvailable(mobile); it.onLost(wifi) } }.join()
        AppStart.settle()
        assertTrue(view.isPlaying())
    }
}
