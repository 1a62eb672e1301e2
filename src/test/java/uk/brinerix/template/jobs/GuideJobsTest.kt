package uk.brinerix.template.jobs

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.epg.binding.RecycleItemExpandedBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.AppStart
import uk.brinerix.template.ServerTest
import uk.brinerix.template.MainActivity
import uk.brinerix.template.TestApp
import uk.brinerix.template.asked
import uk.brinerix.template.mvp.liveplayer.LivePlayerActivity
import uk.brinerix.template.mvp.search.SearchFragment

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuideJobsTest : ServerTest() {

    /** Job 38: the TV guide's grid for today, the Sport genre filter, then the sport channel's schedule for tomorrow. */
    @Test
    fun job38EpgShowsTheGridByDateAndFiltersByGenre() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.more(main, "TV guide")
        AppStart.waitFor(main, "Today", "Stand-in One", "Stand-in Sport", "Stand-in Kids", "Play")
        // Opening the guide plays nothing; the programme on now's Play, a tap, opens the live player; selecting it plays nothing.
        assertEquals(null, AppStart.started(main, LivePlayerActivity::class.java, 1000))
        AppStart.click(main, "Play")
        assertTrue(AppStart.started(main, LivePlayerActivity::class.java) != null)
        AppStart.find(main.window.decorView) { it.id == R.id.expand_button }!!.performClick()
        AppStart.waitFor { true }
        assertEquals(null, AppStart.started(main, LivePlayerActivity::class.java, 1000))
        val today = epgDay()
        AppStart.click(main, "Sport")
        AppStart.waitFor { "Stand-in Sport" in AppStart.texts(main) && "Stand-in One" !in AppStart.texts(main) }
        assertTrue(server.requests().last { it.startsWith("GET /epg?") }.contains("genre_id=sport"))
        repeat(3) { AppStart.advance() } // the day tabs listen from 500 ms after they are built
        AppStart.click(main, "Tomorrow")
        AppStart.waitFor { server.asked("GET /channels/3002/scheduling?&datetimestamp=${today + 86400}&") }
        assertEquals(null, AppStart.started(main, LivePlayerActivity::class.java, 1000))
    }

    /** Job 39: a row's Favourites marks its programme; a reminder arms an alarm (again after a reboot, gone once removed) whose notification opens the channel. */
    @Test
    @Config(qualifiers = "h1000dp") // the day's programme rows from the one on now on screen
    fun job39ReminderAlarmPostsANotificationThatOpensTheApp() {
        val main = AppStart.signIn() // a profile's favourites
        AppStart.more(main, "TV guide")
        AppStart.waitFor(main, "Stand-in One", "Play")
        // The reminder of a programme that begins after its alarm (15 minutes before it) is due: today's, else tomorrow's.
        val later = { shown(main).indexOfFirst { it.startTime > System.currentTimeMillis() / 1000 + 16 * 60 } }
        if (later() < 0) { repeat(3) { AppStart.advance() }; AppStart.click(main, "Tomorrow") }
        AppStart.waitFor { later() >= 0 }
        val row = later()
        val next = shown(main)[row].name
        // No row tapped: the row's own Favourites marks its programme (posted once), its Reminders arms its alarm.
        val id = shown(main)[row].id
        AppStart.click(rowView(main, row), "Favourites")
        AppStart.waitFor { AppStart.advance(); rowView(main, row).findViewById<View>(R.id.favorite_icon).isShown }
        repeat(8) { AppStart.advance() }
        assertEquals(listOf("POST"), server.requests().filter { it.contains("/favourites/$id") }.map { it.substringBefore(' ') })
        AppStart.click(rowView(main, row), "Reminders")
        val alarms = shadowOf(main.getSystemService(AlarmManager::class.java))
        AppStart.waitFor { AppStart.advance(); alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        AppStart.waitFor { "Remove reminder" in AppStart.texts(main) }

        main.getSystemService(AlarmManager::class.java).cancel(alarm.operation!!)
        main.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        AppStart.waitFor { true }
        assertEquals(alarm.triggerAtMs, alarms.scheduledAlarms.single().triggerAtMs)
        // Removed after the reboot, its PendingIntent is cancelled (a device drops the alarm); then set again.
        AppStart.click(main, "Remove reminder")
        AppStart.waitFor { alarms.scheduledAlarms.all { shadowOf(it.operation).isCanceled } }
        AppStart.click(main, "Add reminder", row + 1)
        AppStart.waitFor { AppStart.advance(); !shadowOf(alarms.scheduledAlarms.single().operation).isCanceled }

        alarms.scheduledAlarms.single().operation!!.send()
        AppStart.waitFor { true }
        val notification = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(next, notification.extras.getString(Notification.EXTRA_TITLE))
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component?.className)
        assertEquals("3001", open.getStringExtra("asset_id"))
    }

    /** Job 28: search shows a tab per asset type; the advanced filters (events, by title) find only the event. */
    @Test
    fun job28SearchPlainThenWithAdvancedFilters() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.more(main, "Search")
        val page = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container) as SearchFragment
        val search = AppStart.find(page.requireView()) { it is SearchView } as SearchView
        search.setQuery("harbour", true)
        AppStart.waitFor(main, "Series", "Events", "The Long Harbour")
        assertTrue(server.asked("GET /search?device_type=android&device_layout=phone&q=harbour&asset_types=&"))

        AppStart.click(main, "Advanced search filter results button")
        val filters = ShadowDialog.getLatestDialog().window!!.decorView
        AppStart.click(filters, "Asset Type Events")
        AppStart.click(filters, "Advanced Search Filter Title")
        AppStart.click(filters, "Advanced search filter results button")
        search.setQuery("harbour", true)
        AppStart.waitFor { server.asked("", "/search?", "q=harbour&asset_types=events&search_filters=title&") }
        AppStart.waitFor { "Harbour Marathon Live" in AppStart.texts(main) && "The Long Harbour" !in AppStart.texts(main) }
    }

    /** Job 29: My stuff lists favourites (none yet) and Continue watching (one bookmark) per asset type. */
    @Test
    fun job29MyStuffShowsTheProfilesLists() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.more(main, "My stuff")
        AppStart.waitFor(main, "Favourites", "Continue watching", "Purchases", "Downloads", "Nothing here yet")
        AppStart.waitFor {
            listOf("movies", "series", "episodes", "events").all { type ->
                server.asked("GET /account/", "/favourites?asset_type=$type&")
            }
        }
        val app = BasePresenter.getInstance()
        assertEquals(204, AppStart.call("POST", "account/${app.profileToken}/bookmarks/1001", "bookmark=900", app.authToken).responseCode)
        assertEquals(200, AppStart.call("POST", "account/${app.profileToken}/favourites/1002", "", app.authToken).responseCode)
        AppStart.click(main, "Continue watching")
        AppStart.waitFor { server.asked("GET /account/", "/bookmarks?asset_type=movies&") }
        AppStart.waitFor { "The Long Harbour" in AppStart.texts(main) }
        for (tab in listOf("series", "Favourites", "series", "Continue watching")) { AppStart.waitFor { tab in AppStart.texts(main) }; AppStart.click(main, tab) }
        AppStart.waitFor { "The Long Harbour" in AppStart.texts(main) }
    }

    /** Job 40: the Live TV page shows the channel's programme on now and next and asks for its preview stream. */
    @Test
    fun job40LiveTvPageShowsOnNowAndNext() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.more(main, "Live TV")
        AppStart.waitFor(main, "On now", "On next")
        assertTrue(AppStart.texts(main).any { it.endsWith("minutes on Stand-in One.") })
        AppStart.waitFor { server.asked("POST /assets/3001/streams/", "player_type=preview") }
    }

    /** The programmes of the guide's shown rows, in their order. */
    private fun shown(main: Activity) = main.findViewById<RecyclerView>(R.id.program_list).let { list ->
        (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<RecycleItemExpandedBinding>(list.getChildAt(it))?.viewModel?.program }
    }

    private fun rowView(main: Activity, row: Int) = main.findViewById<RecyclerView>(R.id.program_list).getChildAt(row)

    private fun epgDay() = server.requests().last { it.startsWith("GET /epg?") }
        .substringAfter("datetimestamp=").substringBefore('&').toLong()

}
