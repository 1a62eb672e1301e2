package uk.brinerix.template.mvp.player

import kotlinx.coroutines.delay

internal suspend fun controlsTimerCoroutine(
    millis: Long,
    activity: PlayerActivity,
) {
    // If the coroutine is cancelled during the delay, onHideControlsRequested is never called.
    delay(millis)
    activity.onHideControlsRequested()
}
