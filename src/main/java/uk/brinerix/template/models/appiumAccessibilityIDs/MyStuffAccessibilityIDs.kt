/*
 * Holds accessibility IDs for the my stuff page title, its recently watched and favourites
 * sections and asset titles. MyStuffFactory declares creation from Options, and the secondary
 * constructor fills the fields from string resources.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import app.extensions.getFormattedStringResource
import app.extensions.getStringResource
import app.extensions.toLowerSnakeCase
import tv.telequebec.R
import uk.brinerix.template.models.dto.Options

data class MyStuffAccessibilityIDs(
    val titlePage: String = "",
    val recentlyWatched: String = "",
    val favourites: String = "",
    val assetTitle: String = "",
) {
    interface MyStuffFactory {
        fun create(option: Options): MyStuffAccessibilityIDs
    }

    /**
     * The page title is formatted with options.originalName in lower snake case, so the title ID
     * varies with that name; the other three fields are fixed resource strings.
     */
    constructor(context: Context?, options: Options) : this(
        titlePage = context.getFormattedStringResource(R.string.appium_mystuff_page_title, options.originalName.toLowerSnakeCase()),
        recentlyWatched = context.getStringResource(R.string.appium_mystuff_recently_watched),
        favourites = context.getStringResource(R.string.appium_mystuff_favorites),
        assetTitle = context.getStringResource(R.string.appium_mystuff_asset_title)
    )
}
