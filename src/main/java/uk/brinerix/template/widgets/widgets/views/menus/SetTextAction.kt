/*
 * Action that sets the text only when the view is a TextView and leaves other views unchanged; it
 * returns true either way.
 */
package uk.brinerix.template.widgets.widgets.views.menus

import android.view.View
import android.widget.TextView

class SetTextAction(private val text: String) : SideMenu.ViewActions.Action {
    override fun apply(view: View): Boolean {
        if (view is TextView) {
            view.text = text
            return true
        } else {
            return true
        }
    }
}
