/*
 * Defines the details part of a live event screen, and most of its default behaviour reads the
 * LiveEventData from getEventData. Contents, status, validity and part of shouldUpdate all come
 * from it and yield null or false when it is null. It observes lifecycle events as a
 * DefaultLifecycleObserver, and its lifecycle owner is the host LiveEventView when that host is a
 * LifecycleOwner. DetailsFactorySelector picks the factory that builds the details view from the
 * layout of an asset.
 */
package liveevents

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import app.details.DetailsViewContract
import uk.brinerix.template.managers.LiveEventsUpdateTracker
import uk.brinerix.template.models.custom.LiveEventData
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.mvp.liveEvents.liveEventsHandler.DetailsALiveEventsHandler
import uk.brinerix.template.mvp.liveEvents.liveEventsHandler.DetailsILiveEventsHandler
import uk.brinerix.template.mvp.liveEvents.player.LiveEventsPlayerView

interface LiveEventDetailsView : DefaultLifecycleObserver {
    fun onViewAttached()

    val contents: Contents?
        get() = getEventData()?.getContents()

    fun getLiveEventStatusResponse(): LiveEventStatusResponse? {
        return getEventData()?.liveEventStatusResponse
    }

    fun getLifecycleOwner(): LifecycleOwner? {
        return getLiveEventsView() as? LifecycleOwner
    }

    fun refreshDetails()

    /**
     * Without event data only isUpdatePending can make this true.
     */
    fun shouldUpdate(): Boolean {
        return getEventData()?.getShouldUpdateStatus() == true || isUpdatePending()
    }

    fun isUpdatePending(): Boolean

    /**
     * Needs a disconnected status plus a check that depends on the host. A DetailsViewContract
     * host uses the 30-second check, and a LiveEventsPlayerView uses the 10-second check. Any
     * other host, or a null one, never shows the disconnect.
     */
    fun shouldShowDisconnect(): Boolean {
        return eventStatus?.isEventStatusDisconnected() == true &&
                when (getLiveEventsView()) {
                    is DetailsViewContract -> getEventData()?.getHasPassed30SecondsSinceLastUpdate() == true
                    is LiveEventsPlayerView -> getEventData()?.getHasPassed10SecondsSinceLastUpdate() == true
                    else -> false
                }
    }

    fun notifyDataChanged()

    fun isDetailsShown(): Boolean

    fun updateEventData(assetResponse: AssetResponse?, eventStatus: LiveEventStatusResponse?) {
        getEventData()?.updateEventData(assetResponse, eventStatus)
    }

    fun getDetailsTracker(): LiveEventsUpdateTracker.Status?

    fun getEventsTracker(): LiveEventsUpdateTracker.Status?

    fun getRemindersTracker(): LiveEventsUpdateTracker.Status?

    fun isValidEvent(): Boolean {
        return getEventData()?.isValidEvent() == true
    }

    /**
     * Reads the status held in the event data, not the status cached by the presenter.
     */
    val eventStatus: LiveEventStatusResponse?
        get() = getLiveEventStatusResponse()

    /** True while the event data describes an event. */
    fun isLiveNow(): Boolean = isValidEvent()

    /** True while the events view is at least started. */
    fun isViewActive(): Boolean = getLifecycleOwner()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true

    /**
     * Behaves exactly like updateEventData.
     */
    fun applyResponse(assetResponse: AssetResponse?, statusResponse: LiveEventStatusResponse?) {
        updateEventData(assetResponse, statusResponse)
    }

    fun getEventData(): LiveEventData?

    fun getLiveEventsView(): LiveEventView?

    interface DetailsFactory<T : LiveEventDetailsView> {
        // LiveEventView.updateDetails stores the created view and registers it as an observer of
        // its own lifecycle.
        fun create(liveEventsView: LiveEventView): T
    }

    class DetailsFactorySelector(
            private val detailsAFactory: DetailsALiveEventsHandler.DetailsAListener,
            private val detailsIFactory: DetailsILiveEventsHandler.DetailsIListener) {

        fun getFactoryForResponse(assetResponse: AssetResponse?): DetailsFactory<out LiveEventDetailsView>? {
            return getFactoryForLayout(assetResponse?.layout)
        }

        fun getFactoryForLayout(layout: AssetLayout?): DetailsFactory<out LiveEventDetailsView>? {
            return if (layout?.isDetailsALive == true) {
                detailsAFactory
            } else {
                detailsIFactory
            }
        }
    }
}
