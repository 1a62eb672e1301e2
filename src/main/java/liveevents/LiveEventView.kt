/*
 * Gives live event screens default behaviour on top of DetailsView. updateDetails builds the
 * details view once, through the factory picked from an asset response, and feeds it that response
 * and every later one. loadAsset runs the details load of the presenter and then the reminder
 * load. The results of the reminder load come back through showReminders or showAssetData, which
 * hand them to LiveEventNotifier. Implementers keep the details view and factory through the
 * getter/setter pairs, and most display hooks default to doing nothing.
 */
package liveevents

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.api2.ApiUtils
import app.bookmark.LiveEventNotifier
import uk.brinerix.template.models.custom.LiveEventData
import uk.brinerix.template.models.custom.LiveEventReminder
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.mvp.details.DetailsView

interface LiveEventView : DetailsView {
    override fun updateDetails(assetResponse: AssetResponse?, liveEventStatusResponse: LiveEventStatusResponse?) {
        // The factory is picked only while no details view is stored, so later responses never
        // switch layouts. If the factory or its view is null, nothing is stored and the next call
        // tries again.
        if (getDetailsView() == null) {
            setDetailsFactory(liveEventsFactoryProvider.getFactoryForResponse(assetResponse))
            // A newly created details view observes this view's lifecycle
            val detailsView = getDetailsFactory()?.create(this)
            if (detailsView != null) {
                getLifecycle()?.addObserver(detailsView)
            }
            setDetailsView(detailsView)
        }
        // Each call does nothing while no details view exists; data is updated before the notify
        // and refresh that depend on it.
        getDetailsView()?.updateEventData(assetResponse, liveEventStatusResponse)
        getDetailsView()?.notifyDataChanged()
        getDetailsView()?.refreshDetails()
    }

    override fun loadAsset(response: AssetResponse?) {
        showLoading(true)
        // The status is ignored; loading is hidden regardless. A failed load (no asset response)
        // shows its error, as the presenter does, and makes loadReminderList return early.
        getPresenter()?.loadLiveEventDetails(response?.dataAsset) { assetResponse: AssetResponse?, _: LiveEventStatusResponse?, throwable: Throwable? ->
            showLoading(false)
            // A null presenter also counts as unhandled, because the check is != true.
            if (assetResponse == null && throwable != null && getPresenter()?.handleError(throwable) != true) {
                showError(ApiUtils.toErrorDto(throwable))
            }
            getPresenter()?.loadReminderList(assetResponse?.data)
        }
    }

    /**
     * Null when the implementation is not a LifecycleOwner, and then a new details view is not
     * registered as an observer.
     */
    private fun getLifecycle(): Lifecycle? {
        return (this as? LifecycleOwner)?.lifecycle
    }

    fun getDetailsView(): LiveEventDetailsView?

    fun setDetailsView(liveEventDetailsView: LiveEventDetailsView?)

    fun getPresenter(): LiveEventDetailsPresenter<out LiveEventView>?

    fun getDetailsFactory(): LiveEventDetailsView.DetailsFactory<*>?

    fun setDetailsFactory(detailsFactory: LiveEventDetailsView.DetailsFactory<*>?)

    val liveEventsFactoryProvider: LiveEventDetailsView.DetailsFactorySelector

    fun showReminders(reminderList: List<LiveEventReminder>, assetData: AssetResponse.Data) {
        // The listed reminders are cancelled through the presenter before their notifications are
        // shown.
        getPresenter()?.cancelReminders(reminderList)
        LiveEventNotifier.showNotificationsForAsset(assetData, reminderList)
        onReminderListUpdated()
        SystemClock.elapsedRealtime()
    }

    fun showAssetData(assetData: AssetResponse.Data) {
        // Each reminder on the asset has getReminderTime called on it before it is scheduled, in
        // the same order as in scheduleLiveEventReminder.
        assetData.asset?.getReminderList()?.forEach {
            getPresenter()?.getReminderTime(it)
            LiveEventNotifier.scheduleReminder(it)
        }
        onRemindersLoaded()
    }

    fun setTabIndex(position: Int) {}

    fun onRemindersLoaded() {}

    fun hideLoading() {}

    fun hideContent() {}

    fun onReminderListUpdated() {}

    override fun setLoadingVisible(visible: Boolean) {}

    fun setLiveVisible(visible: Boolean) {}

    fun showStatusText(statusText: String) {}
    fun showScheduledTime(scheduledTimeText: String?) {}

    fun setScheduledTime(scheduledTimeText: String) {}

    fun setContainerVisible(visible: Boolean) {}

    fun onReminderAdded() {}

    fun onReminderRemoved() {}

    fun showEventTitle(text: String) {}

    fun onDetailsDismissed() {}

    fun updateEventData(eventData: LiveEventData) {}
}
