/*
 * Shows an asset's details screen and keeps its episode list, season spinner, banner image and
 * data-bound fields in step with the asset held in detailsViewModel. Arguments read in onCreate
 * seed shared state such as seasonId, selectedContent, entitlement and accountInfo. onViewCreated
 * then observes the view model's asset LiveData, and each response runs bindAssetResponse followed
 * by the favourite and rating updates. Clicks, spinner picks and adapter callbacks mostly forward
 * to detailsActivity, while onPlaylistItemChanged, renderDetails and updateList change the
 * bindings and episodes adapter in place. Adapter calls on the episode list take effect only when
 * the RecyclerView holds an EpisodesAdapterDetailsG.
 */
package app.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SeasonSpinnerAdapter
import app.extensions.doOnGlobalLayout
import app.extensions.ResourceUtils
import app.utils.AppUtils
import app.utils.ImageLoader
import tv.telequebec.BR
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.adapters.ConditionalButtonsAdapter
import uk.brinerix.template.adapters.EpisodesAdapter
import uk.brinerix.template.adapters.EpisodesAdapterDetailsG
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Blocks
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.models.dto.Image
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.mvp.details.DetailsViewBindings
import uk.brinerix.template.mvp.details.DetailsFullView
import uk.brinerix.template.mvp.details.AssetLayoutListener
import uk.brinerix.template.mvp.details.widgets.CustomSpinner
import uk.brinerix.template.utils.DataBindingUtils
import uk.brinerix.template.widgets.utils.ImageUtils
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import app.databinding.DetailsBinding7
import details.LoadSeasonData
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import org.parceler.Parcels

