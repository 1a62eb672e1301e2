/*
 * Each method builds a Bundle of parameters and logs one event. When analytics is null, the safe
 * call skips the logging, but the bundle is still built. The favourite and rating events share the
 * item id and name that contentBundle fills.
 */
package helpers

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import uk.brinerix.template.models.dto.Contents

/**
 * Logs the details screens' favourite and rating actions to Firebase Analytics.
 */
object AnalyticsHelper {

    fun logFavourite(analytics: FirebaseAnalytics?, contents: Contents?) {
        // Logs under a custom event name, not one of Firebase's predefined events.
        analytics?.logEvent("add_to_favourites", contentBundle(contents))
    }

    fun logRating(analytics: FirebaseAnalytics?, contents: Contents?, rating: Float) {
        val bundle = contentBundle(contents)
        // The rating is added on top of the shared id and name parameters.
        bundle.putFloat("rating", rating)
        analytics?.logEvent("rate_content", bundle)
    }

    fun logSearch(analytics: FirebaseAnalytics?, query: String?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, query)
        analytics?.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
    }

    private fun contentBundle(contents: Contents?): Bundle {
        val bundle = Bundle()
        // A null contents or id leaves both item parameters null.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contents?.id?.toString())
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contents?.name)
        return bundle
    }
}
