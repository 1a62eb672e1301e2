/*
 * Contract for the full details screen. It extends the live-event and entitlement views with
 * callbacks for seasons and episodes, account and episode info, favourites, widgets and their
 * items, ratings, playback data and purchase options. Most members are abstract and must be
 * implemented. The final five members have empty default bodies, so implementers override them
 * only when they react to play-button setup, watchlist results or messages.
 */
package uk.brinerix.template.mvp.details

import entitlements.AssetEntitlementView
import liveevents.LiveEventView
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AccountEpisodesInfoResponse
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView

interface DetailsFullView : LiveEventView, AssetEntitlementView  {
    fun addSeasonEpisodes(episodes: List<Contents>?, season: Contents?)
    fun getSelectedContent(): Contents?
    fun updateSeasonEpisodes(episodes: List<Contents>?, season: Contents?)
    fun updateEpisodes(currentEpisode: Contents?, episodesResponse: ContentsResponse?, loadFromNewSeason: Boolean?)
    fun showAccountAssetInfo(info: AccountAssetInfoResponse?)
    fun setFavouriteEnabled(canUpdateFavourite: Boolean?)
    fun showAccountEpisodesInfo(info: AccountEpisodesInfoResponse?)
    /**
     * The callback is optional and defaults to null, so a caller may request the check without
     * handling its response.
     */
    fun checkEntitlements(assetId: String, callBack: ((AssetEntitlementResponse?) -> Unit)? = null)
    /**
     * The bookmark and isPinSuccessful arguments are nullable, so implementers must cope with
     * their absence.
     */
    fun onPlaybackData(data: PlaybackResponse.PlaybackData?, bookmark: Long?,
                       isPinSuccessful: Boolean?)

    fun addWidget(widget: BaseWidgetView)
    fun addWidgetItems(widget: BaseWidgetView, items: List<Contents>?, title: String?)
    fun updateRating(assetId: Int?, rating: Int?)
    fun onEpisodeSelected(newEpisode: Contents?)
    fun updateList(items: List<Contents>?, contentId: String?)
    fun showEpisodes( episodesResponse: ContentsResponse?, isEntitled: Boolean?,
        loadLimitedEpisodes: Boolean?)
    fun setFavourite(assetId: Int, isFavourite: Boolean)
    fun showPurchaseOptions(contents: Contents?)
    fun setupPlayButton(episodeId: String?) {}
    fun onWatchlistError() {}
    fun onAddedToWatchlist() {}
    fun onRemovedFromWatchlist() {}
    fun showMessage(message: String?) {}
}
