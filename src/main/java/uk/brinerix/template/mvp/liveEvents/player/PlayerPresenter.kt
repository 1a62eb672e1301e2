/*
 * Loads three things for a live-event player screen through ContentApiClient: asset details, the
 * event's live status and playback info. Each request runs on the RxJava io scheduler, delivers to
 * the Android main thread, and registers its Disposable with the base presenter through
 * addDisposable. Results reach the view only through getView(), and onDetach clears the view.
 */
package uk.brinerix.template.mvp.liveEvents.player

import app.api.ContentApiClient
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.models.dto.PlaybackResponse
import app.api2.ApiUtils
import liveevents.getView
import liveevents.setView

class PlayerPresenter(playerView: LiveEventsPlayerView?, private val cmsRepository: ContentApiClient) :
    BasePlayerPresenter<LiveEventsPlayerView>(playerView) {

    /**
     * Turns loading on, and both callbacks turn it off, so the indicator stays on only while the
     * request is pending.
     */
    fun loadAsset(assetId: String, eventStatus: String, languageValue: String?) {
        getView()?.setLoading(true)
        cmsRepository.fetchLiveEventsDetails(
            getUserLanguage2(), assetId, eventStatus, languageValue)
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe(object : SingleObserver<AssetResponse> {
                    override fun onSuccess(assetData: AssetResponse) {
                        getView()?.setLoading(false)
                        getView()?.onAssetReady(assetData)
                    }

                    override fun onError(t: Throwable) {
                        getView()?.setLoading(false)
                        // handleError gets the first chance at the failure. When it returns true,
                        // the generic showError is skipped, though loading is already cleared.
                        if (handleError(t)) return
                        getView()?.showError(ApiUtils.toErrorDto(t))
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * Unlike the other loaders, this one never touches the loading indicator. Its errors go
     * straight to showError without passing through handleError.
     */
    fun loadLiveEventStatus(assetId: String) {
        cmsRepository.fetchLiveEventStatus(
            getUserLanguage2(),
                "android",
            assetId)?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<LiveEventStatusResponse> {
                override fun onSuccess(response: LiveEventStatusResponse) {
                    getView()?.onLiveEventStatus(response)
                }

                override fun onError(t: Throwable) {
                    getView()?.showError(ApiUtils.toErrorDto(t))
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Sends the user id, language, the "android" literal and the device type along with the three
     * ids; a success goes to the view's onVideoInfo.
     */
    fun loadVideoInfo(assetId: String, videoId: String, playlistId: String) {
        getView()?.setLoading(true)
        cmsRepository.getAssetDetailsBasic(
            getUserId(),
                getUserLanguage2(),
            "android",
                ApiUtils.getDeviceType(),
            assetId,
            videoId,
            playlistId
        )?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<PlaybackResponse> {
                override fun onSuccess(response: PlaybackResponse) {
                    getView()?.setLoading(false)
                    getView()?.onVideoInfo(response)
                }

                // Errors bypass handleError here, unlike in loadAsset.
                override fun onError(t: Throwable) {
                    getView()?.setLoading(false)
                    getView()?.showError(ApiUtils.toErrorDto(t))
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /** The session key the cross-device resume is tied to, as in the offline player. */
    fun getResumeTarget(): String? = getSessionKey()

    /** The session id the analytics signal is posted under. */
    fun getAnalyticsInfo(): String? = getSessionId()

    override fun onDetach() {
        // super.onDetach runs while the view is still set. The view is cleared afterwards, so
        // later callbacks find getView() null and their null-safe calls do nothing.
        super.onDetach()
        setView(null)
    }
}
