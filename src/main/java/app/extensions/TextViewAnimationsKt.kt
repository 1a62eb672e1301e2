package app.extensions

import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

fun <T : TextView> T.fadeIn(duration: Int) {
	this.visibility = View.GONE
	// The duration is in milliseconds. The view ends VISIBLE.
	val fadeIn: Animation = AlphaAnimation(0f, 1f)
	fadeIn.interpolator = AccelerateInterpolator()
	fadeIn.duration = duration.toLong()
	animation = fadeIn
	this.visibility = View.VISIBLE
}

fun <T : TextView> T.fadeOut(duration: Int) {
	this.visibility = View.VISIBLE
	// The view ends GONE.
	val fadeOut: Animation = AlphaAnimation(1f, 0f)
	fadeOut.interpolator = AccelerateInterpolator()
	fadeOut.duration = duration.toLong()
	animation = fadeOut
	this.visibility = View.GONE
}

/**
 * Applies an inverse of the current font scale to the text size,
 * ensuring that text does not scale with the system's font size setting.
 * This is achieved by dividing the current text size by the font scale factor.
 */
fun TextView.adjustTextSizeForFontScale() {
	val fontScale = resources.configuration.fontScale
	if (fontScale != 1f) {
		// For example, 32px at font scale 1.25 becomes 25.6px. Each call divides again.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / fontScale)
	}
}
