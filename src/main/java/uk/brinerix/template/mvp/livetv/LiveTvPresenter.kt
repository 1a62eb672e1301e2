/*
 * Fetches live TV data from ApiService on the IO scheduler and hands the results to a LiveTvView
 * on the main thread, passing every subscription to addDisposable. Playback details for a Contents
 * go to showContents. refreshEpg loads the schedule; when it gets true, it keeps its response and
 * chains loadEpg so that showPrograms receives both responses. loadPage fetches further playlist
 * pages described by a pagination URL. onDetach drops the view, after which results still arriving
 * are ignored.
 */
package uk.brinerix.template.mvp.livetv

import app.api.ApiService
import app.api2.ApiUtils.getDeviceType
import io.reactivex.rxjava3.core.SingleObserver
import player.BasePresenter
import java.util.Calendar
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.ScreenResponse2
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView

class LiveTvPresenter(view: LiveTvView?, private val repository: ApiService) : BasePresenter(true) {

    /**
     * Nullable and mutable so onDetach can clear it; every callback reaches the view through a
     * safe call.
     */
    var view: LiveTvView? = view

    /**
     * Set by refreshEpg only when it is asked to chain loadEpg; loadEpg reads it to choose between
     * showPrograms and showProgram.
     */
    private var epgResponse: ScreenResponse2? = null
    /**
     * These two are updated together, and only when a playback request succeeds.
     */
    private var currentContents: Contents? = null
    private var videoInfo: PlaybackResponse? = null
    private var liveMode = false

