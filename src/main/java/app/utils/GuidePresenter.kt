/*
 * Pairs PlayerView2 with PlayerPresenter through PresenterFactory, adding nothing.
 */
package app.utils

import app.player3.PlayerPresenter
import app.player3.PlayerView2

interface GuidePresenter : PresenterFactory<PlayerView2, PlayerPresenter>
