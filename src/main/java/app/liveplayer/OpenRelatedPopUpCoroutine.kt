package app.liveplayer

import kotlinx.coroutines.delay

/**
 * A suspending step of opening the related pop-up: after a small delay it checks
 * several conditions of the player and, when they all hold, calls stopPlaybackStatic.
 *
 * This function is designed to be launched from a coroutine scope, such as `lifecycleScope`.
 */
suspend fun openRelatedPopUpCoroutine(fragment: LivePlayerFragment) {
    // Wait briefly before checking the player state.
    delay(100)

    // Proceed only when the player view exists and reports the state checked below.
    val playerView = LivePlayerFragment.getPlayerViewStatic(fragment)
    // Playback stops only when cast is connected, no touch is active and the live flag is set.
    // Cancelling during the delay skips the check.
    if (playerView != null && playerView.isCastConnected() && !LivePlayerFragment.isTouchActive(fragment) && LivePlayerFragment.isLiveFlagSet(fragment)) {
        LivePlayerFragment.stopPlaybackStatic(fragment)
    }
}
