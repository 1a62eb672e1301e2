/*
 * Drives a live event details screen: it loads the event asset, its playback streams and stored
 * reminders, and keeps favourite, rating and entitlement state for the view. Each remote call runs
 * on the io scheduler, delivers on the Android main thread and hands its Disposable to the parent
 * presenter. Results reach the view only through getView()?., so a callback that finds no view
 * changes nothing on screen. filterLayoutButtons rebuilds the playback state from three inputs:
 * the asset, the entitlement stored earlier through setEntitlement, and the event status. It then
 * uses that state to decide which layout buttons stay visible.
 */
package uk.brinerix.template.mvp.liveEvents

import app.api.ContentApiClient
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import exceptions.SkippedErrorException
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import liveevents.LiveEventDetailsPresenter
import liveevents.getView
import liveevents.setView
import app.extensions.ErrorMessageMapper
import app.liveevents.LiveEventPlaybackState
import uk.brinerix.template.managers.LiveEventsUpdateTracker.Status
import uk.brinerix.template.models.custom.LiveEventReminder
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetLayout.AssetButton
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.FavouriteResponse
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.StoreProductIds
import uk.brinerix.template.models.dto.SuccessResponseHolder
import uk.brinerix.template.mvp.details.DetailsAssetParams
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import app.api2.ApiUtils
import app.api2.ApiUtils.getDeviceType

class LiveEventsPresenter(view : LiveEventsView) : LiveEventDetailsPresenter<LiveEventsView>(view) {

    /**
     * Client whose getAssetDetailsBasic supplies one PlaybackResponse per stream id in
     * loadStreamsForEvent.
     */
    private val tracker = ContentApiClient()
    /**
     * Null until setEntitlement receives a response; while null, filterLayoutButtons treats the
     * user as not entitled.
     */
    private var entitlement : AssetEntitlementResponse? = null

    fun onWidgetAction(widget: BaseWidgetView, nextUrl: String) {}

    /**
     * Replaced on every filterLayoutButtons call that finds a buttons layout; before the first
     * such call it carries no event status.
     */
    var state = LiveEventPlaybackState(eventStatus = null)
        private set

    /**
     * Last rating the server accepted through submitRating; stays 0 until one succeeds.
     */
    var selectedRating = 0
        private set

    /**
     * Favourite flag as last sent to the view; written only by
     * setFavouriteEnabledAndOptimisticallySetFavouriteState.
     */
    var isFavourite = false
        private set

    /** True until the entitlement answer has arrived. */
    val isEntitlementPending: Boolean
        get() = entitlement == null

    /**
     * Passing null makes isEntitlementPending true again.
     */
    fun setEntitlement(entitlementResponse: AssetEntitlementResponse?) {
        entitlement = entitlementResponse
    }

