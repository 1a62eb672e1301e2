package uk.brinerix.template.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.epg2.PreferenceStore
import app.utils.PreferencesStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.telequebec.R
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.AppStart
import uk.brinerix.template.ServerTest
import uk.brinerix.template.TestApp
import uk.brinerix.template.asked
import uk.brinerix.template.mvp.liveplayer.LivePlayerActivity
import uk.brinerix.template.mvp.livetv.LiveTvFullScreenActivity
import uk.brinerix.template.mvp.player.PlayerActivity
import app.player3.AutoPlayFragment
import app.databinding.PlayerScreenBinding2

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LivePlayerJobsTest : ServerTest() {

    /** Jobs 35 and 40: the channel player (each layout variant) plays, switches and keeps the last channel; the Live TV player option plays. */
    @Test
    fun job35FullScreenLivePlaysSwitchesChannelAndKeepsTheLast() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.more(main, "Live TV")
        AppStart.waitFor(main, "On now")
        AppStart.drainStarts(main)
        main.findViewById<View>(R.id.expand_player_tv).performClick()
        val live = AppStart.started(main)!!
        // The other channel player variants of the same start each ask for the channel's stream and play it.
        for (variant in listOf("player_layout_a", "player_layout_c", "live_player_d", "live_player_f")) {
            val before = server.requests().size
            val other = AppStart.launch(Intent(live).putExtra("ARG_PLAYER_LAYOUT", variant))
            AppStart.waitFor { server.requests().drop(before).any { it.startsWith("POST /assets/") && it.contains("/streams/") } }
            AppStart.playing(other)
            other.finish()
        }
        val player = AppStart.launch(live) as LivePlayerActivity
        AppStart.waitFor(player, "001", "002", "003")
        AppStart.playing(player)

        AppStart.click(player, "003")
        // The player takes the channel when its stream answers: the list then marks it as the one playing.
        AppStart.waitFor { server.asked("POST /assets/3003/streams/") && selected(player, "003") }
        AppStart.playing(player)
        player.findViewById<View>(R.id.back_button).performClick()
        assertTrue(player.isFinishing)
        assertEquals(3003, PreferencesStore.getPlayerPosition()?.assetId)
        assertEquals(3003L, PreferenceStore.getInstance(player).lastChannelId)

        // Back on the main screen, which reloads its page (asked for before the start): the page resumes on that channel.
        val before = server.requests().size
        val system = InstrumentationRegistry.getInstrumentation()
        system.callActivityOnPause(main)
        system.callActivityOnResume(main)
        main.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
        AppStart.waitFor { server.requests().drop(before).any { it.startsWith("POST /assets/3003/streams/") } }
        AppStart.waitFor { AppStart.texts(main.window.decorView).any { it.endsWith("minutes on Stand-in Kids.") } }

        // Job 40: full-screen live TV is a Live TV menu option ("player"); it shows the channel's programmes and plays it.
        AppStart.drainStarts(main)
        AppStart.more(main, "Live TV player")
        val full = AppStart.next(main) as LiveTvFullScreenActivity
        AppStart.waitFor(full, "On now", "On next")
        AppStart.playing(full)
    }

    /** Job 37: the auto play page starts its inline player on its block's first content; expanding keeps the position. */
    @Test
    fun job37AutoPlayPageStartsItsInlinePlayerOnTheBlocksFirstContent() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.click(main, "Featured")
        AppStart.waitFor { server.asked("GET /menus/13/option/13?") }
        // The page waits 500 ms on the looper clock before it asks for the content's stream.
        AppStart.waitFor { AppStart.advance(); server.asked("POST /assets/1001/streams/10011?", "playlist_id=1&") }
        val inline = main.findViewById<MultiPlayerView>(R.id.player_view)
        AppStart.waitFor { inline.isPlaying() }

        // Expanding the inline player at 40 s opens the full player there.
        inline.seekTo(40000L)
        AppStart.waitFor { inline.getPlaybackPosition() >= 40000L }
        val page = generateSequence(main.supportFragmentManager.fragments) { it.flatMap { f -> f.childFragmentManager.fragments }.ifEmpty { null } }
            .flatten().first { it is AutoPlayFragment<*> }
        (AutoPlayFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(page) as PlayerScreenBinding2).titleText.performClick()
        val full = AppStart.started(main, PlayerActivity::class.java)!!
        assertTrue(full.getLongExtra("playback_position", 0L) >= 40000L)
    }

    /** Back from the full player the main screen reloads its page once, not again on each later resume. */
    @Test
    fun mainScreenReloadsItsPageOnceAfterTheFullPlayer() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.more(main, "Live TV")
        AppStart.waitFor(main, "On now")
        AppStart.drainStarts(main)
        main.findViewById<View>(R.id.expand_player_tv).performClick()
        AppStart.started(main)!!
        val system = InstrumentationRegistry.getInstrumentation()
        val page = {
            system.callActivityOnPause(main)
            system.callActivityOnResume(main)
            main.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
            AppStart.settle()
            main.supportFragmentManager.findFragmentById(R.id.container)
        }
        val before = main.supportFragmentManager.findFragmentById(R.id.container)
        val reloaded = page()
        assertTrue(reloaded != null && reloaded !== before)
        assertTrue(reloaded === page())
    }

    /** The channel list's row [number] is the selected one. */
    private fun selected(player: Activity, number: String): Boolean {
        val row = AppStart.find(player.window.decorView) { it is TextView && it.text.toString() == number } ?: return false
        return generateSequence(row) { it.parent as? View }.any { it.isSelected }
    }
}
