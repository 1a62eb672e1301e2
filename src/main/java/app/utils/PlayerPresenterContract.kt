/*
 * Specializes PresenterFactory for PlayerView2 views and VideoPlayerPresenter instances.
 */
package app.utils

import uk.brinerix.template.mvp.player.PlayerView2
import uk.brinerix.template.mvp.player.VideoPlayerPresenter

interface PlayerPresenterContract : PresenterFactory<PlayerView2, VideoPlayerPresenter>
