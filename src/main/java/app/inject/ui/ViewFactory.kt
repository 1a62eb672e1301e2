/*
 * Creates Android UI objects through functions callable statically from Java: alert dialog
 * builders, a handler bound to the main looper, popup windows and a snap helper.
 */
package app.inject.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearSnapHelper

object ViewFactory {

    @JvmStatic
    fun newAlertDialogBuilder(context: Context?): AlertDialog.Builder =
        AlertDialog.Builder(context)

    @JvmStatic
    fun newMainHandler(): Handler =
        Handler(Looper.getMainLooper())

    @JvmStatic
    fun newPopupWindow(): PopupWindow =
        PopupWindow()

    /**
     * Returns a new LinearSnapHelper on each call.
     */
    @JvmStatic
    fun newRecyclerView(): LinearSnapHelper {
        return LinearSnapHelper()
    }
}
