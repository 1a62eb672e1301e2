/*
 * Reports a map of invalid targeting parameters as analytics properties under the
 * VIDEO_TARGETING_ADS prefix. The event is reported only when the map has entries. The companion
 * supplies one shared builder, which holds the map and passes it to the factory on build.
 */
package video.events

import analytics.AnalyticsInterface
import app.analytics.AnalyticsPropertiesProvider

class TargetingAdsEvent(val invalidParams: Map<String, String>) : AnalyticsPropertiesProvider {
    companion object TargetingAdsEventCompanion {
        private val builderProvider = lazy { TargetingAdsEventBuilder(factoryProvider.value) }
        private val factoryProvider = lazy { object: TargetingAdsEventFactory { override fun create(invalidParams: Map<String, String>) = TargetingAdsEvent(invalidParams) } }
        private val defaultProvider = lazy { builder.setInvalidParams().build() }

        val builder get() = builderProvider.value
        val factory get() = factoryProvider.value
    }

    override fun getAnalyticsProperties(analyticsInterface: AnalyticsInterface): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            // Entries with empty keys are dropped. For example, {"": "x", "age": "abc"} yields
            // {"age": "abc"}.
            for ((key, value) in invalidParams) {
                if (key.isNotEmpty()) {
                    put(key, value.toString())
                }
            }
        }
    }

    /**
     * The result is the same for every manager name. An empty map means the event is never
     * reported.
     */
    override fun isManagerEnabled(manager: String): Boolean = invalidParams.isNotEmpty()
    override fun getEventPrefix(analyticsInterface: AnalyticsInterface): String = "VIDEO_TARGETING_ADS"

    interface TargetingAdsEventFactory {
        @JvmSuppressWildcards
        fun create(invalidParams: Map<String, String>): TargetingAdsEvent
    }

    class TargetingAdsEventBuilder(private val factory: TargetingAdsEventFactory) {
        private var invalidParams = mutableMapOf<String, String>()

        /**
         * The given map is kept as is, not copied, and build hands that same map to the event. The
         * default argument creates a fresh empty map on each call.
         */
        fun setInvalidParams(invalidParams: MutableMap<String, String> = mutableMapOf()) = apply {
            this.invalidParams = invalidParams
        }

        fun build() : TargetingAdsEvent = factory.create(invalidParams)
    }
}
