/*
 * Suspends for 100 ms, then shows the player controls when skip is enabled and no confirm popup is
 * visible.
 */
package uk.brinerix.template.mvp.player

import kotlinx.coroutines.delay

internal suspend fun toggleSettingsCoroutine(
    activity: PlayerActivity,
) {
    delay(100)
    if (PlayerActivity.isSkipEnabledOf(activity) && !activity.confirmPopup.isShowing) {
        activity.playerLayoutView?.showControls()
    }
}
