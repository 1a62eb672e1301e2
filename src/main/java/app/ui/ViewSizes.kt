/*
 * Reports a view's size once it has been laid out, and the display's full pixel size, through a
 * callback or a return value. measureView defers the check with post, and if the view still has a
 * zero dimension a one-shot layout listener starts measureView over. fetchScreenSize fills
 * caller-supplied metrics from the default display. Null inputs give 0 by 0 or null.
 */
package app.ui

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.Display
import android.view.View
import android.view.WindowManager
import uk.brinerix.template.App

object ViewSizes {
    @JvmStatic
    fun measureView(view: View?, listener: SizeCallback?) {
        if (view != null) {
            // Posting moves the check to the view's message queue instead of measuring right away;
            // a null view reports 0 by 0 at once.
            view.post { measureWhenLaidOut(view, listener) }
        } else {
            if (listener != null) listener.onSizeMeasured(0, 0)
        }
    }

    private fun measureWhenLaidOut(v: View, listener: SizeCallback?) {
        var authorizedW: Int? = v.measuredWidth
        var authorizedH: Int? = v.measuredHeight
        // Either dimension at 0 counts as not laid out, so a view laid out at zero size keeps
        // waiting; the listener removes itself before measuring again, so each wait fires once.
        if (authorizedW == 0 || authorizedH == 0) {
            // not laid out yet, measure again after the next layout pass
            v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int, oLeft: Int,
                    oTop: Int, oRight: Int, oBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    measureView(v, listener)
                }
            })
            return
        }

        if (listener != null) listener.onSizeMeasured(authorizedW!!, authorizedH!!)
    }

    /**
     * Returns null if there is no context or no display (on Android 11 and later, also for a
     * context with no display of its own). The real metrics give the full display
     * size, with no system bars subtracted.
     */
    fun getDisplaySize(context: Context?): Size? {
        if (context == null) {
            return null
        }
        val realMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A context with no display of its own (the application's) throws instead of giving one.
            val display: Display? = try { context.getDisplay() } catch (e: UnsupportedOperationException) { null }
            if (display != null) {
                display.getRealMetrics(realMetrics)
            } else {
                return null
            }
        } else {
            // Before Android 11 the window manager's default display is used.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            if (windowManager != null) {
                val defaultDisplay: Display? = windowManager.defaultDisplay
                if (defaultDisplay != null) {
                    defaultDisplay.getRealMetrics(realMetrics)
                } else {
                    return null
                }
            } else {
                return null
            }
        }
        return Size(realMetrics.widthPixels, realMetrics.heightPixels)
    }

    /**
     * If no window manager or display is found, the metrics keep their values and are still
     * reported; fetchAppScreenSize passes fresh metrics, so that case gives 0 by 0.
     */
    fun fetchScreenSize(app: Application?, metrics: DisplayMetrics?, listener: SizeCallback?) {
        val c = if (app != null) app.applicationContext else null
        if (c != null && metrics != null) {
            val wm = c.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            if (wm != null && wm.defaultDisplay != null) {
                wm.defaultDisplay.getRealMetrics(metrics)
            }
            listener?.onSizeMeasured(metrics.widthPixels, metrics.heightPixels)
        } else {
            listener?.onSizeMeasured(0, 0)
        }
    }

    @JvmStatic
    fun fetchAppScreenSize(listener: SizeCallback?) {
        val metrics = DisplayMetrics()
        fetchScreenSize(App.getApp(), metrics, listener)
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface SizeCallback {
        fun onSizeMeasured(width: Int, height: Int)
    }
}
