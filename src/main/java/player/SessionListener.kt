package player

import androidx.appcompat.app.AppCompatActivity
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Subscription

/**
 * Told by BasePresenter of session events. Every callback but getHostActivity does nothing unless
 * the host overrides it.
 */
interface SessionListener {

    /**
     * The screen that shows the session's dialogs and pages.
     */
    fun getHostActivity(): AppCompatActivity

    /**
     * A request failed with HTTP 401; the local session has already been cleared.
     */
    fun onSessionExpired() {}

    fun onErrorReceived(errorDetails: ErrorDetails) {}

    fun onSessionChanged(isLoggedIn: Boolean) {}

    fun onSubscriptionsUpdated(subscriptions: List<Subscription>) {}

    fun restoreSubscriptions(subscriptions: List<Subscription>) {}
}
