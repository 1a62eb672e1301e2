/*
 * Builds cast settings through a shared builder that hands its stored flag to a factory, which
 * constructs the instance. A null flag falls back to AppConfig.castSettings, and analytics comes
 * from AppConfig.playerSettings, so AppConfig must be initialized before any instance is built.
 */
package app.track

import analytics.Tracker
import java.io.Serializable

class CastSettingsImpl(
    isCastEnabled: Boolean?
) : Serializable, CastSettings {

    private val castEnabled: Boolean = isCastEnabled ?: AppConfig.castSettings.isCastEnabled

    override val isCastEnabled: Boolean
        get() = castEnabled
    override val analytics: Tracker = AppConfig.playerSettings.analytics

    companion object CastSettingsCompanion {

        private val BUILDER by lazy { CastSettingsBuilder(factory) }

        private val FACTORY by lazy { CastSettingsFactoryImpl() }

        private val DEFAULT by lazy {
            builder
                .setEnabled()
                .build()
        }

        val builder: CastSettingsBuilder
            get() = BUILDER

        val factory: CastSettingsFactory
            get() = FACTORY


    }


    interface CastSettingsFactory {

        fun create(
            isCastEnabled: Boolean?,
        ): CastSettingsImpl

    }

    class CastSettingsFactoryImpl : CastSettingsFactory {

        override fun create(
            isCastEnabled: Boolean?,
        ): CastSettingsImpl {

            return CastSettingsImpl(isCastEnabled)
        }
    }

    class CastSettingsBuilder(private val factory: CastSettingsFactory) {

        private var enabled: Boolean? = null

        /**
         * With no argument the flag becomes false, not null, so the AppConfig fallback applies
         * only when null is passed explicitly.
         */
        fun setEnabled(isCastEnabled: Boolean? = false) = apply {
            this.enabled = isCastEnabled
        }

        fun build(): CastSettingsImpl = factory.create(enabled)

    }

}
