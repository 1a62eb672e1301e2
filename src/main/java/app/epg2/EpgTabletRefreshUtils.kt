/*
 * Moves tablet guide focus to the next programme when it starts. startOnNowFocusTimer finds the
 * entry after the one on air and polls every 5 seconds. Once that entry's start has passed, it
 * reports the entry's list index through FocusCallback and stops. Unlike EpgRefreshUtils it does
 * not rearm for later programmes. It also keeps a FocusIndex of channel and program positions, of
 * which only the program index can be read back.
 */
package app.epg2

import android.util.Log
import io.reactivex.rxjava3.core.Observable
import epg.items.ChannelEventItem
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.joda.time.LocalTime

class EpgTabletRefreshUtils  {


    private val focusState: FocusIndex = FocusIndex()

    fun interface FocusCallback {
        fun onProgramFocus(channelIndex: Int, programIndex: Int)
    }

    fun getFocusedProgramIndex(): Int {
        return focusState.getProgramIndex()
    }

    private var refreshDisposable: Disposable? = null
    /**
     * Only reset and logged; the focus index comes from indexOf instead.
     */
    private var nextProgramIndex: Int = 0

    private fun findNextEvent(events: List<ChannelEventItem?>?): ChannelEventItem? {
        val list = events ?: return null

        // Null entries are skipped when looking for the on-air programme.
        val currentEvent = list.firstOrNull { it != null && EpgDateUtils.isOnNow(it) }

        if (currentEvent != null) {
            val nextIndex = list.indexOf(currentEvent) + 1
            if (nextIndex < list.size) {
                return list[nextIndex]  // Return the event following the one ON NOW
            }
        }
        return null
    }

    private fun findOnNowEvent(events: List<ChannelEventItem?>?): ChannelEventItem? {
        val list = events ?: return null

        val currentEvent = list.firstOrNull { it != null && EpgDateUtils.isOnNow(it) }

        if (currentEvent != null) {
            // The entry came from this list, so its index is always below size and this returns
            // the on-air entry itself.
            val nextIndex = list.indexOf(currentEvent)
            if (nextIndex < list.size) {
                return list[nextIndex]  // Return the event ON NOW
            }
        }
        return null
    }
    fun findOnNowIndex(channelEventList: List<ChannelEventItem>): Int {
        val event = findOnNowEvent(channelEventList)
        if (event != null) {
            val index =  channelEventList.indexOf(event)
            // Returns -1 when nothing is on air.
            return if (index >= 0) index else -1
        }
        return -1
    }

    fun startOnNowFocusTimer(channelIndex:Int, channelEventList: List<ChannelEventItem>, refreshEpg: FocusCallback) {
        // Any earlier timer is disposed first, so at most one focus timer runs.
        disposeTimer()
        nextProgramIndex = 0
        // This is the programme after the one on air. If there is none, no timer starts.
        val onNowEpgEvent = findNextEvent(channelEventList)
        if (onNowEpgEvent != null) {
            refreshDisposable = Observable.interval(0L,5, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    checkOnNowProgram(onNowEpgEvent,channelEventList,refreshEpg,channelIndex,it)
                }
        }
    }

    private val logTag: String = "EpgTabletRefreshUtils"
    private fun checkOnNowProgram(
        onNowEpgEvent: ChannelEventItem,
        channelEventList: List<ChannelEventItem>,
        refreshEpg: FocusCallback,
        channelIndex: Int,
        it: Long?
    ) {
        val currentTime = LocalTime.now().toDateTimeToday().getMillis()
        Log.d(logTag, "findOnNowProgramToFocus loop count $it")
        // Compares the entry's startTime with now in milliseconds, so focus moves on the first
        // tick at or after the start.
        if (onNowEpgEvent.startTime <= currentTime) {
            Log.d(logTag, "findOnNowProgramToFocus Timer checking nextProgram index: $nextProgramIndex")
            val eventIndex = channelEventList.indexOf(onNowEpgEvent)
            if (eventIndex != -1) {
                refreshEpg.onProgramFocus(channelIndex, eventIndex) // Call the interface method
            }
            disposeTimer()
        }
    }

    fun setChannelIndex(channelIndex: Int)  {
        focusState.setChannelIndex(channelIndex)
    }

    fun setProgramIndex(programIndex: Int)  {
        focusState.setProgramIndex(programIndex)
    }

    fun cancelTimer() {
        disposeTimer()
    }

    private fun disposeTimer() {
        refreshDisposable?.dispose()
    }

}
