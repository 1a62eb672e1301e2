/*
 * Base-view contract for a details screen that receives an asset together with its live-event
 * status. Every member except updateDetails and loadAsset has an empty default body.
 */
package uk.brinerix.template.mvp.details

import player.BaseView
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.LiveEventStatusResponse

interface DetailsView : BaseView {
    fun onTabChanged(position: Int, isSeriesOrEvent: Boolean) {}
    fun updateDetails(assetResponse: AssetResponse?, liveEventStatusResponse: LiveEventStatusResponse?)
    fun loadAsset(response: AssetResponse?)
    fun onDefault() {}
    fun onDefault2() {}
    fun onDefault3() {}
    fun onEventStatus(status: LiveEventStatusResponse?) { }
}
