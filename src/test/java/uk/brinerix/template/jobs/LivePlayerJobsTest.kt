package uk.brinerix.template.jobs

import android.app.Activity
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
import uk.brinerix.template.mvp.liveplayer.LivePlayerActivity
import uk.brinerix.template.mvp.livetv.LiveTvFullScreenActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LivePlayerJobsTest : ServerTest() {

    /** Jobs 35 and 40: the channel player plays, switches and keeps the last channel; the Live TV player option. */
    @Test
    fun job35FullScreenLivePlaysSwitchesChannelAndKeepsTheLast() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.more(main, "Live TV")
        AppStart.waitFor { AppStart.texts(main.window.decorView).any { it.trim() == "On now" } }
        AppStart.drainStarts(main)
        main.findViewById<View>(R.id.expand_player_tv).performClick()
        val player = AppStart.next(main) as LivePlayerActivity
        AppStart.waitFor { AppStart.texts(player.window.decorView).containsAll(listOf("001", "002", "003")) }
        AppStart.playing(player)

        AppStart.click(player, "003")
        // The player takes the channel when its stream answers: the list then marks it as the one playing.
        AppStart.waitFor { server.requests().any { it.startsWith("POST /assets/3003/streams/") } && selected(player, "003") }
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

        // Job 40: full-screen live TV is a Live TV menu option ("player"); it shows the channel's programmes.
        AppStart.drainStarts(main)
        AppStart.more(main, "Live TV player")
        val full = AppStart.next(main) as LiveTvFullScreenActivity
        AppStart.waitFor { AppStart.texts(full).containsAll(listOf("On now", "On next")) }
    }

    /** Job 37: the auto play page starts its inline player on its block's first content. */
    @Test
    fun job37AutoPlayPageStartsItsInlinePlayerOnTheBlocksFirstContent() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.click(main, "Featured")
        AppStart.waitFor { server.requests().any { it.startsWith("GET /menus/13/option/13?") } }
        // The page waits 500 ms on the looper clock before it asks for the content's stream.
        AppStart.waitFor { AppStart.advance(); server.requests().any { it.startsWith("POST /assets/1001/streams/10011?") && it.contains("playlist_id=1&") } }
        val inline = main.findViewById<MultiPlayerView>(R.id.player_view)
        AppStart.waitFor { inline.isPlaying() }
    }

    /** The channel list's row [number] is the selected one. */
    private fun selected(player: Activity, number: String): Boolean {
        val row = AppStart.find(player.window.decorView) { it is TextView && it.text.toString() == number } ?: return false
        return generateSequence(row) { it.parent as? View }.any { it.isSelected }
    }
}
