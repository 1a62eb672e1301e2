/*
 * Details screen fragment for one layout. onCreateView inflates the layout and keeps the binding.
 * onViewCreated restores the entitlement from the arguments when none is set, then observes the
 * view model's asset response, which drives bindAsset. bindAsset fills the title, description and
 * button rows; for a series it also builds and stores the view data, the episode list and the
 * seasons button. Episode clicks are forwarded to detailsActivity, and the remaining overrides do
 * nothing.
 */
package app.details

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.GridCarouselScreenBinding
import app.details2.DetailsViewModel2
import app.player3.TranslucentImageLoader
import details.DetailsViewData
import org.parceler.Parcels
import tv.telequebec.R
import uk.brinerix.template.adapters.EpisodesAdapter
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.mvp.details.AssetLayoutListener
import uk.brinerix.template.mvp.details.DetailsViewBindings
import uk.brinerix.template.mvp.details.bindEpisodesVertical
import uk.brinerix.template.mvp.details.lifecycleObserver.BookmarkObserver
import uk.brinerix.template.mvp.details.viewAllSeasons.ViewAllSeasonsActivity

/**
 * Details template I. Its injected fields are the ones BookmarkFragmentInjector writes.
 */
class DetailsFragment2 : HiltDetailsFragment2Base<GridCarouselScreenBinding>(), EpisodesAdapter.EpisodesListener {

    /**
     * These are lateinit: reading any of them before it is written throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookmarkObserverFactory: BookmarkObserver.Factory
    lateinit var detailsViewDataBuilder: DetailsViewData.Builder
    lateinit var detailsViewDataWrapperBuilder: DetailsViewModel2.Builder
    lateinit var gradientTransformerImageViewLoaderBuilder: TranslucentImageLoader.ImageLoaderBuilder
    lateinit var popUp: PopupWindow

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false: the root is returned, and the fragment framework adds it to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_template_details_i, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The entitlement that came before the template did is in its arguments.
        entitlement = entitlement ?: Parcels.unwrap<Any?>(arguments?.getParcelable<Parcelable>("ARG_ENTITLEMENT_RESPONSE")) as? AssetEntitlementResponse
        // Tied to the view's lifecycle, so updates stop when the view is destroyed and resume with
        // a new one.
        detailsViewModel.assetResponseLiveData.observe(viewLifecycleOwner) { response -> bindAsset(response) }
    }

    // The asset's title and description, and its layout's buttons, which the details screen handles.
    private fun bindAsset(response: AssetResponse?) {
        // Without a data asset nothing is bound. If the binding is missing, binding stops right
        // after currentContent is set.
        val asset = response?.dataAsset ?: return
        // The playlist's first episode, or the asset itself when there is no playlist or it is
        // empty.
        currentContent = response.getEpisodePlaylist()?.firstOrNull() ?: asset
        val root = binding?.root ?: return
        root.findViewById<TextView>(R.id.asset_title)?.text = asset.name
        root.findViewById<TextView>(R.id.asset_description)?.text = asset.getDetailsDescription()
        val buttons = response.data?.screen?.layout?.buttonsPositioning
        // The lambda reads currentContent when a button is clicked, so a later asset response
        // changes what the click passes on.
        val listener = AssetLayoutListener { detailsActivity?.onButtonClicked(it, currentContent) }
        val screenType = response.data?.screen?.layout?.screenType
        // Counted as entitled when the entitlement says so or the content is free to play; a
        // missing entitlement or content just fails its own test.
        val entitled = entitlement?.isEntitled() == true || currentContent?.isFreeToPlay() == true
        DetailsViewBindings.bindFabButtons(root.findViewById(R.id.fabs_recycler_view), buttons?.getIconButton(), listener, screenType, this, entitled)
        DetailsViewBindings.bindButtonsForScreen(root.findViewById(R.id.full_buttons_recycler_view), buttons?.getFullButton(), listener, screenType, this, entitled, null)
        // A series: its shown season's episodes, and the season button that opens the view-all seasons page,
        // which reads the view data stored here.
        if (!asset.isSeries()) return
        // Built with the entitlement and account info known at this moment; the click handler
        // below refreshes it.
        val viewData = detailsViewDataBuilder.populate(assetResponse = response, episode = currentContent,
            assetEntitlementResponse = entitlement, accountAssetInfoResponse = accountInfo).build()
        detailsViewModel.storeViewData(viewData)
        bindEpisodesVertical(root.findViewById(R.id.episodes_list), response.data?.screen?.blocks, this, null, asset.type,
            this, entitled, currentContent?.id, null)
        root.findViewById<TextView>(R.id.button_label)?.text = detailsViewDataWrapperBuilder.withViewData(viewData).build().season?.name
        root.findViewById<View>(R.id.list_item_progress_bar_button_details_i)?.setOnClickListener {
            // The entitlements may arrive after the asset: the stored view data takes the ones known now.
            viewData.update(model = detailsViewModel, assetEntitlementResponse = entitlement,
                accountEpisodesInfoResponse = asset.accountEpisodesInfoResponse)
            ViewAllSeasonsActivity.startDetails(context)
        }
    }

    // An episode's play icon plays it through the details' episode path; its row opens its details.
    override fun onPlayClick(items: List<Contents>?, position: Int) {
        // A null list or a position out of range sends -1 as the id.
        detailsActivity?.onEpisodeClicked(items, items?.getOrNull(position)?.id ?: -1)
    }

    override fun onItemClick(item: Contents?) {
        detailsActivity?.openAssetDetails(item)
    }

    override fun getContentList(): List<Contents>? = contentItems

    override fun onLayoutChanged(oldLayoutType: Int, newLayoutType: Int) {
    }

    override fun updateList(contents: List<Contents>?, label: String?) {
    }

    override fun renderDetails(response: ContentsResponse?, showSeasons: Boolean, isActive: Boolean) {
    }

    override fun updateFavorite(assetId: Int, isFavorite: Boolean) {
    }
}
