package uk.brinerix.template.mvp.viewall

import app.api.ApiService
import app.api2.ApiUtils
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import player.BasePresenter
import app.utils.WidgetUtils
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.ContentPage
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Genres
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.models.dto.ScreenResponse
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView

/**
 * MVP Presenter for the ViewAll screen. Manages API calls and state for loading playlists, search
 * results and further pages into the list view.
 */
class ViewAllPresenter(private var view: ViewAllView?, private val repository: ApiService) : BasePresenter(true) {
    // Keep the playlist response between the calls
    private var currentPlaylistResponse: ScreenResponse? = null

    // Playlist responses per genre
    private var playlistsByGenre: MutableMap<Genres, ScreenResponse>? = null

    // Filter type comes from the playlist response
    private var viewAllFilter: Playlist.ViewAllFilterType? = null

    // Also keep the genres which come from the playlist response
    private var genres: List<Genres?>? = null

    private val mapper: ViewAllPresenter2

    // "All" label for multi-filter categories
    var allAssetsTitle = ""
        private set

    /**
     * Resolves the translated "all assets" title.
     */
    init {
        mapper = ViewAllPresenter2()
        allAssetsTitle = getString2(App.getApp().resources.getString(R.string.view_all_all_assets))
    }

    /**
     * Loads assets for a season and notifies the view when complete.
     */
    fun loadAssets(seasonId: String?, content: Contents?, listItems: List<Contents>) {
        repository.getSeasonAssets(
            userLanguage,
            "android",
            ApiUtils.getDeviceType(),
            seasonId,
            null,
            "200",
            content?.playlistId,
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<AssetResponse> {
                override fun onSuccess(assetResponse: AssetResponse) {
                    // The response body is unused. Success only shows the content and items passed
                    // in by the caller.
                    view?.showContentsList(content, listItems)
                }

                override fun onError(e: Throwable) {
                    // When handleError returns true the error is treated as handled, and the view
                    // is not told.
                    if (this@ViewAllPresenter.handleError(e)) return
                    view?.showError(ApiUtils.toErrorDto(e))
                }

                override fun onSubscribe(d: Disposable) {
                    // Every subscription is registered via addDisposable on the presenter.
                    this@ViewAllPresenter.addDisposable(d)
                }
            })
    }

    /**
     * Extracts filters/genres from the playlist response and triggers per-genre API calls.
     */
    fun handlePlaylistResponse(playlistId: String?, response: ScreenResponse?) {
        // Only the first block's first content is read. An empty blocks or content list makes
        // get(0) throw, and any exception hides progress and drops the saved response.
        try {
            currentPlaylistResponse = response
            // Reset for each new response, then one request is fired per genre.
            playlistsByGenre = LinkedHashMap()
            viewAllFilter = currentPlaylistResponse?.screen?.blocks?.get(0)?.content?.get(0)?.playlist?.getViewAllFilterEnum()
            genres = currentPlaylistResponse?.screen?.blocks?.get(0)?.content?.get(0)?.playlist?.genres
            // A null genre loads without a slug. With no genres, no request is made and progress
            // is left as it was.
            for (genre in genres ?: emptyList()) {
                // load playlist for each genre
                loadGenrePlaylist(playlistId, genre)
            }
        } catch (e: Exception) {
            view?.showProgress(false)
            currentPlaylistResponse = null
        }
    }

