/*
 * Drives the live-event status display for one event by combining a status tracker, a one-second
 * timer and presenter requests. refreshDetails registers the handler as a lifecycle observer,
 * rebuilds the tracker from the current event data, subscribes statusListener and starts the
 * timer. On each tick the handler refreshes the waiting text, asks for a new status while the view
 * is active, and checks whether the player is offline. updateEventStatus allows one presenter
 * request at a time, and when the status or start time changes it calls onEventStatusChanged to
 * redraw the view, push the status to the tracker and reschedule reminders. onPause removes the
 * listener and onStop disposes the timer, so refreshDetails must run again to resume updates.
 */
package uk.brinerix.template.mvp.liveEvents.liveEventsHandler

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.bookmark.LiveEventNotifier
import app.details.DetailsViewContract
import app.extensions.ResourceUtils
import app.extensions.normalizeWords
import app.extensions.padWithZeros
import app.utils.AppUtils
import app.utils.PreferencesStore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import liveevents.LiveEventDetailsPresenter
import liveevents.LiveEventDetailsView
import liveevents.LiveEventView
import tv.telequebec.R
import uk.brinerix.template.managers.LiveEventsUpdateTracker
import uk.brinerix.template.managers.LiveEventsUpdateTracker.Status
import uk.brinerix.template.models.custom.LiveEventData
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.mvp.liveEvents.player.PlayerView2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The view, presenter and builder are reached only through safe calls or `as?` casts, so a null
 * collaborator makes the steps that need it do nothing.
 */
