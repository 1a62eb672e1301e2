/*
 * Read-only state and hooks that a details presenter needs, including refreshing the details and
 * reaching the player controller.
 */
package uk.brinerix.template.mvp.details

import app.player2.PlayerController
import uk.brinerix.template.models.dto.Contents

interface DetailsPresenterView {
    val contentItems: List<Contents>
    val detailsTitle: String?
    fun refreshDetails()
    val isActive: Boolean
    fun getPlayerController(): PlayerController
}
