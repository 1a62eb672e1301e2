/*
 * View contract for asset entitlement, with default methods that chain the flow.
 * onEntitlementCheckRequired shows progress and starts the loader. The loader's result comes back
 * through onEntitlementsResponse, which passes it to entitlementCallback. That callback then calls
 * onAssetEntitled or onAssetNotEntitled. Implementers supply the loader, the callback and the
 * entitled, not-entitled and popup handlers. If the loader or callback is null, its step does
 * nothing.
 */
package entitlements

import app.api2.ApiUtils
import player.BaseView
import app.utils.PopupFactory
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams.EntitlementStatus
import uk.brinerix.template.models.dto.AssetEntitlementResponse

/**
 * View side of the asset entitlement check. By default the check is requested through
 * entitlementLoader and its response is dispatched to entitlementCallback.
 */
interface AssetEntitlementView : BaseView {
    /**
     * Callers that pass only requestParams get response params with status NOT_ENTITLED.
     */
    fun onAssetNotEntitled(requestParams: EntitlementsRequestParams?, responseParams: EntitlementsResponseParams = EntitlementsResponseParams(EntitlementStatus.NOT_ENTITLED))
    fun onEntitlementCheckRequired(assetId: String, requestParams: EntitlementsRequestParams) { //Send Api request to validate content at presenter.
        showProgress(true)
        entitlementLoader?.checkAssetEntitlements2(assetId, requestParams)
    }
    val entitlementLoader: AssetEntitlementLoader?
    val entitlementCallback: EntitlementCallback?
    fun showPopup(playbackType: PopupFactory.PlaybackType?)
    fun onAssetEntitled(requestParams: EntitlementsRequestParams?, responseParams: EntitlementsResponseParams? = EntitlementsResponseParams(EntitlementStatus.ENTITLED))
    /**
     * requestParams defaults to null for callers that have none to pass back.
     */
    fun onEntitlementsResponse(response: AssetEntitlementResponse?, requestParams: EntitlementsRequestParams? = null) {
        entitlementCallback?.handleResponse(this, response, requestParams)
    }
    fun onEntitlementError(e: Throwable, requestParams: EntitlementsRequestParams?) {
        // By default requestParams are ignored, and the error is shown after conversion by
        // ApiUtils.toErrorDto.
        showError(ApiUtils.toErrorDto(e))
    }
    /**
     * Free assets take the entitled path. Only the FREE status in responseParams tells them apart.
     */
    fun onAssetFree(requestParams: EntitlementsRequestParams?, responseParams: EntitlementsResponseParams? = EntitlementsResponseParams(EntitlementStatus.FREE)) {
        onAssetEntitled(requestParams, responseParams)
    }
}
