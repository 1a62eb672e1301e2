package app.extensions

import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseUtils {

    // Logged when the profile picker opens after sign-in.
    fun trackUserProfileView(analytics: FirebaseAnalytics?) {
        analytics?.logEvent("user_profile_view", null)
    }
}
