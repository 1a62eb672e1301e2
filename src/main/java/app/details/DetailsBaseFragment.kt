/*
 * Shows the details of one asset from a data-binding layout and passes nearly every user action on
 * to the hosting details activity. onCreate copies the fragment arguments into fields,
 * onCreateView inflates the binding and caches two views, and onViewCreated observes the view
 * model's asset response so that each emission rebinds the whole layout. The fields currentContent
 * and layoutIndex are set by bindAssetResponse and by the season callbacks, and the click handlers
 * read them later. The arguments must be read before the observer fires, because each emission
 * reapplies the favourite and rating values taken from them.
 */
package app.details

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailsBaseBinding
import app.extensions.ResourceUtils
import org.parceler.Parcels
import app.extensions2.hasTrailer
import app.utils.ImageBindings
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import dagger.hilt.android.internal.managers.FragmentComponentManager
import details.LoadSeasonData
import tv.telequebec.R
import uk.brinerix.template.adapters.ConditionalButtonsAdapter
import uk.brinerix.template.adapters.EpisodesAdapter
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
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView

/**
 * One object serves as click listener, layout listener, episodes listener and widget listener, so
 * the same instance is passed into many binding variables in bindAssetResponse.
 */
class DetailsBaseFragment : BaseDetailsFragment<DetailsBaseBinding>(), AssetLayoutListener, View.OnClickListener,
    WidgetContentsListener, EpisodesAdapter.EpisodesListener, WidgetPageListener {

    /**
     * Cached in onCreateView and null until then, so every use goes through a safe call.
     */
    private var ratingBar: SimpleRatingBar? = null
    private var titleView: TextView? = null


    /**
     * Applies the change only when assetId matches the loaded asset's id, so updates for other
     * assets are ignored.
     */
    override fun updateFavorite(assetId: Int, isFavorite: Boolean) {
        if (detailsViewModel.assetResponse.data?.asset?.id == assetId) {
            // The safe casts skip a list whose adapter is of another type, or is not set yet,
            // without failing.
            val buttons = binding?.seasonsList?.adapter as? FabButtonsAdapter
            buttons?.updateUseOnImage("favorite", isFavorite)

            val extraButtons = binding?.extrasList?.adapter as? ConditionalButtonsAdapter
            extraButtons?.onSettingChanged("favorite", isFavorite)
        }
    }

    /**
     * Returns the contentItems field as it stands.
     */
    override fun getContentList(): List<Contents>? = contentItems

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No Hilt base: building the fragment component gives the player host its handler builders.
        FragmentComponentManager(this).generatedComponent()
    }

    override fun updateList(newList: List<Contents>?, selectedItemId: String?) {
        TODO("Not yet implemented")
    }

    override fun onSeasonDownloadClicked(content: Contents?) {
        detailsActivity?.onSeasonDownloadClicked()
    }

    /**
     * getOrNull passes null to the activity when the position is out of range or the list is null,
     * instead of throwing.
     */
    override fun onDownloadClick(content: List<Contents>?, position: Int) {
       detailsActivity?.onDownloadClicked(content?.getOrNull(position))
    }


    /**
     * Both the refresh and the error retry reload the whole details screen through the activity.
     */
    fun onAssetRefresh() {
        detailsActivity?.reloadDetails()
    }
    fun onErrorRetry() {
        detailsActivity?.reloadDetails()
    }


    /**
     * Runs only when newLayout equals the loaded asset's id; onViewCreated passes the ARG_ASSET_ID
     * value here.
     */
    override fun onLayoutChanged(newLayout: Int, selectedItemId: Int) {
        val isLayoutChanged = detailsViewModel.assetResponse.data?.asset?.id == newLayout

        if (isLayoutChanged) {
            when {
                // A selectedItemId of zero or less leaves the stored rating untouched; zero is
                // also what onCreate stores when ARG_USER_RATING is missing.
                selectedItemId > 0 -> {
                    detailsViewModel.assetResponse.data?.asset?.rating =
                        getUserRating(selectedItemId, detailsViewModel.assetResponse)
                    // Uses the same binding variable that bindAssetResponse fills from the rating,
                    // so the value set here replaces that one.
                    binding?.setVariable(169, detailsViewModel.assetResponse.data?.asset?.rating)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to the Bundle defaults: 0 for ints, null for strings and false
        // for booleans.
        arguments?.apply {
            pendingPosition = getInt("ARG_ASSET_ID")
            seasonId = getString("ARG_ASSET_NAME")
            assetType = getString("ARG_ASSET_TYPE")
            header = getString("ARG_ASSET_SERIES_ID")
            statusText = getString("ARG_ASSET_SEASON_ID")
            isActive = getBoolean("ARG_IS_FAVOURITE")
            selectedIndex = getInt("ARG_USER_RATING")
            // Each parcel is unwrapped with Parceler, and the safe cast leaves the field null when
            // the result has another type.
            val entitlementParcel = getParcelable<Parcelable>("ARG_ENTITLEMENT_RESPONSE")
            entitlement = Parcels.unwrap(entitlementParcel) as? AssetEntitlementResponse
            val accountParcel = getParcelable<Parcelable>("ARG_ASSET_RESPONSE")
            accountInfo = Parcels.unwrap(accountParcel) as? AccountAssetInfoResponse
            val parcelIds = getParcelable<Parcelable>("ARG_ACCESSIBILITY_IDS")
            accessibilityIDs = Parcels.unwrap(parcelIds) as? DetailsAccessibilityIDs
            val statusParcel = getParcelable<Parcelable>("ARG_EVENT_STATUS_RESPONSE")
            liveStatus = Parcels.unwrap(statusParcel) as? LiveEventStatusResponse
            selectedContent = Parcels.unwrap(getParcelable<Parcelable>("ARG_CURRENT_EPISODE")) as? Contents

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root itself and the framework
        // attaches it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.template_fragment_details,
            container,
            false
        )
        // Both views are looked up once from the inflated root and kept for bindAssetResponse and
        // onMetadataChanged.
        ratingBar = binding?.root?.findViewById(R.id.rating_bar)
        titleView = binding?.root?.findViewById(R.id.details_title_tv)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // registered again with each new view.
        detailsViewModel.assetResponseLiveData.observe(viewLifecycleOwner) {
            bindAssetResponse(it)
            // These two run after the binding, so the rating set by onLayoutChanged wins over the
            // one bindAssetResponse just bound. Both read detailsViewModel.assetResponse rather
            // than the emitted value.
            updateFavorite(pendingPosition, isActive)
            onLayoutChanged(pendingPosition, selectedIndex)
        }
    }

    override fun onNearEnd() {
        detailsActivity?.loadMoreEpisodes()
    }

    override fun onShareClick(content: Contents?) {
        detailsActivity?.onShareClicked(content)
    }


    /**
     * Only the widget and link reach the activity.
     */
    override fun onPlaylistPage(
        widget: BaseWidgetView?,
        items: String?,
        link: String?
    ) {
        detailsActivity?.loadWidgetPage(widget, link)
    }

    override fun onItemClick(content: Contents?) {
        detailsActivity?.openAssetDetails(content)
    }

    override fun onShareRequested(content: Contents?) {
        detailsActivity?.shareAsset(content)
    }


    override fun onPlaylistItemChanged(
        wasEpisodeFound: Boolean,
        content: List<Contents>?,
        position: Int,
        playlistAdapter: Contents?
    ) {
        // Runs once with the previous episode and again after selectedContent and the activity's
        // episodes are updated.
        refreshDetails()
        selectedContent = playlistAdapter
        detailsActivity?.onEpisodeSelected(content, playlistAdapter)
        refreshDetails()
    }

    /**
     * The series layout is read from fixed block positions: block 0, and the first content item of
     * block 1, whose playlist holds the episodes.
     */
    fun bindAssetResponse(data: AssetResponse?) {

        if (data?.data?.asset?.type == "series") {
            // All three checks must pass before layoutIndex and currentContent change. Otherwise
            // both keep their values from an earlier call.
            if (data.data?.screen?.blocks?.getOrNull(1)?.content?.isNotEmpty() == true &&
                data.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents?.isNotEmpty() == true &&
                data.data?.screen?.blocks?.firstOrNull()?.content?.isNotEmpty() == true
            ) {
                // layoutIndex becomes the playlist's pagination totalSize, or 0 when it is absent.
                layoutIndex =
                    data.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.pagination?.totalSize
                        ?: 0
                currentContent =
                    data.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents?.getOrNull(0)
            }
            // The play button shows when fewer episodes are loaded than the total. For example, 10
            // contents with a totalSize of 30 makes it visible, and 30 of 30 hides it.
            if ((data.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents?.size ?: 0) < layoutIndex) {
                binding?.playButton?.visibility = View.VISIBLE
            } else {
                binding?.playButton?.visibility = View.GONE
            }
        } else {
            // For a null response the type check fails, so currentContent becomes null here.
            currentContent = data?.data?.asset
        }
        // The provider logo loads only when its URL is non-empty; otherwise the poster image is
        // left as it was.
        if ((data?.data?.asset?.videoProvider?.imageLogo?.url?.length ?: 0) > 0) {
            ImageBindings.loadUrl(binding?.priceSection?.posterImage, data?.data?.asset?.videoProvider?.imageLogo?.url)
        }
        // Covers the non-series branch, which does not touch the play button itself.
        if (data?.data?.asset?.type != "series") {
            binding?.playButton?.visibility = View.GONE
        }
        // Data binding variable ids
        binding?.setVariable(62, this)
        binding?.setVariable(4, accountInfo)
        binding?.setVariable(18, data)
        binding?.setVariable(52, data?.data?.asset)
        binding?.setVariable(191, data?.data?.screen)
        binding?.setVariable(125, data?.data?.screen?.layout)
        binding?.setVariable(48, this)
        binding?.setVariable(162, detailsPresenter)
        binding?.setVariable(44, this)
        binding?.setVariable(239, this)
        binding?.setVariable(174, this)
        binding?.setVariable(175, this)
        binding?.setVariable(83, this)
        binding?.setVariable(193, this)
        binding?.setVariable(186, "crop")
        binding?.setVariable(169, data?.data?.asset?.rating)
        binding?.setVariable(253, data?.data?.asset?.numberUsersRated)
        // Defaults to false when no entitlement was passed; renderDetails later sets this variable
        // from isInFavorites.
        binding?.setVariable(105, entitlement?.isEntitled() ?: false)
        binding?.setVariable(98, null)
        binding?.setVariable(7, ResourceUtils.getStringResource(this, R.string.actors_key))
        binding?.setVariable(66, ResourceUtils.getStringResource(this, R.string.directors_key))
        binding?.setVariable(196, header)
        binding?.setVariable(107, true)
        binding?.setVariable(192, statusText)
        binding?.setVariable(200, ResourceUtils.getStringResource(this, R.string.show_all_episodes))
        binding?.setVariable(257, this)
        binding?.setVariable(2, accessibilityIDs)
        val appConfigResponse = detailsPresenter?.getAppConfig()
        val shouldShowRating = appConfigResponse?.userConfigurations?.profileFeatures?.rating
        // The rating bar shows only when the app config's rating feature equals exactly 1; a
        // missing config hides it.
        ratingBar?.visibility = if (shouldShowRating == 1) View.VISIBLE else View.GONE

        binding?.setVariable(97, data?.hasTrailer())
        // Hidden on every bind, whatever the response holds.
        binding?.actionsContainer?.visibility = View.GONE
    }

    /**
     * Does nothing when the RecyclerView has no layout manager; layoutManagerRestore behaves the
     * same way.
     */
    private fun restoreLayoutStateOnPost(
        recyclerView: RecyclerView,
        state: RecyclerView.SmoothScroller
    ) {
        recyclerView.layoutManager?.startSmoothScroll(state)
    }

    private fun layoutManagerRestore(
        recyclerView: RecyclerView,
        state: RecyclerView.SmoothScroller
    ) {
        recyclerView.layoutManager?.startSmoothScroll(state)
    }

    /**
     * Ids that no branch matches are ignored.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.trailer_container_landscape_ll, R.id.trailer_container_ll -> {
                detailsActivity?.playTrailer()
            }
            R.id.rating_bar -> {
                detailsActivity?.showRatingPopup(currentContent)
            }

            R.id.show_all_episodes_bt -> {
                // Passes layoutIndex, the total episode count taken from the last series bind.
                detailsActivity?.loadSeasonEpisodes(LoadSeasonData.create(currentContent), layoutIndex)
            }


        }
    }

    override fun onWidgetContents(
        widget: BaseWidgetView?,
        images: String?,
        position: Int,
        contentSelected: Contents?
    ) {
        detailsActivity?.openAssetDetails(contentSelected)
    }

    override fun renderDetails(data: ContentsResponse?, isInFavorites: Boolean, userAuthenticated: Boolean) {
        // Replaces the episodes of the first playlist in block 1 with a new mutable copy of the
        // response list. Nothing is stored when any link in that path is null.
        detailsViewModel.assetResponse.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist?.contents =
            data?.data?.toMutableList()

        binding?.setVariable(105, isInFavorites)
        binding?.setVariable(107, userAuthenticated)
        binding?.setVariable(52, detailsViewModel.assetResponse.data?.asset)
        binding?.setVariable(169, detailsViewModel.assetResponse.data?.asset?.rating)
        binding?.setVariable(4, accountInfo)
        // Forces the changed variables to apply now, before the play button is hidden below.
        binding?.executePendingBindings()
        binding?.playButton?.visibility = View.GONE

    }

    override fun onSeasonDataRequested(
        loadSeasonData: LoadSeasonData,
        state: RecyclerView.SmoothScroller?
    ) {
        val position = loadSeasonData.position
        val content = loadSeasonData.content
        // The smooth scroller is aimed at the season's position before it is posted below.
        state?.targetPosition = position
        val list = binding?.relatedList
        list?.adapter?.notifyDataSetChanged()
        currentContent = content
        binding?.setVariable(17, -1)
        if (list != null && state != null) {
            // The scroll starts 200 ms later, after the list has been refreshed above, and only
            // when both the list and the scroller exist.
            binding?.relatedList?.postDelayed(
                { restoreLayoutStateOnPost(list, state) },
                200
            )
        }
        // Differs from onSeasonSelected only in calling loadSeason rather than loadSeasonEpisodes.
        detailsActivity?.loadSeason(loadSeasonData, layoutIndex)
    }

    override fun onSeasonSelected(loadSeasonData: LoadSeasonData, state: RecyclerView.SmoothScroller?) {
        val position = loadSeasonData.position
        val content = loadSeasonData.content
        state?.targetPosition = position
        val list = binding?.relatedList
        list?.adapter?.notifyDataSetChanged()
        currentContent = content
        binding?.setVariable(17, -1)
        if (list != null && state != null) {
            binding?.relatedList?.postDelayed(
                { layoutManagerRestore(list, state) },
                200
            )
        }
        detailsActivity?.loadSeasonEpisodes(loadSeasonData, layoutIndex)

    }

    override fun onPlayClick(content: List<Contents>?, position: Int) {
        // Sends -1 as the id when the position is out of range, the list is null or the item has
        // no id.
        detailsActivity?.onEpisodeClicked(content, content?.getOrNull(position)?.id ?: -1)
    }

    override fun onMetadataChanged(channelSelected: String?, eventId: String?, mediaId: String?) {
        // Clears and hides the title on every call, whatever the arguments.
        titleView?.text = ""
        titleView?.visibility = View.GONE
    }

    override fun onButtonClicked(buttonSelected: AssetLayout.BaseButton) {
        detailsActivity?.onButtonClicked(buttonSelected, currentContent)
    }
}
