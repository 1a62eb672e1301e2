/*
 * Default entitlement strategy. handleRequest sends free content straight to onAssetFree and
 * otherwise asks the view to run a check. handleResponse later maps the result of that check to
 * onAssetEntitled or onAssetNotEntitled. The class is open, so subclasses can replace either step.
 */
package entitlements

import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams.EntitlementStatus
import uk.brinerix.template.models.dto.AssetEntitlementResponse

open class AssetEntitlementPresenter: EntitlementCallback {

    override fun handleResponse(view: AssetEntitlementView?, response: AssetEntitlementResponse?, requestParams: EntitlementsRequestParams?) {

       // A null response counts as not entitled, the same as isEntitled() returning false.
       if(response != null && response.isEntitled()){
           // The ENTITLED response params also carry the raw response.
           view?.onAssetEntitled(requestParams, EntitlementsResponseParams(EntitlementStatus.ENTITLED, response))
       }else{
           if(view != null){
               // Only requestParams is passed, so the view's default NOT_ENTITLED params apply.
               view.onAssetNotEntitled(requestParams)
           }
       }
    }

    override fun handleRequest(view: AssetEntitlementView?, requestParams: EntitlementsRequestParams) {
        val assetId = requestParams.assetId;

        // When skipValidationIsFree is set, even free content goes through the entitlement check.
        if(!requestParams.skipValidationIsFree){
            // A null channel or clicked object counts as not free.
            val isFreeToPlayChannel = requestParams.channel?.isFreeToPlay == true
            val isFreeToPlayClickedObject = requestParams.clickedObject?.isFreeToPlay() == true

            if(isFreeToPlayChannel || isFreeToPlayClickedObject){
                view?.onAssetFree(requestParams)
                return
            }
        }

        view?.onEntitlementCheckRequired(assetId, requestParams)
    }
}
