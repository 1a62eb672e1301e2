/*
 * Shows a playlist of episodes as rows with a poster, a formatted season and episode title, a
 * description and a watch progress bar. In init, each holder hooks into the base class's download
 * header, features view and click handling. bindContents fills the row on normal binds and again
 * after download state updates. Progress comes from the local bookmark, falls back to the
 * account's episode info, and is shown as a percentage of the item's length. onBookmarkChanged
 * refreshes the matching rows, and taps on the play icon or the container go to the listener.
 */
package uk.brinerix.template.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.EpisodeDetailsItemBinding3
import ralbevan.RalbeVanView as DownloadLayout
import app.extensions.ResourceUtils
import app.extensions.replaceAllMatches
import images.loadAdaptive
import kotlin.math.roundToInt
import app.player2.PlayerController
import ralbevan.RalbeVanView
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.AccountEpisodesInfoResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.mvp.details.lifecycleObserver.BookmarkObserver
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter

class EpisodesAdapterDetailsI(
    playlist: Playlist,
    ralbeVanView: PlayerController?,
    private val accountEpisodesInfoResponse: AccountEpisodesInfoResponse?,
    private val detailsAccessibilityIDs: DetailsAccessibilityIDs?,
    private val listener: EpisodesAdapter.EpisodesListener?
) : AppRalbeVanRecyclerViewAdapter<Contents, Playlist, EpisodesAdapterDetailsI.BookmarkEpisodeViewHolder>(playlist, ralbeVanView, false), BookmarkObserver.BookmarkHandler {
    
    /**
     * The base binding runs first and the row content is filled after it; binding the last row
     * calls onNearEnd each time that row is rebound.
     */
    override fun onBindViewHolder(holder: BookmarkEpisodeViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindContents(getPlaylistItems()[position])
        if (position == itemCount-1)
            listener?.onNearEnd()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkEpisodeViewHolder {

        val binding: EpisodeDetailsItemBinding3 = EpisodeDetailsItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
        return super.initViewHolder(parent, viewType, BookmarkEpisodeViewHolder(binding))
    }

    override fun bindDownloadState(ralbeVanView: PlayerController?, holder: BookmarkEpisodeViewHolder, playlistItemData: Contents) {
        super.bindDownloadState(ralbeVanView, holder, playlistItemData)
        holder.bindContents(playlistItemData)
    }

    override fun onBookmarkChanged(playlistItem: Contents?, bookmark: Long) {
        // Rows are matched by id as a string, so a null playlistItem is looked up with the text
        // null.
        getPlaylist().filterPlaylistItemsById(playlistItem?.id.toString()).forEach {
            refreshItemStatus(it)
        }
    }

    inner class BookmarkEpisodeViewHolder(val binding: EpisodeDetailsItemBinding3) : AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>(binding.root), View.OnClickListener {

        init {
            // The holder itself is passed as the click handler, so clicks routed by the base class
            // reach onClick; the play icon is wired separately just after.
            bindAll(
                binding.includedHeader,
                this@EpisodesAdapterDetailsI.getFeaturesView(),
                DownloadLayout.DownloadLayoutStatusConfig.defaultConfig(),
                this,
                getAccessibilityConfig()
            )
            playIconView().setOnClickListener(this)
        }

        fun bindContents(item: Contents?) {

            val formatTitle = ResourceUtils.getString(itemView.context, R.string.details_episode_title_format)
            // Each placeholder in the format string is replaced with the item's value, or with an
            // empty string when that value is missing. The result goes into the view returned by
            // durationTextView.
            durationTextView().text = formatTitle.replaceAllMatches(
                mapOf(
                    "{{SEASON_TITLE}}" to (item?.seasonOriginalName ?: ""),
                    "{{SEASON_NUMBER}}" to (item?.seasonNumber?.toString() ?: ""),
                    "{{EPISODE_NUMBER}}" to (item?.episodeNumber?.toString() ?: ""),
                    "{{EPISODE_TITLE}}" to (item?.originalName ?: "")
                )
            )
            // A missing or empty description is replaced with the localized no-description string.
            titleView().text = item?.getDetailsDescription().let { if (it.isNullOrEmpty()) ResourceUtils.getString(itemView.context, R.string.no_description_available_key) else it }
            // The lookup uses -1 as the id when the item is null.
            val bookmark = BasePresenter.getInstance().getBookmark(item?.id ?: -1, false)
            var watchBookmark = bookmark?.bookmark ?: -1L
            val bookmarkEnd = bookmark?.isVideoEnded == true
            val currentTimeIsOnEnd = item?.isPlaybackTimeReachedStreamEnd(bookmark) == true
            // Without a local bookmark, fall back to the one stored for the account
            if (watchBookmark < 0) {
                val episode = accountEpisodesInfoResponse?.findAccountEpisodeInfo(item)
                val sdkEpisodeBookmark = episode?.bookmark?.toLong() ?: -1L
                // An account bookmark of 0 is treated as no bookmark, the same as a missing one.
                watchBookmark = if (sdkEpisodeBookmark != 0L) sdkEpisodeBookmark else -1L
            }
            // The bar shows for any positive bookmark, or when playback has ended, in which case
            // progress is forced to 100.
            val shouldShowProgress = watchBookmark > 0 || bookmarkEnd || currentTimeIsOnEnd
            // Example: a bookmark of 900 and a length of 30 give 900 / 60 / 30 * 100 = 50.
            val watchedProgress =
                if (shouldShowProgress) {
                    if (bookmarkEnd || currentTimeIsOnEnd) 100
                    else  (watchBookmark.toFloat() / 60/ (item?.length ?: -1) * 100.0f).roundToInt()
                } else 0
            progressBarView().progress = watchedProgress
            // Rows without progress hide the bar and keep the value at 0, so a recycled holder
            // shows no stale progress.
            progressBarView().setVisibility(if (shouldShowProgress) View.VISIBLE else View.GONE)
            posterImageView().loadAdaptive(item?.image?.imageUrl, "crop")
            bindMetadata(item)
        }

        override fun onClick(v: View?) {
            // Taps made while the row's position is outside the list are ignored. The play icon
            // passes a copy of the list and the position, and the container passes the playlist
            // item found at that position.
            if (adapterPosition !in getPlaylistItems().indices) return
            if (v == playIconView()) {
                listener?.onPlayClick(getPlaylistItems().toMutableList(), adapterPosition)
            } else if (v == getBinding()?.container) {
                listener?.onItemClick(getPlaylist().findPlaylistItemByIndex(adapterPosition))
            }
        }

        private fun titleView() = binding.titleView
        private fun playIconView() = binding.playIcon
        private fun progressBarView() = binding.progressBar
        private fun posterImageView() = binding.posterImage
        private fun durationTextView() = binding.durationView
    }
}
