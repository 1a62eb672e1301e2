/*
 * Drives live event details screens: it loads the reminders for an asset and sends the outcome to
 * the view, and it caches each live event status it receives. The overridden status load stores
 * the status in its own field and on the Contents before passing it on, so
 * getLiveEventStatusResponse returns the latest status once a load has finished. The
 * getView/setView extensions expose the view property as methods.
 */
package liveevents

import app.api2.ApiUtils
import app.bookmark.LiveEventNotifier
import uk.brinerix.template.models.custom.LiveEventReminder
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.mvp.details.DetailsBasePresenter

abstract class LiveEventDetailsPresenter<T : LiveEventView>(view: T?) : DetailsBasePresenter<T>(view, true) {
    private var liveEventStatusResponse: LiveEventStatusResponse? = null

    fun loadReminderList(data: AssetResponse.Data?) {
        data ?: return
        // Branch order matters here. A non-empty list wins even if an error also arrived. An error
        // shows its message unless handleError takes it. An empty or null list with no error falls
        // back to showAssetData.
        loadReminders(data.asset?.id) { reminderList, throwable ->
            when {
                reminderList?.isNotEmpty() == true -> view?.showReminders(reminderList, data)
                throwable != null -> {
                    view?.showLoading(false)
                    if (!handleError(throwable)) {
                        view?.showError(ApiUtils.toErrorDto(throwable))
                    }
                }
                else -> view?.showAssetData(data)
            }
        }
    }

    override fun loadLiveEventStatus(contents: Contents?, function: (LiveEventStatusResponse?, Throwable?) -> Unit) {
        // The status is cached before the callback runs, so the callback can already read it
        // through getLiveEventStatusResponse.
        super.loadLiveEventStatus(contents) { status, error ->
            liveEventStatusResponse = status
            contents?.liveEventStatusResponse = status
            function(status, error)
        }
    }

    /** Stores the reminder and sets its alarm. */
    fun scheduleLiveEventReminder(reminder: LiveEventReminder) {
        getReminderTime(reminder)
        LiveEventNotifier.scheduleReminder(reminder)
    }

    /**
     * Null until the first status load has completed.
     */
    fun getLiveEventStatusResponse(): LiveEventStatusResponse? {
        return liveEventStatusResponse
    }
}

/** Java-style view access for the live event presenters. */
fun <T : LiveEventView> LiveEventDetailsPresenter<T>.getView(): T? = view

fun <T : LiveEventView> LiveEventDetailsPresenter<T>.setView(view: T?) {
    this.view = view
}
