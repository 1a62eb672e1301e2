/*
 * Shows a series' seasons and episodes. Loading starts in onViewCreated. When details arrive
 * (onDetailsReady) or episodes arrive (showEpisodes), the injected builder wraps the data into a
 * DetailsViewModel2, which is kept and bound in order: title, season buttons, then the vertical
 * episode list with its download-all button. The episode and season adapters are read back from
 * their lists, so bookmarks, download-all and current-episode marking only take effect after that
 * binding has set the adapters.
 */
package uk.brinerix.template.mvp.details.viewAllSeasons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.AbstractSeasonsDetailsBinding
import details.DetailsViewData
import details.LoadSeasonData
import app.details2.DetailsViewModel2
import app.extensions.ResourceUtils
import app.extensions.hasDownloadableEpisodes
import javax.inject.Inject
import tv.telequebec.R
import uk.brinerix.template.adapters.EpisodesAdapterDetailsI
import uk.brinerix.template.adapters.SeasonsAdapterI
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.mvp.details.bindEpisodesVertical
import uk.brinerix.template.mvp.details.bindSeasonButtons
import uk.brinerix.template.mvp.details.lifecycleObserver.BookmarkObserver

class ViewAllSeasonsFragment : HiltViewAllSeasonsFragment() {

    private var binding: AbstractSeasonsDetailsBinding? = null

    @Inject
    lateinit var detailsViewDataWrapperBaseIBuilder: DetailsViewModel2.Builder

    /**
     * The last built view data. It stays null until details or episodes arrive, so
     * onPlaybackRequested passes a null season before then.
     */
    private var viewData: DetailsViewModel2? = null

    /**
     * The season buttons are bound before the episodes, and each step only touches views that
     * exist in the binding.
     */
    private fun bindViewData(viewData: DetailsViewModel2) {
        binding?.seasonsTitle?.text = viewData.name
        bindSeasonButtons(binding?.seasonsList, this, accessibilityIDs, viewData.seasonsPlaylist, contents,
            resources.getDimension(R.dimen.details_i_season_buttons_vertical_margin),
            SeasonsAdapterI.SeasonViewType.VIEW_ALL_SEASONS, this)
        bindEpisodes(viewData)
    }

    /**
     * Returns null if the list has no adapter yet or its adapter is of another type, because of
     * the as? cast.
     */
    private fun getEpisodesAdapter(): EpisodesAdapterDetailsI? =
        binding?.includedLayout?.recyclerView?.adapter as? EpisodesAdapterDetailsI

    private fun getSeasonsAdapter(): SeasonsAdapterI? =
        binding?.seasonsList?.adapter as? SeasonsAdapterI

    override val contents: Contents?
        get() = super.contents

    /**
     * Stays empty until the episodes are bound, so no bookmark handler is registered before then.
     */
    override val bookmarkTypes: List<BookmarkObserver.BookmarkHandler?>
        get() = listOfNotNull(getEpisodesAdapter())

    private fun bindEpisodes(viewData: DetailsViewModel2) {
        val includedLayout = binding?.includedLayout ?: return
        val asset = viewData.asset
        // If the asset is missing or is not a series, the whole episode block is hidden.
        if (asset == null || !asset.isSeries()) {
            includedLayout.root.visibility = View.GONE
            return
        }
        val downloadAllButton: TextView = includedLayout.title
        downloadAllButton.text = ResourceUtils.getString(context, R.string.download_options_download_all)
        // The playlist is read at click time, so the click uses whatever adapter is in place at
        // that moment. The empty callbacks mean no result of the download is handled here.
        downloadAllButton.setOnClickListener {
            getEpisodesAdapter()?.getPlaylistData()?.let { playlist ->
                downloadPlaylist(playlist, {}) { }
            }
        }
        val recyclerView = includedLayout.recyclerView
        val blocks = viewData.screen?.blocks
        // Creates or updates the episode adapter that the lines below read back.
        bindEpisodesVertical(
            recyclerView,
            blocks,
            this, accessibilityIDs,
            viewData.type,
            this, viewData.entitled,
            viewData.episode?.id,
            viewData.accountEpisodesInfo
        )
        // Must run after bindEpisodesVertical, so the adapter it reads already exists. The button
        // shows only if the playlist has downloadable episodes.
        downloadAllButton.visibility = if (getEpisodesAdapter()?.getPlaylistData().hasDownloadableEpisodes()) View.VISIBLE else View.GONE
    }

    /**
     * The activity calls this after the account loads. It reloads the stored season, which is null
     * if no data has been built yet.
     */
    fun onPlaybackRequested() {
        handleSeasonLoaded(LoadSeasonData.create(viewData?.season))
    }

    override fun onDetailsReady(viewData: DetailsViewData) {
        val currentData = detailsViewDataWrapperBaseIBuilder.withViewData(viewData).build()
        this.viewData = currentData
        bindViewData(currentData)
    }

    /**
     * Ignores its three arguments and rebuilds the view data from assetState, then binds it the
     * same way onDetailsReady does.
     */
    override fun showEpisodes(episodesResponse: ContentsResponse?, isEntitled: Boolean?, loadLimitedEpisodes: Boolean?) {
        val currentData = detailsViewDataWrapperBaseIBuilder.withViewData(assetState).build()
        viewData = currentData
        bindViewData(currentData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container. The binding is kept so that the helper methods can reach
        // its views.
        val binder = AbstractSeasonsDetailsBinding.inflate(inflater)
        binding = binder
        return binder.root
    }

    // The view data the details page stored.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDetails()
    }

    fun onContentsSelected(contents: Contents?) {
        //Do nothing
    }

    /**
     * After the base update, the season adapter marks the value as the current episode. This is
     * skipped if there is no adapter.
     */
    override fun updateSelectedContents(value: Contents?) {
        super.updateSelectedContents(value)
        getSeasonsAdapter()?.setCurrentEpisode(value)
    }
}
