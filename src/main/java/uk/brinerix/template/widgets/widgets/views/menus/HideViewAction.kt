/*
 * Action that hides the given view with GONE and always reports success.
 */
package uk.brinerix.template.widgets.widgets.views.menus

import android.view.View

class HideViewAction : SideMenu.ViewActions.Action {
    override fun apply(view: View): Boolean {
        view.visibility = View.GONE
        return true
    }
}
