/*
 * Provides one process-wide TrackerHolder, created on the first read of shared.
 */
package analytics2

import analytics.AnalyticsInterface

class TrackerHolder private constructor() : AnalyticsInterface {

    companion object {
        @Volatile
        private var instance: TrackerHolder? = null

        /**
         * lazy is synchronized by default, so invoke runs at most once; it returns a stored
         * instance if one is set, otherwise builds one and records it under a lock on the
         * companion.
         */
        private val lazyInstance = lazy(TrackerInitializer::invoke)

        val shared: TrackerHolder
            get() = lazyInstance.value
    }

    private object TrackerInitializer : Function0<TrackerHolder> {
        override fun invoke(): TrackerHolder {
            instance?.let { return it }
            synchronized(Companion) {
                val newInstance = TrackerHolder()
                instance = newInstance
                return newInstance
            }
        }
    }

}
