/*
 * Bundles the optional inputs a popup may receive, such as a clicked item, a list, an asset,
 * player, channel and schedule data. Every field defaults to null.
 */
package uk.brinerix.template.models.custom

import se.melravel.tvepg.model.Channel
import se.melravel.tvepg.model.EpgEvent
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents

data class NorvaRenPopupParams(
    val clickedObject: Contents? = null,
    val listItems: List<Contents>? = null,
    val assetResponse: AssetResponse? = null,
    val playerContent: PlayerContent? = null,
    val positionToShow: Int? = null,
    val channel: Channel? = null,
    val scheduleData: EpgEvent? = null,
    val goToPlayer: Boolean? = null
)
