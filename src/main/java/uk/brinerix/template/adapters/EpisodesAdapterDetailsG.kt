/*
 * Shows a playlist of episodes as equally sized image cells. Each cell's width and height are
 * computed once in init from the view size, the column count and the aspect ratio.
 * onCreateViewHolder applies those sizes and the spacing margins. onBindViewHolder fills the cell
 * through the binding, loads a resized image with Picasso and gives the row at selectedIdx a
 * different background drawable. Taps and selectItem report the chosen item to the listener, and
 * binding the last row calls onNearEnd so more items can be appended through addPlaylistItems.
 */
package uk.brinerix.template.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import app.databinding.EpisodeDetailsBinding2 as EpisodeDetailsBinding
import app.media2.PlaylistData
import app.player2.PlayerController
import ralbevan.RalbeVanView
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter
import uk.brinerix.template.widgets.utils.ImageUtils

class EpisodesAdapterDetailsG(
    playlist: Playlist?,
    ralbeVanView: PlayerController?,
    private val listener: EpisodesAdapter.EpisodesListener?,
    private val  scaleType : String?,
    private val  ratio : Float,
    numberOfColumns : Float,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val showElementsTitle: Boolean,
    private val isInsideTitle : Boolean,
    private val viewWidth : Int,
    private val viewHeight: Int,
    private val detailsAccessibilityIDs: DetailsAccessibilityIDs?
) :
    AppRalbeVanRecyclerViewAdapter<Contents, Playlist, EpisodesAdapterDetailsG.GridEpisodeViewHolder>(Playlist(playlist), ralbeVanView, false) {

    /**
     * Index of the highlighted row, or -1 when there is none; each bind compares it with the row's
     * position to pick the background.
     */
    private var selectedIdx = -1
    /**
     * Cell size in pixels, shared by every row; it is set once in init and reused for image
     * resizing and for layout params.
     */
    private var itemWidth = 0
    private var itemHeight = 0

    init {
        // Phones size cells by width and derive the height; other devices size by height and
        // derive the width. Example: viewWidth 1080, 3.0 columns, horizontalSpacing 10 and ratio
        // 1.5 give 1080/3 - 3*10 = 330 wide and 330/1.5 = 220 high. A fractional column count is
        // truncated only in the spacing term, so 2.5 columns subtract two spacings.
        if (App.isPhone) {
            itemWidth = (viewWidth / numberOfColumns).toInt() - numberOfColumns.toInt()*horizontalSpacing
            itemHeight = (itemWidth / ratio).toInt()
        } else {
            // Example: viewHeight 900, 3.0 columns, verticalSpacing 10 and ratio 1.5 give 300 - 30
            // = 270 high and 270*1.5 = 405 wide.
            itemHeight = (viewHeight / numberOfColumns).toInt() - numberOfColumns.toInt()*verticalSpacing
            itemWidth = (itemHeight * ratio).toInt()
        }

    }

    inner class GridEpisodeViewHolder(val binding: EpisodeDetailsBinding) :
        AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>(binding.root) {
        fun bind(episodeItem: Contents?) {

            // showElementsTitle and isInsideTitle are adapter-wide flags, so every row gets the
            // same highlighted and selected values.
            binding.setContents(episodeItem)
            binding.setHighlighted(showElementsTitle)
            binding.setSelected(isInsideTitle)
            binding.setAccessibilityIds(detailsAccessibilityIDs)

            var image : String? = if (episodeItem?.image?.imageUrl.isNullOrEmpty()) "not empty" else episodeItem?.image?.imageUrl
            // The resize URL asks for the image at the precomputed cell size, and the placeholder
            // drawable shows until the image loads.
            Picasso.get()
                .load(ImageUtils.buildResizeUrl(image, itemWidth, itemHeight, scaleType))
                .placeholder(R.drawable.placeholder_featured)
                .into(binding.icon)
            binding.root.setOnClickListener {
                // adapterPosition is read at tap time and can lie outside the list, for example -1
                // while the row is pending layout, so such taps are dropped.
                if (adapterPosition < 0 || adapterPosition >= getPlaylistItems().size) return@setOnClickListener
                listener?.onPlaylistItemChanged(false, getPlaylistItems().toMutableList(), adapterPosition, getPlaylistItems()[adapterPosition])
            }

        }
    }

    override fun getItemCount(): Int = getPlaylistItems().size

    override fun onBindViewHolder(holder: GridEpisodeViewHolder, position: Int) {
        val items = getPlaylistItems()
        holder.bind(items[position])
        // Both branches set the drawable explicitly because holders are recycled; without the
        // unselected branch, an old highlight would stay on a reused row.
        holder.binding.container.background = if (selectedIdx == position) {
                AppCompatResources.getDrawable(
                    holder.itemView.context,
                    R.drawable.episode_g_selected
                )
            } else {
                AppCompatResources.getDrawable(
                    holder.itemView.context,
                    R.drawable.episode_g_unselected
                )
            }

        // Binding the last row asks the listener for more items, and this fires again every time
        // that row is rebound.
        if (position == items.size - 1)
            listener?.onNearEnd()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridEpisodeViewHolder {

        val view : GridEpisodeViewHolder = super.initViewHolder(
            parent,
            viewType,
            GridEpisodeViewHolder(
                EpisodeDetailsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        )
        // Right and bottom margins space the cells. Phones use 3x horizontal and 2x vertical
        // spacing, and other devices use 3x horizontal and 3.5x vertical spacing. The half uses
        // integer division, so verticalSpacing 5 gives 15 + 2 = 17.
        if (App.isPhone) {
            view.binding.itemLayout.layoutParams.let {
                it as RecyclerView.LayoutParams
                it.setMargins(0, 0, horizontalSpacing * 3, verticalSpacing * 2)

            }
        } else {
            view.binding.itemLayout.layoutParams.let {
                it as RecyclerView.LayoutParams
                it.setMargins(0, 0, horizontalSpacing * 3, verticalSpacing * 3+verticalSpacing/2)
            }

        }

        // Icon and container get the same fixed size, so every cell matches the grid computed in
        // init.
        view.binding.icon.layoutParams.width = itemWidth
        view.binding.icon.layoutParams.height = itemHeight
        view.binding.container.layoutParams.width = itemWidth
        view.binding.container.layoutParams.height = itemHeight

        return view
    }

    fun addPlaylistItems(items: List<Contents>?) {
        // A null list is treated as empty, and it still triggers a full refresh.
        val items = items ?: ArrayList<Contents>()
        getPlaylist().addAll(PlaylistData.createFromItems(items))
        notifyDataSetChanged()
    }

    override fun bindDownloadState(ralbeVanView: PlayerController?, holder: GridEpisodeViewHolder, playlistItemData: Contents) {
        // After the base class updates the download state, the row is rebound from the same item.
        super.bindDownloadState(ralbeVanView, holder, playlistItemData)
        holder.bind(playlistItemData)
    }

    fun selectItem(index: Int) {
        // The listener is told only about an index inside the list, but any non-negative index is
        // stored, even one past the end. Nothing is redrawn here; updateSelection is the method
        // that repaints rows.
        val items = getPlaylistItems().toMutableList()
        if (index in items.indices)
            listener?.onPlaylistItemChanged(false, items, index, items[index])
        if (index>=0)
            selectedIdx = index

    }

    fun selectItemById(id: Int) {
        // The first item with a matching id is selected. With no match, index 0 is selected, and
        // on an empty list that stores 0 without notifying the listener.
        getPlaylistItems().forEachIndexed { idx, item ->
            if (item.id == id) {
                selectItem(idx)
                return
            }
        }
        selectItem(0)
    }

    fun updateSelection(position: Int) {
        val oldSelectedIdx = selectedIdx
        selectedIdx = position
        // The previous row is rebound to drop its highlight and the new row is rebound to draw it.
        notifyItemChanged(oldSelectedIdx)
        notifyItemChanged(selectedIdx)
    }

    fun currentItems() = getPlaylistItems()

}
