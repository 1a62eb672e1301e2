/*
 * Action that installs a click listener forwarding each click to the callback's onClick. With a
 * null callback, clicks are ignored, and apply always returns true.
 */
package uk.brinerix.template.widgets.widgets.views.menus

import android.view.View
import widget.callbacks.MvpFragment

class SetClickListenerAction(private val callback: MvpFragment?) :
    SideMenu.ViewActions.Action {
    override fun apply(view: View): Boolean {
        view.setOnClickListener { clicked -> onClick(callback, clicked) }
        return true
    }

    private fun onClick(callback: MvpFragment?, view: View) {
        if (callback != null) {
            callback.onClick()
        }
    }
}
