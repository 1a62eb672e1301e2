/*
 * Wraps ScreenOrientationListener so a listener hears only changes of orientation, not repeated
 * identical readings; the sensor is switched on and off only on phones, elsewhere both calls do
 * nothing.
 */
package app.bookmark

import android.content.Context
import app.orientation.ScreenOrientationListener
import uk.brinerix.template.App

class OrientationHandler(context: Context?) {

    /**
     * -1 until the first reading, so the first reported orientation is forwarded unless it is
     * itself -1.
     */
    private var lastOrientation = -1

    private val orientationSensor: ScreenOrientationListener =
        ScreenOrientationListener(context)

    fun interface OrientationListener {
        fun onOrientationChanged(orientation: Int)
    }

    fun addListener(orientationListener: OrientationListener) {
        // Each call registers a new callback through setListener, while lastOrientation is shared
        // across them.
        orientationSensor.setListener(object : ScreenOrientationListener.RotationCallback {
            override fun onRotationChanged(orientation: Int) {
                if (lastOrientation != orientation) {
                    orientationListener.onOrientationChanged(orientation)
                    lastOrientation = orientation
                }
            }

        })
    }

    fun disableSensor() {
        if (App.isPhone) {
            orientationSensor.disable()
        }
    }

    fun enableSensor() {
        if (App.isPhone) {
            orientationSensor.enable()
        }
    }
}
