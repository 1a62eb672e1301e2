package config

import android.content.res.Resources

/**
 * Size of the device screen, in pixels.
 */
object ScreenMetrics {
    fun width(): Int = Resources.getSystem().displayMetrics.widthPixels
}
