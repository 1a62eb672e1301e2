/*
 * Keeps the skip intro / skip credits button in step with the player's current cue point, the
 * controls' visibility, the seek state and the remote feature flag, and seeks past the cue point
 * on click. Every public entry point recomputes canShowSkip and funnels through refresh, then
 * applyState, then updateVisibility, which changes the view only when the visible state differs.
 * The animation handler runs the timed auto-hide after a fade-in, while the other handler defers
 * refreshes by 250 ms after a seek ends or a hide is scheduled. initialize must run first, because
 * until it does the player and button are null and nothing is shown.
 */
package app.skipbutton

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.extensions.DetailsBinder
import app.extensions.IntAnimator
import app.extensions.IntRefSetterA
import app.extensions.IntRefSetterB
import app.extensions.IntRefSetterC
import app.extensions.IntRefSetterD
import app.extensions.fadeIn
import app.extensions.fadeOut
import app.media2.CuePoint2
import kotlin.jvm.internal.Ref
import player.BasePresenter
import uk.brinerix.multiplayerview.MultiPlayerView

/**
 * Shows and hides the skip intro / skip credits button according to the
 * current cue point, and seeks the player when the button is clicked.
 */
class SkipButtonView(
    private val presenter: BasePresenter,
    private val skipButtonAnimationHandler: Handler,
    private val onWaitNewPlayerStatusHandler: Handler
) : SkipButtonController, View.OnClickListener {

    /**
     * Re-read from the player on every access, so it follows the player's latest data and is null
     * before initialize.
     */
    private val cuePointsData get() = player?.getCuePointsData()

    private val currentCuePoint get() = cuePointsData?.currentCuePoint

    private var player: MultiPlayerView? = null
    private var skipButton: TextView? = null

    private var cuePointsEnabled = false
    private var seeking = false
    private var controlsVisible = false

    /**
     * Set by onClick when a seek is issued; the next onCooldownEnd consumes it and skips that one
     * refresh.
     */
    private var skipPending = false

    private var skipIntroText = ""
    private var skipCreditsText = ""

    /**
     * Replaced on every animated show, so the pending hide always fades out the currently bound
     * button.
     */
    private var hideCallback: () -> Unit = {}

    /**
     * A single lazy instance, so removeCallbacks(hideRunnable) can find and cancel a hide that
     * postDelayed queued earlier.
     */
    private val hideRunnable by lazy {
        Runnable {
            hideCallback()
        }
    }

    /**
     * With no config or flag the duration is 0, so an animated show posts the hide with no delay
     * and the button fades out right after fading in.
     */
    private fun updateVisibility(visible: Boolean, animate: Boolean) {
        // Duration of the skip buttons visibility, in seconds:
        val visibilitySeconds = presenter.appConfig
            ?.featureFlags
            ?.playerSkipButtonTime ?: 0

        if (animate) {
            if (visible) {
                skipButton?.fadeIn(250)
                hideCallback = {
                    skipButton?.fadeOut(250)
                }
                // Seconds become milliseconds, e.g. playerSkipButtonTime 5 gives a 5000 ms delay
                // before hideCallback runs.
                skipButtonAnimationHandler.postDelayed(hideRunnable, (visibilitySeconds * 1000).toLong())
            } else {
                skipButtonAnimationHandler.removeCallbacks(hideRunnable)
                skipButton?.fadeOut(250)
            }
        } else {
            // The immediate path also cancels any pending auto-hide, so a queued fade-out cannot
            // later override this state.
            skipButtonAnimationHandler.removeCallbacks(hideRunnable)
            skipButton?.visibility = if (!visible) View.GONE else View.VISIBLE
        }
    }

    private fun bindSkipButton(button: TextView?) {
        skipButton = button?.apply {
            setOnClickListener(this@SkipButtonView)
        }
    }

    /**
     * After a click-triggered skip, the flag is cleared and no refresh runs; otherwise the button
     * is refreshed, animated unless a seek is in progress.
     */
    private fun onCooldownEnd() {
        val skipWasPending = skipPending
        skipPending = false
        if (!skipWasPending) refresh(canShowSkip(), !seeking)
    }

    private fun applyState(
        shouldBeVisible: Boolean,
        animate: Boolean
    ) {
        // Null when there is no button, which always counts as a state change:
        val wasVisible = skipButton?.let { it.visibility == View.VISIBLE }
        // E.g. the button is already VISIBLE and shouldBeVisible is true, so only the text below
        // is updated and the visibility is left alone.
        val stateChanged = wasVisible != shouldBeVisible

        val cuePointType = currentCuePoint?.type
        if (cuePointType != null) {
            skipButton?.text = when (cuePointType) {
                CuePoint2.CuePointType.SKIP_INTRO -> skipIntroText
                CuePoint2.CuePointType.SKIP_CREDITS -> skipCreditsText
                CuePoint2.CuePointType.UNKNOWN -> ""
            }
        }

        if (stateChanged) {
            // Without a cue point the button is always hidden, even when shouldBeVisible is true.
            updateVisibility(cuePointType != null && shouldBeVisible, animate)
        }
    }

    /**
     * This method animates the margins of the skip button to the given values.
     */
    private fun applyMargins(buttonParams: SkipCuePointButtonsParams) {
        buttonParams.run {
            // Nothing happens when there is no button or its layout params carry no margins.
            skipButton?.layoutParams?.let { params ->
                if (params is ViewGroup.MarginLayoutParams) {
                    IntAnimator(100).apply {
                        // Each ref starts out holding the current margin; a side that gets
                        // animated has its ref cleared to null first, and the ref is passed with
                        // onAnimationEnded to that side's setter.
                        val originalLeftValue = Ref.ObjectRef<Int?>().apply { element = params.leftMargin }
                        val originalRightValue = Ref.ObjectRef<Int?>().apply { element = params.rightMargin }
                        val originalTopValue = Ref.ObjectRef<Int?>().apply { element = params.topMargin }
                        val originalBottomValue = Ref.ObjectRef<Int?>().apply { element = params.bottomMargin }

                        val onAnimationEnded = DetailsBinder(
                            newLeftMargin = originalLeftValue,
                            newTopMargin = originalTopValue,
                            newRightMargin = originalRightValue,
                            newBottomMargin = originalBottomValue,
                            target = params,
                            targetView = skipButton
                        )

                        leftMargin?.let {
                            originalLeftValue.element = null
                            animate(params.leftMargin, it, IntRefSetterA(originalLeftValue, onAnimationEnded))
                        }
                        rightMargin?.let {
                            originalRightValue.element = null
                            animate(params.rightMargin, it, IntRefSetterB(originalRightValue, onAnimationEnded))
                        }
                        topMargin?.let {
                            originalTopValue.element = null
                            animate(params.topMargin, it, IntRefSetterC(originalTopValue, onAnimationEnded))
                        }
                        bottomMargin?.let {
                            originalBottomValue.element = null
                            animate(params.bottomMargin, it, IntRefSetterD(originalBottomValue, onAnimationEnded))
                        }

                        // Invoked once here, right after every requested side animation has been
                        // started.
                        onAnimationEnded()
                    }
                }
            }
        }
    }

    private fun refresh(
        shouldBeVisible: Boolean,
        animate: Boolean
    ) {
        applyState(shouldBeVisible, animate)
    }

    /**
     * A fresh Runnable is posted each time with no reference kept, so these delayed calls cannot
     * be cancelled and may stack up.
     */
    private fun postWithDelay(block: () -> Unit) {
        val runnable = Runnable {
            block()
        }
        onWaitNewPlayerStatusHandler.postDelayed(runnable, 250L)
    }

    private fun onDelayedRefresh() {
        // Animates unless a new seek began during the 250 ms wait.
        refresh(canShowSkip(), !seeking)
    }

    private fun isSkipButtonEnabled(): Boolean {
        val appConfig = presenter.appConfig
        val featureFlags = appConfig?.featureFlags
        // A missing config or feature flags count as disabled.
        return featureFlags?.isSkipButtonEnabled() == true
    }

    private fun canShowSkip(): Boolean = isSkipButtonEnabled() &&
        currentCuePoint != null && cuePointsEnabled && controlsVisible && !seeking

    /**
     * Refreshes, with animation, only on an actual change, so repeated calls with the same value
     * do nothing.
     */
    override fun setControlsVisible(visible: Boolean) {
        if (controlsVisible != visible) {
            controlsVisible = visible
            refresh(canShowSkip(), true)
        }
    }

    override fun initialize(
        cuePointsEnabled: Boolean,
        player: MultiPlayerView?,
        skipButton: TextView?,
        controlsVisible: Boolean,
        skipIntroText: String,
        skipCreditsText: String
    ) {
        // All fields are set before refresh, so canShowSkip sees the new player, button and texts;
        // the first refresh is not animated.
        this.cuePointsEnabled = cuePointsEnabled
        this.player = player
        bindSkipButton(skipButton)
        this.skipIntroText = skipIntroText
        this.skipCreditsText = skipCreditsText
        refresh(canShowSkip(), false)
    }

    override fun onCuePointsUpdated(active: Boolean, skipCuePointButtonsParams: SkipCuePointButtonsParams) {
        // The caller's active flag can only restrict visibility; margins are applied after the
        // visibility update.
        refresh(active && canShowSkip(), false)
        applyMargins(skipCuePointButtonsParams)
    }

    override fun onSeekStarted() {
        // seeking makes canShowSkip false, so the button hides at once without animation.
        seeking = true
        refresh(canShowSkip(), false)
    }

    override fun onSeekEnded() {
        seeking = false
        // Clearing seeking takes effect immediately, but the refresh that may show the button
        // again runs only after the 250 ms delay.
        postWithDelay(::onDelayedRefresh)
    }

    override fun forceRefresh() {
        refresh(canShowSkip(), true)
    }

    override fun scheduleHide() {
        // After 250 ms, onCooldownEnd either consumes a pending skip or refreshes the button.
        postWithDelay { onCooldownEnd() }
    }

    override fun onClick(view: View?) {
        val cp = currentCuePoint
        // Clicks are handled only for the bound button; -1 below marks a missing end time or
        // duration.
        if (view == skipButton) {
            // Get the current cue point end time:
            val current = cp?.endTime ?: -1L
            // Get the video duration:
            val videoDuration = player?.getVideoDuration() ?: -1L
            // Seek past the current cue point:
            when (cp?.type) {
                // An intro is skipped only when an end time exists, e.g. an endTime of 90000 seeks
                // to 90001.
                CuePoint2.CuePointType.SKIP_INTRO -> if (current > -1L) {
                    skipPending = true
                    player?.seekTo(current + 1L)
                }

                CuePoint2.CuePointType.SKIP_CREDITS -> {
                    val seekTo = when {
                        // E.g. endTime 5000 with duration 4000 fails the first case and seeks to
                        // 4000; when the end is missing and the duration is unknown, the result is
                        // -1 and no seek happens.
                        current > -1L && videoDuration > 0L && current <= videoDuration -> current + 1L
                        videoDuration >= 0L -> videoDuration
                        else -> -1L
                    }
                    // skipPending is set only when a seek is actually issued.
                    if (seekTo >= 0L) {
                        skipPending = true
                        player?.seekTo(seekTo)
                    }
                }

                else -> Unit
            }
        }
    }

}
