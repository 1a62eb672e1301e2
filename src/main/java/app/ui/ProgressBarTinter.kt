/*
 * Recolours a progress bar's progress drawable with a lighting filter built from the given colour;
 * a null bar or drawable is ignored.
 */
package app.ui

import android.graphics.LightingColorFilter
import android.widget.ProgressBar
import androidx.annotation.ColorInt

object ProgressBarTinter {
    @JvmStatic
    fun tintProgressBar(@ColorInt color: Int, bar: ProgressBar?) {
        val drawable = bar?.progressDrawable
        if (drawable != null) {
            drawable
                .setColorFilter(LightingColorFilter(-0x1000000, color))
        }
    }
}
