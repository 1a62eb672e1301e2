package uk.brinerix.template.models.custom

import uk.brinerix.template.models.dto.AssetEntitlementResponse

/**
 * [EntitlementsResponseParams] represents a required response after a request call has been made.
 * Declares a enum type describing the entitlement status.
 * Also provide, in case its needed, a reference to FULL entitlement object for further handling purpose
 */
data class EntitlementsResponseParams(
    val responseType: EntitlementStatus,
    val assetEntitlementResponse: AssetEntitlementResponse? = null
) {
    /**
     * Every response carries one of these statuses. The entitlement object defaults to null unless
     * the caller passes one.
     */
    enum class EntitlementStatus {
        FREE,
        ENTITLED,
        NOT_ENTITLED
    }
}
