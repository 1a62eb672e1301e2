/*
 * Loads live TV and live event data from the API service for a LiveTvView and sends the results
 * back to it on the Android main thread. Each request subscribes with a SingleObserver that passes
 * its Disposable to addDisposable. Failures go first to handleError, and the view shows an error
 * only when that returns false. The live event path fetches three responses in parallel, zips
 * them, and may add a status lookup before anything is shown. loadVideoInfo keeps the last
 * playback response as a cache keyed by its live stream, and onDetach clears the view so that
 * later view calls do nothing.
 */
package uk.brinerix.template.mvp.liveplayer

import app.api.ApiService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import java.util.function.Function
import java.util.Calendar
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.ScreenResponse2
import uk.brinerix.template.models.dto.SchedulingResponse
import uk.brinerix.template.mvp.liveEvents.player.BasePlayerPresenter
import uk.brinerix.template.mvp.livetv.LiveEventView
import uk.brinerix.template.mvp.livetv.LiveSchedulingUtils
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import app.api2.ApiUtils
import app.liveplayer.LiveTvView

/**
 * cmsRepository is the only data source, and every request method below builds its Single from it.
 */
class LivePlayerPresenter(
    view: LiveTvView,
    private val cmsRepository: ApiService
) : BasePlayerPresenter<LiveTvView>(view) {

    /**
     * Holds the same view cast to LiveEventView, or null when the view does not implement that
     * interface.
     */
    private val liveTvView = view as? LiveEventView
    /**
     * Written only by loadVideoInfo, together with videoInfoResponse, and cleared to null whenever
     * that method ends without a playback response.
     */
    private var contents: Contents? = null
    /**
     * Last playback response. loadVideoInfo compares its live stream with the requested one to
     * decide whether it can skip the network call.
     */
    private var videoInfoResponse: PlaybackResponse? = null

    /**
     * Carries the three zipped live event results. After a failed source, a field holds an empty
     * default object rather than null.
     */
    interface EpgContentResponse {
        val epg: ScreenResponse2?
        val schedule: ScreenResponse2?
        val assetResponse: AssetResponse?
    }

    /**
     * Both ids arrive already normalised by loadLiveEvent, so each one is either a positive number
     * as text or null.
     */
    private fun loadLiveEventData(assetId: String?, playlistId: String?) {
        view?.showLoading(true)

        // Start of the current hour, in seconds
        val calendar = Calendar.getInstance()
        // Calendar.getInstance uses the default time zone, so a local time of 14:37:25.123 becomes
        // 14:00:00.000. Dividing by 1000 then gives epoch seconds.
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val timestamp = calendar.timeInMillis / 1000

        // Each of the three sources subscribes on its own new thread, so the requests run in
        // parallel. onErrorReturn turns a failure into an empty response, so one failed source
        // does not stop the zip from emitting.
        val epgSingle = cmsRepository.getGenreAssets(
            getUserLanguage2(),
            "android",
            ApiUtils.getDeviceType(),
            timestamp,
            null,
            "1",
            "1000"
        )?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())?.onErrorReturn { 
            ScreenResponse2() 
        }

        // Uses the same hour timestamp and the same page "1" and limit "1000" as the EPG call, but
        // requests the paged genre endpoint.
        val scheduleSingle = cmsRepository.getGenreAssetsPage(
            getUserLanguage2(),
            "android",
            ApiUtils.getDeviceType(),
            timestamp,
            null,
            "1",
            "1000"
        )?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())?.onErrorReturn { 
            ScreenResponse2() 
        }

        val assetSingle = cmsRepository.getSeasonAssets(
            getUserLanguage2(),
            "android",
            ApiUtils.getDeviceType(),
            assetId,
            null,
            null,
            playlistId
        )?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())?.onErrorReturn { 
            AssetResponse() 
        }

        // The non-null assertions require each repository call to have returned a Single. The zip
        // emits once, only after all three sources have emitted.
        Single.zip(epgSingle!!, scheduleSingle!!, assetSingle!!) { epgResponse: ScreenResponse2?, scheduleResponse: ScreenResponse2?, asset: AssetResponse? ->
            object : EpgContentResponse {
                override val epg: ScreenResponse2? = epgResponse
                override val schedule: ScreenResponse2? = scheduleResponse
                override val assetResponse: AssetResponse? = asset
            }
        }.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<EpgContentResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(response: EpgContentResponse) {
                val epg = response.epg
                val schedule = response.schedule
                val asset = response.assetResponse
                // Stays null unless the asset is an event and its status lookup has completed.
                var status: LiveEventStatusResponse? = null
                val dataAsset = asset?.dataAsset
                val liveAsset = dataAsset != null && dataAsset.isEvent()
                // Shared by both branches, so the loading indicator is hidden and the event info
                // is shown exactly once, whether or not a status lookup runs.
                val showData: () -> Unit = {
                    view?.showLoading(false)
                    view?.showEventInfo(epg?.data, schedule?.data, asset, status)
                }
                // The dataAsset null check repeats the liveAsset test so that the compiler can
                // smart-cast dataAsset for the call.
                if (liveAsset && dataAsset != null) {
                    loadLiveEventStatus(dataAsset) { liveEventStatus, _ ->
                        status = liveEventStatus
                        showData()
                    }
                } else {
                    showData()
                }
            }

            // Reached only by failures the per-source onErrorReturn handlers do not absorb, such
            // as a null-assertion exception or an error in the zip function.
            override fun onError(e: Throwable) {
                if (handleError(e)) return
                view?.showLoading(false)
                view?.showError(ErrorDetails(e.localizedMessage))
            }
        })
    }

    /**
     * Unlike the live event sources, this request subscribes on the io scheduler and observes on
     * the main thread. The callback runs only when the request succeeds.
     */
    fun getEpg(channelsApiUrl: String?, callback: Function<ScreenResponse2, Void>) {
        cmsRepository.getPagedAssets(
            getUserLanguage2(),
            channelsApiUrl
        )?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())?.subscribe(object : SingleObserver<ScreenResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
            override fun onSuccess(epgResponse: ScreenResponse2) {
                // An exception thrown by the callback is sent through this observer's own onError,
                // so it goes to handleError and may then appear as a view error.
                try {
                    callback.apply(epgResponse)
                } catch (e: Exception) {
                    onError(e)
                }
            }

            override fun onError(e: Throwable) {
                if (handleError(e)) return
                view?.showError(ErrorDetails(e.message))
            }
        })
    }

    /**
     * Requests the same season asset as the live event path, without a fallback. A failure reaches
     * onError, and a callback exception is routed there too.
     */
    fun getAsset(assetId: String?, playlistId: String?, callback: Function<AssetResponse, Void?>) {
        val request = cmsRepository.getSeasonAssets(
            getUserLanguage2(),
            "android",
            ApiUtils.getDeviceType(),
            assetId,
            null,
            null,
            playlistId
        )?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        request?.subscribeWith(object : SingleObserver<AssetResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(assetResponse: AssetResponse) {
                try {
                    callback.apply(assetResponse)
                } catch (e: Exception) {
                    onError(e)
                }
            }

            override fun onError(e: Throwable) {
                if (handleError(e)) return
                view?.showError(ErrorDetails(e.message))
            }
        })
    }

    /**
     * The callback receives either a result or an error, never both. It is not called at all when
     * handleError takes the error.
     */
    fun getChannels(contents: Contents?, epgApiUrl: String?, callback: (SchedulingResponse?, Throwable?) -> Unit) {
        val channelsData = cmsRepository.getChannelsData(
            getUserLanguage2(),
            contents?.id?.toLong(),
            epgApiUrl,
            "android",
            ApiUtils.getDeviceType(),
            getUserLanguage2()
        )
        channelsData?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())?.subscribe(object : SingleObserver<SchedulingResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(scheduling: SchedulingResponse) {
                callback(scheduling, null)
            }

            override fun onError(e: Throwable) {
                if (handleError(e)) return
                callback(null, e)
            }
        })
    }

    fun loadVideoInfo(data: Contents?) {
        // Every call overwrites the cached response and contents. A null call clears them, so the
        // next call always requests again. The view always gets the requested data, even when
        // loadedContents is null.
        val onVideoInfo: (PlaybackResponse?, Contents?) -> Unit = { response, loadedContents ->
            this.contents = loadedContents
            this.videoInfoResponse = response
            view?.showContents(response, data)
        }
        // Without a "live" stream the method clears the cache, exactly as it does for null data.
        val stream = data?.getStreamFromType("live")
        if (data != null && stream != null) {
            val videoData = videoInfoResponse?.data
            val assetStream = videoData?.stream
            // Cache hit: when the cached response has an equal stream, the view is updated at
            // once, with no loading indicator and no request.
            if (stream == assetStream) {
                onVideoInfo(videoInfoResponse, data)
                return
            }
            view?.showLoading(true)
            val request = cmsRepository.getAssetDetails(
                getUserId(),
                getUserLanguage2(),
                "android",
                ApiUtils.getDeviceType(),
                "" + data.id,
                data.getStreamFromType("live")?.id,
                data.playlistId,
                ApiUtils.DisplayMode.FULLSCREEN
            )?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            request?.subscribe(object : SingleObserver<PlaybackResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
                // Hides the loading indicator before onVideoInfo, so the view shows contents only
                // after loading has ended.
                override fun onSuccess(response: PlaybackResponse) {
                    view?.showLoading(false)
                    onVideoInfo(response, data)
                }

                override fun onError(e: Throwable) {
                    // A failed request clears the cache and still calls onVideoInfo, with a null
                    // response.
                    view?.showLoading(false)
                    onVideoInfo(null, null)
                }
            })
        } else {
            onVideoInfo(null, null)
        }
    }

    fun loadLiveEvent(assetId: Int?, playlistId: Int?) {
        // Null, zero and negative ids become null. For example, 42 becomes "42" and -1 becomes
        // null.
        val assetIdText = if ((assetId ?: 0) > 0) "$assetId" else null
        val playlistIdText = if ((playlistId ?: 0) > 0) "$playlistId" else null
        loadLiveEventData(assetIdText, playlistIdText)
    }

    fun loadPlaylistPage(widget: BaseWidgetView, url: String?) {
        // page, limit and datetimestamp are read from the query text of the pagination url and
        // replace the fixed hour, page and limit used by loadLiveEventData.
        val page = LiveSchedulingUtils.parseUrlParam(url, "page=")
        val limit = LiveSchedulingUtils.parseUrlParam(url, "limit=")
        val timestamp = LiveSchedulingUtils.parseUrlParamLong(url, "datetimestamp=")
        val alias: String? = null
        val request = cmsRepository.getGenreAssetsPage(
            getUserLanguage2(),
            "android",
            ApiUtils.getDeviceType(),
            timestamp,
            alias,
            page,
            limit
        )?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

        request?.subscribe(object : SingleObserver<ScreenResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
            override fun onSuccess(epgResponse: ScreenResponse2) {
                // Only the playlist of the first content item in the first block is used, and any
                // missing level yields null.
                val playlist = epgResponse.data?.blocks?.firstOrNull()?.content
                    ?.firstOrNull()?.playlist
                // A missing playlist or an empty list of contents shows the plain widget instead
                // of a playlist.
                if (playlist?.contents.isNullOrEmpty()) {
                    view?.showWidget(widget)
                    return
                }
                // An empty string means there is no next page.
                val nextPageUrl = playlist?.pagination?.url?.next ?: ""
                view?.showPlaylist(widget, playlist, nextPageUrl)
            }

            override fun onError(e: Throwable) {
                if (handleError(e)) return
                view?.showError(ErrorDetails(e.localizedMessage))
            }

        })
    }

    override fun onDetach() {
        super.onDetach()
        // Must run before view is cleared, since afterwards the safe call would do nothing and the
        // loading indicator could stay visible.
        view?.showLoading(false)
        // Once this is null, later responses still run their observers, but every view call
        // becomes a no-op. The callbacks passed to getEpg, getAsset and getChannels still run.
        view = null
    }
}
