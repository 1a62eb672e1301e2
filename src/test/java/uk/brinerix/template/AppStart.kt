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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import tv.telequebec.R
import uk.brinerix.template.mvp.splashscreen.SplashScreenActivity
import java.io.File

/**
 * Test driver: the device the app runs on (Play services present, the stand-in server as the backend) and
 * the system's part in starting activities, which Robolectric leaves to the test.
 */
object AppStart {

    fun server(): StubServer {
        val server = StubServer.start(0)
        System.setProperty("app.bootstrap.url", server.baseUrl())
        return server
    }

    /** Installs Play services and the Play Store, signed as the Play services library checks. */
    fun installPlayServices() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val certs = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(certs[0]) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = 240000000
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature(bytes))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
        // Play services' advertising-id service: no id, limited ad tracking.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
            ComponentName("com.google.android.gms", "AdvertisingIdService"), AdvertisingIdService()
        )
    }

    private class AdvertisingIdService : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags)
            reply?.writeNoException()
            if (code == 1) reply?.writeString("00000000-0000-0000-0000-000000000000") else reply?.writeInt(1)
            return true
        }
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

    /**
     * The app's start as a user sees it: the launcher, the app-code form with [code], the splash
     * bootstrap chain (the first start stores the server's cache keys and so restarts the app
     * once), up to the first screen past the splash (or the first that [until] accepts).
     */
    fun startApp(
        code: String = "DEMO",
        until: (Activity) -> Boolean = { it !is LaunchScreenActivity && it !is SplashScreenActivity },
    ): Activity {
        installPlayServices()
        val launcher = launch(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("tv.telequebec", LaunchScreenActivity::class.java.name)
        )
        waitFor { launcher.findViewById<EditText>(R.id.app_code_edit_text) != null }
        launcher.findViewById<EditText>(R.id.app_code_edit_text).setText(code)
        launcher.findViewById<Button>(R.id.confirm_button).performClick()
        val screen = follow(launcher, done = until)
        drainStarts(screen)
        return screen
    }

    /** From the landing screen, Browse leads to the main screen without signing in. */
    fun browse(landing: Activity): MainActivity {
        click(landing, "Browse")
        return follow(landing) { it is MainActivity } as MainActivity
    }

    /** Clicks the shown view whose text is [text] (or its nearest clickable parent), as a tap does. */
    fun click(activity: Activity, text: String) {
        val view = find(activity.window.decorView) { it is TextView && it.text.toString() == text }
            ?: error("no \"$text\" in " + texts(activity.window.decorView))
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
