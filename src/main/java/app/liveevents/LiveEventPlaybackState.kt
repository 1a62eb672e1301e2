/*
 * Decides, once in the constructor, whether a live event may play and which of the register,
 * subscribe or login prompts to show. It works from the login, entitlement, free-to-play, SVOD and
 * event-status inputs. Results cannot change afterwards, because the inputs are vals and every
 * setter is private. The init order matters: the subscribe and login prompts read canPlay, so
 * updatePlayability must run first.
 */
package app.liveevents

import uk.brinerix.template.managers.LiveEventsUpdateTracker

class LiveEventPlaybackState(
    private val isFreeToPlay: Boolean = false,
    private val isUserLoggedIn: Boolean = false,
    private val isUserEntitled: Boolean = false,
    private val eventStatus: LiveEventsUpdateTracker.Status? = LiveEventsUpdateTracker.Status.AVAILABLE,
    private val hasSvod: Boolean = false,
) {
    var canPlay: Boolean = false
        private set
    var showRegisterPrompt: Boolean = false
        private set
    var showSubscribePrompt: Boolean = false
        private set
    var showLoginPrompt: Boolean = false
        private set
    val isNotEntitled: Boolean
        get() = !isUserEntitled && !isFreeToPlay
    /** Live events are never downloaded. */
    val isDownloadable: Boolean = false

    init {
        updatePlayability()
        updateSubscribePrompt()
        updateLoginPrompt()
    }

    private fun updatePlayability() {
        canPlay = (isFreeToPlay && isEventLive()) ||
                (isUserEntitled && isEventLive())

        if (!canPlay) {
            showRegisterPrompt = (!isUserEntitled && !hasSvod && isUserLoggedIn && isEventLive())
            // A shown register prompt also allows playback: a logged-in, unentitled user without
            // SVOD on a live event ends with both canPlay and showRegisterPrompt true.
            canPlay = showRegisterPrompt
        }
    }

    private fun updateSubscribePrompt() {
        showSubscribePrompt = (!canPlay && !isUserEntitled && hasSvod && isUserLoggedIn)
    }

    private fun updateLoginPrompt() {
        showLoginPrompt = (!canPlay && !isFreeToPlay && !isUserLoggedIn)
    }

    /**
     * FINISHED and DISCONNECTED count as live too; a null status counts as not live.
     */
    private fun isEventLive(): Boolean {
        return eventStatus == LiveEventsUpdateTracker.Status.AVAILABLE ||
                eventStatus == LiveEventsUpdateTracker.Status.FINISHED ||
                eventStatus == LiveEventsUpdateTracker.Status.DISCONNECTED
    }
}
