/*
 * Mostly stateless helpers that reach the application context through App.getApp(), so callers
 * need no context of their own; methods that take a context fall back to it when given null. Many
 * public names are aliases that forward to one implementation (isNetworkAvailable, openContent,
 * openStore, applyBackground), so a change to that implementation reaches every alias. Besides the
 * in-memory PIN flag, the only state is the shared flag, which lives in PreferencesStore as the
 * text "true" or "false" rather than in a field.
 */
package app.utils

import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import player.BasePresenter
import uk.brinerix.template.App
import uk.brinerix.template.BuildConfig
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.mvp.details.DetailsActivity
import uk.brinerix.template.mvp.liveEvents.LiveEventDetailsActivity
import uk.brinerix.template.mvp.search.SearchActivity
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * App-wide helpers: connectivity, device and version info, navigation to details and search, the
 * screen backgrounds, and the shared flags.
 */
object AppUtils {

    /**
     * Preferences key of the shared flag. Renaming it makes the getter stop reading values already
     * stored under the old key.
     */
    private const val SHARED_FLAG_KEY = "SHARED_FLAG"

    /**
     * This is a getter, so App.getApp() is called on every use rather than once when the object is
     * created.
     */
    private val context: Context get() = App.getApp()

    /**
     * Set once the user has entered the parental PIN in this run; passed on to the downloads
     * screen.
     */
    @JvmStatic
    var hasInsertedParentalControlPin: Boolean = false

    /**
     * The persisted "access granted" flag: once set, ContentPresenter skips the PIN check. Kept in
     * the preferences, so it survives a restart until the screens clear it.
     */
    @JvmStatic
    var sharedFlag: Boolean
        /**
         * The flag is true only when the stored text is exactly "true"; any other text reads as
         * false.
         */
        @JvmName("sharedFlagValue") get() = PreferencesStore.getStoredString(SHARED_FLAG_KEY, App.getApp()) == "true"
        /**
         * Boolean.toString stores "true" or "false", which matches the getter's comparison. The
         * JvmNames keep these accessors from clashing on the JVM with the explicit getSharedFlag
         * and setSharedFlag below.
         */
        @JvmName("storeSharedFlag") set(value) = PreferencesStore.storeString(SHARED_FLAG_KEY, value.toString(), App.getApp())

    /**
     * Java-facing accessors that go through the property, so they share its preferences storage.
     */
    @JvmStatic
    fun getSharedFlag(): Boolean = sharedFlag

    @JvmStatic
    fun setSharedFlag(value: Boolean) {
        sharedFlag = value
    }

