package app.utils

import guide.PlayerPresenter
import guide.PlayerView2

/**
 * Ties PlayerView2 to PlayerPresenter as a PresenterFactory type; adds no members.
 */
interface GuidePresenter : PresenterFactory<PlayerView2, PlayerPresenter>
