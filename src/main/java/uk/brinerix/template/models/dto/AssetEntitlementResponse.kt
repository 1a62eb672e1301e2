/*
 * Holds an asset's entitlement records, read from JSON through Gson field names and parcelled
 * through Parceler.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class AssetEntitlementResponse(

		@JvmField
		@SerializedName(value = "data")
		var data: List<Data>? = null) {

	@Parcel
	data class Data(

			@JvmField
			@SerializedName(value = "expiration_date")
			var expirationDate: String? = null,

			@JvmField
			@SerializedName(value = "purchase_date")
			var purchaseDate: String? = null,

			@JvmField
			@SerializedName(value = "entitlement_type")
			var entitlementType: String? = null)

	/**
	 * A null list and an empty list both mean no entitlement; one record of any type is enough.
	 */
	fun isEntitled(): Boolean {
		return !data.isNullOrEmpty()
	}
}
