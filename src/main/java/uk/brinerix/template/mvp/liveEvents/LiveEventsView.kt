/*
 * Gives live-event screens default behaviour for the LiveEventView callbacks by writing into the
 * status, container, scheduled-time, progress and reminder views that implementers supply through
 * the getters. Reminder changes refresh both reminder lists, then toast a message routed through
 * the presenter's getString2. Toasts use the application context from App, not a screen's context.
 */
package uk.brinerix.template.mvp.liveEvents

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.extensions.updateAdapterState
import liveevents.LiveEventView
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.LiveEventReminder
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.mvp.details.DetailsAssetParams

interface LiveEventsView : LiveEventView {
    fun updateVideoInfo(videoInfo: PlaybackResponse?, selectedDvrProgram: PlaybackResponse?) {
    }

    /**
     * Used for any short toast, including the reminder added and removed messages below, not only
     * scheduled times.
     */
    override fun showScheduledTime(text: String?) {
        Toast.makeText(appContext(), text, Toast.LENGTH_SHORT)?.show()
    }

    fun showAsset(detailsAssetParams: DetailsAssetParams, assetResponse: AssetResponse) {
    }

    fun updateFavourite(assetId: Int, isFavourite: Boolean) {}

    fun onFavouriteAdded() {}

    fun onFavouriteRemoved() {}

    fun onActionError() {}

    fun getStatusView(): TextView?
    fun getContainer(): ViewGroup?
    fun getScheduledTimeView(): TextView?
    fun getProgressBar(): ProgressBar?

    fun showReminders(reminderList: List<LiveEventReminder>) {
        // Each reminder goes to the presenter for scheduling before either list is refreshed; with
        // no presenter nothing is scheduled, but the lists still refresh.
        for (reminder in reminderList)
            getPresenter()?.scheduleLiveEventReminder(reminder)

        getReminderListView()?.updateAdapterState(true)
        getReminderButtonsView()?.updateAdapterState(true)
    }

    fun getReminderListView(): RecyclerView
    fun getReminderButtonsView(): RecyclerView

    override fun setScheduledTime(scheduledTimeText: String) {
        getScheduledTimeView()?.text = scheduledTimeText
    }

    override fun showStatusText(statusText: String) {
        getStatusView()?.text = statusText
    }

    override fun setContainerVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden container takes no layout space.
        getContainer()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun appContext(): Context {
        return App.getApp().context
    }

    // Hiding only affects the progress bar; the status text stays visible.
    override fun setProgressVisible(visible: Boolean) {
        // Showing reveals the status view together with the bar.
        if (visible) {
            getProgressBar()?.visibility = View.VISIBLE
            getStatusView()?.visibility = View.VISIBLE
        } else {
            // Only a VISIBLE bar becomes GONE; an INVISIBLE bar keeps its state.
            if (getProgressBar()?.visibility == View.VISIBLE)
                getProgressBar()?.visibility = View.GONE
        }
    }

    /**
     * Refreshes both lists with true, the flag showReminders also uses, then toasts the
     * reminder_added string.
     */
    override fun onReminderAdded() {
        getReminderListView()?.updateAdapterState(true)
        getReminderButtonsView()?.updateAdapterState(true)
        showScheduledTime(
            getPresenter()?.getString2(appContext().resources.getString(R.string.reminder_added))
        )
    }

    /**
     * Mirrors onReminderAdded with false and the reminder_removed string.
     */
    override fun onReminderRemoved() {
        getReminderListView()?.updateAdapterState(false)
        getReminderButtonsView()?.updateAdapterState(false)
        showScheduledTime(
            getPresenter()?.getString2(appContext().resources.getString(R.string.reminder_removed))
        )
    }
}
