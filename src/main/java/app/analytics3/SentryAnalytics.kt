/*
 * An EventManager that turns analytics events into LogService entries and starts LogService with
 * its key when settings are applied. Instances come from a Builder, which calls the Factory only
 * when the application, the init flag and the key are all set. Otherwise the Builder returns a
 * shared default instance with init false and an empty key. Both event handlers use the single
 * tracker from TrackerHolder.
 */
package app.analytics3

import android.app.Application
import analytics.AnalyticsInterface
import analytics.ApplicationSettings
import analytics.EventManager
import analytics.Settings
import app.analytics.AnalyticsNameProvider
import app.analytics.AnalyticsPropertiesProvider
import app.analytics2.toLogEntry
import logging.LogConfig
import logging.LogService

class SentryAnalytics(
    private val application: Application?,
    private val init: Boolean,
    private val key: String
) : EventManager {
    companion object {
        /**
         * One shared Builder; configure changes its fields, so values set by one caller stay in
         * place for the next build.
         */
        val builder: Builder by lazy {
            Builder(factory)
        }

        val factory: Factory by lazy {
            object : Factory {
                override fun create(application: Application, init: Boolean, key: String): SentryAnalytics {
                    return SentryAnalytics(application, init, key)
                }
            }
        }

        /**
         * Made directly, not through build(), whose fallback is this instance; its application is
         * null until ApplicationSettings has one.
         */
        val instance: SentryAnalytics by lazy {
            SentryAnalytics(ApplicationSettings.application, false, "")
        }
    }

    class Builder(private val factory: Factory) {
        private var application: Application? = null
        private var init: Boolean? = null
        private var key: String? = null

        fun configure(
            application: Application?,
            init: Boolean?,
            key: String?
        ): Builder {
            this.application = application
            this.init = init
            this.key = key
            return this
        }

        fun build(): SentryAnalytics {
            val application = this.application
            val init = this.init
            val key = this.key
            // If any of the three is null, including when configure was never called, the shared
            // default is returned instead of a new instance.
            if (application == null || init == null || key == null) {
                return SentryAnalytics.instance
            }
            return factory.create(application, init, key)
        }
    }

    interface Factory {
        fun create(application: Application, init: Boolean, key: String): SentryAnalytics
    }

    override fun handlePropertiesEvent(event: AnalyticsPropertiesProvider) {
        // The event builds its prefix from the tracker, and the log entry is built from that
        // prefix and the same tracker.
        LogService.log(event.toLogEntry(event.getEventPrefix(getTracker()), getTracker()))
    }

    override fun handleNameEvent(contentView: AnalyticsNameProvider) {
        // Screen views are logged as plain text with the prefix "contentView_".
        LogService.log("contentView_" + contentView.getAnalyticsName(getTracker()))
    }

    override fun needsSettings(): Boolean {
        // Returns the flag given at construction; the default instance returns false.
        return init
    }

    override fun applySettings(settings: Settings) {
        // The settings argument is not read; logging starts with the stored key and a config built
        // from the application.
        LogService.start(key, LogConfig(application))
    }

    override fun getName(): String {
        return "sentry"
    }

    fun getTracker(): AnalyticsInterface {
        return TrackerHolder.tracker
    }
}
