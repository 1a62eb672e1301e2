/*
 * Drives a details screen for one asset. Launch arguments are read into the base fragment's state
 * in onCreate, and the data-bound layout is inflated in onCreateView. Each asset response posted
 * by the view model is then pushed into the bindings by onAssetResponse and updateAssetUi.
 * Episode, season, widget and button callbacks arrive through the implemented listener interfaces
 * and are mostly forwarded to detailsActivity, while selectEpisode, renderDetails and
 * updateFavorite change the bound views directly. selectedContent, currentContent, layoutIndex and
 * viewAllPressed are shared between these paths, so the value a handler sees depends on which
 * callback ran last, and onCreate must run before the observer fires because onAssetResponse reads
 * the values it stored.
 */
package app.details

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailsContentBinding
import app.extensions.ResourceUtils
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import org.parceler.Parcels
import app.utils.ImageLoader
import tv.telequebec.R
import uk.brinerix.template.adapters.ConditionalButtonsAdapter
import uk.brinerix.template.adapters.EpisodesAdapter
import uk.brinerix.template.adapters.EpisodesDetailsAdapterA
import uk.brinerix.template.adapters.FabButtonsAdapter
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.mvp.details.AssetLayoutListener
import uk.brinerix.template.utils.DataBindingUtils
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import details.LoadSeasonData

