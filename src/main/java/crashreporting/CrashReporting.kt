/*
 * Keeps Crashlytics collection in step with a local flag: setCollectionEnabled passes the value to
 * FirebaseCrashlytics, then records it in collectionEnabled.
 */
package crashreporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporting {

    private var collectionEnabled: Boolean = false

    /**
     * Enables or disables Crashlytics crash data collection.
     */
    fun setCollectionEnabled(value: Boolean) {
        FirebaseCrashlytics.getInstance()
            .setCrashlyticsCollectionEnabled(value)
        collectionEnabled = value
    }
}
