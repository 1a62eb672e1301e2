/*
 * Sets up the process-wide application. onCreate starts the session, stores itself as the shared
 * instance, reads device flags into the companion's static fields, then configures the player,
 * fonts, icons, analytics and the RxJava error handler in that order. The same object answers the
 * player, cast, download and locale settings interfaces. Most of those answers read the
 * presenter's app configuration or download rules on each access, with constants where no lookup
 * is made. Companion fields hold global flags that other code reads and writes directly.
 */
package uk.brinerix.template

import android.content.Context
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import analytics.ApplicationSettings
import analytics.Tracker
import analytics3.UndeliverableExceptionEvent
import app.api2.ApiUtils
import app.extensions.ResourceUtils
import app.icons.FontAwesomeDescriptor
import app.locale.LocaleProvider
import app.track.AppConfig
import app.track.CastSettings
import app.track.DownloadSettings
import app.track.PlayerSettings
import app.utils.PreferencesStore
import appholder.AppHolder
import com.joanzapata.iconify.Iconify
import com.twitter.sdk.android.core.DefaultLogger
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import crashreporting.CrashReporting
import errortracking.RollbarLogger
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import java.util.Locale
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.widgets.utils.ImageUtils
import video.cms.VideoDataCmsRepository

/**
 * Application class, used to track global states / variables / components
 */

open class App : AppBase(), LocaleProvider, PlayerSettings, CastSettings, DownloadSettings {

    /**
     * Stays Tracker.default until initAnalytics runs in onCreate, so anything dispatched before
     * that goes to the default tracker.
     */
    final override var analytics: Tracker = Tracker.default
        private set

    private val tag = App::class.java.simpleName

    /**
     * Falls back to this application object while instance is still null, as it is until onCreate
     * assigns it.
     */
    override val context: Context
        get() = instance?.applicationContext ?: this@App

    override val isAutoplayEnabled: Boolean
        get() = appService.appConfig?.featureFlags?.isDvrEnabled() ?: false

    private var playbackSpeedEnabled = false

    override val isPlaybackSpeedEnabled: Boolean
        get() = playbackSpeedEnabled

    override val isPictureInPictureEnabled: Boolean
        get() = false

    /**
     * Uses the device default locale when the resolver returns null.
     */
    override fun getLocale(): Locale = LocaleProvider.LocaleResolver.resolve(this) ?: Locale.getDefault()

    /**
     * Both builders are fetched on first use, which happens inside initAnalytics.
     */
    private val featureConfig = lazy { RollbarLogger.getBuilder() }
    private val analyticsProvider = lazy { Tracker.builder }
    override val deleteExpiredVideos: Boolean
        get() = false

    override val maxPeriod: Long
        get() = appService.downloadRules.maxPeriodInMilliseconds

    /**
     * Empty string while instance is null, as it is before onCreate assigns it.
     */
    override val name: String
        get() = instance?.let { ResourceUtils.getString(it, R.string.app_name) } ?: ""

    override val enabledSubtitles: Boolean
        get() = appService.downloadRules.isEnabledSubtitles

    override val isDownloadWifiOnly: Boolean
        get() = PreferencesStore.isWifiOnly()

    override val playerType: PlayerSettings.PlayerType
        get() = PlayerSettings.PlayerType.BRIGHTCOVE

    /**
     * False when the presenter has no profile features loaded. Likewise, the flags below that read
     * appConfig come out false or empty while no config is present.
     */
    override val isDownloadEnabled: Boolean
        get() = BasePresenter.instance.profileFeatures?.isDownloadsActive ?: false

    override val scaleType: PlayerSettings.ScaleType
        get() {
            return PlayerSettings.ScaleType.FIT_CENTER
        }

    override val autoDeleteAfterWatched: Boolean
        get() = appService.downloadRules.isAutoDeleteAfterWatched

    override val maxAssets: Long
        get() = 1000

    override val isThumbnailScrubbingEnabled: Boolean
        get() = BasePresenter.instance.appConfig?.featureFlags?.supportsPlayerThumbnailScrubbing
            ?: false

    override fun getRegion(): String = "tv.samplechannel"

    override val settingsTag: String
        get() {
            return BasePresenter.instance.appConfig?.playbackEnv ?: ""
        }

    override fun getLanguage(): String = BasePresenter.instance.userLanguage ?: ""

    override val isAudioOnlyEnabled: Boolean
        get() = true

    override val useRalbeVanAdapter: Boolean
        get() = false

    override val isCastEnabled: Boolean
        get() = BasePresenter.instance.appConfig?.externalScreens?.isChromecastActive() ?: false

    /**
     * The settings object is initialised first, then the tracker is configured with it and with
     * the RollbarLogger builder's result after setInit(true).
     */
    private fun initAnalytics() {
        val settings = ApplicationSettings
        settings.init(this, "tv.samplechannel")

        analytics =
            analyticsProvider.value
                .configure(
                    settings,
                    featureConfig.value
                        .setInit(true)
                        .build()
                )
                .build()
    }

    /**
     * Iconify registration runs on its own thread and nothing waits for it, so it may still be
     * running when onCreate returns.
     */
    private fun initIconsAsync() {
        val runnable = Runnable { initIconify() }
        Thread(runnable).start()
    }