class TemplateDetailsAFragment : HiltDetailsFragment3Base<DetailsContentBinding>(), AssetLayoutListener, View.OnClickListener,
    WidgetContentsListener, WidgetPageListener, EpisodesAdapter.EpisodesListener {

    private var titleView: TextView? = null
    private var ratingBar: SimpleRatingBar? = null
    private var channelImageView: ImageView? = null
    /**
     * Set only by the view-all button in onClick and never cleared in this class; once true,
     * selectEpisode keeps the selection differently and notifies only the affected rows instead of
     * refreshing the whole list.
     */
    private var viewAllPressed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When arguments are null nothing is assigned and the base fields keep their defaults.
        // Each unwrapped parcel goes through a safe cast, so a parcel of another type leaves that
        // field null rather than throwing.
        arguments?.run {
            pendingPosition = getInt("ARG_ASSET_ID")
            seasonId = getString("ARG_ASSET_NAME")
            assetType = getString("ARG_ASSET_TYPE")
            header = getString("ARG_ASSET_SERIES_ID")
            statusText = getString("ARG_ASSET_SEASON_ID")
            isActive = getBoolean("ARG_IS_FAVOURITE")
            selectedIndex = getInt("ARG_USER_RATING")
            entitlement = (Parcels.unwrap(getParcelable<Parcelable>("ARG_ENTITLEMENT_RESPONSE")) as? AssetEntitlementResponse)
            accountInfo = Parcels.unwrap(getParcelable<Parcelable>("ARG_ASSET_RESPONSE")) as? AccountAssetInfoResponse
            liveStatus = Parcels.unwrap(getParcelable<Parcelable>("ARG_EVENT_STATUS_RESPONSE")) as? LiveEventStatusResponse
            selectedContent = Parcels.unwrap(getParcelable<Parcelable>("ARG_CURRENT_EPISODE")) as? Contents
            accessibilityIDs = Parcels.unwrap(getParcelable<Parcelable>("ARG_ACCESSIBILITY_IDS")) as? DetailsAccessibilityIDs
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_template_details_a, container, false
        )

        // The three views are looked up once from the inflated root and stay null until this runs;
        // later handlers use safe calls, so they do nothing before inflation.
        ratingBar = binding?.root?.findViewById(R.id.rating_bar)
        titleView = binding?.root?.findViewById(R.id.details_title_tv)
        channelImageView = binding?.root?.findViewById(R.id.channel_iv)

        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        // Re-applies the stored episode on each resume so the activity and entitlement binding
        // match it after returning to the screen; selectEpisode ignores a null episode.
        selectEpisode(selectedContent)
        detailsActivity?.setLoading(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so a response is
        // only applied while the view exists.
        detailsViewModel.assetResponseLiveData.observe(viewLifecycleOwner) {
            onAssetResponse(it)
        }
    }

    private fun onAssetResponse(response: AssetResponse?) {
        // Responses without dataAsset are dropped before any UI work. The order matters:
        // updateAssetUi sets currentContent and the bindings first, then favourite and rating
        // state is applied on top of the freshly bound asset.
        response?.dataAsset ?: return

        updateAssetUi(response)
        updateFavorite(pendingPosition, isActive)
        onLayoutChanged(pendingPosition, selectedIndex)
        binding?.playerSection?.footerView?.let { detailsActivity?.setupDescriptionWithMargin(it) }
    }

    private fun selectEpisode(episode: Contents?) {
        if (episode == null) {
            return
        }

        // selectedContent and currentContent both become the episode, and entitlement is
        // recomputed because a free-to-play episode makes it true even without an entitlement
        // response.
        selectedContent = episode
        detailsActivity?.onEpisodeSelected(episode)
        currentContent = episode
        // 105 is the generated data binding id of the entitlement variable
        binding?.run {
            val isEntitled = entitlement?.run { isEntitled() } ?: false ||
                    currentContent?.isFreeToPlay() ?: false
            setVariable(105, isEntitled)
        }

        val adapter = binding?.seasonsList?.adapter
        val episodesAdapter = if (adapter is EpisodesDetailsAdapterA) adapter else null

        episodesAdapter?.run {
            val selected = selectedContent
            val pendingContent = pendingContent
            // The adapter is touched only when it holds a pending item that differs from the new
            // selection; a null pendingContent or the same item means there is nothing to change.
            val pending = pendingContent == null || pendingContent == selected
            if (selected == null || pending) {
                return
            }

            updateSelection(!viewAllPressed, selected.id)

            // An item can sit at several playlist positions, so every matching index of the
            // pending and selected items is notified after view-all; otherwise refreshItems
            // redraws the adapter.
            val selectedIndexes = getPlaylist().getPlaylistItemIndexOf(pendingContent)
            val pendingIndexes = getPlaylist().getPlaylistItemIndexOf(selected)

            if (viewAllPressed) {
                selectedIndexes.forEach { notifyItemChanged(it) }
                pendingIndexes.forEach { notifyItemChanged(it) }
            } else {
                refreshItems()
            }
        }
    }

    override fun onButtonClicked(button: AssetLayout.BaseButton) {
        handleLayoutAction(button)
        detailsActivity?.onButtonClicked(button, currentContent)
    }

    fun updateAssetUi(response: AssetResponse?) {
        // For series, the second screen block holds the episode playlist: when the first and
        // second blocks have content and the playlist is non-empty, layoutIndex takes the
        // playlist's total size and currentContent becomes the entry matching selectedContent's
        // id, or stays as it was. Any other asset type becomes currentContent itself.
        if (response?.data?.asset?.type == "series") {
            if (response?.data?.screen?.blocks?.getOrNull(1)?.content?.isNotEmpty() == true) {
                if (response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents?.isNotEmpty() == true) {
                    if (response?.data?.screen?.blocks?.firstOrNull()?.content?.isNotEmpty() == true) {
                        layoutIndex = response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.pagination?.totalSize ?: 0
                        val loadSeasonEpisodesItem = response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents
                            ?.firstOrNull { it.id == selectedContent?.id }
                        val currItem = loadSeasonEpisodesItem ?: currentContent
                        currItem.let {
                            currentContent = it
                        }
                    }
                }
            }
            // The play button shows when fewer episodes are loaded than layoutIndex, which keeps
            // its previous value if not set above, and the second check also shows it for more
            // than three loaded. Example: 5 loaded of a total 10 shows it; 2 loaded with
            // layoutIndex 2 hides it.
            val noOfEpisodes = response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents?.size ?: 0
            if (noOfEpisodes < layoutIndex) {
                binding?.playButton?.visibility = View.VISIBLE
            } else {
                binding?.playButton?.visibility = View.GONE
            }
            val noOfEpisodes2 = response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents?.size ?: 0
            if (noOfEpisodes2 > 3) {
                binding?.playButton?.visibility = View.VISIBLE
            }
        } else {
            currentContent = response?.data?.asset
        }

        val channelImageUrl: String? = response?.data?.asset?.videoProvider?.imageLogo?.url
        // The logo is loaded only for a non-empty URL, leaving the image view untouched otherwise.
        if (channelImageUrl != null && channelImageUrl.isNotEmpty()) {
            ImageLoader.loadSimple(
                channelImageView,
                response?.data?.asset?.videoProvider?.imageLogo?.url
            )
        }

        // The label gets the loaded episode count appended only for series with at least one
        // episode, e.g. 12 episodes gives the resource text followed by " (12)"; non-series assets
        // also hide the play button here.
        var allEpisodes = ResourceUtils.getStringResource(this, R.string.show_all_episodes)
        if (response?.data?.asset?.type != "series") {
            binding?.playButton?.visibility = View.GONE
        } else {
            val epsCount = response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents?.size
            if (epsCount != null && epsCount > 0) {
                allEpisodes = allEpisodes.plus(" ($epsCount)")
            }
        }

        // Computed after currentContent was updated above, so the free-to-play check uses the
        // episode chosen for this response.
        val isEntitled = entitlement?.run { isEntitled() } ?: false ||
                currentContent?.isFreeToPlay() ?: false

        DataBindingUtils.bindAssetData(binding, response, this, accountInfo, this, this,
            this, this, this, this, this, detailsPresenter,
            header, statusText, allEpisodes, this,
            accessibilityIDs, isEntitled
        )

        // Runs after bindAssetData, so the action container ends hidden whatever the binding set.
        binding?.actionContainer?.visibility = View.GONE
    }

    /**
     * The scroller target is set before the list is reset, and the scroll is posted 200 ms later
     * so it starts after the adapter change has been laid out; it is skipped when either the list
     * or the scroller is null. The season load itself is passed to detailsActivity with the
     * current layoutIndex.
     */
    override fun onSeasonDataRequested(loadSeasonData: LoadSeasonData, scroller: RecyclerView.SmoothScroller?) {
        val position = loadSeasonData.position
        val content = loadSeasonData.content

        scroller?.setTargetPosition(position)

        val recycler = binding?.recommendedList
        recycler?.adapter?.notifyDataSetChanged()
        currentContent = content
        binding?.setVariable(17, -1)
        if (recycler != null && scroller != null) {
            binding?.recommendedList?.postDelayed({
                scrollToPosition(recycler, scroller)
            }, 200L)
        }

        detailsActivity?.loadSeason(loadSeasonData, layoutIndex)
    }

    override fun onPlaylistItemChanged(
        tvProfilePlaying: Boolean,
        list: List<Contents>?,
        position: Int,
        asset: Contents?
    ) {
        // References are compared with ===, so detailsActivity is told only when the new asset is
        // a different object, even if it is equal to the old one; selectedContent is replaced
        // either way.
        val selectedAsset = selectedContent
        selectedContent = asset
        val selected = selectedAsset
        val sel = selectedContent

        if (selected === sel) {
            return
        }

        detailsActivity?.onEpisodeSelected(selectedContent)
    }

    /**
     * Returns null when the seasons list has no adapter or one of another type.
     */
    override fun getContentList(): List<Contents>? {
        val adapter = binding?.seasonsList?.adapter
        val episodesAdapter = if (adapter is EpisodesDetailsAdapterA) adapter else null

        return episodesAdapter?.allItems
    }

    override fun onItemClick(contents: Contents?) {
        detailsActivity?.openAssetDetails(contents)
    }

    override fun onPlayClick(video: List<Contents>?, position: Int) {
        // A null list gives the empty range 0 until -1, so nothing happens; for a list of 3, only
        // positions 0 to 2 select an episode. The id sent is -1 if no episode ends up selected.
        if (position in 0 until (video?.size ?: -1)) {

            selectEpisode(video?.getOrNull(position))
            detailsActivity?.onEpisodeClicked(video, selectedContent?.id
                ?: -1)
        }
    }

    override fun onShareClick(proof: Contents?) {
        detailsActivity?.onShareClicked(proof)
    }

    override fun onWidgetContents(widget: BaseWidgetView?, data: String?, position: Int, contents: Contents?) {
        detailsActivity?.openAssetDetails(contents)
    }

    /**
     * Same scroll and reset steps as onSeasonDataRequested, but the season's episodes are
     * requested through loadSeasonEpisodes.
     */
    override fun onSeasonSelected(loadSeasonData: LoadSeasonData, scroller: RecyclerView.SmoothScroller?) {
        val position = loadSeasonData.position
        val content = loadSeasonData.content

        scroller?.setTargetPosition(position)

        val recycler = binding?.recommendedList
        recycler?.adapter?.notifyDataSetChanged()
        currentContent = content
        binding?.setVariable(17, -1)
        if (recycler != null && scroller != null) {
            binding?.recommendedList?.postDelayed({
                scrollToPositionDelayed(recycler, scroller)
            }, 200L)
        }

        detailsActivity?.loadSeasonEpisodes(loadSeasonData, layoutIndex)
    }

    /**
     * Does nothing when the list has no layout manager; the scroller must already carry its target
     * position.
     */
    private fun scrollToPosition(view: RecyclerView, scroller: RecyclerView.SmoothScroller) {
        view.layoutManager?.run {
            startSmoothScroll(scroller)
        }
    }

    override fun updateList(list: List<Contents>?, playlistName: String?) {}

    /**
     * The title view is cleared and hidden on every metadata change; the arguments are not used.
     */
    override fun onMetadataChanged(duration: String?, isLive: String?, date: String?) {
        titleView?.run {
            text = ""
            visibility = View.GONE
        }
    }

    override fun onSeasonDownloadClicked(contents: Contents?) {
        detailsActivity?.onSeasonDownloadClicked()
    }

    override fun onDownloadClick(list: List<Contents>?, position: Int) {
        // An out-of-range position or a null list passes null to the activity.
        detailsActivity?.onDownloadClicked(list?.getOrNull(position))
    }

    fun onRefreshRequested() {
        detailsActivity?.reloadDetails()
    }

    /**
     * Applies only when the id matches the asset held by the view model and the rating is
     * positive, so a zero rating leaves the asset unchanged; the computed rating is written into
     * the response, then to the binding.
     */
    override fun onLayoutChanged(assetId: Int, userRating: Int) {
        val current = detailsViewModel.assetResponse.data?.asset?.id == assetId
        if (current && userRating > 0) {
            detailsViewModel.assetResponse.data?.asset?.rating = getUserRating(userRating, detailsViewModel.assetResponse)
            binding?.setVariable(169, detailsViewModel.assetResponse.data?.asset?.rating)
        }
    }

    fun onRetryClicked() {
        detailsActivity?.reloadDetails()
    }

    override fun updateFavorite(assetId: Int, isFavorite: Boolean) {
        // Ignored for other asset ids. Each adapter is updated only if it has the expected type,
        // so a list without one of these adapters keeps its current state.
        val current = detailsViewModel.assetResponse.data?.asset?.id == assetId
        if (current) {
            if (binding?.episodesList?.adapter is FabButtonsAdapter) {
                (binding?.episodesList?.adapter as FabButtonsAdapter).updateUseOnImage("favorite", isFavorite)
            }

            if (binding?.relatedList?.adapter is ConditionalButtonsAdapter) {
                (binding?.relatedList?.adapter as ConditionalButtonsAdapter).onSettingChanged("favorite", isFavorite)
            }
        }
    }

    override fun onShareRequested(asset: Contents?) {
        detailsActivity?.shareAsset(asset)
    }

    override fun onPlaylistPage(widget: BaseWidgetView?, text: String?, extra: String?) {
        detailsActivity?.loadWidgetPage(widget, extra)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.trailer_container_landscape_ll,
            R.id.trailer_container_ll -> detailsActivity?.playTrailer()

            R.id.rating_bar -> detailsActivity?.showRatingPopup(currentContent)

            // Marks view-all before loading so later selectEpisode calls use the targeted row
            // updates; the load starts from currentContent with the current layoutIndex.
            R.id.view_all_episodes_bt -> {
                viewAllPressed = true
                detailsActivity?.loadSeasonEpisodes(LoadSeasonData.create(currentContent), layoutIndex)
            }
        }
    }

    override fun renderDetails(seasonsResponse: ContentsResponse?, isEntitled: Boolean, hasEntitlement: Boolean) {
        // The seasons adapter is detached first, then the playlist contents in the view-model
        // response are replaced by a mutable copy of the new season data, or set to null when none
        // arrived.
        binding?.seasonsList?.run { adapter = null }

        detailsViewModel.assetResponse.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.run {
            val loadSeasonEpisodes = seasonsResponse?.data
            contents = if (seasonsResponse != null && loadSeasonEpisodes != null) loadSeasonEpisodes.toMutableList() else null
        }

        // Numeric keys are generated data binding variable ids
        binding?.setVariable(105, isEntitled)
        // After all variables are set, invalidateAll forces every binding expression to be
        // re-evaluated. Example: 8 season items give the show-all text followed by " (8)".
        binding?.setVariable(107, hasEntitlement)
        binding?.setVariable(52, detailsViewModel.assetResponse.data?.asset)
        binding?.setVariable(169, detailsViewModel.assetResponse.data?.asset?.rating)

        binding?.setVariable(4, accountInfo)
        binding?.setVariable(200, "${ResourceUtils.getStringResource(this, R.string.show_all_episodes)} (${seasonsResponse?.data?.size})")
        binding?.invalidateAll()

        // statusText takes the first item's seasonId, or null for an empty response.
        statusText = seasonsResponse?.data?.firstOrNull()?.seasonId
        // The play button needs both an entitlement and more than three playlist items; a missing
        // playlist counts as -1 and hides it.
        if (hasEntitlement) {
            val size = detailsViewModel.assetResponse.data?.screen?.blocks?.getOrNull(1)
                ?.content?.firstOrNull()?.playlist?.contents?.size ?: -1

            if (size > 3) {
                binding?.playButton?.visibility = View.VISIBLE
            } else {
                binding?.playButton?.visibility = View.GONE
            }
        } else {
            binding?.playButton?.visibility = View.GONE
        }
    }

    private fun scrollToPositionDelayed(view: RecyclerView, scroller: RecyclerView.SmoothScroller) {
        view.layoutManager?.run {
            startSmoothScroll(scroller)
        }
    }

    /**
     * Forwarded so the activity can fetch the next page of episodes.
     */
    override fun onNearEnd() {
        detailsActivity?.loadMoreEpisodes()
    }
}
