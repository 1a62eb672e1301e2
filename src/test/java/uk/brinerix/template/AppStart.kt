package uk.brinerix.template

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import tv.telequebec.R
import app.utils.AppUtils
import uk.brinerix.template.models.dto.Contents
import player.BaseView
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.mvp.details.DetailsActivity
import uk.brinerix.template.mvp.player.PlayerActivity
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileActivity
import uk.brinerix.template.mvp.splashscreen.SplashScreenActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Test driver: the device (Play services, the stand-in backend) and the system's part in starting activities. */
object AppStart {

    private var stubServer: StubServer? = null

    fun server(): StubServer {
        val server = StubServer.start(0)
        System.setProperty("app.bootstrap.url", server.baseUrl())
        System.setProperty("playback.api.url", server.baseUrl() + "playback/v1")
        stubServer = server
        return server
    }

    /** Runs the main looper until the stand-in server has had no new request for 1.5 s. */
    fun settle(timeoutMs: Long = 30000) {
        var count = -1
        var since = System.currentTimeMillis()
        waitFor(timeoutMs) {
            val now = stubServer!!.requests().size
            if (now != count) { count = now; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 1500
        }
    }

    /** A plain call to the stand-in server, as another device makes it; [form] goes url-encoded, [token] as the bearer. */
    fun call(method: String, path: String, form: String? = null, token: String? = null): HttpURLConnection {
        val http = URL(stubServer!!.baseUrl() + path).openConnection() as HttpURLConnection
        http.requestMethod = method
        token?.let { http.setRequestProperty("Authorization", "Bearer $it") }
        if (form != null) {
            http.doOutput = true
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            http.outputStream.use { it.write(form.toByteArray()) }
        }
        return http
    }

    /** Installs Play services and the Play Store, signed as the Play services library checks. */
    fun installPlayServices() {
        val certs = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(certs[0]) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) installPackage(name, Signature(bytes))
        // Play services' advertising-id service: no id, limited ad tracking.
        bindService(
            Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
            ComponentName("com.google.android.gms", "AdvertisingIdService")
        ) { code, reply -> if (code == 1) reply.writeString("00000000-0000-0000-0000-000000000000") else reply.writeInt(1) }
    }

