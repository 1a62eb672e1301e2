/*
 * Shows a thumbnail preview card above the seek bar while the user drags it, and forwards
 * thumbnail translation events to registered listeners. It inflates its own preview layout, then
 * after a global layout finds the first MarkedSeekBar and MultiPlayerView under the root view and
 * installs a seek bar change listener there. Starting a drag fires the start event and shows the
 * card when useTrickPlayView is set. Each user progress change loads the thumbnail for the
 * matching playback time, moves the card and fires a translation event, and stopping fires the end
 * event and hides the card.
 */
package uk.brinerix.template.widgets.widgets.views.trickPlayView

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar

import androidx.cardview.widget.CardView

import app.databinding.TrickPlayViewBinding
import app.extensions.doOnGlobalLayout
import app.extensions.findChildrenOfType
import app.extensions.getLocationInRoot

import kotlin.math.roundToLong

import app.player.trickplay.TrickPlayView

import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.App
import uk.brinerix.template.mvp.player.MarkedSeekBar

/**
 * Widget for previewing the thumbnails while using the player seek bar
 * Add preview if ads are enabled in the Application
 */
internal class PlayerFullScreenTrickPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
        TrickPlayView, TrickPlayView.OnThumbnailTranslationListener, View.OnTouchListener {

    /**
     * The list starts with this view itself, so the three forwarding callbacks skip it to avoid
     * calling themselves again.
     */
    private var listeners = mutableListOf<TrickPlayView.OnThumbnailTranslationListener>(this)

    private val previewMargin = 2
    /**
     * Inflated with attachToRoot set, so the preview card becomes a child of this frame layout.
     */
    private var previewBinding: TrickPlayViewBinding? = TrickPlayViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The setter ANDs with the App flag: setting true while thumbnail scrubbing is disabled stores
     * false.
     */
    override var useTrickPlayView = App.getApp().isThumbnailScrubbingEnabled
        set(value) {
            // The flag can only be true while thumbnail scrubbing is enabled for the App.
            field = value && App.getApp().isThumbnailScrubbingEnabled
        }

    init {
        setOnTouchListener(this)
    }

    override fun onThumbnailTranslationStart() {
        // When the flag is false the event is dropped and no listener hears it.
        if (!useTrickPlayView)
            return
        listeners.forEach { listener ->
            if (listener != this) {
                listener.onThumbnailTranslationStart()
            }
        }
    }

    override fun onThumbnailTranslation() {
        if (!useTrickPlayView)
            return
        listeners.forEach { listener ->
            if (listener != this) {
                listener.onThumbnailTranslation()
            }
        }
    }

    override fun onThumbnailTranslationEnd() {
        if (!useTrickPlayView)
            return
        listeners.forEach { listener ->
            if (listener != this) {
                listener.onThumbnailTranslationEnd()
            }
        }
    }

    /**
     * Set a listener to track the changes inside the trick play view
     */
    override fun setOnThumbnailTranslationListener(listener: TrickPlayView.OnThumbnailTranslationListener?) {
        // Null and duplicate listeners are ignored, and each call adds to the list rather than
        // replacing an earlier listener.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }


    /**
     * Indicates whether this trick play is visible or not; setting it shows or hides the preview thumbnail
     */
    override var isVisible: Boolean
        get() = previewThumbnailCardView?.visibility == View.VISIBLE
        set(value) {
            // Hiding uses GONE, so the card takes no layout space while hidden.
            previewThumbnailCardView?.visibility = if (value) View.VISIBLE else View.GONE
        }

    // Touch events are not consumed by this view
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false lets touches pass on to the views beneath.
        return false
    }

    /**
     * Centres the card over the thumb, clamps x to the seek bar's padded track plus a small
     * margin, and places it above the thumb. Example: thumb centre x 500, card width 200, thumb
     * offset 20 give 500 - 100 + 20 + 10 = 430; with the seek bar at x 0, width 1000 and 20
     * padding each side, min is 20 - 5 - 2 = 13 and max is 980 - 200 + 5 + 2 = 787, so 430 stays.
     */
    private fun updatePreviewPosition() {
        val seekBarLocation = markedSeekBarLocation
        val seekBarLoc = markedSeekBarThumbLocation
        val seekBarThumbOffset = markedSeekBarThumbOffset
        val offsetDivider = 2

        // When the seek bar or card is absent these fall back to -1.
        val seekBarWidth = markedSeekBar?.width ?: -1
        val seekBarHeight = markedSeekBar?.height ?: -1
        val seekBarLeftPadding = markedSeekBar?.paddingStart ?: -1
        val seekBarRightPadding = markedSeekBar?.paddingEnd ?: -1
        val previewWidth = previewThumbnailCardView?.width ?: -1
        val previewHeight = previewThumbnailCardView?.height ?: -1

        val seekBarPositionX = (seekBarLocation?.x ?: -1) + seekBarLeftPadding
        val seekBarPositionXLimit = (seekBarLocation?.x ?: -1) + seekBarWidth - seekBarRightPadding
        val playbackPreviewX = seekBarLoc.x - previewWidth / offsetDivider + seekBarThumbOffset + seekBarThumbOffset / offsetDivider
        // Example: thumb centre y 900, card height 150, thumb offset 20 give 900 - 150 - 40 = 710.
        val playbackPreviewY = seekBarLoc.y - previewHeight - seekBarThumbOffset - seekBarThumbOffset
        var adjustedPlaybackPreviewX = playbackPreviewX.toFloat()
        val min = (seekBarPositionX - seekBarThumbOffset / (offsetDivider * offsetDivider) - previewMargin).toFloat()
        val max = (seekBarPositionXLimit - previewWidth + seekBarThumbOffset / (offsetDivider * offsetDivider) + previewMargin).toFloat()

        // keep the preview within the seek bar bounds
        previewThumbnailCardView?.let {
            if (adjustedPlaybackPreviewX < min) {
                adjustedPlaybackPreviewX = min
            } else if (adjustedPlaybackPreviewX > max) {
                adjustedPlaybackPreviewX = max
            }
            it.x = adjustedPlaybackPreviewX
        }
        previewThumbnailCardView?.let {
            it.y = playbackPreviewY.toFloat()
        }

        // Listeners are told of each move after the card has been placed.
        onThumbnailTranslation()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The seek bar lookup runs after a layout pass, and setting the listener replaces any
        // change listener already on that seek bar.
        this.doOnGlobalLayout {
            markedSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Progress is taken as a percentage of the duration: progress 25 with a
                        // duration of 120000 gives 30000.
                        val playPosition = (seekBar?.progress ?: -1) / 100f * (playerView?.getVideoDuration() ?: -1L)
                        val playbackPosition = playPosition.roundToLong()
                        // If any step of this chain is null, no thumbnail is loaded, but the card
                        // is still repositioned below.
                        val thumbnailEntry = playerView?.getPlayVideoParams()?.videoData?.previewThumbnailDataSourceCollection?.selectBestSource()?.
                        findEntry(playbackPosition)

                        thumbnailEntry?.loadBitmap {
                            previewThumbnailImage?.setImageBitmap(it)
                        }

                        updatePreviewPosition()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    onThumbnailTranslationStart()
                    // The card is shown only when the trick play flag is set.
                    isVisible = useTrickPlayView
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    onThumbnailTranslationEnd()
                    isVisible = false
                }
            })
        }
    }

    private val markedSeekBarLocation: Point?
        get() = markedSeekBar?.getLocationInRoot()

    /**
     * Searched again from the root view on every access, taking the first match.
     */
    private val markedSeekBar: MarkedSeekBar?
        get() = rootView?.rootView?.findChildrenOfType(MarkedSeekBar::class)?.firstOrNull()

    private val markedSeekBarThumbBounds: Rect?
        get() = markedSeekBar?.thumb?.bounds

    private val markedSeekBarThumbOffset: Int
        get() = markedSeekBar?.thumbOffset ?: -1

    /**
     * Returns the thumb centre in root coordinates. Example: seek bar at (100, 800) and thumb
     * bounds left 380, right 420, top 10, bottom 50 give (500, 830).
     */
    private val markedSeekBarThumbLocation: Point
        get() {
            val thumbBounds = markedSeekBarThumbBounds
            val seekBarLocation = markedSeekBarLocation
            // A missing seek bar location makes each coordinate -1, and missing thumb bounds add
            // -1.
            val markedSeekBarThumbLocationX = seekBarLocation?.x?.plus(thumbBounds?.left ?: -1) ?: -1
            val markedSeekBarThumbLocationXRight = seekBarLocation?.x?.plus(thumbBounds?.right ?: -1) ?: -1
            val markedSeekBarThumbLocationY = seekBarLocation?.y?.plus(thumbBounds?.top ?: -1) ?: -1
            val markedSeekBarThumbLocationYBottom = seekBarLocation?.y?.plus(thumbBounds?.bottom ?: -1) ?: -1
            val markedSeekBarThumbLocationXCenter = markedSeekBarThumbLocationX + (markedSeekBarThumbLocationXRight - markedSeekBarThumbLocationX) / 2
            val markedSeekBarThumbLocationYCenter = markedSeekBarThumbLocationY + (markedSeekBarThumbLocationYBottom - markedSeekBarThumbLocationY) / 2
            return Point(markedSeekBarThumbLocationXCenter, markedSeekBarThumbLocationYCenter)
        }

    private val previewThumbnailCardView: CardView?
        get() = previewBinding?.cardView

    private val previewThumbnailImage: ImageView?
        get() = previewBinding?.thumbnailImage

    private val playerView: MultiPlayerView?
        get() = rootView?.rootView?.findChildrenOfType(MultiPlayerView::class)?.firstOrNull()
}
