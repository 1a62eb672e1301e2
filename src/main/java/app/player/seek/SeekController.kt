/*
 * Turns double taps, single taps and forward or backward button clicks into debounced seeks on a
 * bound player. A double tap that passes canSeek starts accumulation mode. While it lasts, further
 * taps and clicks add ten-second steps to a pending offset, which an animated indicator shows. A
 * two-second idle timer then hands the sum to scheduleSeek. scheduleSeek clamps the target
 * position and posts seekTo half a second later, and the posted seek is dropped if a newer request
 * came in meanwhile. Hide timer and delayed seeks share one main-thread Handler, and bind must run
 * first to supply views, player and SeekTarget.
 */
package app.player.seek

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import app.player.view.PlayerViewSnapshot
import kotlin.math.max
import kotlin.math.min
import uk.brinerix.multiplayerview.MultiPlayerView

class SeekController(context: Context) : View.OnClickListener {
    private var target: SeekTarget? = null

    /**
     * Wall-clock millis of the last scheduleSeek call; null or a non-positive value means no seek
     * counts as pending.
     */
    private var lastSeekTime: Long? = null


    private val seekDelayMs = 500L
    private val hideDelayMs = 2000L

    private val skipStepMs = 10000L
    /**
     * Sum of steps added while accumulating, e.g. three forward taps give 30000; hideAction clears
     * it.
     */
    private var pendingOffset = 0L
    /**
     * Set by a double tap that passes canSeek and cleared by hideAction; while true, taps and
     * button clicks add steps instead of seeking at once.
     */
    private var accumulating = false

    private var viewComponents: PlayerViewSnapshot? = null
    private var videoView: MultiPlayerView? = null
    private var indicatorAnimator: ViewPropertyAnimator? = null
    private val hiddenAlpha = 1.0f
    private var indicatorAlpha = 0.0f


    /**
     * Main-looper handler shared by the hide timer and the delayed seeks, so removing its
     * callbacks cancels both.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val width = viewComponents?.rootView?.width ?: 0
            // Left half seeks back: with width 1080, x = 300 gives -10000. Before bind the width
            // is 0, so every tap counts as forward.
            val jumpTime = if (e.x < width / 2) -skipStepMs else skipStepMs
            // Backward jumps always pass; forward jumps need the target's permission.
            if (canSeek(jumpTime)) {
                accumulating = true
                addOffset(jumpTime)
            }
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Single taps only extend an ongoing accumulation; otherwise they fall through to the
            // default handling.
            if (isAccumulating()) {
                val width = viewComponents?.rootView?.width ?: 0
                val seekTime = if (e.x < width / 2) -skipStepMs else skipStepMs
                addOffset(seekTime)
                return true
            }
            return super.onSingleTapConfirmed(e)
        }

        // Returning true on down lets the detector go on to report taps and double taps.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    }

    val gestureDetector: GestureDetector by lazy {
        GestureDetector(context, gestureListener)
    }

    /**
     * Runs after hideDelayMs with no new step: hands the accumulated offset to scheduleSeek and
     * leaves accumulation mode.
     */
    private val hideAction: Function0<Unit> = {
        scheduleSeek(pendingOffset)
        pendingOffset = 0L
        accumulating = false
    }

