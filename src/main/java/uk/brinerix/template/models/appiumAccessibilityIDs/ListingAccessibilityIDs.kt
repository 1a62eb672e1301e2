/*
 * Holds the Appium accessibility ID strings for a listing page, set directly or read from Android
 * string resources with the secondary constructor. In that constructor, a non-null auto-play ID
 * object supplies the page title and the three regular-playlist IDs, and resources fill any it
 * leaves null. The two featured-playlist IDs always come from resources. ListingFactory declares
 * how callers obtain an instance from an option and optional auto-play IDs.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context

import org.parceler.Parcel

import app.extensions.ResourceUtils
import app.extensions.toLowerSnakeCase

import tv.telequebec.R

import uk.brinerix.template.models.dto.Options

/**
 * Every field defaults to an empty string, so the no-argument form yields all-empty IDs.
 */
@Parcel
data class ListingAccessibilityIDs(
    override val titlePage: String = "",
    override val regularPlaylistTitle: String = "",
    override val regularPlaylistViewAll: String = "",
    override val regularPlaylistAssetTitle: String = "",
    val featuredPlaylistTitle: String = "",
    val featuredPlaylistAssetTitle: String = ""
) : RegularPlaylistAccessibilityIDs {

    // Values given by autoPlayAccessibilityIDs win over the ones read from resources.
    constructor(
        context: Context,
        option: Options?,
        autoPlayAccessibilityIDs: AutoPlayAccessibilityIDs?
    ) : this(
        titlePage = autoPlayAccessibilityIDs?.titlePage
            ?: option?.run {
                // The option's originalName, in lower snake case, goes in as an extra argument; a
                // null option yields an empty title.
                ResourceUtils.getString(
                    context,
                    R.string.appium_home_listing_page_title,
                    this.originalName.toLowerSnakeCase()
                )
            }.orEmpty(),
        regularPlaylistTitle = autoPlayAccessibilityIDs?.regularPlaylistTitle
            ?: ResourceUtils.getString(context, R.string.appium_home_listing_playlist_title),
        regularPlaylistViewAll = autoPlayAccessibilityIDs?.regularPlaylistViewAll
            ?: ResourceUtils.getString(context, R.string.appium_home_listing_playlist_view_all),
        regularPlaylistAssetTitle = autoPlayAccessibilityIDs?.regularPlaylistAssetTitle
            ?: ResourceUtils.getString(context, R.string.appium_home_listing_playlist_asset_title),
        featuredPlaylistTitle = ResourceUtils.getString(context, R.string.appium_home_listing_carousel_playlist_title),
        featuredPlaylistAssetTitle = ResourceUtils.getString(context, R.string.appium_home_listing_carousel_asset_title)
    )

    interface ListingFactory {
        // autoPlayAccessibilityIDs defaults to null, so callers may pass only the option.
        fun create(
            option: Options?,
            autoPlayAccessibilityIDs: AutoPlayAccessibilityIDs? = null
        ): ListingAccessibilityIDs
    }
}
