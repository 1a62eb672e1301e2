package callbacks

import android.content.Intent

/**
 * Receives an activity result that a screen forwards to it.
 */
interface ActivityResultHandler {
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
