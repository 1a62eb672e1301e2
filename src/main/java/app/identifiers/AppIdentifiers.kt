/*
 * Pairs a playback source with an application id and derives an Android-specific id from it.
 * Instances come from a Factory, normally through a Builder. The companion lazily creates one
 * shared Factory, one shared Builder and a default instance built with Source2.DEFAULT and the
 * settings package name. Equality and hashing use only source and applicationId, which is enough
 * because androidApplicationId is derived from applicationId.
 */
package app.identifiers

import analytics.ApplicationSettings

class AppIdentifiers {
    val androidApplicationId: String
    val source: Source2
    private val applicationId: String

    enum class Source2(val value: String) {
        VOD_PLAYER("vod_player"),
        TRAILER("trailer"),
        AUTO_PLAY("auto_play"),
        EPG_PREVIEW("epg_preview"),
        LIVE_TV_PREVIEW("live_tv_preview"),
        LIVE_EVENT("live_event"),
        LIVE_PLAYER("live_player"),
        DEFAULT("default")
    }

    interface Factory {
        fun create(source: Source2, applicationId: String): AppIdentifiers
    }

    /**
     * The companion's builder is one shared instance, so values from setIdentifiers stay set for
     * later build calls, including the one that creates default.
     */
    class Builder(private val factory: Factory) {
        private var source: Source2? = null
        private var applicationId: String? = null

        fun setIdentifiers(source: Source2, applicationId: String): Builder {
            this.source = source
            this.applicationId = applicationId
            return this
        }

        /**
         * Copies the fields to locals so the null checks smart-cast; if either value was never
         * set, the shared default is returned instead of a new object.
         */
        fun build(): AppIdentifiers {
            val source = source
            val applicationId = applicationId
            return if (source != null && applicationId != null) {
                factory.create(source, applicationId)
            } else {
                default
            }
        }
    }

    constructor(source: Source2, applicationId: String) {
        // For applicationId abc, this gives abc.Android.
        androidApplicationId = "$applicationId.Android"
        this.source = source
        this.applicationId = applicationId
    }

    override fun toString(): String {
        return "AppIdentifiers(source=" + source + ", applicationId=" + applicationId + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppIdentifiers) {
            return false
        }
        if (source != other.source) {
            return false
        }
        return if (applicationId != other.applicationId) {
            false
        } else true
    }

    override fun hashCode(): Int {
        return source.hashCode() * 31 + applicationId.hashCode()
    }

    companion object {
        /**
         * Each lazy uses Kotlin's default synchronized mode, so each value is created once, on
         * first read.
         */
        private val builderLazy: Lazy<Builder> = lazy(BuilderInitializer)
        private val factoryLazy: Lazy<Factory> = lazy(FactoryInitializer)
        private val defaultLazy: Lazy<AppIdentifiers> = lazy(DefaultInitializer)
        val builder: Builder
            get() = builderLazy.value
        val factory: Factory
            get() = factoryLazy.value
        val default: AppIdentifiers
            get() = defaultLazy.value

        private object BuilderInitializer : Function0<Builder> {
            override fun invoke(): Builder {
                return Builder(factory)
            }
        }

        private object FactoryInitializer : Function0<Factory> {
            override fun invoke(): Factory {
                return FactoryImpl()
            }

            class FactoryImpl : Factory {
                override fun create(source: Source2, applicationId: String): AppIdentifiers {
                    return AppIdentifiers(source, applicationId)
                }
            }
        }

        /**
         * Reading default sets DEFAULT and the package name on the shared builder, then builds
         * through FactoryImpl.
         */
        private object DefaultInitializer : Function0<AppIdentifiers> {
            override fun invoke(): AppIdentifiers {
                return builder
                    .setIdentifiers(
                        Source2.DEFAULT,
                        ApplicationSettings.packageName
                    )
                    .build()
            }
        }
    }
}
