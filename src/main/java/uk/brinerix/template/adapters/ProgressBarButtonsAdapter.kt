/*
 * Shows the buttons of a details screen (play, download and others) as a list of rows, using one
 * of two row layouts that is fixed for the whole adapter at construction. Data flows from the base
 * adapter's playlist into view holders. `onBindViewHolder` binds a row as it is.
 * `bindDownloadState` first rewrites the button's title, `onImage` and `offImage` from its
 * download state, then rebinds it. Each `BaseViewHolder` keeps a selected flag that only the
 * download path sets. `InfoViewHolder` reads it to choose between showing the icon and showing a
 * progress indicator. Bookmark and setting callbacks change the shared button objects or the
 * stored episode and then ask for rows to be redrawn.
 */
package uk.brinerix.template.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import app.player2.RalbeVanView as VideoFeaturesView
import app.player2.PlayerController

import app.adapters.ReminderCallback

import player.BasePresenter

import app.media2.PlaylistData

import app.databinding.ListItemProgressBarButtonDetailsBinding
import app.databinding.ProgressButtonDetailsBinding

import app.extensions.ResourceUtils
import app.extensions.replaceAllMatches

import app.utils.HtmlUtils

import tv.telequebec.R

import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.mvp.details.AssetLayoutListener
import uk.brinerix.template.mvp.details.DetailsViewBindings
import uk.brinerix.template.mvp.details.lifecycleObserver.BookmarkObserver
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter

/**
 * A null `items` list becomes an empty list before it is wrapped by
 * `PlaylistData.createFromItems`, so the adapter always starts with a data set.
 */
