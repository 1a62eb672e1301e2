/*
 * Provides one process-wide AnalyticsInterface object, created the first time tracker is read.
 */
package app.analytics3

import analytics.AnalyticsInterface

class TrackerHolder private constructor() : AnalyticsInterface {
    companion object {
        @Volatile
        private var instance: TrackerHolder? = null

        /**
         * The lazy block runs once, so every read returns the same object.
         */
        val tracker: TrackerHolder by lazy {
            instance ?: synchronized(this) {
                val newInstance = TrackerHolder()
                instance = newInstance
                newInstance
            }
        }
    }
}