    /**
     * Sends the contents id, the id of its "live" stream and its playlist id; on success it stores
     * the contents and response and passes both to the view, and on any error it passes two nulls.
     */
    fun loadVideoInfo(contents: Contents?) {

        val userId = userId
        val userLanguage = userLanguage2
        val deviceType = getDeviceType()
        // A string template turns a null contents or id into the text "null", not a null argument.
        val programId = "${contents?.id}"
        val streamId = contents?.getStreamFromType("live")?.id
        val playlistId = contents?.playlistId

        repository.getAssetDetailsBasic(userId, userLanguage, "android", deviceType, programId, streamId, playlistId)
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<PlaybackResponse> {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }
                override fun onSuccess(videoInfoResponse: PlaybackResponse) {
                    currentContents = contents
                    videoInfo = videoInfoResponse

                    view?.showContents(videoInfoResponse, contents)
                }
                override fun onError(e: Throwable) {
                    view?.showContents(null, null)
                }
            })
    }

    /**
     * Same request, stored state and view calls as loadVideoInfo; the two bodies match line for
     * line.
     */
    fun loadVideoInfoForChannel(contents: Contents?) {

        val userId = userId
        val userLanguage = userLanguage2
        val deviceType = getDeviceType()
        val programId = "${contents?.id}"
        val streamId = contents?.getStreamFromType("live")?.id
        val playlistId = contents?.playlistId

        repository.getAssetDetailsBasic(userId, userLanguage, "android", deviceType, programId, streamId, playlistId)
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<PlaybackResponse> {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }
                override fun onSuccess(videoInfoResponse: PlaybackResponse) {

                    currentContents = contents
                    videoInfo = videoInfoResponse

                    view?.showContents(videoInfoResponse, contents)
                }
                override fun onError(e: Throwable) {
                    view?.showContents(null, null)
                }
            })
    }

    /**
     * Loads the schedule starting 12 hours before the current hour, as page 1 with a limit of
     * 1000. With showLoading true, the response is kept and loadEpg follows; with false, any kept
     * response is cleared and this one alone is shown. The loading indicator is raised in both
     * cases.
     */
    fun refreshEpg(showLoading: Boolean) {

        view?.setLoading(true)

        val calendar = Calendar.getInstance()
        // Truncates to the start of the hour before stepping back: 14:37:12.500 becomes
        // 14:00:00.000, then 02:00:00.000, sent as epoch seconds through timeInMillis / 1000.
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // subtract 12 hours
        calendar.add(Calendar.HOUR, -12)

        // page number 1 and limit 1000
        repository.getGenreAssets(userLanguage2, "android", getDeviceType(), calendar.timeInMillis / 1000, null, "1", "1000")
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<ScreenResponse2> {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }
                override fun onSuccess(epgResponse: ScreenResponse2) {
                    view?.setLoading(false)
                    // Only the first block's first content's playlist is checked, and a null
                    // anywhere along the chain counts as empty.
                    var contents = epgResponse
                            .data
                            ?.blocks
                            ?.let { it.firstOrNull() }
                            ?.content
                            ?.let { it.firstOrNull() }
                            ?.playlist
                            ?.contents

                    if (contents.isNullOrEmpty()) {
                        view?.showEmptyState()
                    } else {
                        if (showLoading) {
                            // Stored before loadEpg runs so that its callback can pair this
                            // response with its own.
                            this@LiveTvPresenter.epgResponse = epgResponse
                            loadEpg()
                        } else {
                            // Cleared so that a later loadEpg call shows only its own response.
                            this@LiveTvPresenter.epgResponse = null
                            view?.showProgram(epgResponse.data)
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    // When handleError returns true, the method ends before setLoading(false) and
                    // showError.
                    if (handleError(e)) {
                        return
                    }
                    view?.setLoading(false)
                    view?.showError(ErrorDetails(e.localizedMessage))
                }
            })
    }

    /**
     * Unlike refreshEpg, this request starts at the current hour with no 12-hour step back, and it
     * goes through getGenreAssetsPage.
     */
    fun loadEpg() {

        view?.setLoading(true)

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        repository.getGenreAssetsPage(userLanguage2, "android", getDeviceType(), calendar.timeInMillis / 1000, null, "1", "1000")
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<ScreenResponse2> {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }
                override fun onSuccess(epgResponse: ScreenResponse2) {
                    view?.setLoading(false)
                    var contents = epgResponse
                            .data
                            ?.blocks
                            ?.let { it.firstOrNull() }
                            ?.content
                            ?.let { it.firstOrNull() }
                            ?.playlist
                            ?.contents

                    if (contents.isNullOrEmpty()) {
                        view?.showEmptyState()
                    } else {
                        // A response kept by refreshEpg means both schedules are shown together;
                        // otherwise only this one is shown.
                        val previousEpgResponse = this@LiveTvPresenter.epgResponse
                        if (previousEpgResponse != null) {
                            view?.showPrograms(previousEpgResponse.data, epgResponse.data)
                        } else {
                            view?.showProgram(epgResponse.data)
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    if (handleError(e)) {
                        return
                    }
                    view?.setLoading(false)
                    view?.showError(ErrorDetails(e.localizedMessage))
                }
            })
    }

    /**
     * Loads a further page using the page, limit and datetimestamp values parsed from the page
     * URL.
     */
    fun loadPage(widget: BaseWidgetView?, pageUrl: String?) {

        val page = LiveSchedulingUtils.parseUrlParam(pageUrl, "page=")
        val limit = LiveSchedulingUtils.parseUrlParam(pageUrl, "limit=")
        val startTime = LiveSchedulingUtils.parseUrlParamLong(pageUrl, "datetimestamp=")

        repository.getGenreAssetsPage(userLanguage2, "android", getDeviceType(), startTime, null, page, limit)
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<ScreenResponse2> {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }
                override fun onSuccess(epgResponse: ScreenResponse2) {
                    // An empty page hands the widget back through showWidget; otherwise the
                    // playlist and its next-page URL go to showPlaylist.
                    val playlistResponse = epgResponse.data?.blocks?.let { it.firstOrNull() }?.content?.let { it.firstOrNull() }?.playlist

                    if (playlistResponse?.contents.isNullOrEmpty()) {
                        view?.showWidget(widget)
                    } else {
                        // A missing next link becomes an empty string rather than null.
                        val nextUrl = if (playlistResponse?.pagination?.url?.next != null) playlistResponse.pagination?.url?.next else ""
                        playlistResponse?.also {
                            view?.showPlaylist(widget, it, nextUrl)
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    if (handleError(e)) {
                        return
                    }
                    // loadPage never raises the loading indicator, so only the error is reported
                    // here.
                    view?.showError(ErrorDetails(e.localizedMessage))
                }
            })
    }

    override fun onDetach() {
        // Lowers the loading indicator while the view is still attached; after that, pending
        // callbacks find a null view.
        super.onDetach()
        view?.setLoading(false)
        view = null
    }


    /** The live player's fragment switches the presenter to live channels: loads them with their schedule. */
    fun setLiveMode(enabled: Boolean) {
        // The stored flag and refreshEpg receive the same value, so true also chains loadEpg.
        liveMode = enabled
        refreshEpg(enabled)
    }
}
