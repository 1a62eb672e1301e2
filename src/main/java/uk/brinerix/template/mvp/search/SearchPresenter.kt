/*
 * Runs the search requests for SearchMvpView and turns each response into view calls. Every
 * request is made on the IO scheduler, its result is observed on the Android main thread, and its
 * disposable is handed to addDisposable. performSearch stores the query so retrySearch can run it
 * again. onDetach clears the view, and every callback reaches the view through a null-safe call.
 */
package uk.brinerix.template.mvp.search

import app.api.ApiService
import app.api2.ApiUtils
import app.utils.ListUtils
import app.utils.WidgetUtils
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import player.BasePresenter
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.ContentPage
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.ScreenHolder
import uk.brinerix.template.models.dto.Widgets
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * view becomes null in onDetach, after which responses that arrive late reach no view.
 */
class SearchPresenter(private var view: SearchMvpView?, private val repository: ApiService) : BasePresenter(true) {
    /**
     * Set only by performSearch; searchWithFilters leaves it unchanged, so a retry always reruns
     * the last plain search.
     */
    private var query: String? = null
    private val filter: String = ""

    fun searchWithFilters(text: String?, filters: List<String>?, categories: List<String>?) {
        view?.showLoading(true)
        // Each list is joined with a comma separator before being sent as a single parameter.
        val filtersString = ApiUtils.join(filters, ',')
        val categoriesString = ApiUtils.join(categories, ',')
        repository.searchWithFilters(getUserLanguage2(), "android", ApiUtils.getDeviceType(), text, categoriesString, filtersString)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object: SingleObserver<ScreenHolder> {
            override fun onSuccess(searchResponse: ScreenHolder) {
                view?.showLoading(false)
                // Results are judged by block count alone: an empty list of blocks means no
                // results, whatever the blocks would contain.
                if (searchResponse.screen.blocks.isEmpty()) {
                    view?.showNoResults()
                } else {
                    view?.showResults(searchResponse)
                }
            }

            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

            override fun onError(e: Throwable) {
                // When the base presenter handles the error, the method returns without clearing
                // loading or showing an error.
                if (handleError(e)) {
                    return
                }

                view?.showLoading(false)
                view?.showError(ApiUtils.toErrorDto(e))
            }
        })
    }

    fun loadAsset(assetId: String, asset: Contents?, listItems: List<Contents>) {
        // On success, the view is shown the asset and listItems passed in here, not data read from
        // assetResponse, and loading is never toggled.
        repository.getSeasonAssets(getUserLanguage2(), "android", ApiUtils.getDeviceType(), assetId, null, "200", asset?.playlistId)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object: SingleObserver<AssetResponse> {
            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

            override fun onSuccess(assetResponse: AssetResponse) {
                view?.showContentList(asset, listItems)
            }

            override fun onError(e: Throwable) {
                if (handleError(e)) {
                    return
                }

                view?.showError(ApiUtils.toErrorDto(e))
            }
        })
    }

    fun loadPlaylistAssets(widget: BaseWidgetView?, pageUrl: String?) {
        repository.getNextSearchPage(getUserLanguage2(), "android", ApiUtils.getDeviceType(), pageUrl)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object: SingleObserver<ContentPage> {
            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

            override fun onSuccess(playlistAssetsResponse: ContentPage) {
                view?.showLoading(false)
                // The next-page URL is read before the branch, but only the non-empty case passes
                // it on.
                val nextPageUrlNew = WidgetUtils.getNextPageUrl(playlistAssetsResponse)

                if (playlistAssetsResponse.contents.isEmpty()) {
                    view?.showEmptyWidget(widget)
                } else {
                    view?.showWidgetContents(widget, playlistAssetsResponse.contents, nextPageUrlNew)
                }
            }

            override fun onError(e: Throwable) {
                // Here loading is cleared before handleError is consulted, so it is cleared even
                // when the base presenter handles the error.
                view?.showLoading(false)
                if (handleError(e)) {
                    return
                }

                view?.showError(ErrorDetails(e.getLocalizedMessage()))
            }
        })
    }

    fun performSearch(query: String?) {
        view?.showLoading(true)
        // The query is stored before the request, so retrySearch can repeat it even if this
        // attempt fails.
        this.query = query
        repository.search(getUserLanguage2(), "android", ApiUtils.getDeviceType(), filter, query)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object: SingleObserver<ScreenHolder> {
            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

            override fun onSuccess(searchResponse: ScreenHolder) {
                view?.showLoading(false)

                // A missing screen, missing blocks or an empty block list becomes an empty list.
                // For example, a first block with three widgets whose playlists hold 2, 0 and null
                // items keeps only the first widget.
                var contentWithTabs : List<Widgets>? = try { searchResponse.screen.blocks[0].content } catch (e: NullPointerException) { ArrayList() } catch (e: IndexOutOfBoundsException) { ArrayList() }
                val contentWithTabsFilter : Collection<Widgets> = ListUtils.filter(contentWithTabs) { hasPlaylistContents(it) }
                // The filtered list replaces the first block's content, so the view draws only
                // widgets that have playlist items; with no blocks, firstOrNull makes this a
                // no-op.
                try { searchResponse.screen.blocks.firstOrNull()?.content = contentWithTabsFilter.toList() } catch (e: NullPointerException){}

                // Only the first block is checked, so other blocks alone never count as results.
                if (contentWithTabsFilter.isNotEmpty()) {
                    view?.showResults(searchResponse)
                } else {
                    view?.showNoResults()
                }
            }

            // Keeps only widgets whose playlist has at least one content item
            private fun hasPlaylistContents(content: Widgets): Boolean {
                // A null playlist or contents counts as size 0, so the widget is dropped.
                return try { (content.playlist?.contents?.size ?: 0) > 0 } catch (e: NullPointerException) { false }
            }

            override fun onError(e: Throwable) {
                if (handleError(e)) {
                    return
                }

                view?.showLoading(false)
                view?.showError(ApiUtils.toErrorDto(e))
            }
        })
    }

    fun retrySearch() {
        // Does nothing until performSearch has been called with a non-null query.
        query?.let { performSearch(it) }
    }

    override fun onDetach() {
        super.onDetach()
        // Loading is cleared while the view is still set; once view is null, that call would reach
        // nothing.
        view?.showLoading(false)
        view = null
    }
}
