/*
 * Two-step entitlement strategy. handleRequest decides before any network call whether a check is
 * needed. handleResponse interprets the result of that check for the view.
 */
package entitlements

import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.dto.AssetEntitlementResponse

interface EntitlementCallback {

    fun handleResponse(view: AssetEntitlementView?, response: AssetEntitlementResponse?, requestParams: EntitlementsRequestParams?)
    fun handleRequest(view: AssetEntitlementView?, requestParams: EntitlementsRequestParams)
}
