/*
 * Drives the video player screen by fetching assets, playback details, bookmarks, related pages, a
 * genre page and account favourites as RxJava Singles, run on the IO scheduler and delivered on
 * the Android main thread. Each result goes to the nullable view, which onDetach clears, and each
 * subscription is kept in the shared disposables. For a trailer, loadVideo fetches the asset and
 * then calls loadVideoInfo. loadVideoInfo then calls syncBookmark and reads the locally stored
 * bookmark to set the start position. It also hands the view a related-list URL.
 */
package uk.brinerix.template.mvp.player

import android.util.Log
import uk.brinerix.template.models.dto.Contents
import app.api.AccountApi
import app.api.ApiService
import app.api2.ApiUtils
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import player.BasePresenter
import app.utils.WidgetUtils
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.models.dto.BookmarkResponse
import uk.brinerix.template.models.dto.ContentPage
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.ScreenResponse2
import java.util.Calendar

/**
 * crmRepository is not stored as a field; init hands it to setProfileApi, and the bookmark and
 * account calls then go through profileApi.
 */
class VideoPlayerPresenter(view: PlayerView2?, private val repository: ApiService, crmRepository: AccountApi) : BasePresenter(true) {

    /**
     * Picks which stream type loadVideo must find in the asset: "stream" for FULL and "trailer"
     * for TRAILER.
     */
    enum class VideoType{
        FULL,
        TRAILER
    }

    /**
     * Every callback reaches the view through safe calls, so results that arrive after onDetach
     * has set this to null are dropped.
     */
    var view: PlayerView2? = view
        private set

    init {
        setProfileApi(crmRepository)
    }

