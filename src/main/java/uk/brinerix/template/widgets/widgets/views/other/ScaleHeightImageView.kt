/*
 * Sizes the image view from its height when the scale type is FIT_XY, giving it a width that keeps
 * the drawable's aspect ratio; any other scale type measures as usual.
 */
package uk.brinerix.template.widgets.widgets.views.other

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

/**
 * Scale height image view, scale the drawable dimension according to the imageView height
 */
class ScaleHeightImageView @JvmOverloads
constructor(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            val d = this.drawable
            when {
                d == null -> setMeasuredDimension(0, 0)
                else -> {
                    val measureHeight = View.MeasureSpec.getSize(heightMeasureSpec)
                    // For example, a height spec size of 300 and a 200x100 drawable give 300 * 200
                    // / 100 = 600 wide.
                    val measureWidth = measureHeight * d.intrinsicWidth / d.intrinsicHeight
                    setMeasuredDimension(measureWidth, measureHeight)
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
