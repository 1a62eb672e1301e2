package app.liveplayer

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import uk.brinerix.template.mvp.player.TopSpacingDecoration

/**
 * An alternative implementation of a `OnGlobalLayoutListener` that adds a
 * `TopSpacingDecoration` to a `RecyclerView` once the layout is complete.
 * This listener is designed to run only once and then remove itself.
 *
 * @param layout The layout containing the `RecyclerView`.
 * @param recyclerView The `RecyclerView` to which the `TopSpacingDecoration` will be added.
 */
class RecyclerLayoutListenerAlt(
    private val layout: ConstraintLayout,
    private val recyclerView: RecyclerView?
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs on the first global layout only. The listener is removed before the decoration is
     * added, so the relayout that addItemDecoration requests cannot trigger it again. Index 0
     * places the decoration first.
     */
    override fun onGlobalLayout() {
        // Remove the listener to prevent it from firing again on subsequent layout changes.
        layout.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        // Create an instance of the custom item decoration.
        val topSpacingDecoration = TopSpacingDecoration()

        // Add the decoration to the RecyclerView.
        recyclerView?.addItemDecoration(topSpacingDecoration, /* index */ 0)
    }
}
