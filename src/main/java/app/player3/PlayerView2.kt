/*
 * Receives PlayerPresenter's results: playback details, and screen blocks or null together with
 * the vertical-layout flag.
 */
package app.player3

import player.BaseView
import uk.brinerix.template.models.dto.Blocks
import uk.brinerix.template.models.dto.PlaybackResponse

interface PlayerView2 : BaseView {
    fun showVideoInfo(it: PlaybackResponse)
    fun showBlocks(verticalSingleBlockConfigLayout: Boolean, it: List<Blocks>?)
}
