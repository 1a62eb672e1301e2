package app.utils

import liveplayer.LivePlayerView
import uk.brinerix.template.mvp.liveplayer.LivePlayerPresenter as LivePlayerScreenPresenter

/**
 * Ties LivePlayerView to LivePlayerScreenPresenter as a PresenterFactory type; adds no members.
 */
interface LivePlayerPresenter : PresenterFactory<LivePlayerView, LivePlayerScreenPresenter>
