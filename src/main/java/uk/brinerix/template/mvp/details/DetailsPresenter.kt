/*
 * Drives a content details screen. It loads an asset together with the user's account info, picks
 * which episode of a series or season to focus, and fetches that season's episode list and
 * per-episode account data. It also keeps the play, watchlist, rating and conditional buttons on
 * the view in step. Content requests go through cmsRepository and account requests through
 * profileApi, each as an RxJava Single subscribed on the io scheduler, observed on the Android
 * main thread and handing its Disposable to the presenter. fetchUserRating continues into
 * fetchAssetWithAccountInfo, then fetchAssetDetails and handleAssetLoaded, which may page in
 * episodes before setAssetResponse and updatePlayButton run. State shared along that chain lives
 * in the asset, entitlement and account info fields, which updateConditionalButtons reads whenever
 * it rebuilds the buttons.
 */
package uk.brinerix.template.mvp.details

import io.reactivex.rxjava3.core.SingleObserver
import app.extensions.ErrorMessageMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import liveevents.LiveEventDetailsPresenter
import retrofit2.HttpException
import app.api2.ApiUtils
import ralbevan.RalbeVanView
import app.ui.RatingFormatter
import app.utils.ListUtils
import app.utils.PreferencesStore
import app.utils.WidgetUtils
import app.api.AccountApi
import app.api.ApiService
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AccountEpisodesInfoResponse
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.models.dto.BookmarkResponse
import uk.brinerix.template.models.dto.ContentPage
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.FavouriteResponse
import uk.brinerix.template.models.dto.Pagination
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.SuccessResponseHolder
import uk.brinerix.template.models.dto.GetUserRatingResponse
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Members such as view, profileApi, userId, authToken, userLanguage2, handleError and
 * addDisposable are used here but not declared in this class; the view argument is handed to the
 * LiveEventDetailsPresenter constructor.
 */
