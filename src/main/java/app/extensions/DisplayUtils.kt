package app.extensions

import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

/**
 * Display helpers for the adapters: the display a context shows on, its real metrics and width.
 */
object DisplayUtils {

    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    fun getDisplay(windowManager: WindowManager, context: Context): Display? = windowManager.defaultDisplay

    fun applyDisplayMetrics(windowManager: WindowManager, context: Context, metrics: DisplayMetrics) {
        getDisplay(windowManager, context)?.getRealMetrics(metrics)
    }

    fun getScreenWidth(windowManager: WindowManager): Int {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics.widthPixels
    }
}
