/*
 * Sends analytics events to a Rollbar client as info messages. Instances come from a lazily built
 * FactoryImpl, reached through a lazily built Builder, and the factory takes its context from
 * ApplicationSettings.application. The client stays null, so every handler does nothing, until
 * applySettings runs. needsSettings reports the init flag given at construction. Event names and
 * properties are produced with the shared RollbarHolder passed as the logger.
 */
package errortracking

import android.content.Context
import analytics.AnalyticsInterface
import analytics.ApplicationSettings
import analytics.EventManager
import analytics.Settings
import app.analytics.AnalyticsManagerFilter
import app.analytics.AnalyticsNameProvider
import app.analytics.AnalyticsPropertiesProvider

class RollbarLogger(private val context: Context?, private val init: Boolean): EventManager {

    companion object {

        private val factoryLazy = lazy { FactoryImpl() }

        fun getFactory(): LoggerFactory = factoryLazy.value

        private val builderLazy = lazy { Builder(factory = getFactory()) }

        fun getBuilder(): Builder = builderLazy.value

        private val loggerLazy = lazy { getBuilder().setInit(true).build() }

        private class FactoryImpl : LoggerFactory {
            /**
             * Reads the application on each call, so the context is null if ApplicationSettings
             * holds no application yet.
             */
            override fun create(init: Boolean): RollbarLogger {
                val application = ApplicationSettings.application
                return RollbarLogger(
                    context = application?.applicationContext,
                    init = init
                )
            }
        }

    }

    class Builder(private val factory: LoggerFactory) {
        private var init = false

        fun setInit(init: Boolean): Builder {
            this.init = init
            return this
        }

        fun build(): RollbarLogger {
            return factory.create(init = init)
        }
    }

    interface LoggerFactory {
        fun create(init: Boolean): RollbarLogger
    }

    /**
     * Stays null until applySettings runs, and the safe calls in the handlers drop any event that
     * arrives before then.
     */
    private var rollbarClient: com.rollbar.android.Rollbar? = null

    override fun handlePropertiesEvent(event: AnalyticsPropertiesProvider) {
        rollbarClient?.info(event.getEventPrefix(logger), event.getAnalyticsProperties(logger))
    }

    override fun handleNameEvent(contentView: AnalyticsNameProvider) {
        rollbarClient?.info("contentView_" + contentView.getAnalyticsName(logger))
    }

    override fun needsSettings(): Boolean = init

    override fun handle(event: AnalyticsManagerFilter) {
        super.handle(event)
    }

    override fun applySettings(settings: Settings) {
        // The environment text joins the settings package name with a fixed release suffix, giving
        // for example "com.example.app - release".
        rollbarClient = com.rollbar.android.Rollbar.init(context, null, "${settings.packageName} - ${"release"}")
    }

    override fun getName(): String = "rollbar"

    val logger: AnalyticsInterface
        get() = RollbarHolder.holder
}
