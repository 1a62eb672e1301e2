/*
 * Shows a details page's action buttons, built from the given IconButton list, and keeps the
 * download button's glyph and progress display in step with its download state. Each bind, and
 * each download-state callback from the base class, first recomputes that state in
 * updateButtonState and then hands the button to the row's data binding. When entitled is true,
 * buy, rent and subscribe buttons are removed once, at construction. Clicks go to the
 * AssetLayoutListener with the row's current item.
 */
package uk.brinerix.template.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FabButtonBinding
import app.extensions.ButtonUtils.supportsDownload as isDownloadable
import app.media2.PlaylistData
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.mvp.details.AssetLayoutListener
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter
import app.player2.PlayerController
import app.player2.RalbeVanView as VideoFeaturesView

class FabButtonsAdapter(ralbeVan: PlayerController?, buttons: MutableList<AssetLayout.IconButton>, private val listener: AssetLayoutListener, entitled: Boolean?) : AppRalbeVanRecyclerViewAdapter<AssetLayout.IconButton, PlaylistData<AssetLayout.IconButton>, FabButtonsAdapter.FabButtonViewHolder>(PlaylistData.createFromItems(buttons), ralbeVan, false) {

    /**
     * Only a button whose action is "download", in any case, gets download handling; every other
     * button shows its title and subtitle with the progress container hidden, which recycled rows
     * need.
     */
    private fun updateButtonState(holder: FabButtonViewHolder, b: AssetLayout.IconButton?) {
        val buttonAction = b?.action
        if (buttonAction.equals("download", ignoreCase = true)) {
            val text: String?
            val icon: Int
            // Downloadable buttons get a glyph for their state; any other download button gets the
            // plain download glyph.
            if (b != null && isDownloadable(b)) {
                if (b.isDownloadFinished()) {
                    holder.binding.container.visibility = View.GONE
                    holder.binding.subtitleView.visibility = View.VISIBLE
                    holder.binding.titleView.visibility = View.VISIBLE
                    b.offImage = App.getApp().applicationContext.resources.getString(R.string.fa_play)

                } else {
                    // Treated as still downloading when paused by something other than the user,
                    // the player reports no active download, and a download is in progress.
                    val isDownloadPausedWithNoGMS = b.isDownloadPaused() && !b.isUserPaused() && playlistPlayer?.isDownloadActive() == false && b.isDownloadInProgress()

                    if (b.isDownloading() || isDownloadPausedWithNoGMS) {
                        holder.binding.container.visibility = View.VISIBLE
                        holder.binding.subtitleView.visibility = View.GONE
                        holder.binding.titleView.visibility = View.GONE
                        // The fraction is truncated, so 42.9 shows "42%".
                        val progress = b.getDownloadProgress().toInt()
                        holder.binding.actionView.text = "$progress%"
                        holder.binding.progressBar.progress = progress
                    } else {
                        holder.binding.container.visibility = View.GONE
                        holder.binding.subtitleView.visibility = View.VISIBLE
                        holder.binding.titleView.visibility = View.VISIBLE
                    }
                }

                val resource = holder.itemView.context?.resources
                // The glyph comes from the first matching state: error, finished (check),
                // downloading (none), pending (clock), paused, and otherwise download. For errors
                // and pauses not made by the user, an active download shows warning or pause;
                // otherwise an in-progress download shows no glyph and any other shows a clock.
                // User pauses always show pause.
                if (b.isDownloadError()) {
                    if (b?.isUserPaused() == false) {
                        if (playlistPlayer?.isDownloadActive() == true) {
                            icon = R.string.fa_warning
                        } else {
                            icon = if (b?.isDownloadInProgress() == true)
                                R.string.empty
                            else
                                R.string.fa_clock_o
                        }

                    } else {
                        icon = R.string.fa_pause
                    }
                } else if (b?.isDownloadFinished() == true) {
                    icon = R.string.fa_check
                } else if (b?.isDownloading() == true) {
                    icon = R.string.empty
                } else if (b?.isDownloadPending() == true) {
                    icon = R.string.fa_clock_o
                } else if (b?.isDownloadPaused() == true) {
                    if (b?.isUserPaused() == false) {
                        if (playlistPlayer?.isDownloadActive() == true) {
                            icon = R.string.fa_pause
                        } else {
                            icon = if (b?.isDownloadInProgress() == true) {
                                R.string.empty
                            } else {
                                R.string.fa_clock_o
                            }

                        }
                    } else {
                        icon = R.string.fa_pause
                    }
                } else {
                    icon = R.string.fa_download
                }
                // A missing context leaves onImage null.
                text = resource?.getString(icon)
                b?.onImage = text
            } else {
                b?.onImage = holder.itemView.context?.resources?.getString(R.string.fa_download)
            }

            // For download buttons offImage always ends up equal to onImage, replacing the play
            // glyph set for finished downloads.
            b?.offImage = b?.onImage
        } else {
            holder.binding.container.visibility = View.GONE
            holder.binding.subtitleView.visibility = View.VISIBLE
            holder.binding.titleView.visibility = View.VISIBLE
        }
    }

    /**
     * Iterates over a copy so the in-place removals don't disturb the loop; actions are compared
     * ignoring case. The adapter is told to redraw even when nothing was removed.
     */
    private fun removeTransactionalButtons() {

        val buttons = allItems as? MutableList<AssetLayout.IconButton?>
        if (buttons != null) {

            for (button in ArrayList<AssetLayout.IconButton?>(buttons)) {
                val action = button?.action
                if (action.equals("buy", ignoreCase = true) || action.equals("rent", ignoreCase = true) || action.equals("subscribe", ignoreCase = true)) {
                    buttons.remove(button)
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FabButtonViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val b = allItems[position]
        // State is updated before binding so the layout reads the new glyphs.
        updateButtonState(holder, b)
        holder.bindButton(b)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FabButtonViewHolder {
        val binding = FabButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return super.newHolder(parent, viewType, FabButtonViewHolder(binding))
    }

    override fun bindDownloadState(ralbeVanView: PlayerController?, holder: FabButtonViewHolder, playlistItemData: AssetLayout.IconButton) {
        super.bindDownloadState(ralbeVanView, holder, playlistItemData)
        updateButtonState(holder, playlistItemData)
        holder.bindButton(playlistItemData)
    }

    /**
     * Only the first button whose action equals buttonAction, ignoring case, is changed and
     * redrawn; a null buttonAction matches the first button with a null action.
     */
    fun updateUseOnImage(buttonAction: String?, onButtonVisible: Boolean) {
        val buttons = allItems

        for (button in buttons) {
            if (button?.action.equals(buttonAction, ignoreCase = true)) {
                button?.isUseOnImage = onButtonVisible
                notifyItemChanged(buttons.indexOf(button))
                break
            }
        }

    }

    override fun getItemCount() = allItems.size

    companion object;

    inner class FabButtonViewHolder(val binding: FabButtonBinding) : AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<AssetLayout.IconButton>(binding.root) {

        init {
            // Uses the position at click time, so a moved row resolves to its current item. A row
            // with no current position ignores the click.
            this.binding.root.setOnClickListener { view ->
                val position = this.adapterPosition
                if (position in allItems.indices) {
                    listener.onButtonClicked(allItems[position])
                }
            }
        }

        fun bindButton(b: AssetLayout.IconButton?) {
            // Hands the button to the layout's data binding variable.
            binding.setIconButton(b)
        }

    }


    init {

        // A null or false value keeps the purchase buttons.
        if (entitled == true) {
            removeTransactionalButtons()
        }
    }
}
