/*
 * Tracks the phase of a live event and calls listeners on a timer whose period depends on that
 * phase. The constructor turns start and end from seconds into milliseconds and copies them into
 * eventData; Builder.build then registers with the context's lifecycle, resolves the first status
 * and starts an interval timer. Each tick recomputes the status from the start time while it is a
 * pre-start phase; a change restarts the timer with the new period, otherwise matching listeners
 * run on the main thread. setStatus imposes an outside status, and ON_DESTROY clears listeners and
 * disposes the timer.
 */
package uk.brinerix.template.managers

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.extensions.ResourceUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import uk.brinerix.template.models.custom.LiveEventData
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Class to handle the events timer logic
 */
class LiveEventsUpdateTracker(
    private val context: Context?,
    startDate: Long,
    endDate: Long,
    private var eventData: LiveEventData?
): LifecycleObserver {

    /**
     * Each entry pairs a filter status with a callback; duplicates are kept, and a filter of ALL
     * matches any current status.
     */
    private val listeners = mutableListOf<Pair<Status, (Status) -> Unit>>()
    /**
     * Starts as NOT_DEFINED so the first resolveStatus derives the status from the start time.
     */
    private var currentStatus = Status.NOT_DEFINED
    private var disposable: Disposable? = null
    private var startMillis: Long = 0
    private var endMillis: Long = 0

    /**
     * amount and timeUnit give the tick period; a negative amount means setStatus starts no timer.
     * apiValue defaults to value, while the pre-start and delayed phases map to "waiting".
     */
    enum class Status(val value: String,
                      val amount: Long,
                      val timeUnit: TimeUnit,
                      val timeoutAmount: Int? = null,
                      val apiValue: String? = value){
        PRE_1HOUR("pre_1hour", 5, TimeUnit.MINUTES, apiValue = "waiting"),
        PRE_10MINUTES("pre_10minutes", 1, TimeUnit.MINUTES, apiValue = "waiting"),
        PRE_START("pre_start", 15, TimeUnit.SECONDS, apiValue = "waiting"),
        DELAYED("delayed", 15, TimeUnit.SECONDS, apiValue = "waiting"),
        AVAILABLE("available", 30, TimeUnit.SECONDS),
        DISCONNECTED("disconnected", 10, TimeUnit.SECONDS, timeoutAmount = 90),
        PROCESSING_VOD("processing_vod", 30, TimeUnit.SECONDS),
        FINISHED("finished", 10, TimeUnit.SECONDS),
        CANCELLED("cancelled", -1, TimeUnit.DAYS),
        ENDED("ended", -1, TimeUnit.DAYS),
        ERROR("error", 1, TimeUnit.MINUTES),
        ALL("all", 1, TimeUnit.SECONDS),
        NOT_DEFINED("not_defined", 1, TimeUnit.SECONDS)
    }

    val status: Status
        get() = currentStatus

    init {
        // Dates arrive in seconds and are kept in milliseconds. A start of 120 gives startMillis
        // 120,000, while eventData.startDate stays 120 and eventData.endDate is also stored in
        // seconds.
        updateStartDate(startDate*1000L)
        updateEndDate(endDate*1000L)
    }

    private fun startTimer() {
        // With a null context or no lifecycle found, ON_DESTROY cleanup never runs for this
        // tracker.
        getLifecycle()?.addObserver(this)
        currentStatus = resolveStatus()
        disposable = createTimer(currentStatus).subscribe(createTickerCallback(currentStatus))
    }

    private fun updateEndDate(value: Long) {
        endMillis = value
        // Stored back in seconds with integer division, so 90,500 ms becomes 90.
        eventData?.setEndDate(value / 1000L)
    }

    private fun updateStartDate(value: Long) {
        startMillis = value
        eventData?.setStartDate(value / 1000L)
    }

    private fun createTickerCallback(initialState: Status): Consumer<Long> {
        return Consumer {
            // Only the pre-start states follow the clock; a status set from the server is kept.
            if (currentStatus == Status.PRE_1HOUR || currentStatus == Status.PRE_10MINUTES || currentStatus == Status.PRE_START)
                currentStatus = resolveStatus()
            // Listeners are skipped on the changing tick; the new timer ticks at once and notifies
            // them with the new status.
            if(initialState != currentStatus) {
                // The old subscription is disposed first so two timers never tick at once.
                disposable?.apply { if(!isDisposed()) dispose() }
                disposable = null
                disposable = createTimer(currentStatus).subscribe(createTickerCallback(currentStatus))
            }  else {
                listeners.filter { (status, _) -> status == currentStatus || status == Status.ALL }
                    .forEach { listener -> listener.second(currentStatus) }
            }
        }
    }

    // Ticks right away and then every status.amount in status.timeUnit
    private fun createTimer(status: Status): Observable<Long> {
        // Ticks are produced on the computation scheduler but delivered on the main thread, so
        // listeners run there.
        return Observable.interval(0, status.amount, status.timeUnit)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }

    private fun getLifecycle() =
        context?.let { ResourceUtils.lifecycleFromContext(it) }

    /**
     * Prefers eventData's start date in seconds, so setEventData changes the time later ticks use;
     * otherwise falls back to startMillis.
     */
    private fun getStartMillis() = eventData?.getStartDate()?.let { it * 1000L } ?: startMillis

    fun clearListeners() {
        listeners.clear()
    }

    fun addListener(status: Status, callback: (Status) -> Unit) {
        listeners.add(Pair(status, callback))
    }

    fun removeListener(callback: (Status) -> Unit) {
        // Matches with equals, so the same lambda instance must be passed; only the first matching
        // entry is removed, and -1 removes nothing.
        val index = listeners.indexOfFirst { (_, call) -> call == callback }
        if(index >= 0 && index < listeners.size) {
            listeners.removeAt(index)
        }
    }

    fun setEventData(eventData: LiveEventData?) {
        // Does not touch startMillis or endMillis, which stay as set at construction.
        this.eventData = eventData
    }

    fun setStatus(status: Status) {
        // Setting the current status again is a no-op and keeps the running timer.
        if(status != currentStatus) {
            currentStatus = status
            disposable?.apply {
                if(!isDisposed())
                    dispose()
            }
            disposable = null
            // CANCELLED and ENDED have -1, so listeners get no more calls until another status is
            // set.
            if(status.amount >= 0)
                disposable = createTimer(status).subscribe(createTickerCallback(status))
        }
    }

    fun resolveStatus(): Status {
        val now = Calendar.getInstance().timeInMillis
        val start = getStartMillis()
        // Only the clock-driven statuses are recomputed; DELAYED, DISCONNECTED, FINISHED and the
        // other server-set ones are returned unchanged.
        return when(currentStatus) {
            Status.NOT_DEFINED,
            Status.ALL,
            Status.AVAILABLE,
            Status.PRE_START,
            Status.PRE_1HOUR,
            Status.PRE_10MINUTES -> {
                statusFor(getStartMillis())
            }
            else -> currentStatus
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        clearListeners()
        disposable?.apply { if(!isDisposed()) dispose() }
    }

    companion object {
        /**
         * Example: start 30 minutes ahead gives diff 1,800,000, below 3,600,000 but at least
         * 600,000, so PRE_10MINUTES; 500 ms ahead gives AVAILABLE, and a past start gives DELAYED.
         */
        fun statusFor(milliseconds: Long): Status {
            val diff = milliseconds - Calendar.getInstance(Locale.getDefault()).timeInMillis
            return when {
                diff < 0L -> Status.DELAYED
                toMillis(1, TimeUnit.HOURS) <= diff -> return Status.PRE_1HOUR
                toMillis(10, TimeUnit.MINUTES) <= diff -> return Status.PRE_10MINUTES
                toMillis(1, TimeUnit.SECONDS) <= diff -> return Status.PRE_START
                else -> Status.AVAILABLE
            }
        }

        /**
         * Converts to milliseconds by hand, for example 10 MINUTES gives 10 × 60 × 1000 = 600,000.
         */
        fun toMillis(duration: Long, timeUnit: TimeUnit): Long {
            var value: Long = duration
            when (timeUnit) {
                TimeUnit.DAYS -> value *= 24L * 60L * 60L
                TimeUnit.HOURS -> value *= 60L * 60L
                TimeUnit.MINUTES -> value *= 60L
                TimeUnit.SECONDS -> Unit
                else -> {
                    Log.e("LiveEventsUpdateTracker", "Error: TimeUnit given is [$timeUnit] but we only have DAYS, HOURS, MINUTES and SECONDS")
                    return duration // We return the original since we don't have the conversion for this time unit
                }
            }
            return value * 1000L
        }
    }

    interface Factory {
        fun create(startDate: Long, endDate: Long, eventData: LiveEventData?): LiveEventsUpdateTracker
    }

    class Builder(private val factory: Factory) {
        private var startDate : Long = 0L
        private var endDate : Long = 0L
        private var eventData : LiveEventData? = null

        fun build() : LiveEventsUpdateTracker {
            // startTimer is private, so build is the only path that starts the timer and lifecycle
            // registration.
            val tracker = factory.create(startDate, endDate, eventData)
            tracker.startTimer()
            return tracker
        }

        fun setDates(startDate: Long, endDate: Long): Builder {
            this.startDate = startDate
            this.endDate = endDate
            return this
        }

        fun setEventData(eventData: LiveEventData?): Builder {
            this.eventData = eventData
            // Overwrites dates given by setDates, so whichever of the two is called last wins; the
            // values are read in seconds and scaled by the constructor.
            this.startDate = eventData?.getStartDate() ?: 0L
            this.endDate = eventData?.getEndDate() ?: 0L
            return this
        }

        // No lifecycle, we manage it by ourselves
    }
}
