/*
 * Contract the presenter uses to push episode pages into the screen.
 */
package uk.brinerix.template.mvp.details.viewAllEpisodes

import player.BaseView
import uk.brinerix.template.models.dto.ContentsResponse

interface ViewAllEpisodesView: BaseView {
    fun showEpisodes(model: ContentsResponse?)
}
