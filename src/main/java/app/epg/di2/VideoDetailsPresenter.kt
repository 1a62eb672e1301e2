/*
 * Loads playback details, the channel content list and bookmark changes for a video details
 * screen, and hands each result to a VideoDetailsView. Every request is an RxJava 3 Single that
 * runs on an io thread and is observed on the main thread. Its Disposable arrives in onSubscribe
 * and is added to the presenter's disposables. Adding or removing a bookmark reloads the asset
 * list on success before reporting the favorite state. onDetach nulls the view, and every callback
 * checks for a null view, so results that arrive later change nothing on screen.
 */
package app.epg.di2

import app.api.ApiService
import app.api2.ApiUtils
import player.BasePresenter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.PagedContents
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.SuccessResponseHolder

class VideoDetailsPresenter(view: VideoDetailsView?, repository: ApiService) : BasePresenter(true) {

    private var contents: Contents? = null
    private var videoInfo: PlaybackResponse? = null
    private var view : VideoDetailsView?=null
    private val repository: ApiService

    init{
        this.view = view
        this.repository = repository
    }

    fun loadVideoInfo(mediaData: Contents?) {
        view?.showProgress (true)
        // A null mediaData still sends the request: the id argument becomes the string "null", and
        // the stream and playlist ids are null.
        val observer: Single<PlaybackResponse>? =
            repository.getAssetDetailsBasic(userId,  userLanguage2,
                "android", ApiUtils.getDeviceType(),
                mediaData?.id.toString(),
                mediaData?.getStreamFromType("live")?.id, mediaData?.playlistId)

        observer?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<PlaybackResponse> {
                override fun onSuccess(videoInfoResponse: PlaybackResponse) {
                    view?.showProgress(false)
                    // contents and videoInfo change only on success, so after a failed load they
                    // keep the previous values.
                    contents = mediaData
                    videoInfo = videoInfoResponse

                    // show video info
                    view?.showVideoInfo(videoInfoResponse, mediaData)
                }

                override fun onError(e: Throwable) {
                    view?.showProgress(false)
                    view?.showError(ErrorDetails(e.localizedMessage))
                }

                override fun onSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    fun loadAssetList() {
        val observer: Single<PagedContents>? =  getProfileApi().getContentList(
            userId,  userLanguage2,
            authToken, "channels", "", 1L, "1", "1000"
        )

        observer?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<PagedContents> {
            override fun onSuccess(assetListResponse: PagedContents) {
                // This list shows no progress indicator; a null data field reaches showAssets as
                // null.
                view?.showAssets(assetListResponse.data?.toMutableList())
            }

            override fun onError(e: Throwable) {
                view?.showError(ErrorDetails(e.localizedMessage))
            }

            override fun onSubscribe(disposable: Disposable) {
                // When disposables is null, this subscription is not tracked and runs until the
                // Single finishes.
                if(disposables != null) {
                    disposables?.add(disposable)
                }
            }
        })
    }

    fun addBookmark(contentId: Long) {
        val observer: Single<SuccessResponseHolder>? =
            getProfileApi().getAssetStatus(userId,  userLanguage2,
                authToken, "android", contentId
            )

        observer?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<SuccessResponseHolder> {
                override fun onSuccess(successResponseWithData: SuccessResponseHolder) {
                    // loadAssetList only starts the refresh, and its result is delivered later on
                    // the main thread, so showFavoriteResult reaches the view before the refreshed
                    // list does.
                    loadAssetList()
                    view?.showFavoriteResult(contentId,successResponseWithData.successResponse.isSuccess(),successResponseWithData.successResponse.description)
                }

                override fun onError(e: Throwable) {
                    view?.showError(ErrorDetails(e.localizedMessage))
                }

                override fun onSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    fun removeBookmark(contentId: Long) {
        val observer: Single<SuccessResponseHolder>? =
            getProfileApi().getAssetPlaybackState(userId,  userLanguage2,
                authToken, "android", contentId
            )

        observer?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<SuccessResponseHolder> {
                override fun onSuccess(successResponseWithData: SuccessResponseHolder) {
                    loadAssetList()
                    // The flag is negated to report the favorite state that remains: a successful
                    // removal (isSuccess true) shows favorite as false, and a refused one keeps it
                    // true.
                    view?.showFavoriteResult(contentId,!successResponseWithData.successResponse.isSuccess(),successResponseWithData.successResponse.description)
                }

                override fun onError(e: Throwable) {
                    // A failure here is not shown as an error; addBookmark is sent for the same
                    // id, and that call's result or error is what reaches the view.
                    addBookmark(contentId)
                }

                override fun onSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    override fun onDetach() {
        super.onDetach()
        // Progress is hidden before the view is released, so a request still in flight cannot
        // leave the spinner showing on that view.
        view?.showProgress(false)
        this.view = null
    }
}
