package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

/**
 *  Entitlements model
 */
@Parcel
data class Entitlements(
        @field:c_2("entitlement_type") val entitlementType: String?,
        @field:c_2("purchase_date") var purchaseDate: String?,
        @field:c_2("expiration_date") var expirationDate: String?
) {
    /**
     * Used by Entitlements$$Parcelable.read, which then sets all three fields.
     */
    constructor() : this(null, null, null)
}