    /**
     * Loads playlist items for the specified genre, or the default playlist if genre is null.
     * Per-genre responses are passed to the mapper to build the UI response.
     */
    fun loadGenrePlaylist(playlistId: String?, playlistGenre: Genres?) {
        // Progress is shown for every call. It is hidden only where a response is shown or in
        // handlePlaylistResponse's catch.
        view?.showProgress(true)
        repository.getPlaylistItems(
            userLanguage,
            sessionTokenOrNull,
            "android",
            ApiUtils.getDeviceType(),
            playlistId,
            playlistGenre?.slug,
            null,
            null,
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<ScreenResponse> {
                override fun onSuccess(playlistResponse: ScreenResponse) {
                    val playlist = playlistResponse.screen.blocks.getOrNull(0)?.content?.getOrNull(0)?.playlist
                    val viewAllFilterEnum = playlist?.getViewAllFilterEnum()
                    // Per-genre loading applies unless the filter is NONE or NOT_DEFINED. A null
                    // playlist gives a null enum, which counts as needing per-genre loading.
                    val needToLoadPerGenre = viewAllFilterEnum != Playlist.ViewAllFilterType.NONE &&
                        viewAllFilterEnum != Playlist.ViewAllFilterType.NOT_DEFINED

                    // Single call - the response is shown as it is
                    if (!needToLoadPerGenre) {
                        view?.showProgress(false)
                        currentPlaylistResponse = null
                        view?.showPlaylistResponse(playlistResponse)
                        return
                    }
                    // While mapScreen returns null, nothing is shown and the saved state is kept
                    // for later genre responses. The first non-null result is shown, and the
                    // per-genre state is then cleared.
                    if (playlistGenre != null) {
                        val mappedResponse = mapper.addGenrePlaylist(
                            playlistGenre,
                            playlistResponse,
                            currentPlaylistResponse,
                            viewAllFilter,
                            genres,
                            allAssetsTitle,
                        )
                        if (mappedResponse != null) {
                            view?.showProgress(false)
                            view?.showPlaylistResponse(mappedResponse)
                            currentPlaylistResponse = null
                            genres = null
                            playlistsByGenre = null
                        }
                        return
                    }

                    // Complex flow - Multiple calls are required to get all genres and types
                    handlePlaylistResponse(playlistId, playlistResponse)
                }

                override fun onError(e: Throwable) {
                    if (this@ViewAllPresenter.handleError(e)) return
                    view?.showError(ApiUtils.toErrorDto(e))
                }

                override fun onSubscribe(d: Disposable) {
                    this@ViewAllPresenter.addDisposable(d)
                }
            })
    }

    /**
     * Triggers a global search with the given query and optional filters/assets.
     */
    fun searchAssets(query: String?, filters: List<String>?, assetsFilters: List<String>?) {
        val filterString = ApiUtils.join(filters, ',')
        val assetsFilterString = ApiUtils.join(assetsFilters, ',')
        repository.searchListAll(
            userLanguage,
            "android",
            ApiUtils.getDeviceType(),
            query,
            filterString,
            assetsFilterString,
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<ScreenResponse> {
                // Search results are shown as one response. Clearing currentPlaylistResponse
                // leaves no per-genre state behind.
                override fun onSuccess(response: ScreenResponse) {
                    view?.showProgress(false)
                    currentPlaylistResponse = null
                    view?.showPlaylistResponse(response)
                }

                override fun onError(e: Throwable) {
                    if (this@ViewAllPresenter.handleError(e)) return
                    view?.showError(ApiUtils.toErrorDto(e))
                }

                override fun onSubscribe(d: Disposable) {
                    this@ViewAllPresenter.addDisposable(d)
                }
            })
    }

    /**
     * Loads the next page of assets for a widget using pagination.
     */
    fun loadPlaylistAssets(widget: BaseWidgetView?, url: String?) {
        repository.getNextSearchPage(userLanguage, "android", ApiUtils.getDeviceType(), url)
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<ContentPage> {
                override fun onSuccess(playlistAssetsResponse: ContentPage) {
                    val items = playlistAssetsResponse.contents
                    val nextUrl = WidgetUtils.getNextPageUrl(playlistAssetsResponse)
                    // An empty page goes to showEmptyWidget. Otherwise, the items and the next page
                    // URL are passed on.
                    if (items.isEmpty()) {
                        view?.showEmptyWidget(widget)
                    } else {
                        view?.showWidgetContents(widget, items, nextUrl)
                    }
                }

                override fun onError(e: Throwable) {
                    if (this@ViewAllPresenter.handleError(e)) return
                    // Unlike the other calls, the error is built from the exception's localized
                    // message rather than ApiUtils.toErrorDto.
                    view?.showError(ErrorDetails(e.localizedMessage))
                }

                override fun onSubscribe(d: Disposable) {
                    this@ViewAllPresenter.addDisposable(d)
                }
            })
    }

    /**
     * Releases the view reference and hides progress on detach.
     */
    override fun onDetach() {
        // Progress is hidden before the view reference is dropped. Callbacks that finish later
        // find view null and leave the UI alone.
        super.onDetach()
        view?.showProgress(false)
        view = null
    }

    /**
     * Loads the default playlist, without a genre.
     */
    fun loadDefaultPlaylist(playlistId: String?) {
        // A null genre means no slug is sent. The response then decides whether per-genre loading
        // follows.
        loadGenrePlaylist(playlistId, null)
    }

    companion object {
        private val TAG: String = ViewAllPresenter::class.java.getSimpleName()
    }
}
