/*
 * Holds server feature flags mapped by Gson and exposes each one as a boolean. String-typed flags
 * are on when present and not parsed as 0. Most integer flags are on only when exactly 1, while
 * the skip-button time uses its own null-or-nonzero rule. The channel presentation is a
 * grid-or-list choice made from one string.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class FeatureFlags(

    @SerializedName("stripe_coupons")
    var stripeCouponsStr: String?,

    @SerializedName("rate_this_app")
    var rateThisAppStr: String?,

    @SerializedName("details_show_all_genres")
    var detailsShowAllGenresStr: String?,

    @SerializedName("my_stuff_purchases")
    var myStuffPurchases: Int?,

    @SerializedName("multiple_languages")
    var multipleLanguages: Int?,

    @SerializedName("show_number_users_rated")
    var showNumberUsersRated: Int?,

    @SerializedName("transaction_history")
    var transactionHistory: Int?,

    @SerializedName("player_thumbnail_scrubbing")
    var playerThumbnailScrubbing: Int?,

    @SerializedName("cache_keys_enabled")
    var cacheKeysEnabled: Int?,

    @SerializedName("player_e_channels_presentation")
    var playerEChannelsPresentation: String?,

    @SerializedName("player_live_dvr")
    var playerLiveDvr: Int?,

    @SerializedName("player_skip_button_time")
    var playerSkipButtonTime: Int?,

) {

    // Enabled when present and not the number 0; non-numeric values count as enabled
    fun isStripeCoupons() = stripeCouponsStr.let { it != null && it.toIntOrNull() != 0 }

    /**
     * Same rule as stripe coupons, so "2" or "abc" enables it, while "0" or null disables it.
     */
    fun isRateThisApp() = rateThisAppStr.let { it != null && it.toIntOrNull() != 0 }

    fun isDetailsShowAllGenres() = detailsShowAllGenresStr.let { it != null && it.toIntOrNull() != 0 }

    /**
     * Null or any value other than 1, such as 2, is off, unlike the string flags above, where "2"
     * would enable.
     */
    fun isMyStuffPurchases() = myStuffPurchases.let { it == 1 }

    val supportsMultipleLanguages: Boolean
        get() = multipleLanguages.let { it == 1 }

    val supportsShowNumberUsersRated: Boolean
        get() = showNumberUsersRated.let { it == 1 }

    val supportsTransactionHistory: Boolean
        get() = transactionHistory.let { it == 1 }

    val supportsPlayerThumbnailScrubbing: Boolean
        get() = playerThumbnailScrubbing.let { it == 1 }

    val supportsCacheKeys: Boolean
        get() = cacheKeysEnabled.let { it == 1 }

    /**
     * The match is case-sensitive, so "Grid" or a null value yields false.
     */
    val isPlayerEChannelsPresentationGrid: Boolean
        get() = playerEChannelsPresentation.equals("grid", ignoreCase = false)

    /**
     * Null or any string other than "grid" counts as list, not only the value "list".
     */
    val isPlayerEChannelsPresentationList: Boolean
        get() = !isPlayerEChannelsPresentationGrid

    fun isDvrEnabled() = playerLiveDvr == 1

    /**
     * A missing value keeps the button on, and only an explicit 0 turns it off, so a negative time
     * also enables it.
     */
    fun isSkipButtonEnabled() = playerSkipButtonTime == null || playerSkipButtonTime != 0

}
