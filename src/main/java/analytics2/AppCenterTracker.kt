/*
 * Sends app events to App Center analytics as an event manager. A tracker is made by a Factory,
 * either directly or through a Builder that holds three configured values and falls back to a
 * shared default when any value is missing. applySettings starts App Center with the tracker's
 * application and key. Property events and name events then become App Center events, with names
 * and properties taken from providers that are handed the shared TrackerHolder as tracker.
 */
package analytics2

import android.app.Application
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.AppCenter
import analytics.AnalyticsInterface
import analytics.ApplicationSettings
import analytics.EventManager
import analytics.Settings
import app.analytics.AnalyticsManagerFilter
import app.analytics.AnalyticsNameProvider
import app.analytics.AnalyticsPropertiesProvider
import app.analytics2.toAnalyticsEvent

class AppCenterTracker(
    private val application: Application?,
    private val initialize: Boolean,
    private val key: String
) : EventManager {

    /**
     * Lets the Builder's creation step be replaced; DefaultFactory passes its arguments to the
     * constructor unchanged.
     */
    interface Factory {
        fun create(application: Application, init: Boolean, key: String): AppCenterTracker
    }

    class DefaultFactory : Factory {
        override fun create(application: Application, init: Boolean, key: String) =
            AppCenterTracker(application, init, key)
    }

    class Builder(private val factory: Factory) {

        /**
         * Each field stays null until configure sets it, and build checks all three.
         */
        private var application: Application? = null
        private var init: Boolean? = null
        private var key: String? = null

        fun build(): AppCenterTracker {
            val application = application
            val init = init
            val key = key

            return when {
                // One missing value, for example a null key, yields the shared default instead of
                // a new tracker.
                application == null || init == null || key == null -> instance
                else -> factory.create(application, init, key)
            }
        }

        /**
         * Overwrites all three values at once, nulls included, so earlier settings are replaced,
         * not merged; returns the same builder for chaining.
         */
        fun configure(application: Application?, init: Boolean?, key: String?): Builder {
            this.application = application
            this.init = init
            this.key = key
            return this
        }
    }

    companion object {
        val factory: Factory by lazy { DefaultFactory() }

        /**
         * One builder is shared by every caller, so its configured values persist between build
         * calls.
         */
        val builder by lazy { Builder(this.factory) }

        val instance: AppCenterTracker
            get() = default
        /**
         * The default is built with initialize set to false, so needsSettings reports false for
         * it. It is made directly, not through build, whose fallback is this default; its
         * application is null until ApplicationSettings has one.
         */
        private val default by lazy {
            AppCenterTracker(
                ApplicationSettings.application,
                false,
                ""
            )
        }
    }

    /**
     * Starts App Center with the analytics and crash services under this tracker's key, then
     * enables it.
     */
    override fun applySettings(settings: Settings) {
        AppCenter.start(
            application,
            key,
            Analytics::class.java,
            Crashes::class.java
        )
        AppCenter.setEnabled(true)
    }

    override fun handlePropertiesEvent(event: AnalyticsPropertiesProvider) {
        // Both the event name and its properties come from the provider, using the shared tracker.
        Analytics.trackEvent(event.getEventPrefix(tracker), event.toAnalyticsEvent(tracker))
    }

    override fun handleNameEvent(contentView: AnalyticsNameProvider) {
        // A provider named "home" is tracked as the event "contentView_home", with no properties.
        Analytics.trackEvent("contentView_${contentView.getAnalyticsName(tracker)}")
    }

    override fun getName(): String = "app_center"

    /**
     * Reports the initialize flag passed at construction.
     */
    override fun needsSettings(): Boolean {
        return initialize
    }

    override fun handle(event: AnalyticsManagerFilter) {
        super.handle(event)
    }

    /**
     * Read on every access, but TrackerHolder.shared returns the same holder each time.
     */
    val tracker: AnalyticsInterface
        get() {
            return TrackerHolder.shared
        }

}
