/*
 * Maps per-user feature switches sent as integers, and exposes most of them as booleans through
 * intToBool. bookmarkPingInterval, purchases and purchasePin have no boolean accessor and are read
 * as raw integers.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class UserFeatureFlags {
    @SerializedName("bookmarks")
    var bookmarks: Int = 0

    @SerializedName("downloads")
    var downloads: Int = 0

    /**
     * The JSON key is spelled "favourites" while the property is named favorites.
     */
    @SerializedName("favourites")
    var favorites: Int = 0

    @SerializedName("subscriptions")
    var subscriptions: Int = 0

    /**
     * JvmField exposes this to Java callers as a plain public field, without a getter or setter.
     */
    @JvmField
    @SerializedName("social_sharing")
    var socialSharing: Int = 0

    @SerializedName("device_management")
    var deviceManagement: Int = 0

    @SerializedName("change_password")
    var changePassword: Int = 0

    @SerializedName("manage_account")
    var manageAccount: Int = 0

    @SerializedName("rating")
    var rating: Int = 0

    @SerializedName("bookmark_ping_interval")
    var bookmarkPingInterval: Int = 0

    @SerializedName("show_subscriptions_startup")
    var showSubscriptionsStartup: Int = 0

    @SerializedName("purchases")
    var purchases: Int = 0

    @SerializedName("purchase_pin")
    var purchasePin: Int = 0

    /**
     * Accepted values: 1 and 0
     * @return true when equals 1, otherwise false
     */
    private fun Int.intToBool(): Boolean {
        // Unlike EnabledFavorites, values such as 2 or -1 read as false here, because only exactly
        // 1 counts.
        return this == 1
    }

    /**
     * A missing key leaves the default 0, which reads as inactive.
     */
    val isDownloadsActive: Boolean
        get() = this.downloads.intToBool()

    val isShowSubscriptionsStartup: Boolean
        get() = showSubscriptionsStartup.intToBool()

    val isSubscriptionsActive: Boolean
        get() = subscriptions.intToBool()

    val isSocialSharingActive: Boolean
        get() = socialSharing.intToBool()

    val isDeviceManagementActive: Boolean
        get() = deviceManagement.intToBool()

    val isBookmarksActive: Boolean
        get() = bookmarks.intToBool()

    val isManageAccountActive: Boolean
        get() = manageAccount.intToBool()

    val isChangePasswordActive: Boolean
        get() = changePassword.intToBool()

    val isFavoritesActive: Boolean
        get() = favorites.intToBool()

    val isRatingActive: Boolean
        get() = rating.intToBool()

}
