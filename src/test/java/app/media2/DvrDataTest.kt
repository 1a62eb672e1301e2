/*
 * Exercises DvrData's seek-bar arithmetic over a live window and how that window keeps advancing
 * while playback is paused. Robolectric's main looper is moved forward to let the timed updates
 * run. The paused test shows that the distance to the live edge grows only while paused.
 */
package app.media2

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.app.Application
import java.time.Duration

/** Live DVR seek bar (job 35): window percentages, unknown values kept, catch-up while paused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DvrDataTest {

    /**
     * The assertions below read this as a window from 10000 to 70000 with the playhead at 40000.
     */
    private fun live() = DvrData(70_000, 10_000, -1, 40_000, true, true, true)

    @Test
    fun percentageAcrossLiveWindow() {
        val dvr = live()
        assertEquals(60_000, dvr.maxDurationRange)
        // (40000 − 10000) / 60000 gives 50 %, and 50 % maps back to position 40000.
        assertEquals(50f, dvr.playbackPercentage, 0.001f)
        assertEquals(40_000, dvr.getPositionForPercentage(50f))
        assertEquals(30_000, dvr.timeLeftUntilMaxPosition)

        // The minimum of -5 is expected to be ignored, so the window becomes 10000 to 80000. That
        // gives (40000 − 10000) / 70000 ≈ 42.9, shown as 43, and the playhead stays unchanged
        // because none is passed.
        dvr.updateState("progress", maxPosition = 80_000, minPosition = -5, live = true)
        assertEquals(43, dvr.playbackPercentageInt)
        assertEquals(40_000, dvr.playheadPosition)

        dvr.updateState("progress", playheadPosition = 10_000, live = true)
        assertFalse(dvr.isPlaybackPercentageValid)
        assertEquals(0f, dvr.playbackPercentage, 0f)
    }

    @Test
    fun windowMovesWhilePausedInDvr() {
        val dvr = live()
        dvr.updateState("pause", live = true)
        // After 10 s paused, the window is expected to shift by 10000 to 20000–80000. Time left
        // becomes 80000 − 40000 = 40000, and (40000 − 20000) / 60000 gives 33 %.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_000))
        assertEquals(40_000, dvr.timeLeftUntilMaxPosition)
        assertEquals(33, dvr.playbackPercentageInt)
        assertTrue(dvr.isPlayingInDvrMode)
        dvr.updateState("play", live = true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_000))
        // Ten more seconds while playing leave time left at 40000, so the gap does not grow during
        // play.
        assertEquals(40_000, dvr.timeLeftUntilMaxPosition)
    }
}
