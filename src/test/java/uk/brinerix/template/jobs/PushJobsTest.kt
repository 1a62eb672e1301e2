package uk.brinerix.template.jobs

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.RemoteMessage
import app.utils.AppUtils
import app.utils.PreferencesStore
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Before
import org.parceler.Parcels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import uk.brinerix.template.AppStart
import uk.brinerix.template.ServerTest
import uk.brinerix.template.TestApp
import uk.brinerix.template.asked
import uk.brinerix.template.MainActivity
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.mvp.details.DetailsActivity
import uk.brinerix.template.mvp.liveEvents.LiveEventDetailsActivity
import uk.brinerix.template.mvp.player.PlayerActivity
import uk.brinerix.template.mvp.splashscreen.SplashScreenActivity
import uk.brinerix.template.mvp.viewall.ViewAllActivity
import uk.brinerix.template.notifications.MyFirebaseMessagingService

/** Job 43: push messages, delivered to the app's messaging service as the system delivers them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushJobsTest : ServerTest() {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Firebase keeps its app and stores in statics; each test's app is a new process, as on a device. */
    @Before
    fun freshFirebase() {
        FirebaseApp.clearInstancesForTest()
        for ((type, field) in listOf("TopicsStore" to "topicsStoreWeakReference", "FirebaseMessaging" to "store")) {
            Class.forName("com.google.firebase.messaging.$type").getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        FirebaseApp.initializeApp(app)
    }

    @After
    fun dropFirebase() = FirebaseApp.clearInstancesForTest()

    /** A topic message reaches the service; returns the intent its notification's tap starts. */
    private fun push(vararg data: Pair<String, String>): Intent {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val bundle = Bundle().apply {
            putString("from", "/topics/general")
            putString("google.message_id", "m" + System.nanoTime())
            data.forEach { (k, v) -> putString(k, v) }
        }
        val manager = app.getSystemService(NotificationManager::class.java)
        manager.cancelAll()
        service.onMessageReceived(RemoteMessage(bundle))
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(bundle.getString("title"), notification.extras.getString("android.title"))
        notification.contentIntent.send()
        return shadowOf(app).nextStartedActivity
    }

    /** Each action's tap opens its screen: details, live event, view all, player, main menu option. */
    @Test
    fun pushTapOpensTheScreenItNames() {
        AppStart.browse(AppStart.startApp("DEMO"))
        val details = AppStart.launch(push("title" to "New", "action" to "show_asset", "asset_type" to "movie", "asset_id" to "1001"))
        assertTrue(details is DetailsActivity)
        AppStart.waitFor(details, "A lighthouse keeper's last winter on a quiet coast.")
        val event = AppStart.launch(push("title" to "Live", "action" to "show_asset", "asset_type" to "event", "asset_id" to "4001"))
        assertTrue(event is LiveEventDetailsActivity)
        AppStart.waitFor(event, "Harbour Marathon Live")
        val viewAll = AppStart.launch(push("title" to "List", "action" to "open_playlist", "playlist_id" to "2"))
        assertTrue(viewAll is ViewAllActivity)
        AppStart.waitFor(viewAll, "Movies")
        val play = push("title" to "Play", "action" to "play_asset", "asset_id" to "1002", "playlist_id" to "2")
        assertEquals(PlayerActivity::class.java.name, play.component?.className)
        val videos = Parcels.unwrap<List<PlayerContent>>(play.getParcelableExtra("ARG_VIDEOS"))
        assertEquals("1002", videos.single().assetId)
        val menu = push("title" to "Menu", "action" to "open_menu_option", "menu_id" to "11")
        assertEquals(MainActivity::class.java.name, menu.component?.className)
        assertEquals(11, menu.getIntExtra(MainActivity.argMenuToOpen, -1001))
        // Two pending notifications: the second's tap opens its own screen.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        for (id in listOf("1001", "1002")) service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "/topics/general"); putString("google.message_id", "m$id")
            putString("title", id); putString("action", "open_menu_option"); putString("menu_id", id)
        }))
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString("android.title") == "1002" }.contentIntent.send()
        assertEquals(1002, shadowOf(app).nextStartedActivity.getIntExtra(MainActivity.argMenuToOpen, -1001))
    }

    /** Token registration: the token is kept and the topics it subscribes reach the messaging client. */
    @Test
    fun newTokenIsStoredAndSubscribesTheTopics() {
        AppStart.browse(AppStart.startApp("DEMO"))
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("token-1")
        val topics = app.getSharedPreferences("com.google.android.gms.appid", 0)
        AppStart.waitFor { topics.getString("topic_operation_queue", "")!!.contains("U!general-testing") }
        assertTrue(topics.getString("topic_operation_queue", "")!!.contains("S!general,"))
        val prefs = app.getSharedPreferences("SHARED_PREF_FILE_NAME " + AppUtils.getSharedPreferencesName(app), 0)
        assertEquals("token-1", prefs.getString(PreferencesStore.FIREBASE_TOKEN_KEY, null))
        AppStart.waitFor { server.asked("POST /notifications/register_token?") }
    }

    /** The payloads the Rollbar client hands to its sender: each send fails here (no outside network) and drops the payload from the queue. */
    private val sent = java.util.concurrent.CopyOnWriteArrayList<com.rollbar.api.payload.Payload>()

    /** The payloads the Rollbar client keeps in its queue or has sent, as message and custom data. */
    private fun rollbarItems(): List<String> =
        (app.cacheDir.resolve("rollbar-items").listFiles().orEmpty().mapNotNull { file ->
            runCatching { java.io.ObjectInputStream(file.inputStream()).use { it.readObject() } as com.rollbar.api.payload.Payload }.getOrNull()
        } + sent).mapNotNull { runCatching { (it.data.body.contents as com.rollbar.api.payload.data.body.Message).body + " " + it.data.custom }.getOrNull() }

    /** Job 44, Rollbar: with the server gone, the failed bootstrap calls reach the Rollbar client (its queue, then its sender). */
    @Test
    fun unreachableServerIsReportedToRollbar() {
        val own = AppStart.server()
        try {
            val main = AppStart.browse(AppStart.startApp("DEMO"))
            com.rollbar.android.Rollbar.instance().config().sender().addListener(object : com.rollbar.notifier.sender.listener.SenderListener {
                override fun onResponse(payload: com.rollbar.api.payload.Payload, response: com.rollbar.notifier.sender.result.Response) { sent += payload }
                override fun onError(payload: com.rollbar.api.payload.Payload, error: Exception) { sent += payload }
            })
            own.stop()
            AppStart.drainStarts(main) // the starts the main screen's own start left pending are not this one
            val launcher = AppStart.launch(AppStart.launcher())
            // Its splash: the splashes the start-up's restarts left running may still start other screens.
            AppStart.launch(AppStart.started(launcher, SplashScreenActivity::class.java, 20000)!!)
            AppStart.waitFor(60000) { rollbarItems().any { it.startsWith("LanguagesAPI") } } // the client writes its queue in the background
            assertTrue(rollbarItems().toString(), rollbarItems().any { it.startsWith("LanguagesAPI") && "Language=en" in it })
        } finally {
            System.setProperty("app.bootstrap.url", server.baseUrl())
        }
    }

    /** Job 44, Firebase: the main screen's opened menu option is logged as a screen view. */
    @Test
    fun openedMenuOptionReachesFirebaseAnalytics() {
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.waitFor { ShadowLog.getLogsForTag("FA").any { it.msg.startsWith("Logging screen view with name, class: Home,") } }
    }

    /** A menu push tapped while the main screen runs comes as a new intent (single top) and opens its option. */
    @Test
    fun pushTapOnTheRunningMainScreenOpensItsMenuOption() {
        val main = AppStart.signIn()
        val tap = push("title" to "Menu", "action" to "open_menu_option", "menu_id" to "11")
        val seen = server.requests().size
        with(InstrumentationRegistry.getInstrumentation()) {
            callActivityOnPause(main); callActivityOnNewIntent(main, tap); callActivityOnResume(main)
        }
        AppStart.waitFor { server.requests().drop(seen).any { it.startsWith("GET /menus/") && "/option/11?" in it } }
    }
}
