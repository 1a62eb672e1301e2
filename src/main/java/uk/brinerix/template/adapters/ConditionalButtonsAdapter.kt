/*
 * RecyclerView adapter that shows a details screen's action buttons and keeps download buttons'
 * labels and icons in step with their download state. The screen type picks one view type for
 * every row, and that chooses one of three holder layouts; horizontal lists also get fixed or
 * measured item widths. On each bind, bindDownloadState rewrites a download button's title, images
 * and the holder's downloadActive flag, and then the holder's bindButton pushes the button into
 * its binding. configure filters the list once at construction: entitled users lose buy, rent and
 * subscribe buttons, and any listed actions are dropped. Clicks and setting toggles go through
 * detailsListener or update a single row.
 */
package uk.brinerix.template.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import app.databinding.FullButtonBinding
import app.databinding.FullButtonDetailsBinding
import app.databinding.FullButtonDetailsBinding2
import app.extensions.ButtonUtils
import app.extensions.ResourceUtils
import app.utils.HtmlUtils
import kotlin.math.roundToInt
import app.media2.PlaylistData
import app.player2.PlayerController
import ralbevan.RalbeVanView
import app.adapters.ReminderCallback
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.mvp.details.AssetLayoutListener

/**
 * The base adapter gets its data from PlaylistData.createFromItems(items), so the filtering in
 * configure from init works on that data and not on the raw items list.
 */