abstract class BaseLiveEventsHandler(
    open val context: Context?,
    open val liveEventView: LiveEventView?,
    open val presenter: LiveEventDetailsPresenter<*>?,
    open val updateTrackerBuilder: LiveEventsUpdateTracker.Builder?
) : LiveEventDetailsView {

    /**
     * Assigned only through setLiveEventData, and handed to the tracker builder whenever
     * refreshDetails rebuilds the tracker.
     */
    private var liveEventData: LiveEventData? = null
    /**
     * The last status the handler acted on. NOT_DEFINED means none yet: updateEventStatus then
     * seeds it from eventStatus, and onEventStatusChanged skips hiding and dismissing the view.
     */
    private var currentStatus: LiveEventsUpdateTracker.Status = LiveEventsUpdateTracker.Status.NOT_DEFINED
    /**
     * Stays null until refreshDetails builds it and becomes null again in onViewAttached, so every
     * use needs a safe call.
     */
    private var updateTracker: LiveEventsUpdateTracker? = null

    /**
     * True from the moment a presenter request is sent until its callback runs, which blocks
     * overlapping requests from timer ticks or lifecycle calls.
     */
    private var statusRequestPending = false
    private var timerDisposable: Disposable? = null
    /**
     * Time at which the player was first seen offline, cleared once it is back online, so
     * refreshPlayerState can measure how long the outage has lasted.
     */
    private var offlineSinceMillis: Long? = null
    private var lastPlaybackMillis: Long? = null

    /**
     * A single lambda instance is held so that removeListener in onPause receives the same object
     * that refreshDetails added.
     */
    private val statusListener: (LiveEventsUpdateTracker.Status) -> Unit by lazy {
        { status -> updateEventStatus(status) }
    }


    val data: LiveEventData?
        get() = liveEventData

    override fun getEventData() = data

    override fun getLiveEventsView() = liveEventView

    /**
     * Returns the tracker's raw status, while getDetailsTracker returns resolveStatus(). Both are
     * null when no tracker has been built.
     */
    override fun getEventsTracker(): LiveEventsUpdateTracker.Status? = updateTracker?.status

    override fun getDetailsTracker(): LiveEventsUpdateTracker.Status? = updateTracker?.resolveStatus()

    val reminderTracker: LiveEventsUpdateTracker.Status
        get() = currentStatus

    override fun getRemindersTracker() = reminderTracker

    override fun isUpdatePending() = statusRequestPending

    /**
     * False for any view that is not a PlayerView2. Otherwise true only when the player is not
     * fullscreen and lastPlaybackMillis is set.
     */
    override fun isDetailsShown(): Boolean = (liveEventView as? PlayerView2)?.let {
            !it.isFullscreen() && lastPlaybackMillis != null
        } == true


    /**
     * eventsStatus is only logged. The request is sent only when contents exist, no request is
     * pending and the event is live now.
     */
    private fun updateEventStatus(
        eventsStatus: LiveEventsUpdateTracker.Status = LiveEventsUpdateTracker.Status.NOT_DEFINED
    ) {
        if (contents != null && !statusRequestPending && isLiveNow()) {
            Log.d("EVENT_STATUS", "STATUS: $eventsStatus")
            statusRequestPending = true
            presenter?.loadLiveEventDetails(contents) { updatedContent, updatedStatus, error ->
                statusRequestPending = false
                val previousContents = contents
                val updatedAssetStart = updatedContent?.dataAsset?.eventStart
                val previousStatus = reminderTracker
                applyResponse(updatedContent, updatedStatus)
                val resolvedStatus = updatedStatus?.getParsedStatus(updateTracker)
                    ?: LiveEventsUpdateTracker.Status.NOT_DEFINED
                // Example: a stored PRE_1HOUR and a response that resolves to PRE_10MINUTES
                // triggers a refresh, as does the same status with a moved eventStart. The same
                // status and the same start does nothing.
                val shouldRefresh = previousStatus != resolvedStatus ||
                        previousContents?.eventStart != updatedAssetStart
                if (shouldRefresh) {
                    setCurrentStatus(resolvedStatus)
                    onEventStatusChanged(
                        previousStatus,
                        updatedStatus?.getParsedStatus(updateTracker)
                            ?: LiveEventsUpdateTracker.Status.NOT_DEFINED
                    )
                }
            }
            // While no status has been stored yet, the locally known eventStatus is applied at
            // once instead of waiting for the presenter callback.
            if (reminderTracker == LiveEventsUpdateTracker.Status.NOT_DEFINED && eventStatus != null) {
                val previousStatus = reminderTracker
                val fallbackStatus = eventStatus?.getParsedStatus() ?: LiveEventsUpdateTracker.Status.NOT_DEFINED
                setCurrentStatus(fallbackStatus)
                onEventStatusChanged(
                    previousStatus,
                    eventStatus?.getParsedStatus(updateTracker) ?: LiveEventsUpdateTracker.Status.NOT_DEFINED
                )
            }
        }
    }

    /**
     * Example: a gap of 1 day 2 h 3 min 4 s gives days=1, hours=2, minutes=3, seconds=4 and picks
     * the days pattern. Under one minute, the padded seconds are returned without any pattern. A
     * negative gap or a null presenter returns null.
     */
    private fun formatCountdown(startDate: Date, endDate: Date): String? {
        val diff = endDate.time - startDate.time
        if (diff < 0) return null
        val days = TimeUnit.MILLISECONDS.toDays(diff)
        val hours = TimeUnit.MILLISECONDS.toHours(diff) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(diff) % 60
        var format: String? = null
        val detailsPresenter = presenter
        if (detailsPresenter != null) {
            val currentContext = context
            if (currentContext != null) {
                val formatResId = when {
                    days > 0 -> R.string.event_countdown_days
                    hours > 0 -> R.string.event_countdown_hours
                    minutes > 0 -> R.string.event_countdown_minutes
                    else -> return (if (seconds >= 0) seconds else 0L).padWithZeros(2)
                }
                format = currentContext.getString(formatResId)
            }
            // The pattern from the resource also passes through the presenter before it is used.
            format = detailsPresenter.getString(format)
        }
        val sdf = SimpleDateFormat(format ?: return null, Locale.getDefault())
        // UTC keeps the local offset out of the millisecond gap, so the hour and minute fields
        // read as a duration.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // Formatting the gap as a date puts day-of-month at days+1. Subtracting one day makes a
        // day field read the whole-day count, for example 2 days 5 h becomes 2 Jan 05:00 UTC.
        val adjustDiff = diff - if (days > 0) TimeUnit.DAYS.toMillis(1) else 0L
        return sdf.format(adjustDiff)
    }

    private fun buildStatusMessage(
        currentStatus: LiveEventsUpdateTracker.Status?,
        eventTime: Long
    ): String {
        val messageResId = when (currentStatus) {
            LiveEventsUpdateTracker.Status.PRE_START,
            LiveEventsUpdateTracker.Status.PRE_1HOUR,
            LiveEventsUpdateTracker.Status.PRE_10MINUTES -> R.string.event_status_countdown
            LiveEventsUpdateTracker.Status.DELAYED -> R.string.event_status_delayed
            LiveEventsUpdateTracker.Status.ERROR -> R.string.event_status_error
            LiveEventsUpdateTracker.Status.CANCELLED -> R.string.event_status_cancelled
            LiveEventsUpdateTracker.Status.FINISHED -> R.string.event_status_finished
            LiveEventsUpdateTracker.Status.PROCESSING_VOD -> R.string.event_status_processing_vod
            LiveEventsUpdateTracker.Status.ENDED -> R.string.event_status_ended
            else -> if (eventTime > System.currentTimeMillis()) {
                R.string.event_status_delayed
            } else {
                if (PreferencesStore.containsFinishedEvent(contents)) R.string.event_status_available_stream_ended
                else R.string.event_status_available
            }
        }

        var message = presenter?.getString(context?.getString(messageResId))
        // Countdown statuses fill {{DATE_COUNTDOWN}}. If the start has already passed,
        // formatCountdown returns null, the message becomes null and an empty string is returned.
        if (currentStatus == Status.PRE_START ||
            currentStatus == Status.PRE_1HOUR ||
            currentStatus == Status.PRE_10MINUTES
        ) {
            val now = Calendar.getInstance().time
            val eventCal = Calendar.getInstance()
            eventCal.timeInMillis = eventTime
            val eventTime = eventCal.time
            val dateFormatted = formatCountdown(now, eventTime)
            message = if (!dateFormatted.isNullOrEmpty() && message != null) {
                message.replace("{{DATE_COUNTDOWN}}", dateFormatted)
            } else {
                null
            }
        }
        return message ?: ""
    }

    /**
     * The player counts as offline when there is no network or the event reports a disconnect or
     * an error.
     */
    private fun refreshPlayerState() {
        val playerView = liveEventView as? PlayerView2 ?: return
        val offline = !AppUtils.isNetworkAvailable() || eventStatus?.isEventStatusDisconnected() == true ||
                eventStatus?.isEventStatusError() == true
        // This is computed before offlineSinceMillis is updated, so it is true only on the first
        // online tick after an outage and triggers a single resetPlayer.
        val stateChanged = !offline && offlineSinceMillis != null
        val now = System.currentTimeMillis()
        if (offline && offlineSinceMillis == null) {
            offlineSinceMillis = now
        } else if (!offline) {
            offlineSinceMillis = null
        }
        val offlineSince = offlineSinceMillis
        // Offline with a player that is ready does nothing.
        if (offline && !playerView.isPlayerReady()) {
            // Offline for more than 90 seconds: restart playback, otherwise show the error.
            if (offlineSince != null && now - offlineSince > 90_000L) {
                playerView.startPlayback()
            } else {
                showPlayerError()
            }
        } else if (stateChanged) {
            playerView.resetPlayer()
        }
    }

    private fun showPlayerError() {
        val playerView = liveEventView as? PlayerView2 ?: return
        val currentContext = context
        // Checks run in priority order: no network, then stream error, then disconnect, then a
        // generic error. A null context shows an empty message.
        val errorText = when {
            currentContext != null -> {
                when {
                    !AppUtils.isNetworkAvailable() -> R.string.no_internet
                    eventStatus?.isEventStatusError() == true -> R.string.event_status_stream_error
                    eventStatus?.isEventStatusDisconnected() == true -> R.string.event_status_stream_disconnected
                    else -> R.string.player_stream_error_key
                }.let { res ->
                    ResourceUtils.getString(
                        currentContext,
                        res
                    )
                }
            }
            else -> null
        }
        playerView.showErrorMessage(errorText ?: "")
    }

    private fun onEventStatusChanged(
        prevStatus: LiveEventsUpdateTracker.Status?,
        newStatus: LiveEventsUpdateTracker.Status?
    ) {
        // Hiding and the delayed dismissal happen only when a previous status existed, not on the
        // first status received.
        if (prevStatus != LiveEventsUpdateTracker.Status.NOT_DEFINED) {
            liveEventView?.hideLoading()
            GlobalScope.launch(Dispatchers.Main) {
                delay(1_000L)
                liveEventView?.onDetailsDismissed()
            }
        }

        // ENDED or CANCELLED destroys the tracker, so the later updateTrackerStatus call finds no
        // tracker and has no effect.
        if (LiveEventsUpdateTracker.Status.ENDED == newStatus ||
            LiveEventsUpdateTracker.Status.CANCELLED == newStatus
        ) {
            onViewAttached() // Cancel tracker
        }

        // The live indicator is shown only for PROCESSING_VOD.
        liveEventView?.setLiveVisible(newStatus == LiveEventsUpdateTracker.Status.PROCESSING_VOD)
        liveEventView?.hideContent()

        updateStatusText(newStatus)
        updatePlayerData()
        updateStartDateText()
        updateTrackerStatus(newStatus)

        // Reminders are rescheduled on every status change.
        LiveEventNotifier.scheduleAllReminders()
    }

    /**
     * Runs once per second on the main thread. tick is not used.
     */
    private fun onTimerTick(tick: Long) {
        // While the event is waiting, the countdown text is redrawn on every tick.
        if (eventStatus?.isEventStatusWaiting() == true) {
            updateStatusText(updateTracker?.status)
        }
        if (isViewActive()) {
            updateEventStatus(reminderTracker)
        }
        refreshPlayerState()
    }

    private fun updatePlayerData() {
        data?.let {
            if (isLiveNow()) {
                liveEventView?.updateEventData(it)
            }
        }
    }

    private fun updateControls() {
        liveEventView?.setLoadingVisible(isLiveNow())
    }

    /**
     * Removes the finished-event record that buildStatusMessage checks when choosing its "stream
     * ended" text.
     */
    private fun reportContentIfNeeded() {
        if (liveEventView is DetailsViewContract) {
            PreferencesStore.removeFinishedEvent(contents)
        }
    }

    override fun applyResponse(
        assetResponse: AssetResponse?,
        statusResponse: LiveEventStatusResponse?
    ) {
        super.applyResponse(assetResponse, statusResponse)
        // A missing status response pushes NOT_DEFINED to the tracker.
        val updatedStatus =
            statusResponse?.getParsedStatus() ?: LiveEventsUpdateTracker.Status.NOT_DEFINED
        updateTracker?.setStatus(updatedStatus)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Each start sends a fresh status request with the default NOT_DEFINED argument.
        updateEventStatus()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        reportContentIfNeeded()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The listener is added back only by refreshDetails, not by onResume.
        updateTracker?.removeListener(statusListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // After this the timer stays stopped until refreshDetails creates a new one.
        if (timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
        }
        timerDisposable = null
    }

    open fun updateStartDateText() {
        val currentContents = contents
        if (currentContents != null && isLiveNow()) {
            val eventStartCalendar = currentContents.eventStartCalendar
            val showAvailablePattern = ResourceUtils.getString(
                context,
                R.string.event_start_date
            )
            // The start date is formatted with a resource pattern in the default locale and only
            // while the event is live.
            liveEventView?.showStatusText(
                SimpleDateFormat(
                    showAvailablePattern,
                    Locale.getDefault()
                ).format(eventStartCalendar.time).normalizeWords()
            )
        }
    }

    open fun updateStatusText(currentStatus: LiveEventsUpdateTracker.Status?) {
        val currentContents = contents
        if (currentContents != null && isLiveNow()) {
            liveEventView?.showEventTitle(
                buildStatusMessage(
                    currentStatus,
                    currentContents.eventStartCalendar.timeInMillis
                )
            )
        }
    }

    override fun refreshDetails() {
        if (!isLiveNow()) return

        // Removing before adding keeps the handler registered once, however many times
        // refreshDetails runs.
        getLifecycleOwner()?.lifecycle?.removeObserver(this)
        getLifecycleOwner()?.lifecycle?.addObserver(this)
        // The old tracker's listeners are cleared and it is destroyed before a new one is built
        // from the current liveEventData.
        updateTracker?.clearListeners()
        updateTracker?.onDestroy()
        updateTracker = updateTrackerBuilder?.setEventData(liveEventData)?.build()
        updateTracker?.addListener(LiveEventsUpdateTracker.Status.ALL, statusListener)

        // A running timer is disposed and replaced with a new one.
        if (timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
            timerDisposable = null
        }
        // A zero initial delay makes the first tick run immediately. Ticks are emitted on the io
        // scheduler and handled on the main thread.
        timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tick -> onTimerTick(tick) }
    }

    /**
     * Tears down the tracker and leaves it null. onEventStatusChanged also calls this for ended or
     * cancelled events.
     */
    override fun onViewAttached() {
        updateTracker?.clearListeners()
        updateTracker?.onDestroy()
        updateTracker = null
    }

    open fun updateTrackerStatus(status: LiveEventsUpdateTracker.Status?) {
        // A null status leaves the tracker unchanged.
        status?.let {
            updateTracker?.setStatus(status)
        }
    }

    /**
     * The status request is sent first, then the start date text and the loading indicator are
     * refreshed.
     */
    override fun notifyDataChanged() {
        updateEventStatus()
        updateStartDateText()
        updateControls()
    }

    override fun updateEventData(
        response: AssetResponse?,
        statusResponse: LiveEventStatusResponse?
    ) {
        // Both responses are wrapped together, and the result replaces the stored data.
        val data = LiveEventData(response, statusResponse)
        setLiveEventData(data)
    }

    open fun setLiveEventData(liveEventData: LiveEventData?) {
        // The tracker, if one exists, receives the new data at once. Otherwise the data is used
        // when refreshDetails next builds a tracker.
        this.liveEventData = liveEventData
        updateTracker?.setEventData(liveEventData)
    }

    /**
     * The only place currentStatus changes, called from updateEventStatus for both the callback
     * and the fallback paths.
     */
    open fun setCurrentStatus(currentStatus: LiveEventsUpdateTracker.Status) {
        this.currentStatus = currentStatus
    }
}
