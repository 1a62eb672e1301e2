/*
 * Screen contract driven by VideoDetailsPresenter: video info with its content, the asset list,
 * and bookmark add or remove outcomes.
 */
package app.epg.di2

import player.BaseView
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.PlaybackResponse

interface VideoDetailsView: BaseView{

    fun showVideoInfo(videoInfo: PlaybackResponse?, contents: Contents?)
    fun showAssets(assets: MutableList<Contents>?)

    fun showFavoriteResult(
        id: Long,
        favorite: Boolean,
        message: String?
    )
}
