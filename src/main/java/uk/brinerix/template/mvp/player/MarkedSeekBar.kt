/*
 * Draws short vertical markers on a seek bar at configured progress positions and relays seek-bar
 * events to several listeners. The marker positions and their color come from XML attributes at
 * construction and can be replaced later; each change forces a redraw. The view registers itself
 * once as the platform listener and forwards each event to every listener it has collected.
 */
package uk.brinerix.template.mvp.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import kotlin.jvm.Synchronized
import kotlin.math.roundToInt
import app.utils.AppUtils
import tv.telequebec.R
import uk.brinerix.template.AttrIdTable

class MarkedSeekBar(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs), SeekBar.OnSeekBarChangeListener {

    /**
     * Holds a resolved color value, not a resource id, as set by loadAttributes.
     */
    var colorResource: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var markersPositions: List<Int> = ArrayList()
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint()
    private var listeners = ArrayList<OnSeekBarChangeListener>()

    init {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet) {
        val array = getContext().obtainStyledAttributes(attrs, AttrIdTable.markedSeekBarAttrs, 0, 0)
        val markersArrayResId = array.getResourceId(R.styleable.MarkedSeekBar_markers_values_array, 0)
        val colorResId = array.getResourceId(R.styleable.MarkedSeekBar_marker_color, R.color.color_no_24)
        if (markersArrayResId != 0) markersPositions =
            resources.getIntArray(markersArrayResId).toList()
        if (colorResId != 0) colorResource =
            ContextCompat.getColor(context, colorResId)
        // Registers with the superclass directly, because the overridden setter only appends to
        // the list and never reaches the platform.
        super.setOnSeekBarChangeListener(this)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Guards the divisions by max below; with max 0 no markers are drawn.
        if (max == 0) return
        val viewWidth = measuredWidth - paddingStart - paddingEnd
        val viewHeight = measuredHeight - paddingBottom - paddingTop
        // Gives the pixels per progress unit: a 1000 px track with max 200 gives 5 px, so a marker
        // at 40 sits 200 px after paddingStart.
        val markerDistance = (viewWidth.toFloat() / max)
        val markerYPosition = paddingTop + (viewHeight / 2f).roundToInt()
        val markerHalfHeight = AppUtils.dpToPx(4.0f, context)
        val markerHalfWidth = AppUtils.dpToPx(5.0f, context)
        // Uses integer math: width 1000, progress 37 and max 200 give 37000 / 200 = 185 px past
        // paddingLeft.
        val progressBarRightX = paddingLeft + (viewWidth * (progress) / max)
        val thumbRightX = progressBarRightX + thumbOffset
        for (position in markersPositions) {
            val markerLeftX = paddingStart + position * markerDistance
            val markerRightX = markerLeftX + markerHalfWidth

            // A marker is skipped when its span, widened by markerHalfWidth on each side, overlaps
            // the stretch from progressBarRightX to thumbRightX.
            if (thumbRightX > markerLeftX - markerHalfWidth && progressBarRightX < markerRightX + markerHalfWidth)
                continue    // consider the case when the thumb is on the marker

            paint.style = Paint.Style.FILL
            paint.color = colorResource
            // The stroke width equals markerHalfWidth, and the vertical line spans
            // markerHalfHeight in total, centered on markerYPosition.
            paint.strokeWidth = markerRightX - markerLeftX
            canvas.drawLine(
                markerLeftX, markerYPosition - markerHalfHeight / 2,
                markerLeftX, markerYPosition + markerHalfHeight / 2, paint
            )
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        for (onSeekBarChangeListener in listeners)
            onSeekBarChangeListener.onProgressChanged(this, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        for (onSeekBarChangeListener in listeners)
            onSeekBarChangeListener.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        for (onSeekBarChangeListener in listeners)
            onSeekBarChangeListener.onStopTrackingTouch(seekBar)
    }

    /**
     * Appends instead of replacing, and ignores null and listeners that are already registered.
     */
    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener)
    }

}
