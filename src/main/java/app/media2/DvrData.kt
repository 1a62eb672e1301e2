/*
 * Tracks a stream's seekable window (min and max position), its duration and the playhead, and
 * derives playback percentage, time left and DVR flags from them while also keeping a pause state.
 * Callers pass player events through updateState. A "pause" event records the pause time and, when
 * DVR features are allowed, starts a main-thread ticker that every 10 seconds shifts both window
 * edges forward by 10 seconds through a "didSeekTo" update, until a "play" event or stopTicking
 * cancels it. Throughout, -1 marks a value as unknown. The companion lazily creates one shared
 * instance.
 */
package app.media2

import android.os.Handler
import android.os.Looper
import app.track.AppConfig
import app.track.PlayerSettings
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class DvrData(
    private var maxPosition: Long,
    private var minPosition: Long,
    private var duration: Long,
    playheadPosition: Long,
    private var live: Boolean,
    private var dvrSupported: Boolean,
    private var dvrEnabled: Boolean
) {
    var playheadPosition: Long = playheadPosition
        private set
    private var paused = false
    private var seekedSincePause = false
    private var pausedAt = 0L
    /**
     * Serves both as the ticker period and as the amount each tick moves the window, so the window
     * keeps pace with wall-clock time while paused.
     */
    private val tickDelayMs = 10_000L
    private var tickScheduled = false
    /**
     * Created on first use, so building an instance does not touch the main Looper.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * The tickScheduled flag keeps the same Runnable from being posted twice; passing false
     * removes any pending tick.
     */
    private fun updateTicker(shouldTick: Boolean) {
        if (shouldTick) {
            if (isDvrFeaturesAllowed && !tickScheduled) {
                tickScheduled = true
                mainHandler.postDelayed(ticker, tickDelayMs)
            }
        } else if (tickScheduled) {
            tickScheduled = false
            mainHandler.removeCallbacks(ticker)
        }
    }

    private fun onSeekTo(offset: Long) {
        // Duration and playhead stay as they are because they default to -1 here. That -1 playhead
        // usually differs from the stored one, so a tick while paused also sets seekedSincePause.
        updateState("didSeekTo", maxPosition + offset, minPosition + offset, live = live)
    }

    private val ticker by lazy {
        object : Runnable {
            override fun run() {
                // While paused in DVR it reposts itself, e.g. window 0..60000 becomes 10000..70000
                // after one tick. Otherwise it clears the flag so a later pause can start it
                // again.
                if (isPausedInDvr) {
                    onSeekTo(tickDelayMs)
                    mainHandler.postDelayed(this, tickDelayMs)
                } else {
                    tickScheduled = false
                }
            }
        }
    }

    fun stopTicking() = updateTicker(false)

    /**
     * All positions are unknown (-1), the stream is not live and DVR is unsupported; the enabled
     * flag comes from the app's isAutoplayEnabled setting.
     */
    constructor() : this(-1L, -1L, -1L, -1L, false, false, AppConfig.playerSettings.isAutoplayEnabled)

    /**
     * Neither starts nor stops the ticker, so a change only takes effect at the next pause or
     * tick.
     */
    fun setDvrSettings(isDvrSupported: Boolean, playerSettings: PlayerSettings) {
        this.dvrSupported = isDvrSupported
        this.dvrEnabled = playerSettings.isAutoplayEnabled
    }

    /**
     * Applies the pause, play or seek transition first and merges numbers afterwards, so the seek
     * check compares against the old playhead.
     */
    fun updateState(
        eventName: String,
        maxPosition: Long = -1L,
        minPosition: Long = -1L,
        duration: Long = -1L,
        playheadPosition: Long = -1L,
        live: Boolean
    ) {
        // state transition - play -> pause
        if (!paused && eventName == "pause") {
            paused = true
            pausedAt = System.currentTimeMillis()
            seekedSincePause = false
            // paused is already true here, so this starts the ticker exactly when DVR features are
            // allowed.
            updateTicker(isPausedInDvr)
        }
        // state transition - pause -> play
        else if (paused && eventName == "play") {
            paused = false
            // Resetting to 0 makes pausedElapsed read 0 again.
            pausedAt = 0
            updateTicker(false)
        }
        // state transition - pause -> seeked
        else if (paused && eventName == "didSeekTo") {
            // the playhead position differs from the previous state
            if (playheadPosition != this.playheadPosition) {
                seekedSincePause = true
            }
        }

        // Negative max, min and duration arguments leave the stored value; live is always
        // overwritten.
        this.maxPosition = if (maxPosition >= 0L) maxPosition else this.maxPosition
        this.minPosition = if (minPosition >= 0L) minPosition else this.minPosition
        this.duration = if (duration >= 0L) duration else this.duration
        // Only -1 counts as absent; other negative playheads are stored and clamped to 0 where
        // they are read.
        this.playheadPosition = if (playheadPosition != -1L) playheadPosition else this.playheadPosition
        this.live = live
    }

    /**
     * Live example: min 10000, max 70000, playhead 40000 gives range 60000 and offset 10000, so
     * (40000 - 10000) / 60000 * 100 = 50. Reads 0 whenever isPlaybackPercentageValid is false.
     */
    val playbackPercentage: Float
        get() = if (isPlaybackPercentageValid) ((playheadPosition.coerceAtLeast(0L).toFloat() - playbackInitialOffset) / maxDurationRange) * 100f else 0f

    /**
     * Live streams use the window width max - min (only max is checked for -1); other streams use
     * duration. Window 10000..70000 gives 60000.
     */
    val maxDurationRange: Long
        get() {
            val maxDuration = if (live) maxPosition else duration
            return when {
                maxDuration != -1L -> {
                    if (live) maxPosition - minPosition else maxDuration
                }
                else -> maxDuration
            }
        }

    /**
     * E.g. min 10000 after 5000 ms of pause gives 10000 + 2000 + 5000 = 17000.
     */
    val livePositionDelay: Long
        get() = minPosition + 2_000 + pausedElapsed

    /**
     * usually the minPosition
     */
    val playbackInitialOffset: Long
        get() = if (maxDurationRange != -1L && live && minPosition >= 0) minPosition else -1L

    val playbackPercentageInt: Int
        get() = playbackPercentage.roundToInt()

    /**
     * Inverse of playbackPercentage: 50% of a 60000 range is 30000, plus offset 10000, which gives
     * 40000.
     */
    fun getPositionForPercentage(percent: Float): Long =
        (percent * 0.01 * maxDurationRange).roundToLong() + playbackInitialOffset

    /**
     * Negative positions count as 0.
     */
    fun getTimeLeftAt(valueToCompare: Long = playheadPosition): Long =
        maxPosition - valueToCompare.coerceAtLeast(0L)

    fun getTimeLeftAtPercentage(percentage: Float): Long =
        getTimeLeftAt(getPositionForPercentage(percentage))

    val timeLeftUntilMaxPosition: Long
        get() = maxPosition - playheadPosition.coerceAtLeast(0L)

    /**
     * Also true when playbackPercentage reads 0 because the data is not valid.
     */
    val isPlayingInDvrMode: Boolean
        get() = isDvrFeaturesAllowed && playbackPercentage <= 100f

    /**
     * Wall-clock milliseconds since the pause; 0 when not paused.
     */
    private val pausedElapsed: Long
        get() = if (pausedAt > 0L) System.currentTimeMillis() - pausedAt else 0

    private val isPausedInDvr: Boolean // used to auto-seek if need to catch up (ticker logic)
        get() = isDvrFeaturesAllowed && paused

    val isDvrFeaturesAllowed: Boolean
        get() = dvrSupported && dvrEnabled

    val isDvrSupported: Boolean
        get() = dvrSupported

    // while paused: the playhead is below the min position, or, without a seek since pausing,
    // falls below it once the paused time is subtracted
    val isPlayheadBehindMin: Boolean
        get() {
            // Example: paused with playhead 12000, min 10000 and 5000 ms elapsed. With no seek,
            // 12000 - 5000 = 7000 < 10000 gives true. After a seek only 12000 < 10000 counts,
            // which gives false.
            return if (paused) {
                val result = playheadPosition < minPosition
                val isTimeExpired = playheadPosition - pausedElapsed < minPosition
                return if (seekedSincePause) result else result || isTimeExpired
            } else false
        }

    /**
     * The clamped playhead must lie strictly above min; with min still -1, a playhead of 0 passes.
     */
    val isPlaybackPercentageValid: Boolean
        get() = playheadPosition.coerceAtLeast(0L) > minPosition && maxDurationRange > 0L

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so the shared instance is created once even if
         * several threads read it first.
         */
        private val instanceHolder = lazy { DvrData() }
        val instance: DvrData get() = instanceHolder.value
    }

    /**
     * Covers the seven constructor values but none of the pause or ticker state; equals matches
     * the same set.
     */
    override fun hashCode(): Int {
        var result = maxPosition.hashCode()
        result = 31 * result + minPosition.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + playheadPosition.hashCode()
        result = 31 * result + (if (live) 1 else 0)
        result = 31 * result + (if (dvrSupported) 1 else 0)
        result = 31 * result + (if (dvrEnabled) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DvrData) return false

        if (maxPosition != other.maxPosition) return false
        if (minPosition != other.minPosition) return false
        if (duration != other.duration) return false
        if (playheadPosition != other.playheadPosition) return false
        if (live != other.live) return false
        if (dvrSupported != other.dvrSupported) return false
        if (dvrEnabled != other.dvrEnabled) return false

        return true
    }

    override fun toString(): String {
        // The derived values are recomputed each time this is called.
        return "DVRData(" +
            "maxPosition=$maxPosition, minPosition=$minPosition, duration=$duration, playheadPosition=$playheadPosition, isLive=$live, " +
            "isDVRSupported=$dvrSupported, isDVREnabled=$dvrEnabled, " +
            "maxDurationRange=$maxDurationRange, playbackInitialOffset=$playbackInitialOffset, playbackPercentage=$playbackPercentage, " +
            "playbackPercentageInt=$playbackPercentageInt, isPlaybackPercentageValid=$isPlaybackPercentageValid, " +
            "isPlayingInDVRMode=$isPlayingInDvrMode, " +
            "timeLeftUntilMaxPosition=$timeLeftUntilMaxPosition, isDVRFeaturesAllowed=$isDvrFeaturesAllowed" +
            ")"
    }
}