class DetailsPresenter(view: DetailsFullView,
                       private val cmsRepository: ApiService,
                       crmRepository: AccountApi) :
    LiveEventDetailsPresenter<DetailsFullView>(view) {
    /**
     * The asset currently shown. Only setAssetResponse assigns it, and updateConditionalButtons
     * and reloadUserData do nothing while it is null.
     */
    var asset: AssetResponse? = null
        private set
    /**
     * Last value given to setAssetEntitlement. It is used to build the conditional buttons and,
     * for logged-out users, is sent to the view in place of a play button setup.
     */
    private var entitlement: AssetEntitlementResponse? = null
    /**
     * Holds the latest response passed to updateEpisodeView, including null.
     */
    private var episodesResponse: ContentsResponse? = null
    /**
     * Account info for the asset, replaced on every successful fetchAccountAssetInfo.
     * setAssetResponse reads its recent episode, and updateConditionalButtons and cacheEpisodeData
     * copy it onto content objects.
     */
    var accountAssetInfo: AccountAssetInfoResponse? = null
        private set
    /**
     * Per-episode account data for the current season, replaced on every successful
     * fetchAccountEpisodesInfo. cacheEpisodeData returns early while it is null.
     */
    private var accountEpisodesInfo: AccountEpisodesInfoResponse? = null
    /**
     * When true, fetchAssetWithAccountInfo requests the season from the asset params instead of
     * the account's most recent season.
     */
    private var ignoreRecentSeason: Boolean = false
    var playOnLoad: Boolean = false

    init {
        // Every account call in this class goes through profileApi, so it is assigned here before
        // any request can be made.
        profileApi = crmRepository
    }

    /**
     * Requests account data for the season of contents. It then attaches that data to the asset,
     * caches matching episodes and hands list to the view before onLoaded. With null contents,
     * onLoaded runs at once and nothing is requested. If handleError consumes the fetch error, the
     * callback never fires and onLoaded does not run.
     */
    private fun loadSeasonEpisodes(list: List<Contents>?, contents: Contents?, onLoaded: (() -> Unit)?) {
        if (contents == null) {
            onLoaded?.invoke()
            return
        }

        val seasonId = contents.seasonId?.toInt()
        // A missing or non-positive season id makes fetchAccountEpisodesInfo call back with null
        // straight away, so the steps below still run with whatever account data was stored
        // before.
        fetchAccountEpisodesInfo(seasonId) { _ ->
            val asset = this.asset
            if (asset != null) {
                val data = asset.dataAsset

                if (data != null) {
                    // Reads the field, which a successful fetch has already replaced; the lambda's
                    // own argument is ignored.
                    data.accountEpisodesInfoResponse = accountEpisodesInfo
                }
            }

            // Caching depends on the account data assigned by the fetch, so it runs after the
            // fetch and before the view receives the list.
            ListUtils.forEachItem(list) { episode -> cacheEpisodeData(this, episode) }

            view?.addSeasonEpisodes(list, contents)
            onLoaded?.invoke()
            // fetchAccountEpisodesInfo discards the predicate's Boolean result.
            false
        }
    }

    //region episodes
    private fun updatePlayButton(savedEpisodeId: String?, infoResponse: AccountAssetInfoResponse, asset: AssetResponse, assetEpisode: Contents?) {
        // Chooses the episode id for the play button. It takes the account's recent episode if
        // positive, else the given episode for a series, else savedEpisodeId, which
        // fetchAssetWithAccountInfo fills with the series id string. Example: recent id 0 and a
        // series with episode 42 give "42".
        var id = savedEpisodeId
        if (isLoggedIn()) {
            if (infoResponse.recentEpisodeEpisodeId > 0) {
                //there is a saved episode
                id = infoResponse.recentEpisodeEpisodeId.toString()
            } else if (asset.dataAsset?.isSeries() == true && assetEpisode != null) {
                //Take the selected episode of the series
                id = assetEpisode.id.toString()
            }
            view?.setupPlayButton(id)
        } else {
            // Logged-out users get no episode choice; the view receives the stored entitlement,
            // which may be null.
            view?.onEntitlementsResponse(entitlement)
        }
    }

    /**
     * Decides how episodes are obtained before the asset is shown. With a season id it pages in
     * that season's episodes, for events it first waits for live status, and otherwise it shows
     * the asset with no new episode list.
     */
    private fun handleAssetLoaded(asset: AssetResponse, assetParams: DetailsAssetParams?, accountAssetInfoResponse: AccountAssetInfoResponse, savedEpisodeId: String?) {
        // Typed as returning Void? so it fits the onResponse parameter of fetchEpisodesForAsset;
        // it always returns null.
        val onEpisodes = fun(response: ContentsResponse?): Void? {
            var episode: Contents? = null
            // Reads episode when called, not when defined, so it sees whichever episode the branch
            // below picked.
            val showAsset = fun() {
                setAssetResponse(asset, episode) {
                    updatePlayButton(savedEpisodeId, accountAssetInfoResponse, asset, episode)
                }
            }

            val episodes = response?.data
            // Only a non-empty response with an existing playlist replaces the playlist. The list
            // is cleared and refilled in place when it is a MutableList, and left unchanged
            // otherwise.
            if (episodes != null && episodes.isNotEmpty() && asset.getEpisodePlaylist() != null) {
                (asset.getEpisodePlaylist() as? MutableList<Contents>)?.clear()
                (asset.getEpisodePlaylist() as? MutableList<Contents>)?.addAll(episodes)

                // An episode deep link wins over account history: params for episode 12 select 12
                // even when the recent episode is 9.
                val episodeId = if (assetParams != null && assetParams.isEpisodes()) assetParams.assetId else accountAssetInfoResponse.recentEpisodeEpisodeId
                episode = asset.getEpisodeByIdOrFirst(episodeId)
                // updateEpisodeView loads the season data first and only then runs showAsset, so
                // the view gets the season list before setAssetResponse runs.
                updateEpisodeView(response, episode, showAsset)
            } else {
                episode = asset.getEpisodeByIdOrFirst(accountAssetInfoResponse.recentEpisodeEpisodeId)
                showAsset()
            }
            return null
        }

        if (assetParams != null && assetParams.hasSeasonId()) {
            // The fourth argument is stored as seriesId. fetchEpisodesForAsset then reads seriesId
            // and seasonId as the show and season to page.
            asset.dataAsset?.seriesId = savedEpisodeId
            asset.dataAsset?.seasonId = assetParams.seasonId
            fetchEpisodesForAsset(asset, onEpisodes)
        } else if (assetParams != null && assetParams.isEvents()) {
            // Live status is fetched before the asset is shown, so the view receives the event
            // state first.
            loadLiveEventStatus(asset.dataAsset) { liveStatus, _ ->
                view?.onEventStatus(liveStatus)
                onEpisodes(null)
            }
        } else {
            onEpisodes(null)
        }
    }

    /**
     * Updates the account's recent episode from the user's stored selection or, when asked, from
     * the season's first episode, then refreshes the episode views. A stored selection id other
     * than -1 always wins over showFirstSeasonEpisode.
     */
    private fun handleEpisodesLoaded(accountAssetInfoResponse: AccountAssetInfoResponse, contentsResponse: ContentsResponse, showFirstSeasonEpisode: Boolean, loadLimitedEpisodes: Boolean) {
        if (PreferencesStore.getEpisodeSelectedId() != -1) {
            //Update recently viewed episode
            accountAssetInfoResponse.updateEpisode(contentsResponse.getEpisode(PreferencesStore.getEpisodeSelectedId()))
        } else if (showFirstSeasonEpisode) {
            val data = contentsResponse.data

            if (data != null && !data.isEmpty()) accountAssetInfoResponse.updateEpisode(contentsResponse.data?.firstOrNull())
        }

        val episode = contentsResponse.getEpisodeByIdOrFirst(accountAssetInfoResponse.recentEpisodeEpisodeId)
        // Logged-in users with episodes get an in-place episode update. Everyone else gets
        // progress hidden and the full episode list, which also covers an empty or null list.
        val onUpdated: () -> Unit = {
            val data = contentsResponse.data

            if (isLoggedIn() && data != null && !data.isEmpty()) view?.updateEpisodes(episode, contentsResponse, loadLimitedEpisodes) else {
                view?.showProgress(false)

                view?.showEpisodes(contentsResponse, false, loadLimitedEpisodes)
            }
        }
        updateEpisodeView(contentsResponse, episode, onUpdated)
    }
    //endregion

    fun setAssetResponse(asset: AssetResponse?, episode: Contents?, onDone: (() -> Unit)?) {
        // Stores asset and picks the episode to focus. It loads that episode's season data, then
        // refreshes the buttons, loads the bookmark of the passed episode and runs onDone. The
        // asset's video data is cached first; the view is passed only when it is an
        // app.player2.RalbeVanView, otherwise null.
        asset?.dataAsset?.let { it.saveCacheVideoDataOnLocalStorage(view as? app.player2.RalbeVanView) {} }

        this.asset = asset

        // Button errors are printed and swallowed so the bookmark load and onDone still run. The
        // bookmark uses the episode argument, not the focus episode chosen below.
        val onLoaded: () -> Unit = {
            try {
                updateConditionalButtons()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            episode?.let { loadBookmark(it.id.toString()) {} }
            onDone?.invoke()
        }

        val episodePlaylist = asset?.getEpisodePlaylist()
        var mAssetEpisode = episode

        // Focus rule: start with the given episode, switch to the playlist's first item if there
        // is one, then to the account's recent episode if it is in the playlist. Example: playlist
        // ids 10, 11, 12 with recent 11 pick 11; recent 99 keeps 10.
        if (!episodePlaylist.isNullOrEmpty()) {
            // Set new asset episode
            mAssetEpisode = episodePlaylist[0]
        }

        // -1 stands for no recent episode; isSelectedEpisode then matches only an item whose id is
        // -1.
        var selectedEpisodeId: Int = -1

        if (episodePlaylist != null && episodePlaylist.size > 0) {
            // Get most recent episode from account asset info
            if (accountAssetInfo?.data?.recentEpisode != null)
                selectedEpisodeId = accountAssetInfo?.data?.recentEpisode?.episodeId ?: -1

            val item =
                ListUtils.find(episodePlaylist) { contents -> isSelectedEpisode(selectedEpisodeId, contents) }
            if (item != null) mAssetEpisode = item
        }

        if (asset != null && !asset.getEpisodePlaylist().isNullOrEmpty()) {
            // Without a playlist no season data is requested and onLoaded runs at once.
            loadSeasonEpisodes(asset.getEpisodePlaylist(), mAssetEpisode, onLoaded)
        } else {
            onLoaded()
        }
    }

    /**
     * Records response. For a non-null episode it updates the view's season list, fetches the
     * season's account data and refreshes the buttons before onDone. A null episode goes straight
     * to onDone.
     */
    fun updateEpisodeView(response: ContentsResponse?, contents: Contents?, onDone: (() -> Unit)?) {
        episodesResponse = response

        if (contents != null) {
            //Load episode data and load season and account data
            view?.updateSeasonEpisodes(response?.data, contents)

            val onLoaded: () -> Unit = {
                updateConditionalButtons()
                onDone?.invoke()
            }

            loadSeasonEpisodes(response?.data, contents, onLoaded)
        } else onDone?.invoke()
    }

    companion object {
        private val TAG: String = DetailsPresenter::class.java.simpleName

        /**
         * Matches by id; a null item never matches.
         */
        private fun isSelectedEpisode(selectedEpisodeId: Int, contents: Contents?): Boolean {
            return contents != null && selectedEpisodeId == contents.id
        }

        /**
         * Copies the asset and season account data onto an episode and caches its video data. This
         * happens only when the season data has an entry for that episode.
         */
        private fun cacheEpisodeData(presenter: DetailsPresenter, episode: Contents) {
            val episodesInfo = presenter.accountEpisodesInfo ?: return

            if (episodesInfo.findAccountEpisodeInfo(episode) != null) {
                //Found episode data from account play list data
                episode.accountAssetInfoResponse = presenter.accountAssetInfo
                episode.accountEpisodesInfoResponse = presenter.accountEpisodesInfo

                episode.saveCacheVideoDataOnLocalStorage(presenter.view as? app.player2.RalbeVanView) {}
            }
        }

        /**
         * Requests one page of a season's episodes. A caller-supplied onResponse receives the
         * response, or null on any error, and takes over all handling. Without it, success goes to
         * handleEpisodesLoaded, and errors not consumed by handleError hide progress and show the
         * message. The false result becomes the predicate result in fetchEpisodesPage.
         */
        private fun onEpisodesPageReceived(presenter: DetailsPresenter, showId: String, seasonId: Int, page: Int, limit: Int, layoutId: Int, onResponse: ((ContentsResponse?) -> Void?)?, showFirstSeasonEpisode: Boolean, loadLimitedEpisodes: Boolean, accountAssetInfoResponse: AccountAssetInfoResponse): Boolean {
            presenter.cmsRepository.getShowEpisodes(presenter.userLanguage2, showId, seasonId, "android", ApiUtils.getDeviceType(), page, limit, layoutId)
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : SingleObserver<ContentsResponse> {
                    override fun onSubscribe(d: Disposable) {
                        presenter.addDisposable(d)
                    }

                    override fun onSuccess(episodesResponse: ContentsResponse) {
                        if (onResponse != null) {
                            onResponse(episodesResponse)
                            return
                        }
                        presenter.handleEpisodesLoaded(accountAssetInfoResponse, episodesResponse, showFirstSeasonEpisode, loadLimitedEpisodes)
                    }

                    override fun onError(e: Throwable) {
                        if (onResponse != null) {
                            onResponse(null)
                        } else {
                            if (presenter.handleError(e)) return
                            presenter.view?.showProgress(false)
                            presenter.view?.showError(ErrorDetails(e.localizedMessage))
                        }
                    }
                })
            return false
        }
    }

    /**
     * Clearing view after the base detach turns the view calls in later Rx callbacks into no-ops.
     */
    override fun onDetach() {
        super.onDetach()
        view = null
    }

    /**
     * Pages the asset's season using the playlist widget's pagination, with page and limit set to
     * -1 when absent. Without a playlist widget or season id, onResponse gets null and no request
     * is made. The first-episode and limited flags are always false here.
     */
    fun fetchEpisodesForAsset(asset: AssetResponse?, onResponse: ((ContentsResponse?) -> Void?)?) {
        val dataAsset = asset?.dataAsset
        val playlistWidget = asset?.getEpisodePlaylistWidget()
        val pagination: Pagination = playlistWidget?.playlist?.pagination ?: Pagination()

        if (playlistWidget != null && dataAsset?.seasonId != null) {
            val showId = dataAsset.seriesId
            val seasonId = dataAsset.seasonId?.toInt()
            val page = pagination.page ?: -1
            val limit = pagination.limit ?: -1
            val layoutId = playlistWidget.layout?.id
            val showFirstSeasonEpisode = false
            val limitedEpisodes = false
            fetchEpisodesPage(showId, seasonId, page, limit, layoutId, limitedEpisodes, showFirstSeasonEpisode, onResponse)
        } else {
            onResponse?.invoke(null)
        }
    }

    /**
     * Loads the next page of episodes from a pagination URL and hands the view the items with the
     * following next URL. A null URL is sent as an empty string.
     */
    fun loadMoreEpisodes(url: String?) {
        val pageUrl = url ?: ""

        view?.showProgress(true)
        cmsRepository.getPageByUrl(
            userLanguage2,
            pageUrl
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(object : SingleObserver<ContentsResponse> {
            override fun onSuccess(episodesResponse: ContentsResponse) {
                view?.showProgress(false)

                // A response without data only hides progress.
                if (episodesResponse.data != null) {
                    view?.updateList(episodesResponse.data, episodesResponse.pagination?.url?.next)
                }
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onError(e: Throwable) {
                if (handleError(e)) return

                view?.showProgress(false)
            }
        })
    }

    /**
     * Fetches the next page for a widget. An empty page adds the widget without items; otherwise
     * the items are added with the next page URL from WidgetUtils. A null widget or URL returns
     * without a request.
     */
    fun loadPlaylistAssets(widget: BaseWidgetView?, pageUrl: String?) {
        if (widget == null || pageUrl == null) return

        cmsRepository.getNextSearchPage(
            userLanguage2, "android", ApiUtils.getDeviceType(), pageUrl
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(object : SingleObserver<ContentPage> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(playlistAssetsResponse: ContentPage) {
                val contents: List<Contents> = playlistAssetsResponse.contents
                val nextPageUrl = WidgetUtils.getNextPageUrl(playlistAssetsResponse)
                if (contents.isEmpty()) {
                    view?.addWidget(widget)
                } else {
                    view?.addWidgetItems(widget, contents, nextPageUrl)
                }
            }

            override fun onError(e: Throwable) {
                if (handleError(e)) return
                view?.showError(ErrorDetails(e.localizedMessage))
            }
        })
    }

    /**
     * Storing and then recomputing keeps the conditional buttons in step with the new entitlement;
     * there is no visible effect until an asset is set.
     */
    fun setAssetEntitlement(assetEntitlement: AssetEntitlementResponse?) {
        entitlement = assetEntitlement
        updateConditionalButtons()
    }

    fun setIgnoreRecentSeason(ignore: Boolean) {
        ignoreRecentSeason = ignore
    }

    fun isIgnoreRecentSeason(): Boolean {
        return ignoreRecentSeason
    }

    /**
     * Marks the asset favourite before the request returns and reverts the mark on failure;
     * isDisposeEnabled is true only while the request is pending. A null id becomes -1, and the
     * request goes through profileApi.getAssetStatus.
     */
    fun addToWatchlist(mAssetId: Int?) {
        val assetId = mAssetId ?: -1

        view?.setFavourite(assetId, true)
        isDisposeEnabled = true
        profileApi?.getAssetStatus(userId, userLanguage2, authToken, "android", assetId.toLong())
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<SuccessResponseHolder> {
                override fun onError(e: Throwable) {
                    isDisposeEnabled = false
                    view?.onWatchlistError()
                    // Only errors not consumed by handleError re-enable the control and revert the
                    // mark.
                    if (handleError(e)) return
                    view?.setFavouriteEnabled(true)
                    view?.setFavourite(assetId, false)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable2(d)
                }

                override fun onSuccess(successResponseWithData: SuccessResponseHolder) {
                    isDisposeEnabled = false
                    view?.onAddedToWatchlist()
                    view?.showMessage(successResponseWithData.successResponse.description)
                }
            })
    }

    /**
     * Sends a rating and, on success, gives the view the new value; a null id or rating becomes
     * -1. Progress is hidden on success and on errors not consumed by handleError.
     */
    fun rateAsset(mAssetId: Int?, mRating: Int?) {
        val assetId = mAssetId ?: -1
        val rating: Int = mRating ?: -1

        view?.showProgress(true)
        profileApi?.rateAsset(
            userId,
            userLanguage2,
            authToken,
            "android",
            assetId,
            rating
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<SuccessResponseHolder> {
                override fun onError(e: Throwable) {
                    if (handleError(e)) return
                    view?.showProgress(false)
                    view?.showMessage(ErrorMessageMapper.getMessage(ApiUtils.toErrorDto(e)))
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(successResponseWithData: SuccessResponseHolder) {
                    view?.showProgress(false)
                    view?.updateRating(assetId, rating)

                    //Show the success message only when the rating differs from the saved one
                    if (PreferencesStore.getUserRating() != RatingFormatter.percentToStars(rating.toFloat())) view?.showMessage(successResponseWithData.successResponse.description)
                }
            })
    }

    /**
     * Asks for the asset's favourite state and shows it; missing data counts as not favourite.
     * Errors only go to handleError.
     */
    fun loadFavouriteStatus(mAssetId: Int?) {
        val assetId: Int = mAssetId ?: -1
        this.profileApi?.getAssetRentalInfo(
            this.userId,
            this.userLanguage2, authToken, "android", assetId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<FavouriteResponse> {
                override fun onSuccess(getIsFavouriteResponse: FavouriteResponse) {
                    view?.setFavourite(assetId, getIsFavouriteResponse.data?.isFavourite() == true)
                }

                override fun onError(e: Throwable) {
                    handleError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Rebuilds the asset's conditional buttons from the entitlement, the view's selected content
     * and the live event status. With no asset it does nothing. Account info is copied onto the
     * asset data on each call, so it follows the latest fetch.
     */
    fun updateConditionalButtons() {
        val mAsset = this.asset
        if (mAsset == null) return

        mAsset.dataAsset?.accountAssetInfoResponse = accountAssetInfo
        mAsset.setupFilteredConditionalButtons(entitlement, view?.getSelectedContent(), getLiveEventStatusResponse())
    }

    /**
     * Remembers the episode id per season under a key made of authToken followed by the season id;
     * findEpisodeIndex reads the same key. A null contents stores the text null under a key ending
     * in null.
     */
    fun saveLastViewedEpisode(contents: Contents?) {
        PreferencesStore.storeString(authToken + contents?.seasonId, if (contents != null) contents.id.toString() else "null")
    }

    /**
     * Loads the asset for id, type and season and reports exactly one of response or error to
     * callback.
     */
    fun fetchAssetDetails(id: String?, type: String?, season: String?, callback: (AssetResponse?, Throwable?) -> Unit) {
        cmsRepository.getSeasonAssets(userLanguage2, "android", ApiUtils.getDeviceType(), id, season, null, type)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(object : SingleObserver<AssetResponse> {
                override fun onSuccess(assetResponse: AssetResponse) {
                    callback(assetResponse, null)
                }

                override fun onError(e: Throwable) {
                    callback(null, e)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Fetches account info for an id, stores it in accountAssetInfo, and passes it to callback or,
     * without one, to the view. Progress is shown at the start but hidden on success only when
     * hideProgress is true; fetchEpisodesPage passes false and a season id here.
     */
    fun fetchAccountAssetInfo(mAssetId: Int?, hideProgress: Boolean?, callback: ListUtils.Predicate<AccountAssetInfoResponse>?) {
        val assetId = mAssetId ?: -1

        view?.showProgress(true)
        profileApi?.getAccountAssetInfo2(userId, userLanguage2, authToken, assetId.toString(), "android")
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<AccountAssetInfoResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(accountAssetInfoResponse: AccountAssetInfoResponse) {
                    if (hideProgress == true) view?.showProgress(false)

                    accountAssetInfo = accountAssetInfoResponse
                    if (callback != null) callback.apply(accountAssetInfoResponse) else view?.showAccountAssetInfo(accountAssetInfoResponse)
                }

                override fun onError(e: Throwable) {
                    if (handleError(e)) return

                    view?.showProgress(false)
                }
            })
    }

    /**
     * Fetches per-episode account data for a season. The callback gets the response, or null when
     * the id is missing or not positive (no request is made) or on an error that handleError does
     * not consume.
     */
    fun fetchAccountEpisodesInfo(seasonId: Int?, callback: ListUtils.Predicate<AccountEpisodesInfoResponse?>?) {
        if (seasonId == null || seasonId <= 0) {
            callback?.apply(null)
            return
        }
        profileApi?.getAccountEpisodesInfo2(userId, userLanguage2, authToken, seasonId.toString(), "android")
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<AccountEpisodesInfoResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(accountEpisodesInfoResponse: AccountEpisodesInfoResponse) {
                    accountEpisodesInfo = accountEpisodesInfoResponse

                    view?.showAccountEpisodesInfo(accountEpisodesInfoResponse)
                    callback?.apply(accountEpisodesInfoResponse)
                }

                override fun onError(e: Throwable) {
                    if (handleError(e)) return

                    callback?.apply(null)
                }
            })
    }

    /**
     * Fetches the bookmark for an asset using the profile token rather than authToken, and saves
     * it locally. It saves null when the response has no data. onDone runs after saving or after
     * an error handleError does not consume.
     */
    fun loadBookmark(assetId: String?, onDone: (() -> Unit)?) {
        val bookmarkAssetId = assetId ?: ""
        val profileToken = this.userStore.getProfile()?.token

        profileApi?.getBookmark(userId, userLanguage2, profileToken, bookmarkAssetId.toInt(), "android")
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<BookmarkResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables?.add(d)
                }

                override fun onSuccess(bookmarkResponse: BookmarkResponse) {
                    var bookmark: Bookmark? = null
                    if (bookmarkResponse.data != null) bookmark = Bookmark(
                        bookmarkResponse.data!!.bookmark,
                        "1",
                        bookmarkResponse.data?.assetId.toString(),
                        profileIdOrDefault,
                        false
                    )

                    this@DetailsPresenter.saveBookmarkLocal(bookmark)
                    onDone?.invoke()
                }

                override fun onError(e: Throwable) {
                    view?.showProgress(false)
                    if (handleError(e)) return

                    onDone?.invoke()
                }
            })

    }

    /**
     * Mirror of addToWatchlist through profileApi.getAssetPlaybackState: it clears the favourite
     * mark first and restores it on failure.
     */
    fun removeFromWatchlist(mAssetId: Int?) {
        val assetId = mAssetId ?: -1

        view?.setFavourite(assetId, false)
        isDisposeEnabled = true
        profileApi?.getAssetPlaybackState(userId, userLanguage2, authToken, "android", assetId.toLong())
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<SuccessResponseHolder> {
                override fun onError(e: Throwable) {
                    isDisposeEnabled = false
                    view?.onWatchlistError()
                    if (handleError(e)) return
                    view?.setFavouriteEnabled(true)
                    view?.setFavourite(assetId, true)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable2(d)
                }

                override fun onSuccess(successResponseWithData: SuccessResponseHolder) {
                    isDisposeEnabled = false
                    view?.onRemovedFromWatchlist()
                    view?.showMessage(successResponseWithData.successResponse.description)
                }
            })
    }

    /**
     * Loads the user's rating for the asset, using id -1 without params. On success, and on errors
     * handleError does not consume, it continues to fetchAssetWithAccountInfo, so a rating failure
     * alone does not stop the asset load.
     */
    fun fetchUserRating(assetParams: DetailsAssetParams?, accountAssetInfoResponse: AccountAssetInfoResponse?) {
        val assetId = if (assetParams != null) {
            assetParams.assetId
        } else {
            -1
        }
        profileApi?.getAssetInfo(userId, userLanguage2, authToken, "android", assetId)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<GetUserRatingResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(getUserRatingResponse: GetUserRatingResponse) {
                    if (getUserRatingResponse.data != null) view?.updateRating(assetId, getUserRatingResponse.data?.rating)
                    fetchAssetWithAccountInfo(assetParams, accountAssetInfoResponse)
                }

                override fun onError(e: Throwable) {
                    if (handleError(e)) return
                    fetchAssetWithAccountInfo(assetParams, accountAssetInfoResponse)
                }
            })
    }

    /**
     * Loads the asset for the params and hands it to handleAssetLoaded. A null account info
     * returns at once, which is why loadPublicAssetDetails supplies an empty one.
     */
    fun fetchAssetWithAccountInfo(assetParams: DetailsAssetParams?, accountAssetInfoResponse: AccountAssetInfoResponse?) {
        if (accountAssetInfoResponse == null) {
            return
        }

        view?.showProgress(true)

        val seriesId = assetParams?.getEntityIdString() ?: ""
        val contentType = assetParams?.assetType ?: ""
        val seasonId = assetParams?.seasonId ?: "-1"
        // Example: recent season 3 with ignoreRecentSeason false requests "3"; with the flag set
        // and no season in the params the request uses "-1".
        val season = if (!this.ignoreRecentSeason) accountAssetInfoResponse.recentEpisodeSeasonId.toString() else seasonId

        fetchAssetDetails(seriesId, contentType, season
        ) { response: AssetResponse?, e ->
            if (response != null) handleAssetLoaded(response, assetParams, accountAssetInfoResponse, seriesId) else {
                if (handleError(e)) return@fetchAssetDetails
                view?.showProgress(false)
                view?.showError(ApiUtils.toErrorDto(e))
            }
        }
    }


    /**
     * Users without account info load the asset with an empty one.
     */
    fun loadPublicAssetDetails(assetParams: DetailsAssetParams?, accountAssetInfoResponse: AccountAssetInfoResponse?) {
        fetchAssetWithAccountInfo(assetParams, accountAssetInfoResponse ?: AccountAssetInfoResponse())
    }

    /**
     * The parent (series) asset is the entity that fetchAssetWithAccountInfo loads, so nothing
     * more is requested here.
     */
    fun loadParentAsset(parentAssetId: Int) {
    }

    fun onLoginResult(view: DetailsFullView) {
        reloadUserData(view)
    }

    /**
     * Refreshes the user's favourite state for the loaded asset.
     */
    fun reloadUserData(view: DetailsFullView) {
        // Does nothing before an asset with an id is set; the view argument is not used.
        asset?.dataAsset?.id?.let { loadFavouriteStatus(it) }
    }

    /**
     * Always false in this presenter.
     */
    fun isContinueWatchingEnabled(): Boolean = false

    /**
     * Requests stream data and forwards the result or error to the given lambdas; null ids become
     * empty strings.
     */
    fun fetchVideoInfo(assetId: String?, streamId: String?, onSuccess: (PlaybackResponse) -> Unit, onError: (Throwable) -> (Unit)) {
        val requestAssetId = assetId ?: ""
        val requestStreamId = streamId ?: ""

        profileApi?.getStreamInfo(userId, userLanguage2, "android", ApiUtils.getDeviceType(), requestAssetId, requestStreamId)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<PlaybackResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(videoInfoResponse: PlaybackResponse) {
                    onSuccess.invoke(videoInfoResponse)
                }

                override fun onError(e: Throwable) {
                    onError.invoke(e)
                }
            })
    }

    /**
     * Loads stream data, then the bookmark, then hands both to the view. The bookmark id is read
     * back through getBookmarkId after loadBookmark has saved it locally. HTTP 403 on an episode
     * whose first store product is SVOD opens purchase options instead of an error.
     */
    fun playVideo(mAssetId: String?, mStreamId: String?, currentEpisode: Contents?, mIsPinSuccessful: Boolean?) {
        val assetId = mAssetId ?: ""
        val streamId = mStreamId ?: ""
        val isPinSuccessful = mIsPinSuccessful == true

        view?.showProgress(true)

        fetchVideoInfo(assetId, streamId, { videoInfoResponse: PlaybackResponse ->
            loadBookmark(assetId) {
                view?.showProgress(false)
                view?.onPlaybackData(
                    videoInfoResponse.data,
                    getBookmarkId(assetId.toInt(), false),
                    isPinSuccessful
                )
            }
        }, { e ->
            view?.showProgress(false)

            // Only HTTP errors reach the view; other failures are only printed.
            if (e is HttpException) {
                val code: String
                val description: String
                val message: String

                var isSvod = false
                if (e.code() == 403) {
                    val storeProductIds = currentEpisode?.storeProductIds
                    if (currentEpisode != null && !storeProductIds.isNullOrEmpty())
                        // equals on a nullable product type yields false for null, so a missing
                        // type is not treated as SVOD.
                        isSvod = currentEpisode.storeProductIds?.get(0)?.productType.equals("SVOD")

                    code = e.code().toString()
                    // For 403 the not-entitled string resource replaces the server's description,
                    // and the code is the status as text.
                    description = getString(App.getApp().applicationContext.resources.getString(tv.telequebec.R.string.not_entitled))
                    message = e.message()
                } else {
                    // Other HTTP codes take code, description and message from ErrorMessageMapper,
                    // with nulls turned into empty strings.
                    val errorDetails: ErrorDetails = ErrorMessageMapper.fromThrowable(e)
                    code = errorDetails.code ?: ""
                    description = errorDetails.description ?: ""
                    message = errorDetails.error ?: ""
                }

                if (isSvod) view?.showPurchaseOptions(currentEpisode) else {
                    view?.showError(ErrorDetails(code, description, message))
                }
            }

            e.printStackTrace()
        })
    }

    /**
     * Fetches account asset info first and the episode page only after it arrives, so
     * handleEpisodesLoaded has account info to update. Null numbers become -1 and a null show id
     * an empty string. Progress stays shown because hideProgress is false.
     */
    fun fetchEpisodesPage(mShowId: String?, mSeasonId: Int?, mPage: Int?, mLimit: Int?, mLayoutId: Int?, mLoadLimitedEpisodes: Boolean?,
                          showFirstSeasonEpisode: Boolean,
                          onResponse: ((ContentsResponse?) -> Void?)? = null) {
        val showId = mShowId ?: ""
        val seasonId: Int = mSeasonId ?: -1
        val page: Int = mPage ?: -1
        val limit: Int = mLimit ?: -1
        val layoutId: Int = mLayoutId ?: -1
        val loadLimitedEpisodes = mLoadLimitedEpisodes == true

        view?.showProgress(true)
        fetchAccountAssetInfo(seasonId, false) { response -> onEpisodesPageReceived(this, showId, seasonId, page, limit, layoutId, onResponse, showFirstSeasonEpisode, loadLimitedEpisodes, response) }
    }

    /**
     * Returns the index of episodeId in items; failing that, the index of the id saved by
     * saveLastViewedEpisode for the first item's season; failing that, 0. Example: ids 4, 7, 9
     * with episodeId 7 give 1; with 8 and a saved "9" give 2; with nothing matching give 0.
     */
    fun findEpisodeIndex(items: List<Contents>?, episodeId: Int?): Int {
        if (items == null || items.isEmpty()) return 0

        for (index in items.indices) {
            val episode: Contents = items[index]
            if (episodeId != null && episode.id == episodeId) return index
        }

        // Fall back to the episode id saved for this season
        val savedId: String? = PreferencesStore.getStoredString(authToken + items.first().seasonId)
        if (!savedId.isNullOrEmpty()) {
            for (index in items.indices) {
                val episode: Contents = items[index]
                val integer = java.lang.Integer.valueOf(savedId)
                if (integer != null && episode.id == integer.toInt()) return index
            }
        }
        return 0
    }
}
