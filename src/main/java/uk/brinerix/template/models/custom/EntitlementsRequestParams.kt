/*
 * Bundles an asset id with whichever context started an entitlement check, such as a channel and
 * EPG event or a clicked item and its list, plus an optional callback that receives the
 * AssetEntitlementResponse. Two secondary constructors derive assetId from the source object's id
 * and leave every other field at its default.
 */
package uk.brinerix.template.models.custom

import se.melravel.tvepg.model.Channel
import se.melravel.tvepg.model.EpgEvent
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.mvp.details.DetailsAssetParams

/**
 * [EntitlementsRequestParams] combines a least amount of parameters,
 * combined with a reference to an object that initiated this params,
 * for a further use in the method callback
 */
data class EntitlementsRequestParams(
    val assetId: String,
    val channel: Channel? = null,
    val scheduleData: EpgEvent? = null,
    val goToPlayer: Boolean = false,
    val clickedObject: Contents? = null,
    val listItems: List<Contents>? = null,
    val assetResponse: AssetResponse? = null,
    val playerContent: PlayerContent? = null,
    val episodesResponse: ContentsResponse? = null,
    val loadFromNewSeason: Boolean? = null,
    val skipValidationIsFree: Boolean = false,
    val callback: ((AssetEntitlementResponse?) -> Unit)? = null,
    val detailsAssetParams: DetailsAssetParams? = null
) {


    /**
     * assetId comes from string interpolation, so a channel with id 42 gives "42", while a null
     * channel gives the literal text "null" rather than an empty or null value.
     */
    constructor(channel: Channel? = null, scheduleData: EpgEvent? = null, goToPlayer: Boolean = false) : this(
        assetId = "${channel?.id}",
        channel = channel,
        scheduleData = scheduleData,
        goToPlayer = goToPlayer
    )

    /**
     * assetId is built the same way from clickedObject's id, so a null clickedObject also yields
     * the string "null".
     */
    constructor(clickedObject: Contents?, listItems: List<Contents>? = null) : this(
        assetId = "${clickedObject?.id}",
        clickedObject = clickedObject,
        listItems = listItems
    )


}
