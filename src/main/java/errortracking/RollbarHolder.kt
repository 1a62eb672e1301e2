/*
 * Provides one shared RollbarHolder, created on the first read of holder through a lazy value,
 * while the private constructor stops other code from making more.
 */
package errortracking

import analytics.AnalyticsInterface

class RollbarHolder private constructor() : AnalyticsInterface {

    companion object {

        @Volatile
        private var instance: RollbarHolder? = null

        private val lazyInstance = lazy {
            instance ?: synchronized(this) {
                RollbarHolder().also { instance = it }
            }
        }

        val holder: RollbarHolder
            get() = lazyInstance.value

    }
}
