package app.liveplayer

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import uk.brinerix.template.mvp.player.TopSpacingDecoration

/**
 * A OnGlobalLayoutListener that adds a TopSpacingDecoration to a RecyclerView
 * and removes itself as a listener after the view has been laid out.
 *
 * @param layout The ConstraintLayout to observe for layout changes.
 * @param recyclerView The RecyclerView to which the decoration will be applied.
 */
class RecyclerLayoutListener(
    private val layout: ConstraintLayout,
    private val recyclerView: RecyclerView?
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * This method is called when the global layout has changed. It adds a TopSpacingDecoration
     * to the RecyclerView and then immediately removes the listener to prevent it from
     * being called again and again.
     */
    override fun onGlobalLayout() {
        // Remove the listener to prevent this block of code from running on every layout change.
        layout.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        // Create a new TopSpacingDecoration.
        val topSpacingDecoration = TopSpacingDecoration()

        // Add the decoration to the RecyclerView.
        recyclerView?.addItemDecoration(topSpacingDecoration, 0)
    }
}
