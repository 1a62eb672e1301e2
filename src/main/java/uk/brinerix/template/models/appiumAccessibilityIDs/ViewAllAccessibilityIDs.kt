/*
 * Resolves the view-all screen's identifier strings, picking the multi-playlist or single-playlist
 * resource variants. The list-based constructor decides the mode from the first block and
 * delegates to the Boolean constructor, which reads all three values through
 * getNullableResourceString.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import tv.telequebec.R
import uk.brinerix.template.models.dto.Blocks
import uk.brinerix.template.mvp.viewall.ViewAllActivity
import app.extensions.getNullableResourceString

data class ViewAllAccessibilityIDs(val titlePage: String = "",
                                   val assetTitle: String = "",
                                   val playlistTitle: String = "") {

    /**
     * In single-playlist mode, the playlistTitle lookup is given a null resource id, so its value
     * depends on how getNullableResourceString handles a null id. For example, isMultiPlaylist =
     * true reads all three multiplaylist resources.
     */
    constructor(context: Context?, isMultiPlaylist: Boolean) : this (
            context.getNullableResourceString(if (isMultiPlaylist) R.string.appium_home_viewall_multiplaylist_page_title
                    else R.string.appium_home_viewall_singleplaylist_page_title),
            context.getNullableResourceString(if (isMultiPlaylist) R.string.appium_home_viewall_multiplaylist_asset_title
                    else R.string.appium_home_viewall_singleplaylist_asset_title),
            context.getNullableResourceString(if (isMultiPlaylist) R.string.appium_home_viewall_multiplaylist_playlist_title
                    else null)
    )

    // A list whose first block is a combobox or a tab is shown as multi playlist
    constructor(context: Context?, viewAllCallType: ViewAllActivity.CallType, blocksList: List<Blocks>?) : this (context,
            blocksList?.firstOrNull()?.let { (it.blockType == "combobox" || it.blockType == "tab") } ?: false)


    /**
     * Callers pass only the call type and blocks, and the implementation provides the Context.
     */
    interface ViewAllFactory {
        fun create(viewAllCallType: ViewAllActivity.CallType, blocksList: List<Blocks>?): ViewAllAccessibilityIDs
    }
}