    /** Installs the package [name] on the device, signed with [signature]. */
    fun installPackage(name: String, signature: Signature) {
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).installPackage(PackageInfo().apply {
            packageName = name
            @Suppress("DEPRECATION")
            versionCode = 240000000
            @Suppress("DEPRECATION")
            signatures = arrayOf(signature)
            applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
        })
    }

    /** Binds [intent] to a service of the device that answers each call as [answer] writes. */
    fun bindService(intent: Intent, component: ComponentName, answer: (Int, Parcel) -> Unit) {
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags)
                reply?.writeNoException()
                reply?.let { answer(code, it) }
                return true
            }
        }
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).setComponentNameAndServiceForBindServiceForIntent(intent, component, service)
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    fun waitFor(timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Runs the main looper until [activity]'s screen shows each of [shown]. */
    fun waitFor(activity: Activity, vararg shown: String) = waitFor { texts(activity).containsAll(shown.asList()) }

    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Starts the activity that [from] asked for, as the system would. */
    fun next(from: Activity, timeoutMs: Long = 20000): Activity {
        var intent: Intent? = null
        waitFor(timeoutMs) { intent = shadowOf(from).nextStartedActivity; intent != null }
        return launch(intent!!)
    }

    /** Drops the starts that are already handled (the system started only the last of them). */
    fun drainStarts(from: Activity) {
        while (shadowOf(from).nextStartedActivity != null) Unit
    }

    /** Follows the started activities from [from] until [done] holds for one of them. */
    fun follow(from: Activity, hops: Int = 6, done: (Activity) -> Boolean): Activity {
        var current = from
        repeat(hops) {
            if (done(current)) return current
            current = next(current)
        }
        check(done(current)) { "stopped at ${current.javaClass.simpleName}" }
        return current
    }

    /** The app's start: launcher, app-code form with [code], splash chain (and its one restart), up to [until]'s screen. */
    fun startApp(
        code: String = "DEMO",
        until: (Activity) -> Boolean = { it !is LaunchScreenActivity && it !is SplashScreenActivity },
    ): Activity {
        installPlayServices()
        val launcher = launch(launcher())
        waitFor { launcher.findViewById<EditText>(R.id.app_code_edit_text) != null }
        launcher.findViewById<EditText>(R.id.app_code_edit_text).setText(code)
        launcher.findViewById<Button>(R.id.confirm_button).performClick()
        var screen = follow(launcher, done = until)
        settle()
        // The first start's restart goes on behind: show where it leads.
        val later = generateSequence { shadowOf(screen).nextStartedActivity }.lastOrNull()
        if (later?.component?.className in listOf(screen.javaClass.name, SplashScreenActivity::class.java.name)) {
            screen = follow(launch(later!!), done = until)
            settle()
            drainStarts(screen)
        }
        return screen
    }

    /** The launcher's start of the app. */
    fun launcher() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName("tv.telequebec", LaunchScreenActivity::class.java.name)

    /** The landing screen's "Sign in" leads to the login screen. */
    fun login(landing: Activity = startApp("DEMO")): Activity {
        waitFor(landing, "Sign in")
        click(landing, "Sign in")
        return follow(landing) { it is LoginActivity }
    }

    /** From the landing screen, Browse leads to the main screen without signing in. */
    fun browse(landing: Activity): MainActivity {
        click(landing, "Browse")
        return follow(landing) { it is MainActivity } as MainActivity
    }

    /** Signs in (the viewer's Vera unless told), follows the restart to the profile screen, picks [profile], up to the main screen. */
    fun signIn(email: String = "viewer@example.com", password: String = "Viewer#2024", profile: String = "Vera"): MainActivity {
        val login = login()
        logIn(login, email, password)
        // The app restarts signed in, then asks for a profile.
        val chain = mutableListOf(launch(restart(login)))
        while (chain.last() !is SelectProfileActivity) chain.add(next(chain.last()))
        val profiles = chain.last()
        // The splash below the profile screen is stopped, and started again once the choice is made.
        val splash = chain[chain.size - 2]
        val system = InstrumentationRegistry.getInstrumentation()
        system.callActivityOnPause(splash)
        system.callActivityOnStop(splash)
        waitFor(profiles, profile)
        click(profiles, profile)
        waitFor { profiles.isFinishing }
        system.callActivityOnRestart(splash)
        system.callActivityOnStart(splash)
        system.callActivityOnResume(splash)
        val main = follow(splash) { it is MainActivity } as MainActivity
        settle()
        drainStarts(main)
        return main
    }

    /** Runs the looper task by task until [from] asks for the app's restart; destroys [from] and gives the restart. */
    fun restart(from: Activity, timeoutMs: Long = 20000): Intent {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        var restart: Intent? = null
        while (restart == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            restart = generateSequence { shadowOf(from).nextStartedActivity }.lastOrNull { it.component?.className == LaunchScreenActivity::class.java.name }
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(from)
        return restart
    }

    /** Fills the login form and taps its button. */
    fun logIn(login: Activity, email: String, password: String) {
        waitFor { texts(login.window.decorView).isNotEmpty() }
        fill(login.window.decorView, email, password)
        login.findViewById<View>(R.id.login_bt).performClick()
    }

    /** Types [values] into the text fields under [root], in their order. */
    fun fill(root: View, vararg values: String) {
        val edits = mutableListOf<EditText>()
        find(root) { if (it is EditText) edits.add(it); false }
        values.forEachIndexed { i, value -> edits[i].setText(value) }
    }

    /** The main screen's content click: the details the app's navigation opens, once it shows [shows]. */
    fun openDetails(main: Activity, id: Int, type: String, shows: String): DetailsActivity {
        AppUtils.openContent(main, Contents().apply { this.id = id; this.type = type })
        // Starts still pending from the start-up splash are left aside.
        val details = launch(started(main, DetailsActivity::class.java, 20000)!!)
        waitFor(details, shows)
        return details as DetailsActivity
    }

    /** The next start [from] asked for that matches [test], or null; the starts passed over are dropped. */
    fun started(from: Activity, timeoutMs: Long = 5000, test: (Intent) -> Boolean = { true }): Intent? {
        var intent: Intent? = null
        runCatching { waitFor(timeoutMs) { intent = shadowOf(from).nextStartedActivity; intent?.let(test) == true } }
        return intent?.takeIf(test)
    }

    /** The next start of [type] that [from] asked for, or null; the starts passed over are dropped. */
    fun started(from: Activity, type: Class<out Activity>, timeoutMs: Long = 5000) = started(from, timeoutMs) { it.component?.className == type.name }

    /** The starts [from] asked for until one matches [done] (or the time-out); the system keeps the last. */
    fun startsUntil(from: Activity, timeoutMs: Long = 20000, done: (Intent) -> Boolean): List<Intent> {
        val seen = mutableListOf<Intent>()
        runCatching { waitFor(timeoutMs) { shadowOf(from).nextStartedActivity?.let { seen.add(it) }; seen.any(done) } }
        return seen
    }

    /** The app's own player start for an asset (as the details' play button builds it), started as the system would. */
    fun openPlayer(main: Activity, asset: Int, type: String, name: String): Activity {
        PlayerActivity.start(main as BaseView, Contents().apply { id = asset; this.type = type; this.name = name }, false)
        // Starts still pending from the main screen's own start are left aside.
        return launch(started(main, PlayerActivity::class.java, 20000)!!)
    }

    /** Waits until a player view of [player] plays; under load the stream and video lookups take long. */
    fun playing(player: Activity, timeoutMs: Long = 60000): MultiPlayerView {
        val test = { v: View -> v is MultiPlayerView && v.isPlaying() }
        runCatching { waitFor(timeoutMs) { find(player.window.decorView, test) != null } }
            .onFailure { throw AssertionError("player not playing; requests: " + stubServer!!.requests().takeLast(8)) }
        return find(player.window.decorView, test) as MultiPlayerView
    }

    /** Lets timed work run (the clock stands still under Robolectric unless moved). */
    fun advance() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))

    /** Taps [text] on [from] once it shows and starts the activity the app asks for. */
    fun open(from: Activity, text: String): Activity {
        waitFor(from, text)
        drainStarts(from)
        click(from, text)
        return next(from)
    }

    /** Picks [name] from the bottom menu's More list. */
    fun more(main: Activity, name: String) {
        waitFor(main, "More")
        click(main, "More")
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val names = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        val index = names.indexOf(name)
        check(index >= 0) { "no $name in $names" }
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
        waitFor { true }
    }

    /** Settings' My account, from the bottom menu's More. */
    fun myAccount(main: Activity = signIn()): Activity {
        more(main, "Settings")
        return open(main, "My account")
    }

    /** The popup window the app showed last. */
    fun popup() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow

    /** Clicks [text] in the popup window the app showed last. */
    fun clickPopup(text: String) = click(popup().contentView, text)

    /** Clicks a button of a row list (a details page's buttons); one past the row's edge is scrolled to first, as a swipe does. */
    fun scrollAndClick(activity: Activity, text: String) {
        val root = activity.window.decorView
        val rows = mutableListOf<RecyclerView>()
        find(root) { if (it is RecyclerView) rows.add(it); false }
        for (row in rows) for (i in 0 until (row.adapter?.itemCount ?: 0)) {
            if (texts(root).contains(text)) break
            row.scrollToPosition(i)
            waitFor { true }
        }
        click(activity, text)
    }

    /** Clicks the [nth] shown view whose text is [text] (or its nearest clickable parent), as a tap does. */
    fun click(activity: Activity, text: String, nth: Int = 1) = click(activity.window.decorView, text, nth)

    fun click(root: View, text: String, nth: Int = 1) {
        var seen = 0
        val view = find(root) { it is TextView && it.text.toString().trim() == text && ++seen == nth }
            ?: error("no \"$text\" in " + texts(root))
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        (if (target.isClickable) target else view).performClick()
        waitFor { true }
    }

    fun find(view: View, test: (View) -> Boolean): View? = when {
        view.visibility != View.VISIBLE -> null
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** The shown texts of [activity]'s screen, trimmed. */
    fun texts(activity: Activity) = texts(activity.window.decorView).map { it.trim() }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Whether the server got a request that starts with [start] and holds each of [parts]. */
fun StubServer.asked(start: String, vararg parts: String) = requests().any { request -> request.startsWith(start) && parts.all { it in request } }

/** A job test class's stand-in server, started before its first test and stopped after its last. */
abstract class ServerTest {
    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
