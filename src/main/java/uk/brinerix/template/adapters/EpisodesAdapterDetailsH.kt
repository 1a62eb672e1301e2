/*
 * Shows a playlist of episodes as plain text rows with the episode number. The row at selectedIdx
 * is marked selected and gets a different text color. Taps and selectItem pass the chosen item,
 * its index and a new mutable copy of the list to the listener, and binding the last row calls
 * onNearEnd. contents is captured from the constructor's playlist, and selectItemByContentId
 * searches it through the presenter. addPlaylistItems and replaceItems change only the adapter's
 * playlist, not contents.
 */
package uk.brinerix.template.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.EpisodeDetailsItemBinding2 as EpisodeDetailsItemBinding
import app.media2.PlaylistData
import app.player2.PlayerController
import ralbevan.RalbeVanView
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.mvp.details.DetailsPresenter
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter

class EpisodesAdapterDetailsH(
    playlist: Playlist,
    ralbeVanView: PlayerController?,
    private val listener: EpisodesAdapter.EpisodesListener?,
    private val detailsAccessibilityIDs: DetailsAccessibilityIDs?,
    private var presenter: DetailsPresenter?
) : AppRalbeVanRecyclerViewAdapter<Contents, Playlist, EpisodesAdapterDetailsH.TextEpisodeViewHolder>(Playlist(playlist), ralbeVanView, false) {
    /**
     * Taken once from the constructor argument, so later addPlaylistItems or replaceItems calls
     * leave it unchanged.
     */
    private val contents = playlist.contents
    private var selectedIdx = -1

    override fun getItemCount(): Int = getPlaylistItems().size

    inner class TextEpisodeViewHolder(val binding: EpisodeDetailsItemBinding) : AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>(binding.root) {
        fun bind(episode: Contents?) {
            binding.setDetails(detailsAccessibilityIDs)
            binding.root.isSelected = adapterPosition == selectedIdx
            // A null episode or null episode number renders as the text null through the string
            // template.
            binding.titleView.text = "${episode?.episodeNumber}"
            binding.root.setOnClickListener {
                // Taps whose position is no longer inside the list are ignored.
                if (adapterPosition !in getPlaylistItems().indices) return@setOnClickListener
                listener?.onPlaylistItemChanged(
                    false,
                    getPlaylistItems().toMutableList(),
                    adapterPosition,
                    getPlaylistItems()[adapterPosition])
            }

        }
    }

    override fun onBindViewHolder(holder: TextEpisodeViewHolder, position: Int) {
        val episode = getPlaylistItems()[position]
        holder.bind(episode)
        // Binding the last row asks the listener for more items, each time that row is rebound.
        if (position == getPlaylistItems().size - 1)
            listener?.onNearEnd()
        // The selected row uses the title color and every other row uses the season color, so
        // recycled rows are always reset.
        holder.binding.titleView.setTextColor(
            if (position == selectedIdx)
                ContextCompat.getColor(holder.binding.titleView.context, R.color.episode_title_text_color)
            else
                ContextCompat.getColor(holder.binding.titleView.context, R.color.episode_season_text_color)
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextEpisodeViewHolder {
        val binding = EpisodeDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return super.initViewHolder(parent, viewType, TextEpisodeViewHolder(binding))
    }

    override fun bindDownloadState(ralbeVanView: PlayerController?, holder: TextEpisodeViewHolder, data: Contents) {
        super.bindDownloadState(ralbeVanView, holder, data)
        holder.bind(data)
    }

    fun selectItem(index: Int) {
        val items = getPlaylistItems().toMutableList()
        // The listener is notified only for a valid index, but any non-negative index is stored,
        // and no row is redrawn here.
        if (index in items.indices)
            listener?.onPlaylistItemChanged(false, items, index, items[index])
        if (index>=0)
            selectedIdx = index
    }
    fun selectItemByContentId (contendId: Int) {
        // A missing presenter or a null result gives -1, which selectItem ignores completely.
        val index = presenter?.findEpisodeIndex(contents, contendId)?:-1
        selectItem(index)
    }

    fun addPlaylistItems(items: List<Contents>?) {
        val items = items ?: ArrayList<Contents>()
        getPlaylist().addAll(PlaylistData.createFromItems(items))
        notifyDataSetChanged()
    }

    fun replaceItems(items: List<Contents>?) {
        (getPlaylistItems() as? MutableList<Contents>)?.clear()
        addPlaylistItems(items)
    }

    fun currentContents() = contents
    /**
     * Stores the index without notifying the adapter, so the caller must refresh the rows for it
     * to show.
     */
    fun updateSelectedIndex(index: Int) {
        selectedIdx = index
    }
}