    /**
     * Fetches the remote bookmark for the current profile, saves it locally and then runs
     * callback. callback runs on success and on any error that handleError does not consume.
     * assetId must be a non-null numeric string, or the request is never made because !! or toInt
     * throws first.
     */
    fun syncBookmark(playerContent: PlayerContent, callback: Runnable?) {
        val assetId = playerContent.assetId
        val isOfflineMode = playerContent.isOfflineMode
        profileApi
            .getBookmark(
                userId,
                userLanguage,
                userStore.currentProfile()?.token,
                assetId!!.toInt(),
                "android"
            )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<BookmarkResponse> {
                override fun onSuccess(bookmarkResponse: BookmarkResponse) {
                    var bookmark: Bookmark? = null
                    val data = bookmarkResponse.data
                    if (data != null) {
                        // The position comes from the response, and the offline flag comes from
                        // the caller's PlayerContent, not from the server.
                        bookmark = Bookmark(
                            data.bookmark,
                            "1",
                            bookmarkResponse.data?.assetId.toString(),
                            profileIdOrDefault,
                            isOfflineMode
                        )
                    }
                    // If the response has no data, this is still called, with null.
                    saveBookmarkLocal(bookmark)
                    callback?.run()
                }

                override fun onError(throwable: Throwable) {
                    if (handleError(throwable)) {
                        return
                    }
                    Log.i(TAG, "onError: $throwable")
                    callback?.run()
                }

                override fun onSubscribe(disposable: Disposable) {
                    // Added to the shared disposables so that disposeAll can cancel it.
                    disposables?.add(disposable)
                }
            })
    }

    /**
     * Sends the account's favourites to the view. Errors go only to handleError, and the view gets
     * no error state from this method.
     */
    fun loadAccountInfo() {
        profileApi
            .getAccountInfo(userId, authToken,"android")
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<AccountInfoResponse> {
                override fun onSuccess(accountInfoResponse: AccountInfoResponse) {
                    view?.showFavourites(accountInfoResponse.data?.favourites!!)
                }

                override fun onError(throwable: Throwable) {
                    handleError(throwable)
                }

                override fun onSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    /**
     * Truncates the current time to the start of the hour and sends it in seconds. For example,
     * 14:37:12.500 becomes 14:00:00.000, and the request carries that epoch millisecond value
     * divided by 1000.
     */
    fun loadEpg() {
        val cal = Calendar.getInstance()
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        repository
            .getGenreAssetsPage(
                userLanguage,
                "android",
                ApiUtils.getDeviceType(),
                cal.timeInMillis/1000,
                null,
                null,
                "10000"
            )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<ScreenResponse2> {
                override fun onSuccess(epgResponse: ScreenResponse2) {
                    val response = epgResponse.data
                    // Empty state when there are no blocks or first-block content, or when the
                    // first playlist or its contents list is missing or empty.
                    if (response?.blocks != null && response.blocks!!.isNotEmpty() && response.blocks!![0].content != null && !response.blocks!![0].content!!.isEmpty()) {
                        if (response.blocks!![0].content!![0].playlist?.contents.isNullOrEmpty()) {
                            view?.showEmptyState()
                        } else {
                            // Only the contents of the first playlist in the first block's first
                            // content item are shown, and any other blocks or items are ignored.
                            view?.showContents(response.blocks!![0].content!![0].playlist?.contents as MutableList<Contents>)
                        }
                    } else {
                        view?.showEmptyState()
                    }
                }

                // Unless handleError consumes the error, a failed request looks the same to the
                // view as an empty response.
                override fun onError(throwable: Throwable) {
                    if (handleError(throwable)) {
                        return
                    }
                    view?.showEmptyState()
                }

                override fun onSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    /**
     * Shows the passed content at once, then fetches the asset. For FULL the view gets the asset
     * only if it has a non-empty "stream" id. For TRAILER the view gets the details and
     * loadVideoInfo is chained with the "trailer" stream id. A failed check is sent to this
     * observer's onError as a bare Throwable.
     */
    fun loadVideo(
        playerContent: PlayerContent,
        videoType: VideoType,
    ) {
        view?.showContent(playerContent)
        repository
            .getSeasonAssets(
                userLanguage,
                "android",
                ApiUtils.getDeviceType(),
                playerContent.assetId,
                null,
                null,
                playerContent.playlistId
            )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<AssetResponse> {
                override fun onSuccess(assetResponse: AssetResponse) {
                    when (videoType) {
                        VideoType.FULL -> {
                            if (assetResponse.data?.asset?.streams != null && assetResponse.data?.asset?.streams?.isNotEmpty() == true &&
                                assetResponse.data?.asset?.getStreamFromType("stream")?.id?.isNotEmpty() == true) {
                                view?.showAsset("" + assetResponse.data?.asset?.id, assetResponse, playerContent)
                            } else {
                                onError(Throwable())
                            }
                        }
                        VideoType.TRAILER -> {
                            if (assetResponse.data?.asset?.streams != null && assetResponse.data?.asset?.streams?.isNotEmpty() == true &&
                                assetResponse.data?.asset?.getStreamFromType("trailer")?.id?.isNotEmpty() == true
                            ) {
                                view?.showAssetDetails(assetResponse)
                                loadVideoInfo(
                                    playerContent, assetResponse.data?.asset?.getStreamFromType("trailer")?.id
                                )
                            } else {
                                onError(Throwable())
                            }
                        }
                        else -> {
                            onError(Throwable())
                        }
                    }
                }

                // When the error is not consumed, loading is hidden before the error is shown, so
                // the view does not stay in its loading state.
                override fun onError(throwable: Throwable) {
                    if (handleError(throwable)) {
                        return
                    }
                    view?.hideLoading()
                    view?.showVideoError(ApiUtils.toErrorDto(throwable))
                }

                override fun onSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    /**
     * Requests fullscreen playback details for the given stream id. The start position is read
     * from the local bookmark only after syncBookmark has finished. Example: a stored bookmark of
     * 120000 that is not ended gives 120000, while an ended or missing bookmark gives 0. In the
     * related-list URL, the lazy regex swaps only the first limit value that ends in '&'. For
     * example, "a?offset=20&limit=20&x=1" becomes "a?offset=20&limit=1000&x=1", and a URL whose
     * limit parameter comes last is left unchanged.
     */
    fun loadVideoInfo(playerContent: PlayerContent, id: String?) {
        repository
            .getAssetDetails(
                userId,
                userLanguage,
                "android",
                ApiUtils.getDeviceType(),
                playerContent.assetId,
                id,
                playerContent.playlistId,
                ApiUtils.DisplayMode.FULLSCREEN
            )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<PlaybackResponse> {
                override fun onSuccess(videoInfo: PlaybackResponse) {
                    view?.hideLoading()
                    syncBookmark(playerContent) {
                        // The callback runs after a second network round trip, so the view may
                        // have been detached by then.
                        if (view != null) {
                            view?.showPlaybackPosition(
                                videoInfo.data?.stream!!,
                                playerContent.assetId!!, (
                                        getBookmark(
                                            playerContent.assetId!!.toInt(),
                                            false
                                        )
                                            ?.takeIf { !it.isVideoEnded }?.bookmark ?: 0L
                                        )
                            )
                        }
                    }
                    var trailersUrl: String? = null
                    try {
                        // Throws when blocks or content is empty; the catch leaves trailersUrl
                        // null, so loadRelatedList receives null.
                        trailersUrl = videoInfo.data?.screen?.blocks?.get(0)?.content?.get(0)?.playlist?.pagination?.url?.next
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // request the next page with a larger limit
                    view?.loadRelatedList(
                        trailersUrl?.replace("limit=(.*?)&".toRegex(), "limit=1000&")
                    )
                }

                // Unlike the other methods, this one does not call handleError, so every failure
                // reaches showVideoError.
                override fun onError(throwable: Throwable) {
                    view?.hideLoading()
                    view?.showVideoError(ApiUtils.toErrorDto(throwable))
                }

                override fun onSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    /**
     * Shows loading and fetches the page at url. An empty page makes the view show its playback
     * controls. A non-empty page is passed on with its next-page URL.
     */
    fun loadPlaylist(url: String?) {
        view?.showLoading()
        repository
            .getContinuation(userLanguage, url)
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<ContentPage> {
                override fun onSuccess(playlistAssetsResponse: ContentPage) {
                    view?.hideLoading()
                    // The next URL is worked out before the empty check but used only in the
                    // non-empty branch.
                    val nextUrl = WidgetUtils.getNextPageUrl(playlistAssetsResponse)
                    if (playlistAssetsResponse.contents.isEmpty()) {
                        view?.showPlaybackControls()
                    } else {
                        view?.showRelatedPage(playlistAssetsResponse, nextUrl)
                    }
                }

                override fun onError(throwable: Throwable) {
                    view?.hideLoading()
                    handleError(throwable)
                }

                override fun onSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    /**
     * The base class runs its own detach steps before the view is cleared.
     */
    override fun onDetach() {
        super.onDetach()
        view = null
    }

    /**
     * Cancels every subscription held in the shared disposables, so none of their callbacks reach
     * the view afterwards.
     */
    fun disposeAll() {
        disposables?.clear()
    }

    companion object {
        /**
         * Used only by syncBookmark's error log.
         */
        private val TAG = VideoPlayerPresenter::class.java.simpleName
    }
}
