/*
 * Ignores the visibility value: each call launches a lifecycle-scoped coroutine that waits 100 ms,
 * then shows the player controls if skip is enabled and no confirm popup is showing.
 */
package uk.brinerix.template.mvp.player

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SettingsVisibilityListener(
    private val activity: PlayerActivity
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        activity.lifecycleScope.launch {
            delay(100)
            if (PlayerActivity.isSkipEnabledOf(activity) && !activity.confirmPopup.isShowing) {
                activity.playerLayoutView?.showControls()
            }
        }
    }
}
