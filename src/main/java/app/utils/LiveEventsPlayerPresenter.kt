/*
 * Pairs LiveEventsPlayerView with the live-events PlayerPresenter, aliased above, through
 * PresenterFactory.
 */
package app.utils

import uk.brinerix.template.mvp.liveEvents.player.PlayerPresenter as LiveEventsPlayerScreenPresenter
import uk.brinerix.template.mvp.liveEvents.player.LiveEventsPlayerView

interface LiveEventsPlayerPresenter : PresenterFactory<LiveEventsPlayerView, LiveEventsPlayerScreenPresenter>