class DetailsFragment4 : HiltDetailsFragment4Base<DetailsBinding7>(),
    AssetLayoutListener,
    CustomSpinner.ItemSelectedCallback,
    View.OnClickListener,
    WidgetContentsListener,
    WidgetPageListener,
    EpisodesAdapter.EpisodesListener {

    /**
     * Id of the last item onPlaylistItemChanged acted on. A repeat call for the same id is
     * ignored, and onPause sets it back to -1 so the same item is handled again after resuming.
     */
    private var lastSelectedId: Int? = -1
    /**
     * Stays false until the first onItemSelected call, so the spinner's first selection callback
     * never loads a season.
     */
    private var spinnerInitialized = false


    /**
     * The id passed on is -1 when the list is null or position falls outside it, since getOrNull
     * returns null there.
     */
    fun checkEpisodeEntitlement(
        currentContents: List<Contents>?,
        position: Int
    ) {
        detailsActivity?.onEpisodeClicked(
            currentContents,
            currentContents?.getOrNull(position)?.id ?: -1
        )
    }
    /**
     * Takes the banner from the first widget's playlist in the first screen block, at
     * episodesSelectedIndex. It falls back to dataAsset.image when that entry is missing or has no
     * URL, then loads it into logoImage, cropped to a size taken from the real display metrics.
     * Nothing loads when there are no blocks or the first block has no content.
     */
    private fun loadBannerImage(
        episodesSelectedIndex: Int,
        data: AssetResponse?
    ) {
        val genericData = data?.data
        val genericScreen = genericData?.screen
        val blocks = genericScreen?.blocks
        var image: Image? = null

        if (!blocks.isNullOrEmpty()) {
            val widgets = blocks.get(0).content
            if (widgets.isNotEmpty()) {
                val playlist = widgets.get(0).playlist
                // getOrNull tolerates a -1 index from a season lookup that found nothing; contents
                // becomes null and the fallback below takes over.
                val contents = playlist?.contents?.getOrNull(episodesSelectedIndex)
                image = contents?.image

                if (image?.imageUrl.isNullOrEmpty()) {
                    image = data?.dataAsset?.image
                }

                if (image != null) {
                    val screenShape = DisplayMetrics()
                    val windowManager =
                        detailsActivity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                    val display = windowManager?.defaultDisplay

                    var width: Float
                    var height: Float
                    // getRealMetrics fills in the full display size; without a WindowManager the
                    // metrics stay as constructed.
                    display?.getRealMetrics(screenShape)

                    // Tablets keep the full width and derive the height, while phones keep the
                    // full height and derive the width. A tablet 1920 wide gives 1920 / 1.78 =
                    // 1078.65, rounded to 1079. A phone 2340 high gives 2340 / 1.78 = 1314.6,
                    // rounded to 1315.
                    if (App.isTablet) {
                        width = screenShape.widthPixels.toFloat()
                        height = Math.round(width / 1.78).toFloat()
                    } else {
                        height = screenShape.heightPixels.toFloat()
                        width = Math.round(height / 1.78).toFloat()
                    }

                    val imageProperties = ImageUtils.ImageResizeProperties(
                        image.imageUrl,
                        "crop",
                        width.toInt(),
                        height.toInt()
                    )
                    ImageLoader.loadResizedWithProgress(
                        binding?.logoImage,
                        null,
                        imageProperties
                    )
                }
            }
        }
    }

    /**
     * handleLayoutAction acts on the button first; the activity is told afterwards, together with
     * currentContent.
     */
    override fun onButtonClicked(button: AssetLayout.BaseButton) {
        handleLayoutAction(button)
        detailsActivity?.onButtonClicked(button, currentContent)

    }

    override fun onAccountInfoLoaded(info: AccountAssetInfoResponse?) {
        accountInfo = info
    }

    /**
     * Binds a whole asset response. For series it reads the episodes and their total count from
     * the screen blocks and sets currentContent. It hands everything to
     * DataBindingUtils.bindAssetData, picks the banner by asset type and, once layout is done,
     * reselects selectedContent in the episode list.
     */
    fun bindAssetResponse(data: AssetResponse?) {
        binding?.setVariable(BR.currentItemPosition, pendingPosition)
        var episodesSelectedIndex: Int? = null

        // Only the exact type "series" reads episode blocks here; any other type binds the asset
        // itself as currentContent.
        if (data?.data?.asset?.type == "series") {

            if (data?.data?.screen?.blocks != null && !data?.data?.screen?.blocks.isNullOrEmpty()) {
                val seasonsBlock: Blocks? = data?.data?.screen?.seasonsBlock
                val isBlock =
                    data?.data?.screen?.episodesBlock
                val episodesBlock: Blocks? = isBlock
                val isEpisodesBlockEnabled =
                    (if (episodesBlock != null) {
                         episodesBlock.content

                    } else {
                        null
                    })?.isNotEmpty() == true
                var episodes: List<Contents>? = null

                // Episodes are read only when both the episodes block and the seasons block have
                // content. Otherwise episodes stays null and currentContent keeps its earlier
                // value.
                if (isEpisodesBlockEnabled) {
                    val isSeasonsBlockEnabled = seasonsBlock?.content?.isNotEmpty() == true

                    if (isSeasonsBlockEnabled) {
                        episodes = episodesBlock?.content?.firstOrNull()?.playlist?.contents
                        if (!episodes.isNullOrEmpty()) {
                            // layoutIndex keeps the playlist's pagination totalSize, not a
                            // position. onSeasonSelected and the show-all button pass it on to
                            // loadSeasonEpisodes.
                            layoutIndex =
                                episodesBlock?.content?.firstOrNull()?.playlist?.pagination?.totalSize ?: 0
                            currentContent = episodes.firstOrNull()
                        }
                    }
                }

                if ((episodes?.size ?: 0) < layoutIndex) {
                    binding?.tempButton?.visibility = View.VISIBLE
                } else {
                    binding?.tempButton?.visibility = View.GONE
                }
            }
        } else {
            currentContent = data?.data?.asset
        }

        // The provider logo goes into posterImage only when its URL is non-empty.
        if (!data?.data?.asset?.videoProvider?.imageLogo?.url.isNullOrEmpty()) {
            ImageLoader.loadSimple(
                binding?.posterImage,
                data?.data?.asset?.videoProvider?.imageLogo?.url
            )
        }

        binding?.tempButton?.visibility = View.GONE
        // The last argument is true when the entitlement says entitled or the asset is free to
        // play.
        DataBindingUtils.bindAssetData(
            binding,
            data,
            this,
            accountInfo,
            this,
            this,
            this,
            this,
            this,
            this,
            this,
            detailsPresenter,
            statusText,
            seasonId,
            ResourceUtils.getLocalizedString(this, R.string.show_all_episodes),
            this,
            accessibilityIDs,
            entitlement?.isEntitled() == true || data?.dataAsset?.isFreeToPlay() == true
        )
        // Movies load the layout's image template with "fit" and the layout's aspect ratio.
        // "series" in any letter case, or an episode, goes through loadBannerImage instead.
        if (data?.data?.asset?.type == "movies") {
            DetailsViewBindings.loadImageWithRatio(
                binding?.logoImage,
                data?.data?.asset?.getImageByCode(
                    data?.data?.screen?.layout?.image?.imageTemplate
                ),
                "fit",
                data?.data?.screen?.layout?.image?.aspectRatio,
            )
        } else if (
            data?.data?.asset?.type.equals("series", ignoreCase = true) ||
            data?.data?.asset?.isEpisode() == true
        ) {
            if (seasonId != null) {
                // Example: seasonId "12" with seasons whose ids are 10 and 12 gives index 1. When
                // no season id equals the parsed value, indexOfFirst returns -1, and a null
                // seasons list also ends at -1. loadBannerImage turns -1 into the asset image
                // fallback.
                episodesSelectedIndex = data?.dataAsset?.seasons?.indexOfFirst {
                    it.id == seasonId?.toIntOrNull()
                }
                loadBannerImage(episodesSelectedIndex ?: -1, data)
            } else {
                loadBannerImage(0, data)
            }
        }

        // Spinner picks from here on arrive in onItemSelected.
        binding?.seasonSpinner?.setItemSelectedListener(this)

        val currentList = getContentList()
        // The reselection runs only when the adapter already holds items and selectedContent is
        // one of them.
        if (!currentList.isNullOrEmpty() && currentContent != null) {
            if (currentList.indexOf(selectedContent) >= 0) {
                val currentContents = currentList
                // Deferred until the root's next global layout so the RecyclerView has its rows
                // before the selection scrolls. The list is held in a local val for the lambda.
                binding?.root?.doOnGlobalLayout {
                    onPlaylistItemChanged(
                        false,
                        currentContents,
                        currentContents.indexOf(selectedContent), selectedContent
                    )
                }
            }
        }
    }

    /**
     * Handles a newly selected episode. It updates the title and description, marks and scrolls to
     * the episode in the episodes adapter and, when app review is enabled, re-checks entitlement
     * to set the trailer and entitled bindings.
     */
    override fun onPlaylistItemChanged(
        blocked: Boolean,
        currentContents: List<Contents>?,
        position: Int,
        currentContent: Contents?
    ) {
        // Calls that arrive before the fragment is resumed are dropped without touching
        // lastSelectedId.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        if (currentContent == null) {
            return
        }
        if (lastSelectedId == null || lastSelectedId != currentContent.id) {
            lastSelectedId = currentContent.id
            detailsActivity?.onEpisodeSelected(currentContents, currentContent)
            selectedContent = currentContent
            binding?.descriptionView?.text = currentContent.name
            // When the episode has no details description, the title keeps its current text.
            var episodeTitle: CharSequence? =
                currentContent.getDetailsDescription() ?: binding?.titleView?.text
            binding?.titleView?.text = episodeTitle
            // An empty title becomes INVISIBLE rather than GONE, so it still keeps its space in
            // the layout.
            binding?.titleView?.visibility =
                if (binding?.titleView?.text.toString() == "") {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            val adapterCheck: RecyclerView.Adapter<*>? = binding?.episodesRecyclerView?.adapter
            if (adapterCheck == null || adapterCheck is EpisodesAdapterDetailsG) {
                val episodesRecyclerView = binding?.episodesRecyclerView

                val adapter = (episodesRecyclerView?.adapter as? EpisodesAdapterDetailsG)
                // indexOf gives -1 when the episode is not in the list.
                adapter?.updateSelection(currentContents?.indexOf(currentContent) ?: -1)
                scrollToEpisode(currentContents, currentContent)

                val dataAsset = detailsViewModel.assetResponse.dataAsset
                // The callback sets shouldShowTrailerButton from whether the asset has a "trailer"
                // stream. It sets isAssetEntitledWa from the returned entitlement, or from the
                // episode being free to play.
                dataAsset?.let { assetResponse ->
                    if (AppUtils.isAppReviewEnabled()) {
                        (detailsPresenter?.view as DetailsFullView?)?.checkEntitlements(
                            currentContent.id.toString()
                        ) { data ->
                            binding?.setVariable(
                                BR.shouldShowTrailerButton,
                                assetResponse.checkStreamExisting(
                                    "trailer"
                                )
                            )
                            binding?.setVariable(BR.isAssetEntitledWa, data?.isEntitled() == true || currentContent.isFreeToPlay() == true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is posted when the item is not in the list. Otherwise the scroll goes through a
     * Handler on the calling thread's looper, so it runs after the current message finishes.
     */
    private fun scrollToEpisode(
        currentContents: List<Contents>?,
        currentContent: Contents?
    ) {
        var index: Int = currentContents?.indexOf(currentContent) ?: -1
        if (index >= 0) {
            Handler().post {
                this.scrollToPosition(index)
            }
        }
    }

    /**
     * On phones it first sets scrollY to half the number of visible rows. For example, first
     * visible 3 and last visible 9 give (9 - 3) / 2 = 3, and without a LinearLayoutManager the
     * value is 0. It then scrolls so the given position is shown.
     */
    private fun scrollToPosition(position: Int) {
        if (App.isPhone) {
            val layoutManagerElements = binding?.episodesRecyclerView?.layoutManager
            val linearLayoutManager = layoutManagerElements as? LinearLayoutManager
            val halfVisibleRows = (linearLayoutManager?.findLastVisibleItemPosition()?.minus(
                linearLayoutManager.findFirstVisibleItemPosition()
            )?.div(2))
            binding?.episodesRecyclerView?.setScrollY(
                halfVisibleRows ?: 0
            )
        }
        binding?.episodesRecyclerView?.scrollToPosition(position)

    }

    /**
     * Appends a further page of episodes to the adapter; nextPageUrl is not used here.
     */
    override fun updateList(
        episodes: List<Contents>?,
        nextPageUrl: String?
    ) {
        val adapterCheck: RecyclerView.Adapter<*>? = binding?.episodesRecyclerView?.adapter
        if (adapterCheck == null || adapterCheck is EpisodesAdapterDetailsG) {
            (binding?.episodesRecyclerView?.adapter as? EpisodesAdapterDetailsG)?.addPlaylistItems(
                episodes
            )
        }

    }

    /**
     * Null when no adapter, or a different adapter type, is set.
     */
    override fun getContentList(): List<Contents>? {
        return (binding?.episodesRecyclerView?.adapter as? EpisodesAdapterDetailsG)?.currentItems()
    }

    override fun onSeasonDataRequested(
        loadSeasonData: LoadSeasonData,
        holder: RecyclerView.SmoothScroller?
    ) {
      //Skip this operation
    }

    /**
     * Binds currentItemPosition to -1 before the activity loads the chosen season's episodes with
     * layoutIndex.
     */
    override fun onSeasonSelected(
        loadSeasonData: LoadSeasonData,
        holder: RecyclerView.SmoothScroller?
    ) {
        currentContent = loadSeasonData.content
        binding?.setVariable(BR.currentItemPosition, -1)
        detailsActivity?.loadSeasonEpisodes(
            loadSeasonData,
            layoutIndex
        )
    }

    override fun onSeasonDownloadClicked(contents: Contents?) {
        detailsActivity?.onSeasonDownloadClicked()
    }

    /**
     * A widget item tap opens that item's details through the activity.
     */
    override fun onWidgetContents(
        view: BaseWidgetView?,
        playlistId: String?,
        categoryIndex: Int,
        item: Contents?
    ) {
        detailsActivity?.openAssetDetails(item)
    }

    override fun onItemClick(item: Contents?) {
        detailsActivity?.openAssetDetails(item)
    }

    /**
     * Paging requests from widgets are loaded by the activity for that widget view.
     */
    override fun onPlaylistPage(
        view: BaseWidgetView?,
        playlistId: String?,
        newPageUrl: String?
    ) {
        detailsActivity?.loadWidgetPage(view, newPageUrl)

    }

    /**
     * Applies a page of episodes from a season load. It puts them into the second screen block's
     * first playlist, then rebinds entitlement, loading flag, asset, rating and account info. It
     * takes seasonId from the first episode and reloads the banner for that season.
     */
    override fun renderDetails(
        response: ContentsResponse?,
        lastPage: Boolean,
        isLoading: Boolean
    ) {
        // Clearing selectedContent leaves the deferred reselection in bindAssetResponse and the
        // restore in onResume nothing to act on until it is set again.
        selectedContent = null
        val playlist = detailsViewModel.assetResponse.data?.screen?.blocks?.getOrNull(1)
            ?.content?.firstOrNull()?.playlist
        playlist?.contents = response?.data?.toList()
        binding?.setVariable(BR.isAssetEntitledWa, entitlement?.isEntitled() == true || detailsViewModel.assetResponse.dataAsset?.isFreeToPlay() == true)
        binding?.setVariable(BR.isGettingMoreData, isLoading)
        binding?.setVariable(BR.asset, detailsViewModel.assetResponse.data?.asset)
        binding?.setVariable(BR.rating, detailsViewModel.assetResponse.data?.asset?.rating)
        binding?.setVariable(BR.accountInfo, accountInfo)
        // executePendingBindings applies the variables set above at once, rather than on the next
        // frame.
        binding?.executePendingBindings()
        seasonId = response?.data?.firstOrNull()?.seasonId
        binding?.tempButton?.visibility = View.GONE
        var episodesSelectedIndex: Int = 0
        binding?.setVariable(BR.currentItemPosition, -1)
        // Example: seasonId "7" with seasons whose ids are 5 and 7 gives index 1. A missing
        // seasons list gives -1, which picks the asset image fallback in loadBannerImage.
        if (detailsViewModel.assetResponse.dataAsset != null) {
            try {
                val selIndex = seasonId?.toInt()
                episodesSelectedIndex =
                    detailsViewModel.assetResponse.dataAsset?.seasons?.indexOfFirst {
                        it.id == selIndex
                    } ?: -1
            } catch (e: NumberFormatException) {
                // A season id that is not a number keeps the first banner image
            }
            loadBannerImage(
                episodesSelectedIndex,
                detailsViewModel.assetResponse
            )
        }
    }

    fun onRetry() {
        detailsActivity?.reloadDetails()

    }

    /**
     * Starts a download of currentContent through the activity.
     */
    fun onIdle() {
        detailsActivity?.onDownloadClicked(currentContent)
    }

    override fun onDownloadClick(
        currentContents: List<Contents>?,
        position: Int
    ) {
        // The activity receives null when position falls outside the list.
        detailsActivity?.onDownloadClicked(currentContents?.getOrNull(position))
    }

    override fun onPlayClick(items: List<Contents>?, position: Int) {
        detailsActivity?.onEpisodeClicked(items, items?.getOrNull(position)?.id ?: -1)
    }

    override fun updateFavorite(
        assetId: Int,
        checked: Boolean
    ) {
        // Acts only for the asset on screen, and only when seasonsRecyclerView holds a
        // ConditionalButtonsAdapter, which receives the "favorite" setting.
        if ((detailsViewModel.assetResponse.data?.asset?.id == assetId)) {
            if (
                (binding?.seasonsRecyclerView?.adapter == null) ||
                binding?.seasonsRecyclerView?.adapter is ConditionalButtonsAdapter
                ) {
                (binding?.seasonsRecyclerView?.adapter as? ConditionalButtonsAdapter)
                    ?.onSettingChanged("favorite", checked)
            }
        }
    }

    override fun onLayoutChanged(
        assetId: Int,
        rating: Int
    ) {
        // A rating of 0 or below, or a different asset id, leaves the rating untouched. Otherwise
        // the value from getUserRating is stored on the asset and rebound.
        if ((detailsViewModel.assetResponse.data?.asset?.id == assetId) && (rating > 0)) {
            detailsViewModel.assetResponse.data?.asset?.rating = getUserRating(rating, detailsViewModel.assetResponse)
            binding?.setVariable(
                BR.rating,
                detailsViewModel.assetResponse.data?.asset?.rating
            )
        }
    }

    /**
     * Ignores the first selection callback. After that, it loads a season only when the chosen
     * item's id differs from seasonId read as a number, with a null seasonId read as "0". Example:
     * seasonId "12" and a picked season with id 12 changes nothing; id 14 sets the adapter's
     * selectedPosition and calls onSeasonSelected.
     */
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val spinner = binding?.seasonSpinner
        if (spinnerInitialized && spinner != null) {
            val selectedId = (spinner.getItemAtPosition(position) as? Contents)?.id
            if (selectedId != (seasonId ?: "0").toIntOrNull()) {
                (spinner.adapter as? SeasonSpinnerAdapter)
                    ?.selectedPosition = position
                val loadSeasonData = LoadSeasonData.create(
                    spinner
                        .getItemAtPosition(position) as? Contents,
                    position
                )
                onSeasonSelected(loadSeasonData, null)
                // The return skips the assignment below, which is already true on this path.
                return
            }
        }
        spinnerInitialized = true
    }

    override fun onShareRequested(currentContent: Contents?) {
        detailsActivity?.shareAsset(currentContent)
    }

    override fun onShareClick(currentContent: Contents?) {
        detailsActivity?.onShareClicked(currentContent)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 13244 and RESULT_OK is read. A missing
        // ARG_POSITION_TO_PLAY extra yields the default -1 and is ignored, and a null intent
        // yields null.
        if ((requestCode == 13244) && (resultCode == Activity.RESULT_OK)) {
            val playPosition = data?.getIntExtra("ARG_POSITION_TO_PLAY", -1)
            if (playPosition != null) {
                if (playPosition >= 0) {
                    var adapter: RecyclerView.Adapter<*>? = null
                    adapter = binding?.episodesRecyclerView?.adapter
                    if (adapter == null || adapter is EpisodesAdapterDetailsG) {
                        (adapter as? EpisodesAdapterDetailsG)?.selectItem(playPosition)
                    }
                }
            }
        }
    }

    /**
     * Dispatches by view id. The two trailer containers share one action, and any other id is
     * ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.trailer_container_landscape_ll, R.id.trailer_container_ll -> {
                detailsActivity?.playTrailer()
            }
            R.id.rating_bar -> {
                detailsActivity?.showRatingPopup(currentContent)
            }
            R.id.show_all_episodes_bt -> {
                detailsActivity?.loadSeasonEpisodes(
                    LoadSeasonData.create(currentContent),
                    layoutIndex
                )
            }
        }
    }

    /**
     * Copies the launch arguments into shared state. ARG_ASSET_ID goes into pendingPosition, which
     * is later bound as currentItemPosition and used as the asset id for the favourite and rating
     * updates. ARG_USER_RATING goes into selectedIndex and ARG_IS_FAVOURITE into isActive. Missing
     * int and boolean keys read as 0 and false, and a parcel of another type becomes null through
     * its as? cast.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            pendingPosition = args.getInt(
                "ARG_ASSET_ID"
            )
            assetName = args.getString("ARG_ASSET_NAME")
            assetType =
                    args.getString("ARG_ASSET_TYPE")
            header = args.getString("ARG_ASSET_SERIES_ID")
            seasonId = args.getString("ARG_ASSET_SEASON_ID")
            isActive = args.getBoolean("ARG_IS_FAVOURITE")
            selectedIndex = args.getInt(
                "ARG_USER_RATING"
            )
            entitlement = Parcels.unwrap(
                args.getParcelable<Parcelable>("ARG_ENTITLEMENT_RESPONSE")
            ) as? AssetEntitlementResponse
            accountInfo =
                Parcels.unwrap(
                    args.getParcelable<Parcelable>("ARG_ASSET_RESPONSE")
                ) as? AccountAssetInfoResponse
            liveStatus =
                Parcels.unwrap(
                    args.getParcelable<Parcelable>(
                        "ARG_EVENT_STATUS_RESPONSE"
                    )
                ) as? LiveEventStatusResponse
            selectedContent = Parcels.unwrap(
                args.getParcelable<Parcelable>("ARG_CURRENT_EPISODE")
            ) as? Contents
            accessibilityIDs = Parcels.unwrap(
                args.getParcelable<Parcelable>(
                    "ARG_ACCESSIBILITY_IDS"
                )
            ) as? DetailsAccessibilityIDs
        }
    }

    override fun onCreateView (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; binding stays null until this runs, so the
        // binding calls elsewhere do nothing before it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_template_details_g, container, false)
        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        lastSelectedId = -1
    }
    /**
     * After the next global layout it restores selectedContent. It clears the field, updates
     * accountInfo for that episode, selects it by id in the adapter, scrolls, and ends the
     * activity's loading state. Nothing happens when selectedContent is null.
     */
    override fun onResume() {
        super.onResume()
        binding?.root?.doOnGlobalLayout {
            val adapter = (binding?.episodesRecyclerView?.adapter as? EpisodesAdapterDetailsG)
            selectedContent?.let { selectedContent ->
                this.selectedContent = null
                accountInfo?.updateEpisode(selectedContent)
                adapter?.selectItemById(selectedContent.id)
                val episodes = getContentList()
                if (!episodes.isNullOrEmpty()) {
                    scrollToEpisode(
                        episodes,
                        this.selectedContent
                    )
                }
                detailsActivity?.setLoading(false)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner limits delivery to the view's lifetime, and a
        // recreated view receives the latest value again.
        detailsViewModel.assetResponseLiveData.observe(
            viewLifecycleOwner
        ) { data -> onAssetResponse(data) }
    }
    private fun onAssetResponse(response: AssetResponse?) {
        // The response is bound first; the favourite and rating updates then compare against the
        // asset now held in detailsViewModel.assetResponse.
        bindAssetResponse(response)
        updateFavorite(
            pendingPosition,
            isActive
        )
        onLayoutChanged(
            pendingPosition,
            selectedIndex
        )
    }
}