    /**
     * Passes this object in three argument positions, plus a wrapper that applies ViewPump to the
     * given context, or to this.context when the given one is null.
     */
    private fun initPlayer() {
        AppConfig.initialize(
            this,
            VideoDataCmsRepository.getInstance(),
            this,
            this,
            this,
        ) { context ->
            io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(context ?: this.context)
        }
    }

    private fun initSdk() {
        AppHolder.setApplication(this)
    }

    companion object {
        @JvmField
        var isTablet: Boolean = false

        @JvmField
        var useActorsMargin: Boolean = false

        @JvmField
        var isBlurEnabled: Boolean = false

        private var debugEnabled: Boolean = false

        @JvmField
        var isRtl: Boolean = false

        @JvmField
        var isOffline: Boolean = false

        @JvmField
        var useFixedMenuColumns: Boolean = false

        @JvmField
        var showScreenTitleByDefault: Boolean = true

        /**
         * Read from the system Resources on every access, so it reflects the current orientation
         * rather than a stored value.
         */
        val isLandscapeMode: Boolean
            get() = android.content.res.Resources.getSystem().configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

        private var instance: App? = null
        @JvmField
        var deviceId: String? = null

        var beaconEnabled: Boolean? = "samplechannel" == "beacon"

        /**
         * Initialised while isTablet is still false, so it is true until onCreate recomputes both
         * fields.
         */
        @JvmField
        var isPhone: Boolean = !isTablet

        @JvmField
        var isFirstRun: Boolean = true

        @JvmField
        var options: Options = Options()

        /**
         * Before onCreate sets instance, this returns a new App that has not run onCreate, and
         * each such call builds another one.
         */
        fun getApp(): App = instance ?: App()

        private fun initIconify() {
            Iconify.with(FontAwesomeDescriptor())
        }

        /**
         * Only io.reactivex.rxjava3.exceptions.UndeliverableException errors are tracked and logged. Any other undeliverable error is ignored. A
         * null language is sent as an empty string.
         */
        private fun onUndeliverableError(app: App, e: Throwable) {
            // The event carries the cause's toString and the current API language, and the same
            // cause is logged under this class's simple name.
            if (e is io.reactivex.rxjava3.exceptions.UndeliverableException) {
                app.analytics.dispatch(
                    UndeliverableExceptionEvent(e.cause.toString(), ApiUtils.getLanguage() ?: "")
                )
                Log.e(app.tag, "Undeliverable exception received " + e.cause)
            }
        }

        /**
         * The presenter instance is fetched once, on the first read of appService, and cached for
         * every later read.
         */
        private val dependencies = lazy { BasePresenter.instance }
        val appService: BasePresenter
            get() {
                return dependencies.value
            }

        fun isDebugEnabled(): Boolean {
            return debugEnabled
        }

        /**
         * Whether the launch screen offers the API picker: on in debug builds, or when set.
         */
        @JvmField
        var apiChooserEnabled: Boolean = BuildConfig.DEBUG

        fun isApiChooserEnabled(): Boolean {
            return apiChooserEnabled
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registered first so that process start events reach AppLifecycleListener, which reloads
        // cache keys on start.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())
        // The session starts before instance is assigned, so during it App.context falls back to
        // this and getApp() would build a fresh App.
        BasePresenter.instance.initSession(null, this)
        instance = this
        isTablet = resources.getBoolean(R.bool.isTablet)
        // isPhone was first set while isTablet was still false, so it is recomputed here after
        // isTablet is read from resources.
        isPhone = !isTablet
        isRtl = resources.getBoolean(R.bool.isRTL)
        BasePresenter.instance.loadAppStrings()

        CrashReporting.setCollectionEnabled(BuildConfig.IS_CRASHLYTICS_AVAILABLE)

        if (ApiUtils.getLanguage() == null || beaconEnabled == false)
            ApiUtils.setLanguage("https://beacon.playback.api.brightcove.com/samplechannel/api/")

        // Twitter is set up with the consumer key and secret from string resources, logger level
        // 3, and debug taken from debugEnabled, a private field left false.
        Twitter.initialize(
            TwitterConfig.Builder(this)
                .logger(DefaultLogger(3))
                .twitterAuthConfig(
                    TwitterAuthConfig(
                        ResourceUtils.getString(this, R.string.com_twitter_sdk_android_CONSUMER_KEY),
                        ResourceUtils.getString(this, R.string.com_twitter_sdk_android_CONSUMER_SECRET)
                    )
                )
                .debug(debugEnabled)
                .build()
        )

        PreferencesStore.setOnBackPress(false)

        initPlayer()

        // Views inflated through ViewPump get the normal font from resources as their default, and
        // the fontPath attribute can override it per view.
        val calligraphyConfig = CalligraphyConfig.Builder()
            .setDefaultFontPath(ResourceUtils.getString(this, R.string.font_path_normal))
            .setFontAttrId(R.attr.fontPath)
            .build()

        io.github.inflationx.viewpump.ViewPump.init(io.github.inflationx.viewpump.ViewPump.builder().addInterceptor(CalligraphyInterceptor(calligraphyConfig)).build())

        // Load app icons asynchronously
        initIconsAsync()
        initAnalytics()
        initSdk()
        ImageUtils.ImageResizeProperties.createDefaultImageResizeProperties()

        // Installed last, so undeliverable RxJava errors raised earlier in onCreate are not routed
        // to onUndeliverableError.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler { onUndeliverableError(this, it) }
    }
}
