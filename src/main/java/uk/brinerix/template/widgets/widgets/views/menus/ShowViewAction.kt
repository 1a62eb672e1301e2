/*
 * Action that makes the given view VISIBLE and always reports success.
 */
package uk.brinerix.template.widgets.widgets.views.menus

import android.view.View

class ShowViewAction : SideMenu.ViewActions.Action {
    override fun apply(view: View): Boolean {
        view.visibility = View.VISIBLE
        return true
    }
}
