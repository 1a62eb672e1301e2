package extensions

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 *  A method to execute some action when activity's content layout child count > 0
 *
 * @param onCondition Action to execute
 *
 */
fun Activity.whenContentReady(onCondition: () -> Unit) {
    // A missing content layout gives -1, so the check stays false until the content view has at
    // least one child.
    val hasChildren = { (contentLayout?.childCount ?: -1) > 0 }
    // Does nothing if the activity has no content view group.
    contentLayout?.whenConditionMet(condition = hasChildren, onCondition)
}

/**
 * Get [ViewGroup] to which you can add your views. Mainly a top most container.
 * @return [ViewGroup] top most container
 */
val Activity.contentLayout: ViewGroup?
    get() = findViewById<View>(android.R.id.content) as? ViewGroup
