/*
 * Shows a playlist's Contents as episode rows and forwards row taps to an EpisodesListener. The
 * base AppRalbeVanRecyclerViewAdapter is given a new Playlist built from the given one, together
 * with the PlayerController. onBindViewHolder and bindDownloadState both call the base method
 * first and then EpisodesViewHolder.bind. As a result, a row's texts and click listeners are set
 * again whenever its download state is rebound.
 */
package uk.brinerix.template.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.EpisodeListItemBinding
import ralbevan.RalbeVanView as DownloadLayout
import player.BasePresenter
import tv.telequebec.BR
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.DownloadsAccessibilityIDs
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter
import app.player2.PlayerController
import ralbevan.RalbeVanView

class EpisodesAdapter(playlist: Playlist?, ralbeVanView: PlayerController?, private val listener: EpisodesListener?,
                      private val scaleType: String?,
                      private val ratio: Float)
  : AppRalbeVanRecyclerViewAdapter<Contents, Playlist, EpisodesAdapter.EpisodesViewHolder>(Playlist(playlist), ralbeVanView, false) {

  private val textProvider = BasePresenter.getInstance()
  /**
   * Because this is true, the check in bind short-circuits and detailsVisible is true for every
   * row, whatever isFreeToPlay returns.
   */
  private val isAlwaysVisible = true

  private val accessibilityIds: DownloadsAccessibilityIDs? = DownloadsAccessibilityIDs.createAccessibilityIDs(ralbeVanView?.getContext())

  inner class EpisodesViewHolder(private val binding: EpisodeListItemBinding)
    : AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>(binding.root) {

    fun bind(contents: Contents?) {
      binding.contents = contents
      binding.subtitle = scaleType
      binding.progress = ratio
      binding.title = textProvider.getString(App.getApp().resources.getString(R.string.share))
      binding.setVariable(BR.detailsVisible, isAlwaysVisible || contents?.isFreeToPlay() == true)
      // Play and download clicks pass the item list with nulls removed, together with the row's
      // adapter position as read when the click happens rather than when the row was bound.
      binding.actionLayout.setOnClickListener { listener?.onPlayClick(getItemList().filterNotNull(), getAdapterPosition()) }
      binding.contentLayout.setOnClickListener { listener?.onDownloadClick(getItemList().filterNotNull(), getAdapterPosition()) }
      binding.labelText.setOnClickListener { listener?.onShareClick(getItemList()[getAdapterPosition()]) }
      binding.labelText.contentDescription = textProvider.getString(binding.labelText.context.getString(R.string.share_action_title))
      bindMetadata(contents)
    }

    init {
      // Runs once per holder and wires the base layout with no toolbar binding; item clicks look
      // up the item at the adapter position current at click time.
      bindAll(null, getFeaturesView(), DownloadLayout.DownloadLayoutStatusConfig.defaultConfig(), { listener?.onItemClick(getItemList()[getAdapterPosition()]) }, getAccessibilityConfig())
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodesViewHolder {
    val binding = EpisodeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return super.newHolder(parent, viewType, EpisodesViewHolder(binding))
  }

  override fun bindDownloadState(state: PlayerController?, holder: EpisodesViewHolder, playlistItemData: Contents) {
    super.bindDownloadState(state, holder, playlistItemData)
    holder.bind(playlistItemData)
  }

  override fun onBindViewHolder(holder: EpisodesViewHolder, i: Int) {
    super.onBindViewHolder(holder, i)
    holder.bind(getItemList()[i])
  }

  override fun getItemCount(): Int {
    return getItemList().size
  }

  /**
   * Only onPlayClick has no default body, so implementers must provide it; every other callback
   * does nothing unless overridden.
   */
  interface EpisodesListener {
    fun onItemClick(item: Contents?) {}
    fun onNearEnd() {}
    fun onShareClick(item: Contents?) {}
    fun onPlayClick(items: List<Contents>?, position: Int)
    fun onPlaylistItemChanged(restoreFlag: Boolean, currentList: List<Contents>?, position: Int, item: Contents?) {}
    fun onDownloadClick(items: List<Contents>?, position: Int) {}
  }

  /**
   * Kotlin runs property initializers and init blocks in declaration order, so accessibilityIds is
   * already set when this runs.
   */
  init {
    accessibilityIds?.statusIcon = textProvider.getString(App.getApp().resources.getString(R.string.download))
  }
}