class ConditionalButtonsAdapter constructor(
    ralbeVanView: PlayerController?,
    viewType: ConditionalButtonsAdapter.ScreenType?,
    items: List<AssetLayout.BaseButton>?,
    actionsToRemove: List<String>?,
    listener: AssetLayoutListener?,
    isEntitled: Boolean?,
    isHorizontal: Boolean
) : AppRalbeVanRecyclerViewAdapter<AssetLayout.BaseButton, PlaylistData<AssetLayout.BaseButton>, ConditionalButtonsAdapter.ButtonHolder<ViewDataBinding>>(PlaylistData.createFromItems(items), ralbeVanView, false), ReminderCallback {

    /**
     * value is returned from getItemViewType and compared in onCreateViewHolder. Only DETAILS_H
     * and DETAILS_I get their own layouts; every other value, and -1, falls back to the full
     * button layout.
     */
    enum class ScreenType private constructor(val value: Int) {
        DEFAULT(0),
        DETAILS_A(1),
        DETAILS_A_LIVE(2),
        DETAILS_F(3),
        DETAILS_G(4),
        DETAILS_H(5),
        DETAILS_I(6);

        companion object {

            /**
             * Checks the string against localized resource strings in a fixed order, ignoring
             * case, and the first match wins. A null or unmatched string gives DEFAULT.
             */
            fun parse(screenType: String?): ScreenType {
                val app = App.getApp()
                val context = app.context
                var type = DEFAULT

                if (screenType != null) {
                    if (screenType.equals(context.getString(R.string.details_page_a), ignoreCase = true)) {
                        type = DETAILS_A
                    } else if (screenType.equals(context.getString(R.string.details_page_a_live), ignoreCase = true)) {
                        type = DETAILS_A_LIVE
                    } else if (screenType.equals(context.getString(R.string.details_page_f), ignoreCase = true)) {
                        type = DETAILS_F
                    } else if (screenType.equals(context.getString(R.string.details_page_g), ignoreCase = true)) {
                        type = DETAILS_G
                    } else if (screenType.equals(context.getString(R.string.details_page_h), ignoreCase = true)) {
                        type = DETAILS_H
                    } else if (screenType.equals(context.getString(R.string.details_page_i), ignoreCase = true)) {
                        type = DETAILS_I
                    }
                }

                return type
            }
        }
    }

    /**
     * A single value for the whole adapter, so every row shares one view type and one holder
     * class.
     */
    private var screenType: ScreenType? = null
    private var detailsListener: AssetLayoutListener? = null
    /**
     * Width measured by the first DETAILS_I holder laid out. It is cached and reused by later
     * holders and by ProgressButtonHolder.bindButton.
     */
    private var buttonWidth: Int? = null
    private var isHorizontal: Boolean = false
    private var downloadWifiOnly: Boolean = false

    /**
     * Must stay after the field declarations, because Kotlin runs initializers in source order. If
     * it came first, the initializers would reset screenType, detailsListener and isHorizontal to
     * null/false after configure set them.
     */
    init {
        configure(viewType, actionsToRemove, listener, isEntitled, isHorizontal)
    }

    /**
     * downloadActive is written by bindDownloadState just before bindButton runs, so subclasses
     * can read it while binding.
     */
    abstract inner class ButtonHolder<out T : ViewDataBinding> constructor(protected val binding: T) : AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<AssetLayout.BaseButton>(binding.root) {

        var downloadActive = false

        init {
            binding.root.setOnClickListener { view -> onItemClicked(this@ConditionalButtonsAdapter, this, view) }
        }
        /**
         * The position is read at click time and not captured at bind time, so moves and removals
         * are honoured. NO_POSITION (holder detached or pending layout) is ignored.
         */
        private fun onItemClicked(adapter: ConditionalButtonsAdapter?, holder: ButtonHolder<*>, view: View) {
            val listener = adapter?.detailsListener
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            listener?.onButtonClicked(getItems().get(position))
        }

        abstract fun bindButton(button: AssetLayout.BaseButton)
    }

    inner class IconButtonHolder constructor(binding: FullButtonDetailsBinding) : ButtonHolder<FullButtonDetailsBinding>(binding) {
        override fun bindButton(button: AssetLayout.BaseButton) {
            binding.buttonDetails = button
        }
    }

    /**
     * Shows a progress bar in place of the title while downloadActive is true. INVISIBLE rather
     * than GONE keeps both views' space, so the button does not resize as it switches.
     */
    inner class ProgressButtonHolder constructor(binding: FullButtonDetailsBinding2) : ButtonHolder<FullButtonDetailsBinding2>(binding) {
        override fun bindButton(button: AssetLayout.BaseButton) {
            buttonWidth?.let {
                val lp = binding.root.layoutParams
                lp.width = it
                binding.root.layoutParams = lp
            }
            setIconText(binding.titleView, button)
            binding.titleView.visibility = if (downloadActive) View.INVISIBLE else View.VISIBLE
            binding.progressBar.visibility = if (downloadActive) View.VISIBLE else View.INVISIBLE
            // Progress is truncated here (42.7 becomes 42), while the label in bindDownloadState
            // rounds it (42.7 becomes 43).
            binding.progressBar.progress = button.getDownloadProgress().toInt()
            binding.subtitleView.text = button.title
        }
    }

    inner class FullButtonHolder constructor(binding: FullButtonBinding) : ButtonHolder<FullButtonBinding>(binding) {
        override fun bindButton(button: AssetLayout.BaseButton) {
            binding.assetLayout = button
        }
    }

    /**
     * Branch order sets precedence: error, finished, downloading, pending, paused, not queued. So
     * an item flagged both errored and finished shows the error branch. For errors and automatic
     * pauses, an active download manager gives the warning or pause icon, an in-progress item
     * gives the empty resource, and anything else shows as queued.
     */
    private fun getItemIcon(item: AssetLayout.BaseButton): String {
        val ctx = context
        val resId: Int
        resId = if (item.isDownloadError()) {
            if (!item.isUserPaused()) {
                val downloadManager = getDownloadManager()
                if (downloadManager != null && downloadManager.isDownloadActive()) R.string.fa_warning else if (item.isDownloadInProgress()) R.string.empty else R.string.fa_clock_o
            } else {
                R.string.fa_pause
            }
        } else if (item.isDownloadFinished()) {
            R.string.fa_check
        } else if (item.isDownloading()) {
            R.string.empty
        } else if (item.isDownloadPending()) {
            R.string.fa_clock_o
        } else if (item.isDownloadPaused()) {
            if (!item.isUserPaused()) {
                val downloadManager = getDownloadManager()
                if (downloadManager != null && downloadManager.isDownloadActive()) R.string.fa_pause else if (item.isDownloadInProgress()) R.string.empty else R.string.fa_clock_o
            } else {
                R.string.fa_pause
            }
        } else if (item.isDownloadNotQueued()) {
            R.string.fa_download
        } else {
            R.string.fa_download
        }
        return ResourceUtils.getString(ctx, resId)
    }

    /**
     * Mirrors getItemIcon branch for branch so the label and the icon always describe the same
     * state. A change to one ladder needs the same change in the other.
     */
    private fun getItemLabel(item: AssetLayout.BaseButton): String {
        val ctx = context
        val resId: Int
        resId = if (item.isDownloadError()) {
            if (!item.isUserPaused()) {
                val downloadManager = getDownloadManager()
                if (downloadManager != null && downloadManager.isDownloadActive()) R.string.download else if (item.isDownloadInProgress()) R.string.downloading else R.string.download_queued
            } else {
                R.string.download_paused
            }
        } else if (item.isDownloadFinished()) {
            R.string.download_completed
        } else if (item.isDownloading()) {
            R.string.downloading
        } else if (item.isDownloadPending()) {
            R.string.download_queued
        } else if (item.isDownloadPaused()) {
            if (!item.isUserPaused()) {
                val downloadManager = getDownloadManager()
                if (downloadManager != null && downloadManager.isDownloadActive()) R.string.download_paused else if (item.isDownloadInProgress()) R.string.downloading else R.string.download_queued
            } else {
                R.string.download_paused
            }
        } else if (item.isDownloadNotQueued()) {
            R.string.download
        } else {
            R.string.download
        }
        return ResourceUtils.getString(ctx, resId)
    }

    /**
     * Applies only to buttons whose action is "download", ignoring case. Other buttons just have
     * downloadActive cleared, so a recycled holder never keeps a progress state from a download
     * row.
     */
    private fun bindDownloadState(holder: ButtonHolder<ViewDataBinding>, button: AssetLayout.BaseButton) {
        if (button.action.equals("download", ignoreCase = true)) {
            if (ButtonUtils.supportsDownload(button)) {
                if (button.isDownloadFinished()) {
                    button.title = button.originalTitle
                    button.offImage = App.getApp().applicationContext.resources.getString(R.string.fa_play)
                } else if (button.isDownloading() ||
                    (button.isDownloadPaused() && !button.isUserPaused() &&
                        getDownloadManager().let { manager -> manager != null && !manager.isDownloadActive() } &&
                        button.isDownloadInProgress())
                ) {
                    // Prefix the title with the progress percentage
                    button.title = "${button.getDownloadProgress().toInt()}% ${button.originalTitle}"
                } else {
                    button.title = button.originalTitle
                }
                holder.itemView.context
                // The label resource may carry a {{PROGRESS}} placeholder, filled with the rounded
                // progress (42.5 becomes 43). This becomes the title that is finally shown.
                button.title = getItemLabel(button).replace("{{PROGRESS}}", button.getDownloadProgress().roundToInt().toString())
                button.onImage = getItemIcon(button)
            } else {
                // Buttons whose download is unsupported only get the plain download icon; their
                // title is left as it is.
                button.onImage = holder.itemView.context?.resources?.getString(R.string.fa_download)
            }
            // offImage is set equal to onImage, so setIconText shows the same state icon whatever
            // isUseOnImage says.
            button.offImage = button.onImage
            val onImage = button.onImage
            // A null or empty icon string is what switches the progress layout on.
            holder.downloadActive = onImage == null || onImage.isEmpty()
        } else {
            holder.downloadActive = false
        }
    }

    /**
     * Iterates a copy so that removing from the data does not break the loop. Matching ignores
     * case.
     */
    private fun removePurchaseButtons() {
        for (button in getItems().toList()) {
            if (button?.action.equals("buy", ignoreCase = true) ||
                button?.action.equals("rent", ignoreCase = true) ||
                button?.action.equals("subscribe", ignoreCase = true)
            ) {
                getData().removeItem(button)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The list is changed only when getItems() is actually a MutableList. notifyDataSetChanged
     * runs either way.
     */
    fun removeTrailerButton(remove: Boolean) {
        if (!remove) {
            return
        }

        // Only the first trailer button is removed
        (getItems() as? MutableList<AssetLayout.BaseButton?>)?.let { data ->
            for (button in ArrayList(data)) {
                if (button?.action.equals("trailer", ignoreCase = true)) {
                    data.remove(button)
                    break
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * May be called again later; it replaces the screen type, listener and orientation. Action
     * filtering uses an exact, case-sensitive contains, unlike the case-insensitive checks
     * elsewhere. If getItems() is not a MutableList, the data is cleared and left empty.
     */
    fun configure(viewType: ScreenType?, actionsToRemove: List<String>?, listener: AssetLayoutListener?, isEntitled: Boolean?, isHorizontal: Boolean) {
        screenType = viewType
        detailsListener = listener
        this.isHorizontal = isHorizontal
        if (isEntitled != null && isEntitled) {
            removePurchaseButtons()
        }
        //// remove any button that have same action as those from actionsToRemove list
        if (!actionsToRemove.isNullOrEmpty()) {
            val filteredButtons = (getItems() as? MutableList<AssetLayout.BaseButton>)?.filter { !actionsToRemove.contains(it.action) }
            getData().removeAll()
            getData().addAll(filteredButtons?.toMutableList() ?: mutableListOf())
        }
    }

    /**
     * bindDownloadState must run before bindButton, because it sets the title, images and
     * downloadActive that bindButton reads.
     */
    override fun onBindViewHolder(holder: ButtonHolder<ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        val fullButton = getItems().get(position)
        bindDownloadState(holder, fullButton)
        holder.bindButton(fullButton)
    }

    /**
     * Because getItemViewType returns the same value for every position, all holders in one
     * adapter are of the same class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonHolder<ViewDataBinding> {
        var holder: ButtonHolder<ViewDataBinding>
        if (viewType == ScreenType.DETAILS_H.value) {
            holder = IconButtonHolder(FullButtonDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else if (viewType == ScreenType.DETAILS_I.value) {
            holder = ProgressButtonHolder(FullButtonDetailsBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            holder = FullButtonHolder(FullButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        // Vertical lists keep the inflated layout width; only horizontal lists are resized here.
        if(isHorizontal) {
            when (viewType) {
                ScreenType.DETAILS_H.value -> {
                    holder.itemView.layoutParams.width = parent.context.resources.getDimensionPixelSize(R.dimen.details_h_full_buttons_width)
                }
                ScreenType.DETAILS_I.value -> {
                    // With one item, no listener is added and the inflated width stays.
                    if (getData().size > 1) {
                        // The available width is shared among at most three buttons
                        val numItemsInScreen = if (getData().size > 3) 3 else getData().size
                        val margin = if (numItemsInScreen > 2) parent.context.resources.getDimensionPixelSize(R.dimen.details_i_buttons_margin) else 0
                        holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // The listener removes itself at once, so the width is computed
                                // only on the first layout pass.
                                holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                // Only the first measured holder computes the width; later holders
                                // reuse the cached value, so all buttons match.
                                val buttonWidth = this@ConditionalButtonsAdapter.buttonWidth ?: (holder.itemView.width - margin) / numItemsInScreen
                                this@ConditionalButtonsAdapter.buttonWidth = buttonWidth

                                val nlp = holder.itemView.layoutParams
                                nlp.width = buttonWidth
                                holder.itemView.layoutParams = nlp
                            }
                        })
                    }
                }
                else -> {
                    holder.itemView.layoutParams.width = parent.context.resources.getDimensionPixelSize(R.dimen.details_g_full_buttons_width)
                }
            }
        }
        return super.newHolder(parent, viewType, holder)
    }

    /**
     * Runs the base handling, then re-derives the download title, icon and flag and rebinds.
     * Refreshes through this path then match onBindViewHolder.
     */
    override fun bindDownloadState(featuresView: PlayerController?, holder: ButtonHolder<ViewDataBinding>, item: AssetLayout.BaseButton) {
        super.bindDownloadState(featuresView, holder, item)
        bindDownloadState(holder, item)
        holder.bindButton(item)
    }

    /**
     * Updates only the first button whose action matches id, ignoring case, and redraws that one
     * row. Kotlin's nullable equals treats two nulls as equal, so a null id matches a button with
     * a null action.
     */
    override fun onSettingChanged(id: String?, useOnImage: Boolean) {
        val items = getItems()
        for (button in items) {
            if (button?.action.equals(id, ignoreCase = true)) {
                button?.isUseOnImage = useOnImage
                notifyItemChanged(items.indexOf(button))
                break
            }
        }
    }

    /**
     * selected maps directly onto isUseOnImage through onSettingChanged.
     */
    fun setButtonSelected(id: String?, selected: Boolean) = onSettingChanged(id, selected)

    fun setDownloadWifiOnly(wifiOnly: Boolean) {
        downloadWifiOnly = wifiOnly
    }

    override fun getItemCount(): Int {
        return getData().size
    }

    /**
     * The same type is returned for every position. A null screenType gives -1, which
     * onCreateViewHolder treats as the full button layout.
     */
    override fun getItemViewType(position: Int): Int {
        return screenType?.value ?: -1
    }


    companion object {

        /**
         * Picks onImage or offImage by isUseOnImage, falls back to an empty string when that image
         * is null, and renders it as HTML so markup in the image string is shown styled.
         */
        fun setIconText(iconTextView: TextView, fullButton: AssetLayout.BaseButton) {
            val iconText = (
                if (fullButton.isUseOnImage) fullButton.onImage else fullButton.offImage
            ) ?: ""
            iconTextView.text = HtmlUtils.toSpanned(iconText)
        }
    }
}