    fun loadReminders(assetResponse: AssetResponse.Data) {
        // An asset without an id asks for reminders of id -1, and a null Single from the store
        // means nothing is subscribed.
        liveEventStore.getRemindersForAsset(assetResponse.asset?.id ?: -1)
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<List<LiveEventReminder>> {
                override fun onSuccess(reminderList: List<LiveEventReminder>) {
                    // An empty list leaves whatever the view already shows.
                    if (reminderList.isNotEmpty()) {
                        getView()?.showReminders(reminderList)
                    }
                }

                override fun onError(error: Throwable) {
                    // SkippedErrorException is dropped before anything else, so neither the
                    // loading indicator nor an error display is touched.
                    if (error is SkippedErrorException) {
                        return
                    }

                    getView()?.setLoading(false)

                    // handleError is inherited; a true result ends the callback without showing an
                    // error.
                    if (handleError(error)) {
                        return
                    }

                    getView()?.showError(ApiUtils.toErrorDto(error))
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    fun loadStreamsForEvent(detailsAssetParams : DetailsAssetParams, mainStreamId: String?, trailerStreamId: String?) {
        getView()?.setLoading(true)

        val observables = ArrayList<Single<PlaybackResponse>>()

        // Queues one playback request per stream id; null and empty ids add nothing.
        fun addObservable(streamId: String?) {
            if (!streamId.isNullOrEmpty()) {
                observables.add(
                    tracker.getAssetDetailsBasic(
                        authToken = getAuthToken(),
                        language = getUserLanguage2(),
                        deviceType = "android",
                        deviceLayout = getDeviceType(),
                        assetId = detailsAssetParams.getEntityIdString(),
                        videoId = streamId,
                        playlistId = detailsAssetParams.playlistId
                    )
                )
            }
        }

        addObservable(mainStreamId)
        addObservable(trailerStreamId)

        // Single.zip over an empty list signals NoSuchElementException, so with no ids the view
        // gets two null streams directly and no request is made.
        if (observables.isEmpty()) {
            getView()?.setLoading(false)
            getView()?.updateVideoInfo(null, null)
            return
        }

        // Zip waits for every request; if any one fails, onError runs and no stream info is passed
        // on, not even from a request that succeeded. Results are matched back by video id, not by
        // position. Example: ids m1 and t1 give two requests, and each lookup picks the first
        // response whose isSameVideoId accepts that id.
        Single.zip(observables) { objects: Array<Any> ->
            objects.filterIsInstance<PlaybackResponse>()
        }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<PlaybackResponse>> {
                override fun onSuccess(response: List<PlaybackResponse>) {
                    getView()?.setLoading(false)
                    val findById: (String?) -> PlaybackResponse? = { id ->
                        response.firstOrNull { it.isSameVideoId(id) }
                    }
                    getView()?.updateVideoInfo(findById(mainStreamId), findById(trailerStreamId))
                }

                override fun onError(error: Throwable) {
                    getView()?.setLoading(false)
                    getView()?.showError(ApiUtils.toErrorDto(error))
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    fun deleteReminder(id: Long) {
        liveEventStore.deleteReminder(id)
    }

    /**
     * Returns the buttons from unfiltered that fit the current event. With no buttonsPositioning
     * in the response it returns an empty list and state keeps its previous value.
     */
    fun <T : AssetButton> filterLayoutButtons(assetResponse: AssetResponse?, status : Status?, unfiltered: List<T>): List<T> {
        if (assetResponse?.data?.screen?.layout?.buttonsPositioning == null) {
            return emptyList()
        } else {
            val profileFeatures = getAppConfig()?.userConfigurations?.profileFeatures
            // An unknown entitlement counts as not entitled.
            val isEntitled = entitlement?.isEntitled() ?: false
            val productIds = assetResponse.data?.asset?.storeProductIds
            val noGooglePlay = lacksGooglePlay(productIds)
            val hasSvod = assetResponse.data?.asset?.hasSvod() == true
            val isAuthenticated = isAuthenticatedUser()
            val isFreeAsset = assetResponse.data?.asset?.isFreeToPlay() == true

            // Stored in the public state so callers see the same flags that decided play, signin
            // and subscribe below.
            state = LiveEventPlaybackState(
                isFreeToPlay = isFreeAsset,
                isUserLoggedIn = isAuthenticated,
                isUserEntitled = isEntitled,
                eventStatus = status,
                hasSvod = hasSvod
            )

            return unfiltered.filter { button ->
                val action = button.action?.lowercase(Locale.getDefault())
                // Example: status PRE_1HOUR keeps a reminder button, and a status outside the
                // three pre-start ones hides it. A trailer button needs a stream whose type equals
                // "trailer" ignoring case. Rent, buy, download and any unknown action are always
                // hidden.
                when (action) {
                    "play" -> state.canPlay
                    "signin" -> state.showLoginPrompt
                    "favorite" -> profileFeatures?.isFavoritesActive == true
                    "share" -> getAppConfig()?.userConfigurations?.supportsSocialSharing() == true
                    "rate" -> profileFeatures?.isRatingActive == true
                    "reminder" -> status == Status.PRE_10MINUTES || status == Status.PRE_1HOUR ||  status == Status.PRE_START
                    "more_info" -> true
                    "trailer" -> assetResponse.data?.asset?.streams?.any { it.type.equals("trailer", true) } ?: false
                    "subscribe" -> state.showSubscribePrompt
                    "rent" -> false
                    "buy" -> false
                    "download" -> false
                    else -> false
                }
            }
        }
    }

    /**
     * eventStatus is sent to the details request as given, and a successful response goes to
     * showAsset together with the same params.
     */
    fun loadAsset(detailsAssetParams : DetailsAssetParams, eventStatus: String) {
        getView()?.setLoading(true)

        contentApi.fetchLiveEventsDetails(
            language = getUserLanguage2(),
            assetId = detailsAssetParams.getEntityIdString(),
            eventStatus = eventStatus,
            playlistId = detailsAssetParams.playlistId
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<AssetResponse> {
                override fun onError(error: Throwable) {
                    getView()?.setLoading(false)
                    if (handleError(error)) {
                        return
                    }
                    getView()?.showError(ApiUtils.toErrorDto(error))
                }

                override fun onSuccess(response: AssetResponse) {
                    getView()?.showAsset(detailsAssetParams, response)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Removes the asset from the user's favourites. The first call sets the dispose flag to true
     * and re-sends the current favourite state; success then sets both the favourite flag and the
     * dispose flag to false.
     */
    fun retryAssetDetails(detailsAssetParams : DetailsAssetParams) {
        setFavouriteEnabledAndOptimisticallySetFavouriteState(detailsAssetParams, disposeEnabled = true)
        profileApi.removeFavourite(
            userId = getUserId(),
            language = getUserLanguage2(),
            token = getAuthToken(),
            storeId = "android",
            serviceKey = detailsAssetParams.getEntityId()
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<SuccessResponseHolder> {
                override fun onSuccess(response: SuccessResponseHolder) {
                    setFavouriteEnabledAndOptimisticallySetFavouriteState(detailsAssetParams, false, false)
                    getView()?.onFavouriteRemoved()
                    getView()?.showScheduledTime(response.successResponse.description)
                }

                override fun onError(error: Throwable) {
                    // onActionError runs before handleError, so the view hears of every failure,
                    // including ones handleError takes.
                    getView()?.onActionError()
                    if (handleError(error)) {
                        return
                    }
                    // When handleError does not take the error, the flag is set back to true.
                    setFavouriteEnabledAndOptimisticallySetFavouriteState(detailsAssetParams, true, false)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable2(d)
                }
            })
    }

    /**
     * Adds the asset to favourites. Success sets the favourite flag true, clears the dispose flag
     * and reports onFavouriteAdded with the server's description.
     */
    fun refreshAssetDetails(detailsAssetParams: DetailsAssetParams) {
        setFavouriteEnabledAndOptimisticallySetFavouriteState(detailsAssetParams, disposeEnabled = true)
        profileApi.addFavourite(
            userId = getUserId(),
            language = getUserLanguage2(),
            token = getAuthToken(),
            storeId = "android",
            serviceKey = detailsAssetParams.getEntityId()
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<SuccessResponseHolder> {
                override fun onSuccess(response: SuccessResponseHolder) {
                    setFavouriteEnabledAndOptimisticallySetFavouriteState(detailsAssetParams, true, false)
                    getView()?.onFavouriteAdded()
                    getView()?.showScheduledTime(response.successResponse.description)
                }

                override fun onError(error: Throwable) {

                    if (handleError(error))
                        return

                    // When handleError does not take the error, the flag is set back to false.
                    setFavouriteEnabledAndOptimisticallySetFavouriteState(detailsAssetParams, false, false)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable2(d)
                }
            })
    }

    /**
     * Asks the server whether the asset is a favourite and passes the answer to callback once.
     */
    fun checkFavourite(detailsAssetParams : DetailsAssetParams, callback: (isFavourite: Boolean) -> Unit) {
        setFavouriteEnabledAndOptimisticallySetFavouriteState(detailsAssetParams, disposeEnabled = true)

        profileApi.getFavourite(
            userId = getUserId(),
            language = getUserLanguage2(),
            token = getAuthToken(),
            storeId = "android",
            serviceKey = detailsAssetParams.getEntityId()
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<FavouriteResponse> {
                override fun onSuccess(isFavouriteResponse: FavouriteResponse) {
                    // A missing data block counts as not favourite.
                    val isFavourite = isFavouriteResponse.data?.isFavourite() == true
                    setFavouriteEnabledAndOptimisticallySetFavouriteState(detailsAssetParams, isFavourite, false)
                    callback(isFavourite)
                }

                override fun onError(error: Throwable) {
                    if (handleError(error))
                        return
                    // Here isFavourite is the presenter's property, so the callback gets the last
                    // known value, not a fresh answer; when handleError takes the error, callback
                    // is never called.
                    callback(isFavourite)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }
    /**
     * Sends the rating; the view's loading indicator is turned on here and off again in both
     * outcomes unless handleError takes the error.
     */
    fun submitRating(detailsAssetParams : DetailsAssetParams, rating: Int) {
        getView()?.setLoading(true)

        profileApi.rateAsset(
            getUserId(),
            getUserLanguage2(),
            getAuthToken(),
            "android",
            detailsAssetParams.getEntityId(),
            rating
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<SuccessResponseHolder> {
                override fun onSuccess(successResponseWithData: SuccessResponseHolder) {
                    getView()?.setLoading(false)
                    // selectedRating changes only after the server accepts the rating.
                    selectedRating = rating
                    getView()?.setTabIndex(rating)
                    getView()?.showScheduledTime(successResponseWithData.successResponse.description)
                }

                override fun onError(error: Throwable) {
                    getView()?.onActionError()
                    if (handleError(error)) {
                        return
                    }
                    getView()?.setLoading(false)
                    // The error is first turned into an error object, then mapped to a message
                    // shown through the same showScheduledTime call used for success.
                    getView()?.showScheduledTime(
                        (ErrorMessageMapper.map(ApiUtils.toErrorDto(error)))
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Both defaults keep the current values, so a call that names only disposeEnabled re-sends the
     * existing favourite flag to the view. The favourite calls set the inherited isDisposeEnabled
     * to true before subscribing and back to false when they finish, except when handleError takes
     * the error.
     */
    fun setFavouriteEnabledAndOptimisticallySetFavouriteState(detailsAssetParams : DetailsAssetParams, isFavourite : Boolean = this.isFavourite,  disposeEnabled : Boolean = isDisposeEnabled) {
        this.isFavourite = isFavourite
        getView()?.updateFavourite(detailsAssetParams.assetId, isFavourite)
        this.isDisposeEnabled = disposeEnabled
    }

    override fun onDetach() {
        // Runs the parent's detach work first, then passes null to setView.
        super.onDetach()
        setView(null)
    }

    // True when the first product has no "google play" payment gateway
    private fun lacksGooglePlay(productIds: List<StoreProductIds>?): Boolean {
        // Only the first product is checked and the gateway name must match exactly. A null or
        // empty list gives false, while a first product whose paymentGateways is null gives true.
        val route = productIds?.firstOrNull()?.paymentGateways?.firstOrNull { it.gateway == "google play" }
        return route == null && productIds?.isNotEmpty() == true
    }
}
