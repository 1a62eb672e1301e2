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
import app.extensions.getStringResource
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

/**
 * Details screen fragment. It reads its state from the arguments in onCreate, looks up its views
 * in onCreateView, and rebuilds the UI each time the view model publishes an asset response.
 */
class TemplateDetailsAFragment : MvpFragment<DetailsContentBinding>(), AssetLayoutListener, View.OnClickListener,
    WidgetContentsListener, WidgetPageListener, EpisodesAdapter.EpisodesListener {

    private var titleView: TextView? = null
    private var ratingBar: SimpleRatingBar? = null
    private var channelImageView: ImageView? = null
    private var viewAllPressed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            setPendingPosition(getInt("ARG_ASSET_ID"))
            setSeasonId(getString("ARG_ASSET_NAME"))
            setAssetType(getString("ARG_ASSET_TYPE"))
            setHeader(getString("ARG_ASSET_SERIES_ID"))
            setStatusText(getString("ARG_ASSET_SEASON_ID"))
            setFlagValue(getBoolean("ARG_IS_FAVOURITE"))
            setSelectedIndex(getInt("ARG_USER_RATING"))

            // The safe casts leave each value null when the argument is missing or has a different
            // type.
            setEntitlementValue(Parcels.unwrap(getParcelable<Parcelable>("ARG_ENTITLEMENT_RESPONSE")) as? AssetEntitlementResponse)
            setAccountInfo(Parcels.unwrap(getParcelable<Parcelable>("ARG_ASSET_RESPONSE")) as? AccountAssetInfoResponse)
            setLiveStatus(Parcels.unwrap(getParcelable<Parcelable>("ARG_EVENT_STATUS_RESPONSE")) as? LiveEventStatusResponse)
            setSelectedContent(Parcels.unwrap(getParcelable<Parcelable>("ARG_CURRENT_EPISODE")) as? Contents)
            setAccessibilityIDs(Parcels.unwrap(getParcelable<Parcelable>("ARG_ACCESSIBILITY_IDS")) as? DetailsAccessibilityIDs)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        setBinding(DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_template_details_a, container, false
        ))

        // These views are looked up once per view creation and reused by the callbacks below.
        ratingBar = getBinding()?.root?.findViewById(R.id.rating_bar)
        titleView = getBinding()?.root?.findViewById(R.id.details_title_tv)
        channelImageView = getBinding()?.root?.findViewById(R.id.channel_iv)

        return getBinding()?.root
    }

    override fun onResume() {
        super.onResume()

        // Reapplies the stored episode on each resume. If nothing is stored, selectEpisode returns
        // at once.
        selectEpisode(getSelectedContent())
        getDetailsActivity()?.setLoading(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getAssetResponseLiveData().observe(viewLifecycleOwner) {
            onAssetResponse(it)
        }
    }

    private fun onAssetResponse(response: AssetResponse?) {
        // A null response or a response without dataAsset is ignored, so the UI keeps its previous
        // state.
        response?.dataAsset ?: return

        // Runs first so the current content and layout index are set before the favorite and
        // rating updates. Those updates only act when the view model's asset id equals the pending
        // position.
        updateAssetUi(response)
        updateFavorite(getPendingPosition(), isActive())
        onLayoutChanged(getPendingPosition(), getSelectedIndex())
        getDetailsActivity()?.bindDetailsView(getBinding()?.playerSection?.footerView)
    }

    private fun selectEpisode(episode: Contents?) {
        if (episode == null) {
            return
        }

        setSelectedContent(episode)
        getDetailsActivity()?.setCurrentEpisode(episode)
        setCurrentContent(episode)
        // 105 is the generated data binding id of the entitlement variable
        getBinding()?.run {
            // Elvis binds tighter than ||, so a missing entitlement counts as false, and
            // free-to-play content alone is enough.
            val isEntitled = getEntitlement()?.run { isEntitled } ?: false ||
                    getCurrentContent()?.isFreeToPlay ?: false
            setVariable(105, isEntitled)
        }

        val adapter = getBinding()?.seasonsList?.adapter
        // With any other adapter type, the list part of the selection is skipped.
        val episodesAdapter = if (adapter is EpisodesDetailsAdapterA) adapter else null

        episodesAdapter?.run {
            val selected = getSelectedContent()
            val pendingContent = getPendingContent()
            // These returns are non-local and leave selectEpisode entirely. Nothing is refreshed
            // when there is no pending content or when it is the selected item.
            val pending = pendingContent == null || pendingContent == selected
            if (selected == null || pending) {
                return
            }

            updateSelection(!viewAllPressed, selected.id)

            val selectedIndexes = getData().getPlaylistItemIndexOf(pendingContent)
            val pendingIndexes = getData().getPlaylistItemIndexOf(selected)

            // After "view all" only the affected rows are redrawn. Otherwise every item is
            // refreshed.
            if (viewAllPressed) {
                selectedIndexes.forEach { D0(it) }
                pendingIndexes.forEach { D0(it) }
            } else {
                refreshItems()
            }
        }
    }

    override fun onAssetLayoutSelected(button: AssetLayout.BaseButton?) {
        handleLayoutAction(button)
        getDetailsActivity()?.handleLayoutAction(button, getCurrentContent())
    }

    fun updateAssetUi(response: AssetResponse?) {
        if (response?.data?.asset?.type == "series") {
            if (response?.data?.screen?.blocks?.getOrNull(1)?.content?.isNotEmpty() == true) {
                if (response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents?.isNotEmpty() == true) {
                    if (response?.data?.screen?.blocks?.firstOrNull()?.content?.isNotEmpty() == true) {
                        // Total size from pagination, or 0. For example, 10 loaded episodes
                        // against a total of 24 make the check below show the play button.
                        setLayoutIndex(response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.pagination?.totalSize ?: 0)
                        val loadSeasonEpisodesItem = response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents
                            ?.firstOrNull { it.id == getSelectedContent()?.id }
                        // Falls back to the current content when the selected episode is not in
                        // the loaded page.
                        val currItem = loadSeasonEpisodesItem ?: getCurrentContent()
                        currItem.let {
                            setCurrentContent(it)
                        }
                    }
                }
            }
            val noOfEpisodes = response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents?.size ?: 0
            if (noOfEpisodes < getLayoutIndex()) {
                getBinding()?.playButton?.visibility = View.VISIBLE
            } else {
                getBinding()?.playButton?.visibility = View.GONE
            }
            val noOfEpisodes2 = response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents?.size ?: 0
            // This runs after the check above, so more than 3 loaded episodes always shows the
            // button for a series.
            if (noOfEpisodes2 > 3) {
                getBinding()?.playButton?.visibility = View.VISIBLE
            }
        } else {
            setCurrentContent(response?.data?.asset)
        }

        val channelImageUrl: String? = response?.data?.asset?.videoProvider?.imageLogo?.url
        // A null or empty logo URL skips loading, and the image view keeps whatever it had.
        if (channelImageUrl != null && channelImageUrl.isNotEmpty()) {
            ImageLoader.loadSimple(
                channelImageView,
                response?.data?.asset?.videoProvider?.imageLogo?.url
            )
        }

        var allEpisodes = getStringResource(R.string.show_all_episodes)
        if (response?.data?.asset?.type != "series") {
            getBinding()?.playButton?.visibility = View.GONE
        } else {
            val epsCount = response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents?.size
            if (epsCount != null && epsCount > 0) {
                // A count of 12 gives the label plus " (12)". A null or zero count leaves the bare
                // label.
                allEpisodes = allEpisodes.plus(" ($epsCount)")
            }
        }

        val isEntitled = getEntitlement()?.run { isEntitled } ?: false ||
                getCurrentContent()?.isFreeToPlay ?: false

        DataBindingUtils.bindAssetData(getBinding(), response, this, getAccountInfo(), this, this,
            this, this, this, this, this, getPresenter(),
            getHeader(), getStatusText(), allEpisodes, this,
            getAccessibilityIDs(), isEntitled
        )

        // Set after the bind call, so this visibility is the one that stays.
        getBinding()?.actionContainer?.visibility = View.GONE
    }

    override fun onSeasonDataRequested(loadSeasonData: LoadSeasonData, scroller: RecyclerView.a0_2?) {
        val position = loadSeasonData.position
        val content = loadSeasonData.content

        scroller?.p(position)

        val recycler = getBinding()?.recommendedList
        recycler?.adapter?.C0()
        setCurrentContent(content)
        getBinding()?.setVariable(17, -1)
        // The delayed scroll runs only when both the list and the scroller exist. It fires 200 ms
        // after this call.
        if (recycler != null && scroller != null) {
            getBinding()?.recommendedList?.postDelayed({
                scrollToPosition(recycler, scroller)
            }, 200L)
        }

        // Unlike onSeasonSelected, this asks for season details rather than season episodes.
        getDetailsActivity()?.loadSeasonDetails(loadSeasonData, getLayoutIndex())
    }

    override fun onPlaylistItemChanged(
        tvProfilePlaying: Boolean,
        list: List<Contents>?,
        position: Int,
        asset: Contents?
    ) {
        val selectedAsset = getSelectedContent()
        setSelectedContent(asset)

        val selected = selectedAsset
        val sel = getSelectedContent()

        // Identity check: passing the same instance again does nothing. An equal but distinct
        // instance still updates the activity.
        if (selected === sel) {
            return
        }

        getDetailsActivity()?.setCurrentEpisode(getSelectedContent())
    }

    override fun getContentList(): List<Contents>? {
        val adapter = getBinding()?.seasonsList?.adapter
        val episodesAdapter = if (adapter is EpisodesDetailsAdapterA) adapter else null

        // Null when the seasons list has no EpisodesDetailsAdapterA.
        return episodesAdapter?.getItems()
    }

    override fun onItemClick(contents: Contents?) {
        getDetailsActivity()?.onItemClick(contents)
    }

    override fun onPlayClick(video: List<Contents>?, position: Int) {
        // A null list gives the empty range 0 until -1, and an out-of-range position is ignored.
        if (position in 0 until (video?.size ?: -1)) {

            selectEpisode(video?.getOrNull(position))
            // -1 stands in for the id when no episode ended up selected.
            getDetailsActivity()?.checkEpisodeEntitlement(video, getSelectedContent()?.id
                ?: -1)
        }
    }

    override fun onShareClick(proof: Contents?) {
        getDetailsActivity()?.shareEpisode(proof)
    }

    override fun onWidgetContents(widget: BaseWidgetView?, data: String?, position: Int, contents: Contents?) {
        getDetailsActivity()?.launchRestrictedContent(contents)
    }

    override fun onSeasonSelected(loadSeasonData: LoadSeasonData, scroller: RecyclerView.a0_2?) {
        val position = loadSeasonData.position
        val content = loadSeasonData.content

        scroller?.p(position)

        val recycler = getBinding()?.recommendedList
        recycler?.adapter?.C0()
        setCurrentContent(content)
        getBinding()?.setVariable(17, -1)
        if (recycler != null && scroller != null) {
            getBinding()?.recommendedList?.postDelayed({
                scrollToPositionDelayed(recycler, scroller)
            }, 200L)
        }

        getDetailsActivity()?.loadSeasonEpisodes(loadSeasonData, getLayoutIndex())
    }

    private fun scrollToPosition(view: RecyclerView, scroller: RecyclerView.a0_2) {
        view.layoutManager?.run {
            J1(scroller)
        }
    }

    override fun updateList(list: List<Contents>?, playlistName: String?) {}

    override fun onMetadataChanged(duration: String?, isLive: String?, date: String?) {
        // The title is always cleared and hidden, whatever metadata arrives.
        titleView?.run {
            text = ""
            visibility = View.GONE
        }
    }

    override fun onDownloadSeasonClick(contents: Contents?) {
        getDetailsActivity()?.onSeasonDownload()
    }

    override fun onDownloadClick(list: List<Contents>?, position: Int) {
        getDetailsActivity()?.onIdle()
    }

    override fun onRefreshRequested() {
        getDetailsActivity()?.refreshDataAsset()
    }

    override fun onLayoutChanged(assetId: Int, userRating: Int) {
        // Only the asset currently shown is updated, and a rating of 0 or below leaves it
        // unchanged.
        val current = viewModel.getAssetResponse().data?.asset?.id == assetId
        if (current && userRating > 0) {
            viewModel.getAssetResponse().data?.asset?.rating = userRating.getUserRating(viewModel.getAssetResponse())
            getBinding()?.setVariable(169, viewModel.getAssetResponse().data?.asset?.rating)
        }
    }

    override fun onRetryClicked() {
        getDetailsActivity()?.onRetryClicked()
    }

    override fun updateFavorite(assetId: Int, isFavorite: Boolean) {
        val current = viewModel.getAssetResponse().data?.asset?.id == assetId
        if (current) {
            // Each adapter is updated only when it has the expected type.
            if (getBinding()?.episodesList?.adapter is FabButtonsAdapter) {
                (getBinding()?.episodesList?.adapter as FabButtonsAdapter).updateUseOnImage("favorite", isFavorite)
            }

            if (getBinding()?.relatedList?.adapter is ConditionalButtonsAdapter) {
                (getBinding()?.relatedList?.adapter as ConditionalButtonsAdapter).onSettingChanged("favorite", isFavorite)
            }
        }
    }

    override fun onShareRequested(asset: Contents?) {
        getDetailsActivity()?.shareAsset(asset)
    }

    override fun onPlaylistPage(widget: BaseWidgetView?, text: String?, extra: String?) {
        getDetailsActivity()?.updateWidgetCarousel(widget, extra)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.trailer_container_landscape_ll,
            R.id.trailer_container_ll -> getDetailsActivity()?.playTrailer()

            R.id.rating_bar -> getDetailsActivity()?.showRatePopup(getCurrentContent())

            R.id.view_all_episodes_bt -> {
                // Nothing shown here resets this flag. From now on, selectEpisode redraws single
                // rows instead of the whole list.
                viewAllPressed = true
                getDetailsActivity()?.loadSeasonEpisodes(LoadSeasonData.create(getCurrentContent()), getLayoutIndex())
            }
        }
    }

    override fun renderDetails(seasonsResponse: ContentsResponse?, isEntitled: Boolean, hasEntitlement: Boolean) {
        // The old adapter is dropped before the playlist contents are replaced below.
        getBinding()?.seasonsList?.run { adapter = null }

        viewModel.getAssetResponse().data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.run {
            val loadSeasonEpisodes = seasonsResponse?.data
            // The contents become a mutable copy of the season data, or null when the response or
            // its data is missing.
            contents = if (seasonsResponse != null && loadSeasonEpisodes != null) loadSeasonEpisodes.toMutableList() else null
        }

        // Numeric keys are generated data binding variable ids
        getBinding()?.setVariable(105, isEntitled)
        getBinding()?.setVariable(107, hasEntitlement)
        getBinding()?.setVariable(52, viewModel.getAssetResponse().data?.asset)
        getBinding()?.setVariable(169, viewModel.getAssetResponse().data?.asset?.rating)

        getBinding()?.setVariable(4, getAccountInfo())
        getBinding()?.setVariable(200, "${getStringResource(R.string.show_all_episodes)} (${seasonsResponse?.data?.size})")
        getBinding()?.N()

        // The status text takes the first season's id, or null when the list is empty.
        setStatusText(seasonsResponse?.data?.firstOrNull()?.seasonId)

        // Without entitlement the play button is always hidden. With it, the button needs more
        // than 3 episodes, and a missing list counts as -1, which hides it.
        if (hasEntitlement) {
            val size = viewModel.getAssetResponse().data?.screen?.blocks?.getOrNull(1)
                ?.content?.firstOrNull()?.playlist?.contents?.size ?: -1

            if (size > 3) {
                getBinding()?.playButton?.visibility = View.VISIBLE
            } else {
                getBinding()?.playButton?.visibility = View.GONE
            }
        } else {
            getBinding()?.playButton?.visibility = View.GONE
        }
    }

    private fun scrollToPositionDelayed(view: RecyclerView, scroller: RecyclerView.a0_2) {
        view.layoutManager?.run {
            J1(scroller)
        }
    }

    override fun onNearEnd() {
        getDetailsActivity()?.onNearEnd()
    }
}