class ProgressBarButtonsAdapter(
    ralbeVanView: PlayerController?,
    private val viewType: ViewType,
    items: List<AssetLayout.BaseButton>?, listener: AssetLayoutListener?, isEntitled: Boolean?,
    private val content: Contents?, private val presenter: BasePresenter?, episode: Contents?)
     :
    AppRalbeVanRecyclerViewAdapter<AssetLayout.BaseButton, PlaylistData<AssetLayout.BaseButton>, ProgressBarButtonsAdapter.BaseViewHolder<ViewDataBinding>>(PlaylistData.createFromItems(
        items ?: ArrayList()), ralbeVanView, false), BookmarkObserver.BookmarkHandler, ReminderCallback {
    /**
     * Kept so that each view holder can forward clicks through its adapter reference in
     * `onItemClick`.
     */
    private val listener: AssetLayoutListener? = listener
    /**
     * Mutable because `updateEpisode` replaces it. Every later bind passes it to the holders as
     * the episode used for labels and placeholders.
     */
    private var episode: Contents? = episode

    /**
     * The value is what `getItemViewType` returns for every position. `onCreateViewHolder` builds
     * an `InfoViewHolder` for 2 and a `FullViewHolder` for any other value.
     */
    enum class ViewType(val value: Int) {
        DETAILS_F(1), DETAILS_I(2);
    }

    /**
     * Runs after the base constructor, so the data already holds the items. Only an explicit
     * `true` removes the purchase buttons; `null` and `false` keep them.
     */
    init {
        if (isEntitled == true) {
            removeBuyRentSubscribeItems()
        }
    }

    /**
     * Only a button whose action equals "download", ignoring case, gets its download text and icon
     * rewritten.
     */
    private fun bindDownloadAction(holder: BaseViewHolder<ViewDataBinding>,
                                   item: AssetLayout.BaseButton) {
        if (item.action.equals("download", true)) {
            when (viewType) {
                ViewType.DETAILS_F -> updateFullDownloadState(holder, item)
                ViewType.DETAILS_I -> updateInfoDownloadState(holder, item)
                else -> {}
            }
            // Must run after the state update because it reads the `onImage` just written. For
            // example, an `InfoViewHolder` whose context is null leaves the icon null, so the row
            // becomes selected.
            holder.setSelected(item.onImage.isNullOrEmpty())
        }
        else {
            // Non-download buttons are always unselected, so an `InfoViewHolder` shows their icon
            // and hides their progress indicator.
            holder.setSelected(false)
        }
    }

    /**
     * Builds the title for the full layout and then picks one icon, which is copied to both image
     * slots.
     */
    private fun updateFullDownloadState(holder: BaseViewHolder<ViewDataBinding>,
                                        item: AssetLayout.BaseButton) {
        if (item.isDownloadFinished()) {
            item.title = item.originalTitle
            item.offImage = App.getApp().applicationContext.resources.getString(R.string.fa_play)
        }
        else if (item.isDownloading()) {
            // `toInt` drops any fraction, so a progress of 42.7 gives the title "42% " followed by
            // the original title.
            val progress: String = item.getDownloadProgress().toInt().toString() + "%"
            item.title = progress + " " + item.originalTitle
        }
        else {
            item.title = item.originalTitle
        }

         // string key
         val context = holder.itemView.context
         // The first matching branch wins. A finished download shows a check, a running download
         // that is not paused shows pause, and every other state shows the download icon.
         val stringKey: Int = when {
             item.isDownloadFinished() -> R.string.fa_check
             item.isDownloadInProgress() && !item.isDownloadPaused() -> R.string.fa_pause
             else -> R.string.fa_download
         }
         // With no context, `onImage` stays null. `offImage` gets the same value, so
         // `isUseOnImage` does not change which icon shows.
         item.onImage = context?.resources?.getString(stringKey)
         item.offImage = item.onImage
    }

    /**
     * Builds the localized label and the icon for the info layout. Both depend on the download
     * state and on whether `playlistPlayer` reports an active download.
     */
    private fun updateInfoDownloadState(holder: BaseViewHolder<ViewDataBinding>,
                                        item: AssetLayout.BaseButton) {

        if (item.isDownloadFinished()) {
            item.title = item.originalTitle
            item.offImage = App.getApp().applicationContext.resources.getString(R.string.fa_play)
        }
        else if (item.isDownloading() ||
            (item.isDownloadPaused() && !item.isUserPaused() && playlistPlayer?.isDownloadActive() == false && item.isDownloadInProgress())) {
            // Reached while downloading, or when a download is paused by something other than the
            // user, still in progress, and `playlistPlayer` reports `isDownloadActive` as false. A
            // null player does not satisfy that last check.
            val progress: String = item.getDownloadProgress().toInt().toString() + "%"
            item.title = progress + " " + item.originalTitle
        }
        else {
            item.title = item.originalTitle
        }

        // bind item text
        val context = holder.itemView.context
        // This local value hides the class's `presenter` field. The label is formatted through the
        // shared `BasePresenter.getInstance()`.
        val presenter: BasePresenter = BasePresenter.getInstance()
        val resources = context?.resources
         // The key stays null when the context or its resources are missing, and then a null
         // string is passed to `getString2`.
         val stringKey: Int? = if (context != null && resources != null) {
             when {
                 // Error is tested before finished. An error that the user paused shows the paused
                 // label. An error while the player reports an active download falls back to the
                 // plain download label.
                 item.isDownloadError() -> if (item.isUserPaused()) {
                     R.string.download_paused
                 }
                 else if (playlistPlayer?.isDownloadActive() == true) {
                     R.string.download
                 }
                 else if (item.isDownloadInProgress()) {
                     R.string.downloading
                 }
                 else {
                     R.string.download_queued
                 }

                 item.isDownloadFinished() -> R.string.download_completed
                 item.isDownloading() -> R.string.downloading
                 item.isDownloadPending() -> R.string.download_queued
                 // Mirrors the error branch, except that a pause while the player reports an
                 // active download still reads as paused.
                 item.isDownloadPaused() -> if (item.isUserPaused()) {
                     R.string.download_paused
                 }
                 else if (playlistPlayer?.isDownloadActive() == true) {
                     R.string.download_paused
                 }
                 else if (item.isDownloadInProgress()) {
                     R.string.downloading
                 }
                 else {
                     R.string.download_queued
                 }

                 else -> {
                     // result unused
                     item.isDownloadNotQueued()
                     R.string.download
                 }
             }
         }
         else {
             null
         }
         val string: String? = if (stringKey != null) resources?.getString(stringKey) else null
         // Any "{{PROGRESS}}" placeholder in the label becomes the truncated integer progress. For
         // example, 63.9 is written as 63.
         item.title = presenter.getString2(string).replace("{{PROGRESS}}",
            item.getDownloadProgress().toInt().toString())

         // bind item icon
        var icon: String? = null

        // The icon stays null without a context. That makes `bindDownloadAction` mark the row
        // selected.
        if (context != null) {
            icon = context.resources?.getString(
                 if (item.isDownloadError()) {
                     if (item.isUserPaused()) {
                         R.string.fa_pause
                     }
                     else if (playlistPlayer?.isDownloadActive() == true) {
                         R.string.fa_warning
                     }
                     else if (item.isDownloadInProgress()) {
                         R.string.empty
                     }
                     else {
                         R.string.fa_clock_o
                     }
                 }
                 else if (item.isDownloadFinished()) {
                     R.string.fa_check
                 }
                 else if (item.isDownloading()) {
                     R.string.empty
                 }
                 else if (item.isDownloadPending()) {
                     R.string.fa_clock_o
                 }
                 else if (item.isDownloadPaused()) {
                     if (item.isUserPaused()) {
                         R.string.fa_pause
                     }
                     else if (playlistPlayer?.isDownloadActive() == true) {
                         R.string.fa_pause
                     }
                     else if (item.isDownloadInProgress()) {
                         R.string.empty
                     }
                     else {
                         R.string.fa_clock_o
                     }
                 }
                 else {
                     // result unused
                     item.isDownloadNotQueued()
                     R.string.fa_download
                 }
             )
        }

        item.onImage = icon
        item.offImage = item.onImage
    }

    /**
     * Matches "buy", "rent" and "subscribe" ignoring case. A null item has a null action, which
     * matches none of them.
     */
    private fun removeBuyRentSubscribeItems() {
        for (item in allItems) {
            if (item?.action.equals("buy", true) ||
                item?.action.equals("rent", true) ||
                item?.action.equals("subscribe", true)) {
                getData().removeItem(item)
            }
        }
        // Several positions may vanish at once, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    /**
     * The order matters. The base step runs first, then the button object is rewritten, and the
     * holder binds last so that it sees the new title, icons and selected flag.
     */
    override fun bindDownloadState(features: PlayerController?, holder: BaseViewHolder<ViewDataBinding>,
                          playlistItemData: AssetLayout.BaseButton) {
        super.bindDownloadState(features, holder, playlistItemData)
        bindDownloadAction(holder, playlistItemData)
        holder.bind(playlistItemData, content, episode, presenter)
    }

    /**
     * A null entry in `allItems` skips this adapter's binding for that position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, i: Int) {
        super.onBindViewHolder(holder, i)
        val assetLayoutButton = this.allItems[i]
        if (assetLayoutButton != null) {
            holder.bind(assetLayoutButton, content, episode, presenter)
        }
    }

    /**
     * The `viewType` parameter hides the property. It is the integer that `getItemViewType`
     * returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): BaseViewHolder<ViewDataBinding> {

        val holder: BaseViewHolder<*> = if (viewType == ViewType.DETAILS_I.value) {
            val binding = ProgressButtonDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            InfoViewHolder(binding)
        }
        else {
            val binding = ListItemProgressBarButtonDetailsBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
            FullViewHolder(binding)
        }

        return this.newHolder(parent, viewType, holder)
    }

    /**
     * The first item whose action equals `key`, ignoring case, gets its icon choice switched and
     * is redrawn, and then the loop stops. A null key matches the first item whose action is null.
     */
    override fun onSettingChanged(key: String?, settingValue: Boolean) {
        val items = allItems
        for (item in items) {
            if (item?.action.equals(key, true)) {
                item?.isUseOnImage = settingValue
                // `indexOf` returns the first equal element, which is the item just found unless
                // an equal item appears earlier.
                notifyItemChanged(items.indexOf(item))
                break
            }
        }
    }

    /**
     * Only episode contents replace the stored episode, so a bookmark change on a movie keeps the
     * current one.
     */
    override fun onBookmarkChanged(contents: Contents?, bookmark: Long) {
        // remember the episode whose bookmark changed
        if (contents != null) {
            if (contents.isEpisode()) {
                updateEpisode(contents)
            }
        }

        // update play action button
        getData().filter(true) { item: AssetLayout.BaseButton? ->
            item?.action.equals("play", true) }.forEach {
                // Every button whose action is "play", ignoring case, is passed to
                // `refreshItemStatus`, so its resume state can be rebound with the new bookmark.
                refreshItemStatus(it)
        }
    }

    /**
     * Accepts null, and later binds then have no episode for labels and placeholders.
     */
    fun updateEpisode(contents: Contents?) {
        this.episode = contents
    }

    override fun getItemCount(): Int {
        return getData().size
    }

    /**
     * Every row has the same layout, chosen once at construction.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType.value
    }

    /**
     * Holds the binding and a selected flag that only `bindDownloadAction` changes, and sets up
     * the click listener once, when the holder is created.
     */
    abstract inner class BaseViewHolder<out T : ViewDataBinding> internal constructor(binding: T) : AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<AssetLayout.BaseButton>(binding.root) {
        protected val binding: T
        private var selected: Boolean = false

        abstract fun bind(button: AssetLayout.BaseButton, content: Contents?,
            episode: Contents?, presenter: BasePresenter?)

        init {
            this.binding = binding

            // Being an inner class gives access to the outer adapter, whose listener and items the
            // click handler needs.
            binding.root.setOnClickListener { view: View -> onItemClick(this@ProgressBarButtonsAdapter,
                this, view) }
        }

        private fun onItemClick(adapter: ProgressBarButtonsAdapter,
                                holder: BaseViewHolder<*>, view: View) {
            // Ignores clicks whose adapter position is outside the current items, such as the -1
            // position of a row that is being removed.
            if (holder.adapterPosition !in adapter.allItems.indices) return
            adapter.listener?.onButtonClicked(adapter.allItems[holder.adapterPosition])
        }

        fun isSelected(): Boolean {
            return selected
        }

        /**
         * Only stores the flag. `InfoViewHolder` applies it on its next bind.
         */
        fun setSelected(selected: Boolean) {
            this.selected = selected
        }
    }

    inner class FullViewHolder internal constructor(binding: ListItemProgressBarButtonDetailsBinding
                                                    )
        : BaseViewHolder<ListItemProgressBarButtonDetailsBinding>(
        binding) {

        /**
         * Hands the button, contents, episode and presenter to the data-binding layout, which does
         * all of the rendering.
         */
        override fun bind(button: AssetLayout.BaseButton, content: Contents?, episode: Contents?,
                          presenter: BasePresenter?) {
            // Fields
            binding.assetLayout = button
            binding.contents = content
            binding.featuredContents = episode
            binding.progressModel = presenter
        }
    }

    inner class InfoViewHolder internal constructor(binding: ProgressButtonDetailsBinding
                                                    )
        : BaseViewHolder<ProgressButtonDetailsBinding>(
        binding) {

        /**
         * Sets the resume bar, the label text and the icon. For non-play buttons it also sets a
         * download progress indicator that uses the same view.
         */
        override fun bind(button: AssetLayout.BaseButton, content: Contents?, episode: Contents?,
                          presenter: BasePresenter?) {
            // progress bar
            val context = binding.root.context
            val progressBar = binding.primaryProgress
            DetailsViewBindings.updateProgressBarHidden(progressBar, content, presenter, button, episode)

            // play action
            val finalContents = episode ?: content

            // A missing content id is looked up as -1.
            val userBookmark: Bookmark? = presenter?.getBookmark(finalContents?.id ?: -1, false)
            val isVideoPlaybackFinished = userBookmark?.isVideoEnded == true
            val streamEnded = finalContents?.isPlaybackTimeReachedStreamEnd(userBookmark) == true
            val hasOnGoingProgress = userBookmark != null && userBookmark.bookmark > 0
            val isPlayAction = isPlayAction(button)
            // An event that is not in VOD status hides the resume features and falls back to a
            // play label.
            val isLiveEventNotInVodStatus = finalContents?.isEvent() == true && finalContents.liveEventStatusResponse?.isEventInVodStatus() != true
            val isButtonHidden = isVideoPlaybackFinished || streamEnded
            val shouldShow = !isLiveEventNotInVodStatus
            val isResumeFeaturesVisible = hasOnGoingProgress && finalContents?.isLengthValid() == true && shouldShow
            val isSeries = finalContents?.isSeriesRelatedAssetType() == true

            // The bar shows only for a play button that has a bookmark above 0, a valid length,
            // playback not ended and no series asset type. A movie with a bookmark of 120 that
            // meets these checks shows the bar.
            progressBar.visibility = when {
                !isPlayAction ||
                        !isResumeFeaturesVisible ||
                        isButtonHidden ||
                        isSeries -> View.GONE

                else -> View.VISIBLE
            }

            // play subtitle
            val subtitle = binding.subtitle

            var text: String? = null

            // play button
            if (isPlayAction) {
                // Play buttons read "play episode" for series, or keep their own title, when there
                // is nothing to resume. Otherwise they read "resume episode" or "resume movie".
                text = when {
                    !hasOnGoingProgress ||
                            isButtonHidden ||
                            !shouldShow -> {
                        when {
                            isSeries -> {
                                ResourceUtils.getString(context, R.string.details_i_button_play_episode)
                            }
                            else -> {
                                button.title
                            }
                        }
                    }
                    isSeries -> {
                        ResourceUtils.getString(context, R.string.details_i_button_resume_episode)
                    }
                    else -> {
                        ResourceUtils.getString(context, R.string.details_i_button_resume_movie)
                    }
                }
            }
            else {
                text = button.title
            }

            // text with substitutions
            text = text.replaceAllMatches(mapOf(
                "{{SEASON_TITLE}}" to (episode?.seasonOriginalName ?: ""),
                "{{SEASON_NUMBER}}" to (episode?.seasonNumber?.toString() ?: ""),
                "{{EPISODE_NUMBER}}" to (episode?.episodeNumber?.toString() ?: ""),
                "{{EPISODE_TITLE}}" to (episode?.originalName ?: "")
            ))

            // The season and episode placeholders have already been filled, using empty strings
            // when the episode or a field is missing.
            subtitle.text = text

            // icon
            val icon = binding.title
            bindIcon(icon, button)
            // INVISIBLE keeps the icon's space, so the text does not shift while a download shows
            // progress.
            icon.visibility = if (isSelected()) View.INVISIBLE else View.VISIBLE
            val progressIndicator = binding.primaryProgress
            // Play buttons keep the resume bar state set above.
            if (!isPlayAction) {
                // For non-play buttons the indicator is visible only on a selected row, and its
                // value is the integer download progress.
                progressIndicator.visibility = when {
                    !isSelected() -> View.INVISIBLE
                    else -> View.VISIBLE
                }
                progressIndicator.progress = button.getDownloadProgress().toInt()
            }
        }

        /**
         * A null button or a null action counts as not play. The match ignores case.
         */
        private fun isPlayAction(item: AssetLayout.BaseButton?): Boolean {
            return item?.action?.let { it.equals("play", true) } ?: false
        }
    }

    companion object {
        @JvmStatic
        fun bindIcon(iconTextView: TextView, button: AssetLayout.BaseButton) {
            // `isUseOnImage` chooses between the two image strings, and a null choice is rendered
            // from an empty string.
            val spannedString = if (button.isUseOnImage) button.onImage else button.offImage
            iconTextView.text = HtmlUtils.toSpanned(if (spannedString != null) spannedString else "")
        }
    }
}
