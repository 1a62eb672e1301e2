/*
 * Shows one asset's details, a series or a movie, inside the host activity and keeps its views in
 * step with the view model's asset response. onViewCreated subscribes onAssetResponse to the asset
 * LiveData. Each emission binds the response, refreshes favourite and rating state from values
 * read in onCreate's arguments, and may re-apply an episode through onPlaylistItemChanged. Season,
 * episode and button events update currentContent or binding variables, then hand loading or
 * navigation to detailsActivity. selectedContent, currentContent, layoutIndex and
 * hasAppliedContents are shared by these paths, and arguments must be read in onCreate before any
 * response is bound.
 */
package app.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import app.databinding.DetailsFragmentBinding
import app.extensions.ResourceUtils
import app.extensions.doOnGlobalLayout
import org.parceler.Parcels
import app.utils.ImageLoader
import app.utils.PreferencesStore
import details.LoadSeasonData
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.adapters.ConditionalButtonsAdapter
import uk.brinerix.template.adapters.EpisodesAdapter
import uk.brinerix.template.adapters.EpisodesAdapterDetailsF
import uk.brinerix.template.adapters.FabButtonsAdapter
import uk.brinerix.template.adapters.ProgressBarButtonsAdapter
import uk.brinerix.template.adapters.SeasonsAdapter
import uk.brinerix.template.adapters.SeasonsAdapterA
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.mvp.details.AssetLayoutListener
import uk.brinerix.template.mvp.details.DetailsViewBindings
import uk.brinerix.template.utils.DataBindingUtils
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView

