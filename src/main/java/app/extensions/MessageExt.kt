package app.extensions

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Shows the message as a long toast.
 */
fun showMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/**
 * Shows the message as a short toast.
 */
fun Context.showToast(message: String?) {
    ResourceUtils.showToast(this, message)
}

/**
 * The string resource in the fragment's current configuration.
 */
fun Fragment.resourceString(resId: Int): String = getString(resId)
