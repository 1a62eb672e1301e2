package uk.brinerix.template.mvp.details

import app.player2.PlayerController
import uk.brinerix.template.models.dto.Contents

interface DetailsPresenterView {
    fun getEpisodes(): List<Contents>
    fun getDetailsTitle(): String
    fun refreshDetails()
    fun isActive(): Boolean
    /**
     * DetailsViewBase implements this by returning itself.
     */
    fun getPlayerController(): PlayerController
}
