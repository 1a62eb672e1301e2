/*
 * Shows one asset's details page and its horizontal episode list inside the hosting details
 * activity, driven by asset data from a shared view model and by callbacks from adapters and
 * widgets. onCreate reads the fragment arguments into shared fields that later steps depend on,
 * including responses unwrapped with Parceler. onCreateView inflates the binding, and
 * onViewCreated observes the asset LiveData; each emission binds the asset and then reapplies
 * favourite and rating state. Most clicks are forwarded to detailsActivity, while season and
 * episode selections also update currentContent, selectedContent and the list's scroll position.
 * onResume waits for a layout pass so that a pending selected episode can be applied once the
 * adapter holds items.
 */
package app.details

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailsPageBinding
import app.extensions.doOnGlobalLayout
import app.extensions.ResourceUtils
import details.LoadSeasonData
import org.parceler.Parcels
import app.utils.ImageLoader
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.adapters.ConditionalButtonsAdapter
import uk.brinerix.template.adapters.EpisodesAdapter
import uk.brinerix.template.adapters.EpisodesAdapterDetailsH
import uk.brinerix.template.mvp.details.AssetLayoutListener
import uk.brinerix.template.mvp.details.DetailsViewBindings
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.utils.DataBindingUtils
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener

class DetailsFragment : HiltDetailsFragmentBase<DetailsPageBinding>(),
        AssetLayoutListener,
        View.OnClickListener,
        WidgetContentsListener,
        WidgetPageListener,
        EpisodesAdapter.EpisodesListener {

    /**
     * Yields items only while the episodes list uses an EpisodesAdapterDetailsH, and null before
     * the binding exists or with any other adapter. onResume, bindAsset and updateHeader look up
     * episode positions through this.
     */
    override fun getContentList(): List<Contents>? =
        (binding?.episodesList?.adapter as? EpisodesAdapterDetailsH)?.currentContents()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to the Bundle defaults: 0 for getInt, null for getString and
        // false for getBoolean.
        arguments?.let {
            pendingPosition = it.getInt("ARG_ASSET_ID")
            seasonId = it.getString("ARG_ASSET_NAME")
            assetType = it.getString("ARG_ASSET_TYPE")
            header = it.getString("ARG_ASSET_SERIES_ID")
            statusText = it.getString("ARG_ASSET_SEASON_ID")
            isActive = it.getBoolean("ARG_IS_FAVOURITE")
            selectedIndex = it.getInt("ARG_USER_RATING")

            // Each extra is unwrapped from its Parceler wrapper and then soft-cast, so an absent
            // or differently typed extra leaves the field null instead of throwing.
            entitlement = Parcels.unwrap<Any?>(it.getParcelable<Parcelable>("ARG_ENTITLEMENT_RESPONSE")) as? AssetEntitlementResponse
            accountInfo = Parcels.unwrap<Any?>(it.getParcelable<Parcelable>("ARG_ASSET_RESPONSE")) as? AccountAssetInfoResponse
            liveStatus = Parcels.unwrap<Any?>(it.getParcelable<Parcelable>("ARG_EVENT_STATUS_RESPONSE")) as? LiveEventStatusResponse
            selectedContent = Parcels.unwrap<Any?>(it.getParcelable<Parcelable>("ARG_CURRENT_EPISODE")) as? Contents
            accessibilityIDs = Parcels.unwrap<Any?>(it.getParcelable<Parcelable>("ARG_ACCESSIBILITY_IDS")) as? DetailsAccessibilityIDs
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_template_details_h,
            container,
            false
        )
        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        // Deferred until a global layout so the episodes adapter has been filled by the earlier
        // binding before a selection is looked up in it.
        binding?.root?.doOnGlobalLayout {
            val adapter = (binding?.episodesList?.adapter as? EpisodesAdapterDetailsH)
            // The pending selectedContent is nulled before it is applied, so later layout passes
            // find nothing left to reapply; it is applied only when the list is non-null.
            getContentList()?.let { list ->
                selectedContent?.let { current ->
                    selectedContent = null
                    accountInfo?.updateEpisode(current)
                    adapter?.selectItemByContentId(current.id)
                    scrollToContent(list, current)
                    detailsActivity?.persistCurrentEpisode()
                }
            }
            // Loading is switched off whether or not a pending episode was found.
            detailsActivity?.setLoading(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so the observer is removed with the view; every emission goes
        // through the companion's onAssetResponse.
        detailsViewModel.assetResponseLiveData.observe(viewLifecycleOwner, Observer {
            onAssetResponse(this, it)
        })
    }

    fun bindAsset(response: AssetResponse?) {

        binding?.setVariable(17, pendingPosition)
        binding?.setVariable(162, detailsPresenter)

        // For series, the second screen block's first playlist holds the season's episodes and
        // drives the play button; other types use the asset itself as currentContent.
        when (response?.data?.asset?.type) {
            "series" -> {
                // True only when the second block has content, its first item's playlist has
                // contents, and the first block also has content.
                val isLatestSeason = !response?.data?.screen?.blocks?.getOrNull(1)?.content.isNullOrEmpty() &&
                        !response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents.isNullOrEmpty()
                        && !response?.data?.screen?.blocks?.firstOrNull()?.content.isNullOrEmpty()

                if (isLatestSeason) {
                    // layoutIndex becomes the playlist's total size from pagination, or 0 when it
                    // is absent; otherwise it keeps its previous value.
                    layoutIndex =  response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.pagination?.totalSize ?: 0
                    currentContent = response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents?.getOrNull(0)
                }
                val size = response?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents?.size ?: 0
                // The play button shows while fewer episodes are loaded than the total, e.g. 10
                // loaded of 24 gives VISIBLE, while 24 of 24 gives GONE.
                when (size < layoutIndex) {
                    true -> {
                        binding?.playButton?.visibility = View.VISIBLE
                    }
                    false -> {
                        binding?.playButton?.visibility = View.GONE
                    }
                }

                binding?.seasonsLabel?.visibility = View.GONE
            }
            else -> {
                currentContent = response?.data?.asset
            }
        }

        if (response?.data?.asset?.videoProvider?.imageLogo?.url?.isNotEmpty() == true) {
            ImageLoader.loadSimple(binding?.posterImage, response?.data?.asset?.videoProvider?.imageLogo?.url)
        }

        // Forces the button hidden for any non-series type, whatever the earlier branch did.
        if (response?.data?.asset?.type != "series") {
            binding?.playButton?.visibility = View.GONE
        }

        // The repeated this arguments pass the fragment as each listener interface it implements.
        DataBindingUtils.bindAssetData(
            binding,
            response,
            this@DetailsFragment,
            accountInfo,
            this,
            this,
            this,
            this,
            this,
            this,
            this,
            detailsPresenter,
            header,
            statusText,
            ResourceUtils.getStringResource(this, R.string.show_all_episodes),
            this,
            accessibilityIDs,
            entitlement?.isEntitled()
        )

        // Only "movies" get a banner picked by the layout's image template code.
        when (response?.data?.asset?.type) {
            "movies" -> {
                DetailsViewBindings.loadScaledImage(
                    binding?.bannerImage,
                    response?.data?.asset?.getImageByCode(response?.data?.screen?.layout?.image?.imageTemplate),
                    "crop"
                )
            }
        }

        // Runs only when episodes are loaded, currentContent is set and selectedContent is found
        // in the list, where indexOf compares with equals.
        getContentList()?.let { list ->
            currentContent?.let { targetItem ->
                val index = list.indexOf(selectedContent)
                if (index >= 0) {
                    onPlaylistItemChanged(
                        isPlaying = false,
                        contentList = list,
                        position = list.indexOf(selectedContent),
                        item = selectedContent
                    )
                }
            }
        }
    }

    override fun onSeasonDownloadClicked(contents: Contents?) {
        detailsActivity?.onSeasonDownloadClicked()
    }

    /**
     * Acts only when the view model's asset id equals the given position, and only if the seasons
     * list uses a ConditionalButtonsAdapter.
     */
    override fun updateFavorite(position: Int, isFavourite: Boolean) {
        if (detailsViewModel.assetResponse.data?.asset?.id == position) {
            (binding?.seasonsList?.adapter as? ConditionalButtonsAdapter)?.onSettingChanged("favorite", isFavourite)
        }
    }

    override fun onLayoutChanged(position: Int, rating: Int) {
        // Ratings of 0 or below are ignored; otherwise getUserRating derives the stored rating,
        // which is then pushed into the binding.
        if (detailsViewModel.assetResponse.data?.asset?.id == position && rating > 0) {
            detailsViewModel.assetResponse.data?.asset?.rating = getUserRating(rating, detailsViewModel.assetResponse)
            binding?.let {
                it.setVariable(169, detailsViewModel.assetResponse.data?.asset?.rating)
            }
        }
    }

    override fun onButtonClicked(button: AssetLayout.BaseButton) {
        // The local layout action runs before the activity sees the button together with
        // currentContent.
        handleLayoutAction(button)
        detailsActivity?.onButtonClicked(button, currentContent)
    }

    /**
     * The scroller's target is set before the list refresh, and the scroll starts 200 ms later,
     * after the refresh has been posted; the activity then loads that season's episodes with
     * layoutIndex as the page size.
     */
    override fun onSeasonSelected(data: LoadSeasonData, vh: RecyclerView.SmoothScroller?) {
        val clicked = data.position
        val item = data.content
        vh?.setTargetPosition(clicked)
        binding?.castList?.adapter?.notifyDataSetChanged()
        currentContent = item
        binding?.setVariable(17, -1)
        binding?.castList?.let { list ->
            vh?.let { holder ->
                list.postDelayed({
                    restoreLayoutForSeasonLoad(
                        list,
                        holder
                    )
                }, 200)
            }
        }
        detailsActivity?.loadSeasonEpisodes(data, layoutIndex)
    }

    /**
     * Same sequence as onSeasonSelected, except that the activity's loadSeason is called at the
     * end.
     */
    override fun onSeasonDataRequested(data: LoadSeasonData, vh: RecyclerView.SmoothScroller?) {
        val clicked = data.position
        val content = data.content
        vh?.setTargetPosition(clicked)
        binding?.castList?.adapter?.notifyDataSetChanged()
        currentContent = content
        binding?.setVariable(17, -1)
        binding?.castList?.let { list ->
            vh?.let { holder ->
                list.postDelayed({
                    restoreLayoutForSeason(
                        list,
                        holder
                    )
                }, 200)
            }
        }
        detailsActivity?.loadSeason(data, layoutIndex)
    }

    /**
     * Starts the smooth scroll toward the target set on the scroller before the delay; nothing
     * happens without a layout manager.
     */
    private fun restoreLayoutForSeasonLoad(list: RecyclerView, holder: RecyclerView.SmoothScroller) {
        list.layoutManager?.startSmoothScroll(holder)
    }

    private fun restoreLayoutForSeason(list: RecyclerView, holder: RecyclerView.SmoothScroller) {
        list.layoutManager?.startSmoothScroll(holder)
    }

    override fun onItemClick(item: Contents?) {
        detailsActivity?.openAssetDetails(item)
    }

    override fun onDownloadClick(contentList: List<Contents>?, position: Int) {
        // getOrNull turns an out-of-range position into a null item for the activity.
        detailsActivity?.onDownloadClicked(contentList?.getOrNull(position))
    }

    override fun onPlaylistItemChanged(isPlaying: Boolean, contentList: List<Contents>?, position: Int, item: Contents?) {

        // Comparing ids means reselecting the current episode neither notifies the activity nor
        // redraws the header; two null ids also count as equal.
        if (selectedContent?.id != item?.id) {
            detailsActivity?.onEpisodeSelected(contentList, item)
            selectedContent = item
            selectedContent?.let { updateHeader(it) }
        }
    }

    // Scrolls the episodes list to the given episode once the current frame is done
    private fun scrollToContent(list: List<Contents>, item: Contents) {
        // An episode not in the list gives -1, and no scroll is posted.
        val index = list.indexOf(item)
        if (index >= 0) {
            // Calls the companion's scrollToPosition, which picks the phone or tablet scroll
            // style.
            Handler().post { scrollToPosition(this, index) }
        }
    }

    private fun updateHeader(option: Contents?) {
        // Nothing is updated before the view is created or after its binding is gone.
        binding ?: return

        DetailsViewBindings.loadScaledImage(
            binding?.bannerImage,
            option?.image?.imageUrl,
            "crop"
        )
        binding?.descriptionView?.let { DetailsViewBindings.bindDurationText(it, option, detailsPresenter) }
        binding?.metaView?.text = option?.name
        binding?.subtitleView?.text = option?.getDetailsDescription()

        val currentAdapter = binding?.episodesList?.adapter
        // The list is touched only when its adapter is absent or horizontal; with no adapter
        // getContentList is null, so position stays -1.
        if (currentAdapter == null || currentAdapter is EpisodesAdapterDetailsH) {
            val adapter = binding?.episodesList?.adapter as? EpisodesAdapterDetailsH
            // Matched by id, e.g. an option with id 42 at index 5 scrolls to 5 and marks that row
            // as selected.
            val position = getContentList()?.indexOfFirst { option?.id == it.id } ?: -1
            if (position != -1) {
                binding?.episodesList?.smoothScrollToPosition(position)
                adapter?.updateSelectedIndex(position)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onPlayClick(contentList: List<Contents>?, position: Int) {

        // An out-of-range position sends -1 as the episode id.
        detailsActivity?.onEpisodeClicked(contentList, contentList?.getOrNull(position)?.id ?: -1)
    }

    /**
     * Raised by the list near its last items to request the next page of episodes.
     */
    override fun onNearEnd() {
        detailsActivity?.loadMoreEpisodes()
    }

    override fun onClick(v: View?) {
        // Views with any other id are ignored.
        when (v?.id) {
            R.id.trailer_container_landscape_ll, R.id.trailer_container_ll -> {
                detailsActivity?.playTrailer()
            }
            R.id.rating_bar -> {
                detailsActivity?.showRatingPopup(currentContent)
            }
            R.id.show_all_episodes_bt -> {
                // Reloads the season built from currentContent, using layoutIndex as the page
                // size.
                detailsActivity?.loadSeason(LoadSeasonData.create(currentContent), layoutIndex)
            }
        }
    }

    override fun onPlaylistPage(w: BaseWidgetView?, title: String?, id: String?) {
        detailsActivity?.loadWidgetPage(w, id)
    }

    override fun onWidgetContents(w: BaseWidgetView?, hint: String?, startMs: Int, item: Contents?) {
        detailsActivity?.openAssetDetails(item)
    }

    override fun renderDetails(seasonResponse: ContentsResponse?, fromNotification: Boolean, shouldStart: Boolean) {

        // Cleared first so that an earlier pending episode is not applied to the new season's
        // list.
        selectedContent = null

        val playlist = detailsViewModel.assetResponse.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist
        // Replaces the playlist used by bindAsset with the new season's episodes, or with null
        // when the response has no data.
        playlist?.let { p -> p.contents = seasonResponse?.data?.toMutableList() }

        binding?.setVariable(105, fromNotification)
        binding?.setVariable(107, shouldStart)

        binding?.setVariable(52, detailsViewModel.assetResponse.data?.asset)
        binding?.setVariable(169, detailsViewModel.assetResponse.data?.asset?.rating)


        binding?.setVariable(4, accountInfo)
        // Forces every binding expression to re-evaluate with the new values, including the view
        // model's asset and rating.
        binding?.invalidateAll()

        // statusText takes the season id of the first returned episode, or null for an empty
        // response.
        statusText = seasonResponse?.data?.firstOrNull()?.seasonId
        binding?.playButton?.visibility = View.GONE
    }

    override fun updateList(contents: List<Contents>?, source: String?) {

        val adapter = binding?.episodesList?.adapter
        // Only the horizontal adapter receives replacement items; any other adapter type is left
        // unchanged.
        if (adapter == null || adapter is EpisodesAdapterDetailsH) {
            val newAdapter = (binding?.episodesList?.adapter as? EpisodesAdapterDetailsH)
            newAdapter?.replaceItems(contents)
        }
    }

    fun onRetry() {
        // Delegates the reload to the activity, whose new response reaches this fragment through
        // the observed LiveData.
        detailsActivity?.reloadDetails()
    }

    override fun onShareClick(item: Contents?) {
        // A share click and a share request go to different activity methods.
        detailsActivity?.onShareClicked(item)
    }


    override fun onShareRequested(item: Contents?) {
        detailsActivity?.shareAsset(item)
    }

    companion object {
        /**
         * The asset is bound first. The favourite and rating updates compare against
         * detailsViewModel.assetResponse and only act when its asset id matches pendingPosition.
         */
        private fun onAssetResponse(fragment: DetailsFragment, it: AssetResponse?) {
            // The binding comes first so that the favourite and rating updates find views and
            // adapters already in place.
            fragment.bindAsset(it)
            fragment.updateFavorite(fragment.pendingPosition, fragment.isActive)
            fragment.onLayoutChanged(fragment.pendingPosition, fragment.selectedIndex)
        }

        /**
         * Phones scroll with animation and then adjust scrollY; other devices jump straight to the
         * position.
         */
        private fun scrollToPosition(fragment: DetailsFragment, position: Int) {
            fragment.binding?.episodesList?.let { recycler ->
                if (App.isPhone) {
                    // With items 3 to 9 visible the difference is 6 and middle is 3; without a
                    // LinearLayoutManager middle is null, so 0 is written.
                    val lm = recycler.getLayoutManager() as? LinearLayoutManager
                    val visible = lm?.let {
                        it.findLastVisibleItemPosition() - it.findFirstVisibleItemPosition()
                    }
                    val middle = visible?.let { it / 2 }
                    recycler.smoothScrollToPosition(position)
                    recycler.scrollY = middle ?: 0
                } else {
                    recycler.scrollToPosition(position)
                }
            }
        }
    }
}
