/*
 * Loads playback details and menu options for the player screen through ApiService. Each request
 * runs on the RxJava io scheduler and delivers its result on the main thread to the attached
 * PlayerView2. Every subscription is registered with addDisposable. onDetach clears the view, so
 * callbacks that arrive later find no view and show nothing. loadMenuOptions also records which
 * content and user it requested, and hasContent and needsRefresh compare that record with the
 * current user.
 */
package app.player3

import android.os.Handler
import app.api.AccountApi
import app.api.ApiService
import app.api2.ApiUtils
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import player.BasePresenter
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.MenuOptionResponse
import uk.brinerix.template.models.dto.PlaybackResponse

class PlayerPresenter(view: PlayerView2?, private val repository: ApiService, crmRepository: AccountApi) : BasePresenter(true) {

    /**
     * Mutable so onDetach can drop it; callbacks read it again each time rather than holding their
     * own reference.
     */
    private var view: PlayerView2? = view

    init { setProfileApi(crmRepository) }

    fun loadVideoInfo(content: Contents) {
        view?.showLoading(true)
        // Taken before the request so onError can measure how quickly the failure came back.
        val requestTimeMs = System.currentTimeMillis()
        // The live stream id is null when the content has no stream of type live, and it is passed
        // on as null.
        repository.getAssetDetailsBasic(
            getUserId(), getUserLanguage2(), "android", ApiUtils.getDeviceType(), content.id.toString(),
            content.getStreamFromType("live")?.id, content.playlistId)
            ?.apply {
                subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribe(object : SingleObserver<PlaybackResponse> {
                        override fun onSubscribe(d: Disposable) { addDisposable(d) }

                        override fun onError(e: Throwable) {
                            val showEmptyVideoInfo = Runnable { showEmptyVideoInfo(this@PlayerPresenter) }
                            // A failure within 5 seconds of the request is reported after a 5 second delay
                            if (System.currentTimeMillis() - requestTimeMs < 5000) {
                                // Handler() binds to the current thread's looper, which is the
                                // main thread here because errors are observed there. For example,
                                // a failure after 1 s is shown at about 6 s.
                                Handler().postDelayed(showEmptyVideoInfo, 5000)
                            } else {
                                showEmptyVideoInfo.run()
                            }
                        }

                        private fun showEmptyVideoInfo(presenter: PlayerPresenter) {
                            // An empty PlaybackResponse is shown for the failed load. The view is
                            // read when the runnable runs, so a delayed run after onDetach does
                            // nothing.
                            presenter.getView()?.showVideoInfo(PlaybackResponse())
                        }

                        override fun onSuccess(videoInfoResponse: PlaybackResponse) {
                            getView()?.showVideoInfo(videoInfoResponse)
                        }
                    })
            }
    }

    // The content and user of the last default content request; both null until the first one.
    private var loadedContentId: Int? = null
    private var loadedUserId: String? = null

    /** True once the default content has been requested. */
    fun hasContent(): Boolean = loadedContentId != null

    /** True when another user signed in since the default content was requested. */
    fun needsRefresh(): Boolean = hasContent() && loadedUserId != getUserId()

    fun loadMenuOptions(contentId: Int, playlistIndex: Int) {
        // Recorded before the request, so hasContent turns true even if the request later fails.
        loadedContentId = contentId
        loadedUserId = getUserId()
        view?.showLoading(true)
        repository
            .getMenuOption(getUserLanguage2(), getSessionTokenOrNull(), "android", ApiUtils.getDeviceType(), contentId, playlistIndex)
            ?.apply {
                subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object : SingleObserver<MenuOptionResponse> {
                        override fun onSubscribe(d: Disposable) { addDisposable(d) }

                        override fun onError(e: Throwable) {
                            // When handleError returns true the error has been dealt with there;
                            // only otherwise are loading hidden and the message shown.
                            if (!handleError(e)) {
                                view?.showLoading(false)
                                view?.showError(ErrorDetails(e.localizedMessage))
                            }
                        }

                        override fun onSuccess(menuOptionResponse: MenuOptionResponse) {
                            val showVerticalLayout = menuOptionResponse.isVerticalSingleBlockConfigLayout

                            // Blocks are shown only when autoplay is enabled and the screen has blocks
                            if (menuOptionResponse.data?.menuOption?.isAutoPlayOption() == true &&
                                !menuOptionResponse.data?.screen?.blocks.isNullOrEmpty()) {
                                view?.showLoading(false)
                                view?.showBlocks(showVerticalLayout, menuOptionResponse.data?.screen?.blocks)
                                // Returns after hiding the loading indicator, like the
                                // fallback path below.
                                return
                            }
                            // Any other response, including one with no data section, still hides
                            // loading and calls showBlocks with null blocks.
                            getView()?.showLoading(false)
                            getView()?.showBlocks(showVerticalLayout, null)
                        }
                    })
            }
    }
    override fun onDetach() {
        super.onDetach()
        // Loading is hidden while the view is still set; after the next line no callback can reach
        // it.
        view?.showLoading(false)
        view = null
    }

    fun getView(): PlayerView2? {
        return view
    }
}
