/*
 * Returns the FirebaseAnalytics instance for a context; @JvmStatic lets Java call it without
 * INSTANCE.
 */
package app.analytics4

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsProvider {
    @JvmStatic
    fun getFirebaseAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }
}
