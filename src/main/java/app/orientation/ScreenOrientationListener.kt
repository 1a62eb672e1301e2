/*
 * Turns sensor angles from OrientationEventListener into a portrait or landscape value and passes
 * it to a registered RotationCallback. onOrientationChanged sorts each angle into one of four
 * device positions and dispatches only when the position changes. dispatchOrientation then
 * converts that position to a Configuration orientation using the device's natural orientation,
 * which is worked out from the current rotation and configuration and cached. As with any
 * OrientationEventListener, no angles arrive until enable is called.
 */
package app.orientation

import android.content.Context
import android.content.res.Configuration
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager
import java.util.concurrent.locks.ReentrantLock

class ScreenOrientationListener(private val context: Context?) : OrientationEventListener(context) {
    /**
     * Holds the last position seen, including -1 for the gaps. Because it starts at -1, the first
     * known angle that falls in a range is always dispatched.
     */
    private var lastOrientation: Int = -1
    private var listener: RotationCallback? = null
    private val lock = ReentrantLock(true)

    @Volatile
    private var cachedRotation: Int = 0

    // Resolved once and cached; 0 means not resolved yet.
    private fun getNaturalOrientation(): Int {
        // Configuration.ORIENTATION_UNDEFINED is also 0, so with a null context the value is
        // recomputed on every call.
        if (cachedRotation == 0) {
            lock.lock()
            cachedRotation = computeNaturalOrientation(context)
            lock.unlock()
        }

        return cachedRotation
    }

    interface RotationCallback {
        fun onRotationChanged(rotation: Int)
    }

    /**
     * At rotation 0 or 180 the device sits in its natural orientation, so a landscape
     * configuration there means the natural orientation is landscape. At 90 or 270 the natural
     * orientation is the opposite of the current one. Example: rotation 90 with a portrait
     * configuration gives landscape.
     */
    private fun computeNaturalOrientation(context: Context?): Int {
        if (context == null) {
            return Configuration.ORIENTATION_UNDEFINED
        }

        val windowManager: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val config = context.resources.configuration
        val rot = windowManager.defaultDisplay.rotation
        val landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
        val naturalLandscape = rot == Surface.ROTATION_0 || rot == Surface.ROTATION_180
        return if ((naturalLandscape && landscape) ||
            (!naturalLandscape && !landscape)
        ) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
    }

    private fun dispatchOrientation(orientation: Int, degree: Int) {
        val naturalOrientation = getNaturalOrientation()
        val natural = Configuration.ORIENTATION_LANDSCAPE == naturalOrientation
        // Sensor angles are measured from the natural orientation, so positions near 0 or 180
        // degrees report the natural orientation and those near 90 or 270 report the other one.
        // Example: a device whose natural orientation is landscape, held at 90 degrees, gives
        // ORIENTATION_PORTRAIT.
        val rotation: Int =
            if ((orientation == ORIENTATION_PORTRAIT_NORMAL || orientation == ORIENTATION_PORTRAIT_INVERTED)) {
                naturalOrientation
            } else {
                if (natural) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE
            }

        if (listener != null) {
            listener!!.onRotationChanged(rotation)
        }
    }

    // Maps the sensor angle to one of four rotations; angles between the ranges give -1.
    override fun onOrientationChanged(degree: Int) {
        val uiOrientation: Int

        if (degree >= 330 || degree < 30) {
            uiOrientation = ORIENTATION_PORTRAIT_NORMAL
        } else if (degree in 60..<120) {
            uiOrientation = ORIENTATION_LANDSCAPE_NORMAL
        } else if (degree in 150..<210) {
            uiOrientation = ORIENTATION_PORTRAIT_INVERTED
        } else if (degree in 240..<300) {
            uiOrientation = ORIENTATION_LANDSCAPE_INVERTED
        } else {
            uiOrientation = -1
        }

        // An unknown angle is -1, which the first range reads as portrait, so this test keeps it
        // from changing lastOrientation or dispatching. Example: 20, then 45 (a gap, stored as
        // -1), then 25 dispatches portrait again.
        if (lastOrientation != uiOrientation && degree != ORIENTATION_UNKNOWN) {
            lastOrientation = uiOrientation

            if (uiOrientation != -1) {
                dispatchOrientation(uiOrientation, degree)
            }
        }
    }

    /**
     * Passing null stops callbacks, while incoming angles are still sorted and tracked.
     */
    fun setListener(listener: RotationCallback?) {
        this.listener = listener
    }

    companion object {
        private const val ORIENTATION_PORTRAIT_NORMAL = 0
        private const val ORIENTATION_LANDSCAPE_NORMAL = 1
        private const val ORIENTATION_PORTRAIT_INVERTED = 2
        private const val ORIENTATION_LANDSCAPE_INVERTED = 3
    }
}
