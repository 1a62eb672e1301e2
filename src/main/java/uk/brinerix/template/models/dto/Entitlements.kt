/*
 * Three-string DTO mapped from JSON by Gson and marked for Parceler.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 *  Entitlements model
 */
@Parcel
data class Entitlements(
        @field:SerializedName("entitlement_type") val entitlementType: String?,
        @field:SerializedName("purchase_date") var purchaseDate: String?,
        @field:SerializedName("expiration_date") var expirationDate: String?
) {
    /**
     * Empty form that Entitlements$$Parcelable.read builds before filling the fields.
     */
    constructor() : this(null, null, null)
}
