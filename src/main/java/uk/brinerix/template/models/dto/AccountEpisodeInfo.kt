/*
 * Holds per-episode account values parsed by Gson, all nullable Ints, and derives two flags from
 * them.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
data class AccountEpisodeInfo(
	@SerializedName("asset_id") var assetId:Int? = null,
	@SerializedName("entitlements") var entitlements:Int? = null,
	@SerializedName("entitlements_expiration_date") var entitlementsExpirationDate:Int? = null,
	@SerializedName("runtime") var runtime:Int? = null,
	@SerializedName("bookmark") var bookmark:Int? = null,
	@SerializedName("favorite") var favorite:Int? = null,
	@SerializedName("rating") var rating:Int? = null,
	@SerializedName("downloads") var downloads:Int? = null,
	@SerializedName("download_max_period") var downloadMaxPeriod:Int? = null
) {
	/**
	 * Only an explicit 0 disables downloads: null, 2 or -1 all give true.
	 */
	val isDownloadEnabled: Boolean
		get() = downloads == null || downloads != 0
	/**
	 * Same rule: null or any nonzero value counts as entitled, and only 0 does not.
	 */
	val isEntitled: Boolean
		get() = entitlements == null || entitlements != 0
}
