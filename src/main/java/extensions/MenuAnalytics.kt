package extensions

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import player.BasePresenter
import uk.brinerix.template.models.dto.Options

/**
 * Logs the opened menu option as a screen view.
 */
fun logMenuOption(analytics: FirebaseAnalytics?, option: Options?) {
    val name = option?.name ?: return
    analytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
    })
}

/**
 * Tells analytics which user the following events belong to.
 */
fun logUserProperties(analytics: FirebaseAnalytics?) {
    analytics?.setUserId(BasePresenter.getInstance().getUserId())
}

/**
 * Readies the tracker before an event is logged: the user the event belongs to is set.
 */
fun FirebaseAnalytics.prepareAnalytics() {
    logUserProperties(this)
}
