/*
 * Keeps the guide refreshed while today's schedule for one channel is shown. updateEpg stores the
 * selection in EpgDataStore and arms a timer for the next programme's start. Once that moment
 * passes, the timer calls RefreshCallback.onRefresh, disposes itself and arms again for the
 * programme after. Any other day clears the store and stops the timer. The timer and
 * findNextSchedule read the shared store, so the selection must be saved before
 * scheduleNextRefresh runs.
 */
package app.epg2

import io.reactivex.rxjava3.disposables.Disposable
import se.melravel.tvepg.model.Channel
import se.melravel.tvepg.model.EpgEvent
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

class EpgRefreshUtils {

    private val logTag: String = "EpgRefreshUtils"
    fun reset() {
        clearStore()
        disposeTimer()
    }

    private var refreshDisposable: Disposable? = null

    interface RefreshCallback {
        fun onRefresh(channelContents: Channel,fromDate: Boolean)
    }
    private fun findNextSchedule() : EpgEvent? {
        val schedulelList = EpgDataStore.getSynchronizedInstance().getScheduleList()?: return null
        // The next programme is the one right after the first on-air entry. If nothing is on air,
        // or the last entry is on air, no timer is set.
        val currentEvent = schedulelList.firstOrNull { EpgDateUtils.isScheduleOnNow(it) }
        if (currentEvent != null) {
            val nextEventIndex = schedulelList.indexOf(currentEvent) + 1
            if (nextEventIndex < schedulelList.size) {
                return schedulelList[nextEventIndex]
            }
        }
        return null
    }

    private fun scheduleNextRefresh(refreshEpg: RefreshCallback) {
        val nextSchedule = findNextSchedule()
        val refreshCallback: RefreshCallback = refreshEpg
        // Converts epoch seconds to milliseconds for comparison with the clock.
        val startTime = nextSchedule?.startTime?.times(1000)
        startTime?.let { startRefreshTimer(it,refreshCallback) }
    }

    fun updateEpg(selectedDate: LocalDateTime, channelContents: Channel, scheduleList: List<EpgEvent>,
                  openedFromDate: Boolean, refreshEpg: RefreshCallback) {
        if (!isToday(selectedDate)) {
            clearStore()
            disposeTimer()
            return
        }

        val epgDataStore = EpgDataStore.getSynchronizedInstance()
        val storeChannelContents = epgDataStore.getContent()
        // With the same channel id already stored, the running timer and saved list are kept, even
        // if the new list differs.
        if (storeChannelContents?.id == channelContents.id) {
            return
        }

        clearStore()
        disposeTimer()
        // The list is copied so later changes to the caller's list do not reach the store.
        epgDataStore.saveSelection(channelContents, ArrayList(scheduleList), openedFromDate)

        scheduleNextRefresh(refreshEpg)
    }

    private fun isToday(selectedDate: LocalDateTime): Boolean {
        return selectedDate.getDayOfMonth() == LocalDate.now().getDayOfMonth() &&
               selectedDate.getYear() == LocalDate.now().getYear() &&
               selectedDate.getMonthOfYear() == LocalDate.now().getMonthOfYear()
    }

    private fun onRefreshTick(startTime: Long, channelContents: Channel?, openedFromDate: Boolean?, refreshEpg: RefreshCallback,tick:Long?) {
        // Fires once the programme's start in milliseconds is at or before now; earlier ticks do
        // nothing.
        if (startTime <= LocalTime.now().toDateTimeToday().getMillis()) {
            if (channelContents != null && openedFromDate != null) {
                refreshEpg.onRefresh(channelContents,openedFromDate)
            }
            disposeTimer()
            // By now the programme that just started is on air, so the lookup finds the one after
            // it.
            scheduleNextRefresh(refreshEpg)
        }
    }
    private fun startRefreshTimer(startTime: Long, refreshEpg: RefreshCallback) {
        val epgDataStore = EpgDataStore.getSynchronizedInstance()
        // Channel and flag are captured when the timer starts, so later store changes do not reach
        // this timer.
        val channelContents = epgDataStore.getContent()
        val openedFromDate = epgDataStore.isFromDate()

        // Ticks immediately, then every 5 seconds, with the check run on the main thread.
        refreshDisposable = io.reactivex.rxjava3.core.Observable.interval(0L,5, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { onRefreshTick(startTime, channelContents, openedFromDate,refreshEpg, it) }
    }

    private fun disposeTimer() {
        refreshDisposable?.dispose()
    }

    private fun clearStore() {
        val epgDataStore = EpgDataStore.getSynchronizedInstance()
        epgDataStore.clear()
    }

}
