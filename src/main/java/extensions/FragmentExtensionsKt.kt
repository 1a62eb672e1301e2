package extensions

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 *  A method to execute an action when fragment's view is accessible
 *
 *  When view is inflated and set, used to manipulate barebones of views
 *
 *  @param onCondition Action to execute
 */
fun Fragment.whenViewReady(onCondition: () -> Unit) {
    // The condition checks the fragment's view, but the wait is attached to the activity's content
    // layout.
    val hasView = { view != null }
    // Does nothing when the fragment has no activity or the activity has no content view group.
    contentLayout?.whenConditionMet(condition = hasView, onCondition)
}

/**
 * Get [ViewGroup] to which you can add your views. Mainly a top most container.
 * @return [ViewGroup] top most container
 */
val Fragment.contentLayout: ViewGroup?
    get() = activity?.contentLayout
