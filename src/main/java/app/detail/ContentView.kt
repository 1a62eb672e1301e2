/*
 * Callbacks the content-detail presenter calls on its screen. The presenter drives loading and
 * errors through the inherited base interfaces and drives content, favourites, trailers, menus and
 * playlists through these methods.
 */
package app.detail

import entitlements.AssetEntitlementView
import player.BaseView
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.MenuOptionResponse
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView

interface ContentView :BaseView,AssetEntitlementView{

    /**
     * The presenter passes -1 when it had no asset id.
     */
    fun setFavourite(assetIdValue: Int, newFavouriteStatus: Boolean)
    fun showAsset(asset: Contents?, assets: List<Contents>?)
    fun showMessage(description: String?)
    fun showNoMenuOptions()
    /**
     * Both arguments are null when there is no trailer or the lookup failed.
     */
    fun showTrailer(response: PlaybackResponse?, asset: Contents?)
    fun showPlaylistContents(widget: BaseWidgetView?, assets: MutableList<Contents>, nextPageUrl: String?)
    fun showEmptyPlaylist(widget: BaseWidgetView?)
    fun showMenuData(data: MenuOptionResponse.MenuOptionData?)
    fun showMenuOption(data: Options?)
    fun showScreenBlocks(data: MenuOptionResponse.MenuOptionData?)
    fun showFavouriteFailure(b: Boolean)
    /**
     * date is null on success and holds the mapped error message on failure.
     */
    fun showContentDetails(success: Boolean, date: String?, content: Contents?, assets: List<Contents>?)
}
