/*
 * Shows a user count with default-locale digit grouping, for example 12,345 in English, and does
 * nothing when either argument is null.
 */
package app.utils

import android.widget.TextView
import java.text.NumberFormat

object UserCountFormatter {

    @JvmStatic
    fun setUserCount(textView: TextView?, users: Int?) {
        if (users != null && textView != null) {
            textView.text = NumberFormat.getIntegerInstance().format(users)
        }
    }
}