class TemplateDetailsFragment :
    HiltTemplateDetailsFragmentBase<DetailsFragmentBinding>(),
    AssetLayoutListener,
    View.OnClickListener,
    WidgetContentsListener,
    WidgetPageListener,
    EpisodesAdapter.EpisodesListener {

    /**
     * Set by the first onPlaylistItemChanged call that passes its guard and never reset in this
     * class. After that, the view refresh runs only when pendingContent is not the same instance
     * as selectedContent.
     */
    private var hasAppliedContents = false

    /**
     * Returns null instead of throwing for a null response, missing screen or blocks, or an index
     * out of range. For example, a screen with one block gives null for index 1.
     */
    private fun getStandardBlock(assetRes: AssetResponse?, index: Int) =
        assetRes?.data?.screen?.blocks?.getOrNull(index)
    private fun getFirstStandardBlock(assetRes: AssetResponse?) =
        assetRes?.data?.screen?.blocks?.firstOrNull()
    /**
     * The playlist is taken from the first content entry of the block at index 1, not block 0.
     * bindAssetResponse, renderDetails and showAllEpisodes all read this same location.
     */
    private fun getStandardBlockPlaylist(assetRes: AssetResponse?) =
        getStandardBlock(assetRes, 1)?.content?.firstOrNull()?.playlist

    /**
     * Order matters: bindAssetResponse sets currentContent and layoutIndex first. Favourite and
     * rating are then refreshed with the asset id from the arguments, and both only act when that
     * id equals the response's asset id.
     */
    private fun onAssetResponse(assetRes: AssetResponse?) {
        bindAssetResponse(assetRes)
        this.updateFavorite(pendingPosition, isActive)
        this.onLayoutChanged(pendingPosition, selectedIndex)
        binding?.descriptionView?.let { detailsActivity?.setupDescription(it) }
    }

    /**
     * handleLayoutAction runs first. The activity is then given the same button together with the
     * currentContent chosen by the last bind or season selection.
     */
    override fun onButtonClicked(layoutItem: AssetLayout.BaseButton) {
        handleLayoutAction(layoutItem)
        detailsActivity?.onButtonClicked(layoutItem, currentContent)
    }

    /**
     * For series, layoutIndex becomes the playlist's total size and currentContent its first
     * entry. For any other type, currentContent is the asset itself. Shared bindings follow, and
     * when an episode list exists the episode from the arguments is re-applied.
     */
    fun bindAssetResponse(assetRes: AssetResponse?) {
        binding?.setVariable(17, pendingPosition)
        if (assetRes?.data?.asset?.type == "series") {
            // Same three conditions as in renderDetails. If any fails, layoutIndex and
            // currentContent keep their previous values.
            if (!getStandardBlock(assetRes, 1)?.content.isNullOrEmpty()) {
                if (!getStandardBlockPlaylist(assetRes)?.contents.isNullOrEmpty()) {
                    if (!getFirstStandardBlock(assetRes)?.content.isNullOrEmpty()) {
                        // Example: a playlist with pagination totalSize 24 and 10 loaded contents
                        // gives layoutIndex 24. A missing pagination gives 0.
                        layoutIndex = getStandardBlockPlaylist(assetRes)?.pagination?.totalSize ?: 0
                        currentContent = getStandardBlockPlaylist(assetRes)?.contents?.getOrNull(0)
                    }
                }
            }
            // Show the "show all episodes" button only when more episodes exist than are loaded
            if ((getStandardBlockPlaylist(assetRes)?.contents?.size ?: 0) < layoutIndex) {
                binding?.playButton?.visibility = View.VISIBLE
            } else {
                binding?.playButton?.visibility = View.GONE
            }
            binding?.playButton?.visibility = View.VISIBLE
            if (assetRes?.data?.asset?.type != "series") {
                binding?.playButton?.visibility = View.GONE
            }
        } else {
            currentContent = assetRes?.data?.asset
        }
        // The provider logo is loaded only when its URL is non-empty; otherwise the image view
        // keeps what it already shows.
        if (!assetRes?.data?.asset?.videoProvider?.imageLogo?.url.isNullOrEmpty()) {
            ImageLoader.loadSimple(binding?.imageView, assetRes?.data?.asset?.videoProvider?.imageLogo?.url)
        }
        // This fragment is passed for each listener slot. The entitled flag is null when no
        // entitlement was unwrapped from the arguments in onCreate.
        DataBindingUtils.bindAssetData(
            binding, assetRes,
            this, accountInfo, this,
            this, this, this, this, this, this, detailsPresenter,
            statusText, header,
            ResourceUtils.getStringResource(this, R.string.show_all_episodes),
            this,
            accessibilityIDs,
            entitlement?.isEntitled()
        )
        binding?.setVariable(7, ResourceUtils.getStringResource(this, R.string.actors_key))
        binding?.setVariable(66, ResourceUtils.getStringResource(this, R.string.directors_key))
        // Setup background image for movies only now, series taken care of via onPlaylistItemChanged
        if (assetRes?.data?.asset?.type == "movies") {
            // The image is looked up by the screen layout's template code and drawn in fit mode
            // with the layout's aspect ratio. Either value is null when the layout has no image
            // section.
            val imageInfo = assetRes?.data?.asset?.getImageByCode(assetRes?.data?.screen?.layout?.image?.imageTemplate)
            DetailsViewBindings.loadImageWithRatio(
                binding?.posterImage,
                imageInfo,
                "fit",
                assetRes?.data?.screen?.layout?.image?.aspectRatio
            )
        }

        // setting episode if needed
        if (getContentList() != null && currentContent != null) {
            // Continues only when selectedContent is in getContentList(), checked with equals. The
            // position passed on is currentContent's index, matched by id (-1 if none matches),
            // while the item passed is selectedContent.
            if ((getContentList()?.indexOf(selectedContent) ?: -1) >= 0) {
                // Example: list ids [5, 8, 9] with currentContent id 8 give itemPosition 1, and id
                // 3 gives -1.
                currentContent?.let { current ->
                    var itemPosition = -1
                    getContentList()?.let { list ->
                        for ((index, cont) in list.withIndex()) {
                            if (cont.id == current.id) {
                                itemPosition = index
                                break
                            }
                        }
                    }
                    // onPlaylistItemChanged does not read this position. It recomputes the window
                    // index from the list and the item it receives.
                    onPlaylistItemChanged(false, getContentList(), itemPosition, selectedContent)
                }
            }
        }
    }

    /**
     * Season has been selected, show info for that season and the playlist of contents
     */
    override fun onSeasonDataRequested(content: LoadSeasonData, scroller: RecyclerView.SmoothScroller?) {
        // Sets currentContent to the season's content and sets binding variable 17 to -1, as
        // onSeasonSelected does. It then asks the activity for the season through loadSeason
        // rather than loadSeasonEpisodes.
        val position = content.position
        val playlist = content.content

        // Scroll to position to view of item that been clicked.
        scroller?.targetPosition = position

        // Update season description
        val seasonsRecycler = binding?.suggestionsRecyclerView
        seasonsRecycler?.adapter?.notifyDataSetChanged()

        currentContent = playlist
        binding?.setVariable(17, -1)

        if (seasonsRecycler != null && scroller != null) {
            // The smooth scroll waits 200 ms so the rebind above can be laid out first. The
            // scroller's target was already set to the clicked position.
            binding?.suggestionsRecyclerView?.postDelayed({
                scrollEpisodesToPosition(seasonsRecycler, scroller)
            }, 200)
        }

        // layoutIndex, the total episode count from the last bind, goes to the activity with the
        // season.
        detailsActivity?.loadSeason(content, layoutIndex)
    }

    /**
     * Always forwards the selection to the activity. The poster, labels, description, episode
     * window and action buttons are refreshed only on the first call or when pendingContent is not
     * the same instance as selectedContent. The refresh also requires the details container to
     * hold a fragment whose class simple name starts with "TemplateDetailsF".
     */
    override fun onPlaylistItemChanged(reload: Boolean, list: List<Contents>?, position: Int, item: Contents?) {
        detailsActivity?.onEpisodeSelected(list, item)
        if ((!hasAppliedContents || pendingContent !== selectedContent)) {
            hasAppliedContents = true
            val contents = selectedContent
            // The background comes from selectedContent, while the labels and description below
            // come from item. Both callers in this class pass selectedContent as item.
            val imageUrl = contents?.image?.imageUrl
            // Phones get a 16:9 ratio (about 1.78); other devices pass 0f.
            val aspectRatio = if (App.isPhone) 16f / 9f else 0f
            // Only update when the details container hosts the template details fragment
            val frag = detailsActivity?.supportFragmentManager?.findFragmentById(R.id.details_container)
            val shortClsName = frag?.javaClass?.simpleName
            if (detailsActivity != null) {
                if (shortClsName?.startsWith("TemplateDetailsF") == true) {
                    // Update background
                    DetailsViewBindings.loadImageWithRatio(binding?.posterImage, imageUrl, "crop", aspectRatio)
                    // Update season + episode label
                    DetailsViewBindings.bindSeasonEpisodeLabel(binding?.subtitleView, item, detailsPresenter)
                    // setup description
                    binding?.availabilityView?.text = item?.name ?: ""
                    binding?.labelView?.apply {
                        text = item?.getDetailsDescription()
                        // A null description gives empty text, so the label is hidden.
                        visibility = if (text.toString().isEmpty()) View.GONE else View.VISIBLE
                    }
                    // scroll to top (episode info)
                    binding?.scrollView?.scrollTo(0, 0)
                    binding?.seasonsRecyclerView?.apply {
                        // The adapter is only changed when it is an EpisodesAdapterDetailsF. A
                        // null adapter passes the check, but the safe cast then skips the block.
                        if (adapter == null || adapter is EpisodesAdapterDetailsF) {
                            (adapter as? EpisodesAdapterDetailsF)?.apply {
                                // Example: an item at index 3 shows the window at 3, an item not
                                // in the list gives -1, and a null list gives 0.
                                val current = if (list == null) 0 else list.indexOf(item)
                                showWindowAt(current)
                                notifyDataSetChanged()
                            }
                        }
                    }
                    // Update action button's list
                    val actionButtonsList = binding?.episodesRecyclerView
                    val actionButtonsAdapter = binding?.episodesRecyclerView?.adapter
                    // With no adapter yet, the refresh waits for the next global layout. The
                    // listener removes itself after running, so it acts once.
                    if (actionButtonsList != null && actionButtonsAdapter == null) {
                        // setup observer for lazy rendering of action buttons
                        actionButtonsList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                val adapter = actionButtonsList.adapter
                                // selectedContent is read when the layout happens, not when the
                                // listener was registered.
                                if (adapter == null || adapter is ProgressBarButtonsAdapter) {
                                    (adapter as? ProgressBarButtonsAdapter)?.updateEpisode(selectedContent)
                                    adapter?.notifyDataSetChanged()
                                }
                                // Remove listener when prepared
                                actionButtonsList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
                    } else if (actionButtonsAdapter == null || actionButtonsAdapter is ProgressBarButtonsAdapter) {
                        // adapter already exists, just refresh
                        (actionButtonsAdapter as? ProgressBarButtonsAdapter)?.updateEpisode(selectedContent)
                        actionButtonsAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Tells the activity the details changed, then writes the SeasonsAdapter's selected season
     * name into infoView. The text is null when no adapter is attached.
     */
    fun updateSeasonTitle() {
        detailsActivity?.onDetailsUpdated()
        val seasonTxtView = binding?.infoView
        val assetData = detailsViewModel.assetResponse.data
        if (assetData?.asset?.type == "movies" && seasonTxtView != null) {
            seasonTxtView.visibility = View.GONE
        }
        binding?.suggestionsRecyclerView?.run {
            if (adapter == null || adapter is SeasonsAdapter) {
                val seasonItem = (adapter as? SeasonsAdapter)?.selectedItem
                if (seasonTxtView != null) {
                    seasonTxtView.visibility = View.VISIBLE
                    seasonTxtView.text = seasonItem?.name
                }
            }
        }
    }

    /**
     * Called when player is about to start
     * @param list
     * @param position
     */
    override fun onPlayClick(list: List<Contents>?, position: Int) {
        // A null list or an out-of-range position gives contentId -1, which is still sent to the
        // activity.
        detailsActivity?.let {
            val contentId = list?.getOrNull(position)?.id ?: -1
            it.onEpisodeClicked(list, contentId)
        }
    }

    /**
     * Show episodes for selected season
     */
    override fun onSeasonSelected(content: LoadSeasonData, scroller: RecyclerView.SmoothScroller?) {
        // Same steps as onSeasonDataRequested, except that the delayed scroll goes through
        // scrollEpisodesToPositionAfterLoad and the activity loads the season's episodes.
        val position = content.position
        val playlist = content.content

        // Scroll to position to view of item that been clicked.
        scroller?.targetPosition = position

        // Update season description
        val seasonsRecycler = binding?.suggestionsRecyclerView
        seasonsRecycler?.adapter?.notifyDataSetChanged()

        currentContent = playlist
        binding?.setVariable(17, -1)

        // Scroll to episodes list
        if (seasonsRecycler != null && scroller != null) {
            binding?.suggestionsRecyclerView?.postDelayed({
                scrollEpisodesToPositionAfterLoad(seasonsRecycler, scroller)
            }, 200)
        }

        // Load seasons of episodes
        detailsActivity?.loadSeasonEpisodes(content, layoutIndex)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only these two request codes with RESULT_OK are handled; other results stop after the
        // base call.
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            // -1 is the default for a missing extra, so only non-negative indexes go on.
            val lastEpisodePosition = data?.getIntExtra("ARG_SELECTED_EPISODE_INDEX", -1)
            if (lastEpisodePosition != null && lastEpisodePosition >= 0) {
                detailsActivity?.reloadPending = true
                val adapter = binding?.seasonsRecyclerView?.adapter as? EpisodesAdapterDetailsF
                // Update entitlement
                adapter?.setContents(DetailsViewBindings.episodes)
                // Select last watched episode
                selectedContent = DetailsViewBindings.episodes?.getOrNull(lastEpisodePosition)
                // An out-of-range index makes selectedContent null, and then neither the stored id
                // nor the adapter selection changes. Otherwise the id is saved before the adapter
                // selects it.
                selectedContent?.let { PreferencesStore.setEpisodeSelectedId(it.id) }
                selectedContent?.let { (binding?.seasonsRecyclerView?.adapter as? EpisodesAdapterDetailsF)?.selectById(it.id) }
            }
        } else if (requestCode == 13244 && resultCode == Activity.RESULT_OK) {
            // Picks the episode from the adapter's own contents rather than
            // DetailsViewBindings.episodes, and leaves selectedContent unchanged.
            val lastEpisodePosition = data?.getIntExtra("ARG_POSITION_TO_PLAY", -1)
            if (lastEpisodePosition != null && lastEpisodePosition >= 0) {
                val episodesAdapter = binding?.seasonsRecyclerView?.adapter as? EpisodesAdapterDetailsF
                episodesAdapter?.getContents()?.getOrNull(lastEpisodePosition)?.let { episodesAdapter.selectById(it.id) }
            }
        }
    }

    /**
     * Clicks from views with any other id are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Both trailer containers start the same trailer.
            R.id.trailer_container_landscape_ll,
            R.id.trailer_container_ll -> {
                detailsActivity?.playTrailer()
            }
            R.id.rating_bar -> {
                detailsActivity?.showRatingPopup(currentContent)
            }
            R.id.show_all_episodes_bt -> {
                showAllEpisodes()
            }
        }
    }

    /**
     * Attaches the series asset to the episodes now in the adapter, then opens the full list. It
     * passes block 1's image resize type, the selected season name and the title.
     */
    private fun showAllEpisodes() {
        val list = (binding?.seasonsRecyclerView?.adapter as? EpisodesAdapterDetailsF)?.getContents()
        DetailsViewBindings.assignSeriesToEpisodes(list, detailsViewModel.assetResponse.data?.asset)
        // Selected season name
        val selectedSeasonName = when (val adapter = binding?.suggestionsRecyclerView?.adapter) {
            null -> ""
            is SeasonsAdapter -> adapter.selectedItem?.name ?: ""
            is SeasonsAdapterA -> adapter.selectedItem?.name ?: ""
            else -> null
        }
        // Show all episodes
        detailsActivity?.openAllEpisodes(
            detailsViewModel.assetResponse.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.layout?.imageResizeType,
            selectedSeasonName,
            detailsTitle
        )
    }

    /**
     * Arguments are read once here. When none are given, every field keeps its default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read intent
        val args = arguments
        if (args != null) {
            // The asset id is kept in pendingPosition and later compared with the response's asset
            // id. A missing int key reads as 0 and a missing boolean as false.
            pendingPosition = args.getInt("ARG_ASSET_ID")
            assetName = args.getString("ARG_ASSET_NAME")
            assetType = args.getString("ARG_ASSET_TYPE")
            header = args.getString("ARG_ASSET_SERIES_ID")
            seasonId = args.getString("ARG_ASSET_SEASON_ID")
            isActive = args.getBoolean("ARG_IS_FAVOURITE")
            // selectedIndex holds the user rating, which onLayoutChanged applies only when it is
            // above 0.
            selectedIndex = args.getInt("ARG_USER_RATING")

            // Parcelable arguments are optional, use them only when of the expected type
            val entitlementArg = Parcels.unwrap<Any?>(args.getParcelable<Parcelable>("ARG_ENTITLEMENT_RESPONSE"))
            // A wrapped object of another type leaves the field null through the safe cast instead
            // of failing.
            entitlement = entitlementArg as? AssetEntitlementResponse
            val accountInfoArg = Parcels.unwrap<Any?>(args.getParcelable<Parcelable>("ARG_ASSET_RESPONSE"))
            accountInfo = accountInfoArg as? AccountAssetInfoResponse
            val liveStatusArg = Parcels.unwrap<Any?>(args.getParcelable<Parcelable>("ARG_EVENT_STATUS_RESPONSE"))
            liveStatus = liveStatusArg as? LiveEventStatusResponse
            val episodeArg = Parcels.unwrap<Any?>(args.getParcelable<Parcelable>("ARG_CURRENT_EPISODE"))
            // This episode is re-applied by bindAssetResponse and renderDetails and consumed once
            // in onResume.
            selectedContent = episodeArg as? Contents
            val accessibilityArg = Parcels.unwrap<Any?>(args.getParcelable<Parcelable>("ARG_ACCESSIBILITY_IDS"))
            accessibilityIDs = accessibilityArg as? DetailsAccessibilityIDs
            afterArgumentsLoaded()
        }
    }

    /**
     * Called after arguments are received and loaded
     */
    private fun afterArgumentsLoaded() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every other use goes through binding?, so calls that arrive before inflation do nothing.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_template_details_f, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        binding?.root?.let { view ->
            view.doOnGlobalLayout {
                // Runs after a global layout, when the episodes adapter may already be attached.
                val adapter = binding?.seasonsRecyclerView?.adapter as? EpisodesAdapterDetailsF
                // Apply the pending episode once, then clear it
                selectedContent?.let { contents ->
                    selectedContent = null
                    // Clearing selectedContent first means the argument episode is applied once.
                    // Later bind and render calls then skip the episode step, because
                    // getContentList drops nulls and indexOf(null) is -1.
                    accountInfo?.updateEpisode(contents)
                    adapter?.selectById(contents.id)
                }
                // The loading state is turned off whether or not an episode was pending.
                detailsActivity?.setLoading(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view's lifecycle, and every emitted response goes through
        // onAssetResponse.
        detailsViewModel.assetResponseLiveData.observe(viewLifecycleOwner, this::onAssetResponse)
    }

    private fun scrollEpisodesToPosition(recyclerView: RecyclerView, scroller: RecyclerView.SmoothScroller) {
        recyclerView.layoutManager?.startSmoothScroll(scroller)
    }

    private fun scrollEpisodesToPositionAfterLoad(recyclerView: RecyclerView, scroller: RecyclerView.SmoothScroller) {
        recyclerView.layoutManager?.startSmoothScroll(scroller)
    }

    override fun onLayoutChanged(assetId: Int, rating: Int) {
        // Acts only for the shown asset and a positive rating. For example, rating 0 leaves the
        // stored rating unchanged.
        if (detailsViewModel.assetResponse.data?.asset?.id == assetId && rating > 0) {
            // The converted rating is written into the shared response object and then pushed to
            // the binding.
            detailsViewModel.assetResponse.data?.asset?.rating = getUserRating(rating, detailsViewModel.assetResponse)
            binding?.setVariable(169, detailsViewModel.assetResponse.data?.asset?.rating)
        }
    }

    /**
     * Each matching adapter is told the favourite state. episodesRecyclerView is tried as both
     * FabButtonsAdapter and ProgressBarButtonsAdapter, and at most one cast can match.
     */
    override fun updateFavorite(assetId: Int, isActive: Boolean) {
        if (detailsViewModel.assetResponse.data?.asset?.id == assetId) {
            val fabAdapter = binding?.episodesRecyclerView?.adapter
            if (fabAdapter == null || fabAdapter is FabButtonsAdapter) {
                (binding?.episodesRecyclerView?.adapter as? FabButtonsAdapter)?.updateUseOnImage("favorite", isActive)
            }
            val progressAdapter = binding?.episodesRecyclerView?.adapter
            if (progressAdapter == null || progressAdapter is ProgressBarButtonsAdapter) {
                (binding?.episodesRecyclerView?.adapter as? ProgressBarButtonsAdapter)?.onSettingChanged("favorite", isActive)
            }
            val conditionalAdapter = binding?.relatedRecyclerView?.adapter
            if (conditionalAdapter == null || conditionalAdapter is ConditionalButtonsAdapter) {
                (binding?.relatedRecyclerView?.adapter as? ConditionalButtonsAdapter)?.onSettingChanged("favorite", isActive)
            }
        }
    }

    /**
     * Appends args to the episodes adapter; nothing happens when the adapter is missing or of
     * another type.
     */
    override fun updateList(args: List<Contents>?, message: String?) {
        val adapter = binding?.seasonsRecyclerView?.adapter
        if (adapter == null || adapter is EpisodesAdapterDetailsF) {
            (binding?.seasonsRecyclerView?.adapter as? EpisodesAdapterDetailsF)?.appendItems(args)
        }
    }

    override fun getContentList(): List<Contents>? {
        // Returns a new list without nulls, so its indexes can differ from adapter positions when
        // the adapter holds null entries.
        return (binding?.seasonsRecyclerView?.adapter as? EpisodesAdapterDetailsF)?.getContents()?.filterNotNull()
    }

    override fun onDownloadClick(list: List<Contents>?, position: Int) {
        // An out-of-range position sends null to the activity.
        detailsActivity?.onDownloadClicked(list?.getOrNull(position))
    }

    fun refreshAsset() {
        detailsActivity?.reloadDetails()
    }

    override fun onNearEnd() {
        // Loading the next page of episodes is left to the activity.
        detailsActivity?.loadMoreEpisodes()
    }

    override fun onPlaylistPage(
        widget: BaseWidgetView?,
        currentWidgetCode: String?,
        nextPageUrl: String?
    ) {
        detailsActivity?.loadWidgetPage(widget, nextPageUrl)
    }

    /**
     * Replaces the playlist contents with the fetched page and rebinds. It then re-derives
     * layoutIndex and currentContent and re-applies the selected episode, following the same steps
     * as bindAssetResponse.
     */
    override fun renderDetails(
        content: ContentsResponse?,
        showProgress: Boolean,
        isLiveProgramDetail: Boolean
    ) {
        val playlist = getStandardBlockPlaylist(detailsViewModel.assetResponse)
        if (playlist != null) {
            // The playlist object is changed in place, so later reads of the response see these
            // contents. Null data clears the list.
            playlist.contents = content?.data?.toMutableList()
        }
        binding?.setVariable(105, showProgress)
        binding?.setVariable(107, isLiveProgramDetail)
        binding?.setVariable(52, detailsViewModel.assetResponse.data?.asset)
        binding?.setVariable(169, detailsViewModel.assetResponse.data?.asset?.rating)
        binding?.setVariable(4, accountInfo)
        // Applies the variables set above immediately rather than at the next frame.
        binding?.executePendingBindings()

        // seasonId comes from the first returned item; an empty page sets it to null.
        seasonId = content?.data?.firstOrNull()?.seasonId
        binding?.playButton?.visibility = View.VISIBLE
        // Shows currentContent's name as it stands before the recalculation below.
        binding?.infoView?.text = currentContent?.name

        binding?.setVariable(17, -1)

        val assetRes = detailsViewModel.assetResponse
        if (!getStandardBlock(assetRes, 1)?.content.isNullOrEmpty()) {
            if (!getStandardBlockPlaylist(assetRes)?.contents.isNullOrEmpty()) {
                if (!getFirstStandardBlock(assetRes)?.content.isNullOrEmpty()) {
                    layoutIndex = getStandardBlockPlaylist(assetRes)?.pagination?.totalSize ?: 0
                    currentContent = getStandardBlockPlaylist(detailsViewModel.assetResponse)?.contents?.getOrNull(0)
                }
            }
        }

        if (getContentList() != null && currentContent != null) {
            if ((getContentList()?.indexOf(selectedContent) ?: -1) >= 0) {
                currentContent?.let { current ->
                    var itemPosition = -1
                    getContentList()?.let { list ->
                        for ((index, cont) in list.withIndex()) {
                            if (cont.id == current.id) {
                                itemPosition = index
                                break
                            }
                        }
                    }
                    onPlaylistItemChanged(false, getContentList(), itemPosition, selectedContent)
                }
            }
        }
    }

    override fun onItemClick(item: Contents?) {
        // Item clicks, widget content taps and onContentSelected all open details through the same
        // activity call.
        detailsActivity?.openAssetDetails(item)
    }

    override fun onShareRequested(content: Contents?) {
        detailsActivity?.shareAsset(content)
    }

    fun onContentSelected(contents: Contents?) {
        detailsActivity?.openAssetDetails(contents)
    }

    fun onRefreshRequested() {
        // Same action as refreshAsset.
        detailsActivity?.reloadDetails()
    }

    override fun onWidgetContents(
        widget: BaseWidgetView?,
        currentWidgetCode: String?,
        adapterPosition: Int,
        contents: Contents?
    ) {
        detailsActivity?.openAssetDetails(contents)
    }

    fun onContentInfoRequested(contents: Contents?) {
        detailsActivity?.onDetailsUpdated()
    }
}
