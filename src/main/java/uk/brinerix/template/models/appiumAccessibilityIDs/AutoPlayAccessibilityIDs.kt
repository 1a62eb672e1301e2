/*
 * Builds the Appium accessibility identifier strings for an autoplay playlist screen, choosing
 * between the video and hero-image string resources based on the Options it receives. The
 * secondary constructor resolves every field through ResourceUtils with a Context. The nested
 * factory interface lets callers get an instance from an Options alone.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import app.extensions.ResourceUtils
import app.extensions.toLowerSnakeCase
import tv.telequebec.R
import uk.brinerix.template.models.dto.Options

/**
 * The empty-string defaults let the primary constructor build an instance without a Context.
 */
data class AutoPlayAccessibilityIDs(
    override val titlePage: String = "",
    override val regularPlaylistTitle: String = "",
    override val regularPlaylistViewAll: String = "",
    override val regularPlaylistAssetTitle: String = "",
    val fullscreenButton: String = "",
    val optionImage: String = ""

): RegularPlaylistAccessibilityIDs {

    /**
     * Every field uses the same when order, so video is checked first. An Options that is both
     * video and image gets the video resources, and one that is neither passes a null id to
     * ResourceUtils.
     */
    constructor(context: Context?, menuOptions: Options): this(
        ResourceUtils.getStringWithAssetTitle(context, when {
            menuOptions.isAutoPlayVideoOption() -> R.string.appium_home_autoplay_page_title
            menuOptions.isAutoPlayImageOption() -> R.string.appium_home_heroimage_page_title
            else -> null
        }, menuOptions.originalName.toLowerSnakeCase()
        ),
        ResourceUtils.getString(context, when {
            menuOptions.isAutoPlayVideoOption() -> R.string.appium_home_autoplay_playlist_title
            menuOptions.isAutoPlayImageOption() -> R.string.appium_home_heroimage_playlist_title
            else -> null
        }),
        ResourceUtils.getString(context, when {
            menuOptions.isAutoPlayVideoOption() -> R.string.appium_home_autoplay_playlist_view_all
            menuOptions.isAutoPlayImageOption() -> R.string.appium_home_heroimage_playlist_view_all
            else -> null
        }),
        ResourceUtils.getString(context, when {
            menuOptions.isAutoPlayVideoOption() -> R.string.appium_home_autoplay_playlist_asset_title
            menuOptions.isAutoPlayImageOption() -> R.string.appium_home_heroimage_playlist_asset_title
            else -> null
        }),
        ResourceUtils.getString(context, when {
            // Only video options have a fullscreen resource, so image options pass null here.
            menuOptions.isAutoPlayVideoOption() -> R.string.appium_home_autoplay_fullscreen
            else -> null
        }),
        ResourceUtils.getString(context, when {
            // Only image options have an image resource, so video options pass null here.
            menuOptions.isAutoPlayImageOption() -> R.string.appium_home_heroimage_image
            else -> null
        })
    )

    interface AutoPlayAccessibilityIDsFactory {
        fun create(option: Options): AutoPlayAccessibilityIDs
    }
}
