package uk.brinerix.template.jobs

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.SystemClock
import android.content.Intent
import androidx.appcompat.widget.SearchView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import tv.telequebec.R
import uk.brinerix.template.AppStart
import uk.brinerix.template.TestApp
import uk.brinerix.template.asked
import uk.brinerix.template.mvp.liveEvents.LiveEventAlarmReceiver
import uk.brinerix.template.mvp.liveEvents.LiveEventDetailsActivity
import uk.brinerix.template.mvp.liveEvents.player.LiveEventPlayerActivity
import uk.brinerix.template.mvp.player.PlayerActivity
import uk.brinerix.template.mvp.search.SearchFragment

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, shadows = [NullTextToast::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveEventJobsTest {

    companion object {
        private lateinit var server: StubServer

        private var serverStart = 0L

        @BeforeClass @JvmStatic
        fun startServer() {
            serverStart = System.currentTimeMillis()
            server = AppStart.server()
            server.grantPlan("premium@example.com", "premium")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Job 41: event details and player poll its status; once finished the player opens the recording. */
    @Test
    fun job41LiveEventPlaysAndEndsIntoVod() {
        val details = openEvent("harbour", "Harbour Marathon Live")
        // Started 30 minutes before the server: the polled status is live, and the details reload the event with it.
        AppStart.waitFor { server.asked("POST /assets/4001/live_event_status?") }
        AppStart.waitFor { server.asked("GET /assets/4001?", "live_event_status=available&") }
        val format = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        val start = AppStart.texts(details).mapNotNull { runCatching { format.parse(it) }.getOrNull() }.single()
        assertTrue("starts $start", start.time - (serverStart / 60000 - 30) * 60000 in 0..60000)

        // The player's status polls run on the computation clock, moved here by the test.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            AppStart.waitFor(details, "Play")
            AppStart.click(details, "Play")
            val started = AppStart.started(details, LiveEventPlayerActivity::class.java, 20000)
            val seen = server.requests().size
            val player = AppStart.launch(started ?: error("no live event player"))
            val polls = { server.requests().drop(seen).count { it.startsWith("POST /assets/4001/live_event_status?") } }
            AppStart.waitFor { clock.advanceTimeBy(1, TimeUnit.SECONDS); polls() >= 2 }
            assertTrue(server.requests().drop(seen).any { it.startsWith("POST /assets/4001/streams/40011?") })
            assertFalse(player.isFinishing)

            // The event ends: the next poll finds it finished, and the player hands over to the VOD player.
            server.setEventStatus(4001, "finished")
            var vod: Intent? = null
            AppStart.waitFor { clock.advanceTimeBy(1, TimeUnit.SECONDS); vod = shadowOf(player).nextStartedActivity; vod != null }
            assertEquals(PlayerActivity::class.java.name, vod!!.component?.className)
            assertTrue(server.asked("GET /assets/4001?", "live_event_status=finished&"))
            assertTrue(player.isFinishing)

            // The VOD player, started as the system would, plays the event's recording.
            val recording = AppStart.launch(vod!!)
            AppStart.playing(recording)
            // Closing the details ends their status polls, which run on the real clock.
            InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(details); callActivityOnStop(details); callActivityOnDestroy(details) }
        } finally {
            RxJavaPlugins.reset()
        }
    }

    /** Job 41: Reminder sets an alarm at the event's start; its notification's tap opens the details. */
    @Test
    fun job41EventReminderPostsANotification() {
        val details = openEvent("finale", "Season Finale Q&A")
        AppStart.waitFor(details, "Reminder")
        AppStart.click(details, "Reminder")
        val alarms = shadowOf(details.applicationContext.getSystemService(AlarmManager::class.java))
        var alarm: PendingIntent? = null
        AppStart.waitFor {
            alarm = alarms.scheduledAlarms.map { it.operation }
                .firstOrNull { shadowOf(it).savedIntent.hasExtra("NOTIFICATION_ID_KEY") }
            alarm != null
        }
        // Starts 90 minutes after the server.
        val at = alarms.scheduledAlarms.single { it.operation == alarm }.triggerAtTime - SystemClock.elapsedRealtime()
        assertTrue("in $at ms", at in 80 * 60000L..90 * 60000L)
        assertEquals(LiveEventAlarmReceiver::class.java.name, shadowOf(alarm).savedIntent.component?.className)

        alarm!!.send()
        val notifications = shadowOf(details.applicationContext.getSystemService(NotificationManager::class.java))
        AppStart.waitFor { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Season Finale Q&A", notification.extras.getString("android.title"))
        // The tap opens the event's details (the details page its layout names).
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(4002, tap.getIntExtra("ARG_ASSET_ID", 0))
        val opened = AppStart.launch(tap)
        AppStart.waitFor(opened, "Season Finale Q&A")
    }

    /** Signed in, finds the event by search and opens its details. */
    private fun openEvent(query: String, name: String): Activity {
        val main = AppStart.signIn("premium@example.com", "Premium#2024", "Piet")
        AppStart.more(main, "Search")
        val page = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container) as SearchFragment
        val search = AppStart.find(page.requireView()) { it is SearchView } as SearchView
        search.setQuery(query, true)
        AppStart.waitFor(main, "Events")
        AppStart.click(main, "Events")
        AppStart.waitFor(main, name)
        AppStart.click(main, name)
        val details = AppStart.next(main)
        assertTrue(details.toString(), details is LiveEventDetailsActivity)
        AppStart.waitFor(details, name)
        return details
    }


}
