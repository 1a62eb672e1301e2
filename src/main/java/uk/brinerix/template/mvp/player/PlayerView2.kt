/*
 * Declares the display operations a player screen offers its presenter, on top of
 * AssetEntitlementView: loading indicators, favourites, content and asset details, paged related
 * content, playback position and errors.
 */
package uk.brinerix.template.mvp.player

import entitlements.AssetEntitlementView
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.ContentPage
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.VideoInfo

interface PlayerView2 : AssetEntitlementView {

	fun showLoading()

	fun hideLoading()

	fun showFavourites(favourites: MutableList<AccountInfoResponse.Favourite>)

	fun showContent(content: PlayerContent)

	fun showPlaybackControls()

	/**
	 * The URL is nullable, so an implementation must handle having no related list to load.
	 */
	fun loadRelatedList(url: String?)

	fun showAsset(title: String, asset: AssetResponse, content: PlayerContent)

	fun showContents(contents: MutableList<Contents>)

	fun showEmptyState()

	/**
	 * page may be null. nextPageUrl is the page's next-page URL.
	 */
	fun showRelatedPage(page: ContentPage?, nextPageUrl: String?)

    fun showAssetDetails(asset: AssetResponse)

	/**
	 * The details may be null, so an implementation must handle an error without details.
	 */
	fun showVideoError(details: ErrorDetails?)

	/**
	 * Gives the position for one asset, identified by assetId, together with its video info.
	 */
	fun showPlaybackPosition(info: VideoInfo, assetId: String, position: Long)

	fun showStreamError()

}