    // ── Connectivity ─────────────────────────────────────────

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        // If the connectivity service is missing, the method returns false instead of throwing.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // The deprecated activeNetworkInfo is read for its isConnected flag. With no active
        // network the value is null, and the == true comparison turns that into false.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * These five aliases all return isNetworkAvailable, so none of them checks Wi-Fi or whether
     * the internet is actually reachable.
     */
    @JvmStatic
    fun isAnyNetworkConnected(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isOnline(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isConnected(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isNetworkConnected(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isInternetAvailable(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isWifiConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = manager.activeNetwork ?: return false
        // Only the active network's transport decides the result. If Wi-Fi is up but another
        // network is the active one, the result is false, and missing capabilities also give
        // false.
        return manager.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    // ── Device and version ───────────────────────────────────

    @JvmStatic
    fun getDeviceIdentifier(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getDeviceId(): String = getDeviceIdentifier()

    @JvmStatic
    fun getDeviceInfo(): String = "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}"

    @JvmStatic
    fun isTelevision(): Boolean {
        // A missing UiModeManager makes the comparison null against TELEVISION, which is false.
        val manager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return manager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    @JvmStatic
    fun isGooglePlayServicesAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * Whether the screen turns with the device (the system auto-rotate setting).
     */
    @JvmStatic
    fun isAutoRotateEnabled(): Boolean =
        Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

    @JvmStatic
    fun getAppVersion(): String = BuildConfig.VERSION_NAME

    /**
     * Returns the text before the first dot: "2.5.1" gives "2", and a name with no dot comes back
     * whole. split returns at least one element, so firstOrNull is not null here.
     */
    @JvmStatic
    fun getAppMajorVersion(): String? = BuildConfig.VERSION_NAME.split(".").firstOrNull()

    /**
     * Reads the installed package's Int versionCode. If the lookup throws, the build-time
     * VERSION_CODE is returned instead.
     */
    @JvmStatic
    fun getVersionCodeOrDefault(): Int = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: Exception) {
        BuildConfig.VERSION_CODE
    }

    /**
     * The package name itself is used as the preferences file name.
     */
    @JvmStatic
    fun getSharedPreferencesName(application: Application): String = application.packageName

    /**
     * An application id of "com.example.app" gives "com.example.app.db".
     */
    @JvmStatic
    fun getDatabaseName(): String = "${BuildConfig.APPLICATION_ID}.db"

    /**
     * The rating prompt may be offered: the user has neither rated nor asked not to be asked.
     */
    @JvmStatic
    fun isAppReviewEnabled(): Boolean =
        !PreferencesStore.getRatingDontAskSelected() && !PreferencesStore.getRatingRateSelected()

    /**
     * A null context falls back to the application context. The dp value is multiplied by the
     * display density: at density 2.0, 8 dp gives 16 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context?): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, (context ?: this.context).resources.displayMetrics)

    /**
     * roundToInt rounds to the nearest integer: 3 dp at density 1.75 is 5.25 px, which becomes 5.
     */
    @JvmStatic
    fun dpToPxRounded(dp: Int, context: Context?): Int = dpToPx(dp.toFloat(), context).roundToInt()

    /**
     * A server date ("yyyy-MM-dd", optionally with a time) as the device shows dates; text in
     * another form is returned as it is.
     */
    @JvmStatic
    fun formatDate(date: String?): String {
        if (date.isNullOrEmpty()) return ""
        // parse(String) accepts text that only begins with a match, so the date-only pattern also
        // accepts longer stamps. The result is shown as a medium date in the device locale,
        // without the time.
        for (pattern in listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
            try {
                // Parsing in Locale.US keeps digits and separators fixed whatever the device
                // language. A failed parse throws, the exception is caught below, and the next
                // pattern is tried.
                val parsed = SimpleDateFormat(pattern, Locale.US).parse(date) ?: continue
                return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault()).format(parsed)
            } catch (e: Exception) {
            }
        }
        return date
    }

    // ── App lifecycle ────────────────────────────────────────

    /**
     * Starts the app again from its launcher, closing every screen.
     */
    @JvmStatic
    fun restartApp(context: Context?) {
        val ctx = context ?: this.context
        // If the package has no launch intent, the call ends without restarting anything.
        val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName) ?: return
        // NEW_TASK allows starting from a non-activity context. CLEAR_TASK removes the task's
        // existing activities, so the launcher screen starts fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Afterwards the caller is finished when ctx is an Activity; with the application context
        // nothing is finished here.
        ctx.startActivity(intent)
        (ctx as? Activity)?.finish()
    }

    /**
     * Opens the app's page in the store (AppConfig storeUrl, else the market page).
     */
    @JvmStatic
    fun openStore(context: Context?) {
        val ctx = context ?: this.context
        val storeUrl = AppConfig.getStoreUrl()
        // An empty configured storeUrl selects the market: scheme with this package's id.
        val uri = Uri.parse(if (storeUrl.isNotEmpty()) storeUrl else "market://details?id=${ctx.packageName}")
        try {
            ctx.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // Opening the store link throws when no app handles it; the web store page is then
            // tried. An exception from this second start is not caught here and reaches the
            // caller.
            ctx.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${ctx.packageName}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    @JvmStatic
    fun launchStore(context: Context?) = openStore(context)

    /**
     * registerForActivityResult must be called before the activity is started. The returned
     * launcher passes each result to onResult.
     */
    @JvmStatic
    fun registerActivityResult(
        activity: ComponentActivity,
        onResult: (ActivityResult) -> Unit
    ): ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(it) }

    // ── Analytics ────────────────────────────────────────────

    @JvmStatic
    fun logSignUpStarted(analytics: FirebaseAnalytics?) {
        // A null analytics instance skips logging. This event name is custom, while completion
        // uses the standard SIGN_UP event.
        analytics?.logEvent("sign_up_started", null)
    }

    @JvmStatic
    fun logSignUpCompleted(analytics: FirebaseAnalytics?) {
        analytics?.logEvent(FirebaseAnalytics.Event.SIGN_UP, null)
    }

    // ── Navigation ───────────────────────────────────────────

    private fun contextOf(host: Any?): Context? = when (host) {
        is Context -> host
        is Fragment -> host.activity
        is View -> host.context
        else -> null
    }

    private fun detailsIntent(context: Context, contents: Contents, hideSearch: Boolean): Intent {
        // Events open the live event screen and everything else opens the details screen; both
        // screens receive the same extras.
        val screen = if (contents.isEvent()) LiveEventDetailsActivity::class.java else DetailsActivity::class.java
        return Intent(context, screen)
            .putExtra("ARG_ASSET_ID", contents.id)
            .putExtra("ARG_ASSET_NAME", contents.name)
            .putExtra("ARG_ASSET_TYPE", contents.type)
            .putExtra("ARG_PLAYLIST_ID", contents.playlistId)
            .putExtra("ARG_ASSET_SERIES_ID", contents.seriesId)
            .putExtra("ARG_ASSET_SEASON_ID", contents.seasonId)
            .putExtra("ARG_HIDE_SEARCH", hideSearch)
    }

    /**
     * Opens the details screen of the contents (the live event screen for events).
     */
    @JvmStatic
    fun openContent(activity: Any?, contents: Contents?) {
        // Accepts a Context, a Fragment or a View. A fragment with no activity, any other host
        // type or null contents ends the call without navigating.
        val ctx = contextOf(activity) ?: return
        contents ?: return
        // hideSearch is always false on this path.
        ctx.startActivity(detailsIntent(ctx, contents, false))
    }

    @JvmStatic
    fun openDetails(activity: Any?, contents: Contents?) = openContent(activity, contents)

    /**
     * Opens the details of the contents from fragment or, without one, from activity; then
     * onOpened runs.
     */
    @JvmStatic
    fun openAssetDetails(
        fragment: Fragment?,
        activity: Activity?,
        contents: Contents?,
        hideSearch: Boolean = false,
        onOpened: (() -> Unit)? = null
    ) {
        // A fragment with no activity falls back to activity. If neither gives an activity, or
        // contents is null, nothing opens and onOpened does not run.
        val ctx = fragment?.activity ?: activity ?: return
        contents ?: return
        ctx.startActivity(detailsIntent(ctx, contents, hideSearch))
        // onOpened runs as soon as startActivity returns, not when the new screen appears.
        onOpened?.invoke()
    }

    @JvmStatic
    fun openSearch(activity: Any?) {
        val ctx = contextOf(activity) ?: return
        ctx.startActivity(Intent(ctx, SearchActivity::class.java))
    }

    // ── Backgrounds ──────────────────────────────────────────

    /**
     * The page's own background image when the option has one, else the app's background image,
     * else the app's background colour on the root view.
     */
    @JvmStatic
    fun applyBackground(root: View?, imageView: ImageView?, presenter: BasePresenter?, options: Options?, isBlurred: Boolean) {
        val session = presenter ?: BasePresenter.getInstance()
        // An option with a background wins even when its image for this device form is empty. In
        // that case the session background is not tried, and the colour fallback applies.
        val background = options?.background ?: if (session.hasImageBackground()) session.background else null
        // Tablets use the vertical image and other devices use the horizontal one.
        val url = if (App.isTablet) background?.verticalImage?.urlVertical else background?.horizontalImage?.urlHorizontal
        if (url.isNullOrEmpty()) {
            // INVISIBLE rather than GONE, so the image view keeps its space in the layout.
            imageView?.visibility = View.INVISIBLE
            root?.setBackgroundColor(session.colorNo9)
        } else {
            imageView?.visibility = View.VISIBLE
            // isBlurred affects only this image path; the colour fallback is never blurred.
            ImageLoader.loadImage(imageView, url, isBlurred)
        }
    }

    @JvmStatic
    fun setupBackground(root: View?, imageView: ImageView?, presenter: BasePresenter?, options: Options?) =
        applyBackground(root, imageView, presenter, options, false)

    @JvmStatic
    fun setupBackground(root: View?, imageView: ImageView?, presenter: BasePresenter?, isBlurred: Boolean) =
        applyBackground(root, imageView, presenter, null, isBlurred)

    @JvmStatic
    fun configureLayout(root: View?, imageView: ImageView?, presenter: BasePresenter?, options: Options?, isBlurred: Boolean) =
        applyBackground(root, imageView, presenter, options, isBlurred)

    /**
     * A background layout that is not an ImageView becomes null here. For such a layout only the
     * colour fallback changes anything, and an image url loads nowhere.
     */
    @JvmStatic
    fun applyPageOptions(root: ViewGroup?, backgroundLayout: View?, presenter: BasePresenter?, options: Options?) =
        applyBackground(root, backgroundLayout as? ImageView, presenter, options, false)

    /**
     * Gives a list screen the page background and a vertical list.
     */
    @JvmStatic
    fun initializeList(root: View?, recyclerView: RecyclerView?, presenter: BasePresenter?, options: Options?) {
        // Because no image view is passed, a background with an image url leaves the page
        // unchanged; only the colour case sets the root.
        applyBackground(root, null, presenter, options, false)
        // setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
        // size, so it can skip a full relayout.
        recyclerView?.setHasFixedSize(true)
        // An existing layout manager is kept; only a list without one gets a vertical
        // LinearLayoutManager.
        if (recyclerView?.layoutManager == null) {
            recyclerView?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(recyclerView?.context)
        }
    }

    /**
     * The row of buttons above a details page: tinted like the app's bars, with its separator.
     */
    @JvmStatic
    fun setupTopButtons(container: ViewGroup?, separator: View?, presenter: BasePresenter?, navigationStyle: Any?) {
        val session = presenter ?: BasePresenter.getInstance()
        container?.visibility = View.VISIBLE
        // colorNo9 is the same session colour that applyBackground falls back to for the page.
        container?.setBackgroundColor(session.colorNo9)
        separator?.visibility = View.VISIBLE
    }
}