    private fun showIndicator(jumpTimeInMillis: Long) {
        target?.cancelAutoHide()
        // A zero total, e.g. +10 s then -10 s, hides both indicators instead of showing 0.
        if (jumpTimeInMillis == 0L) {
            viewComponents?.seekBackwardIndicator?.visibility = View.GONE
            viewComponents?.seekForwardIndicator?.visibility = View.GONE
            return
        }

        val isBackward = jumpTimeInMillis < 0
        val backward = viewComponents?.seekBackwardIndicator
        val forward = viewComponents?.seekForwardIndicator
        // Only the indicator for the current direction stays visible.
        if (!isBackward && backward?.visibility == View.VISIBLE) {
            backward.visibility = View.GONE
        }
        if (isBackward && forward?.visibility == View.VISIBLE) {
            forward.visibility = View.GONE
        }

        val vis = if (isBackward) backward else forward
        vis?.let {
            indicatorAnimator?.cancel()
            it.visibility = View.VISIBLE
            // Shows whole seconds, e.g. 30000 gives "+ 30".
            it.text = "${if (isBackward) "" else "+"} ${jumpTimeInMillis / 1000}"
            // Slides the indicator by its own width, left for backward and right for forward,
            // while fading to indicatorAlpha.
            val translationX = (it.width * if (isBackward) -1 else 1).toFloat()
            indicatorAnimator = it.animate()?.translationX(translationX)?.alpha(indicatorAlpha)?.setDuration(getIndicatorDuration())?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationEnd(animation)
                    resetIndicatorViews()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    resetIndicatorViews()
                }
            })
        }
    }

    // Target position, never before the live position delay and never past the video duration.
    private fun computeSeekPosition(jumpTimeInMillis: Long): Long {
        val livePositionDelay = videoView?.getDvrData()?.livePositionDelay ?: 0L
        val isDvrSupported = videoView?.getDvrData()?.isDvrSupported ?: false
        val playbackPosition = videoView?.getPlaybackPosition() ?: 0L
        // With DVR support the DVR playhead is used, falling back to the playback position when it
        // is null.
        val playhead = if (isDvrSupported) videoView?.getDvrData()?.playheadPosition ?: playbackPosition else playbackPosition

        // E.g. playhead 5000 and jump -10000 give -5000, which a live delay of 0 raises to 0.
        var nextPosition = max(livePositionDelay, playhead + jumpTimeInMillis)
        videoView?.getVideoDuration()?.let { duration ->
            if (duration != -1L) {
                nextPosition = min(duration, nextPosition)
            }
        }
        return nextPosition
    }

    private fun scheduleSeek(offset: Long) {
        // Stamped before posting so performSeek can tell whether a newer request arrived.
        lastSeekTime = System.currentTimeMillis()
        // The position is fixed here from the playhead at scheduling time, not when the delayed
        // seek runs.
        val nextPosition = computeSeekPosition(offset)
        target?.setSeeking(false)
        if (target != null && videoView != null) {
            // Each request posts its own delayed seek; performSeek decides which ones go through.
            handler.postDelayed({
                performSeek(nextPosition)
            }, seekDelayMs)
        }
    }

    private fun performSeek(position: Long) {
        // Runs seekDelayMs after its request; if another scheduleSeek came in meanwhile,
        // lastSeekTime is younger than the delay and this seek is dropped, so only the latest
        // request seeks.
        if (!isSeekPending()) {
            target?.seekTo(position)
        }
    }

    private fun addOffset(jumpTimeInMillis: Long) {
        pendingOffset += jumpTimeInMillis
        // The indicator shows the running total, not the single step just added.
        showIndicator(pendingOffset)
        scheduleHide()
    }

    private fun resetIndicatorViews() {
        val backward = viewComponents?.seekBackwardIndicator
        val forward = viewComponents?.seekForwardIndicator
        backward?.visibility = View.GONE
        forward?.visibility = View.GONE
        backward?.alpha = hiddenAlpha
        forward?.alpha = hiddenAlpha
        backward?.translationX = 0f
        forward?.translationX = 0f
    }

    private fun scheduleHide() {
        // Clears every pending callback on the shared handler, including a posted seek, so each
        // new step restarts the 2000 ms idle wait.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            hideAction()
        }, hideDelayMs)
    }

    // True while the last seek request is younger than the seek delay.
    fun isSeekPending(): Boolean {
        val currentTime = System.currentTimeMillis()
        // A zero or negative stamp, as can be set through setLastSeekTime, never counts as
        // pending.
        return lastSeekTime != null && lastSeekTime!! > 0 && currentTime - lastSeekTime!! < seekDelayMs
    }

    private fun getIndicatorDuration(): Long {
        // 1000 ms normally, 3000 ms while accumulating, so the animation outlasts the 2000 ms hide
        // timer.
        return 1000L + if (accumulating) hideDelayMs else 0L
    }


    private fun canSeek(jumpTimeInMillis: Long): Boolean {
        // A null target blocks forward jumps.
        return jumpTimeInMillis <= 0L || if (target != null) target!!.canSeekForward() else false
    }

    override fun onClick(view: View?) {
        if (view == viewComponents?.forwardButton) {
            // During accumulation a click joins the running sum; otherwise it shows one step and
            // seeks after the seek delay.
            if (accumulating) {
                addOffset(skipStepMs)
            } else {
                showIndicator(skipStepMs)
                scheduleSeek(skipStepMs)
            }
        } else if (view == viewComponents?.backwardButton) {
            if (accumulating) {
                addOffset(-skipStepMs)
            } else {
                showIndicator(-skipStepMs)
                scheduleSeek(-skipStepMs)
            }
        }
    }


    /**
     * Must run before gestures or clicks can show indicators or seek; it also registers this
     * object as both buttons' click listener.
     */
    fun bind(viewComponents: PlayerViewSnapshot, videoView: MultiPlayerView, view: SeekTarget) {
        this.viewComponents = viewComponents
        this.videoView = videoView
        this.target = view

        viewComponents.backwardButton?.setOnClickListener(this)
        viewComponents.forwardButton?.setOnClickListener(this)
    }

    /**
     * Lets callers stamp or clear the last seek time that isSeekPending and performSeek check.
     */
    fun setLastSeekTime(time: Long?) {
        lastSeekTime = time
    }

    fun isAccumulating() = accumulating
}
