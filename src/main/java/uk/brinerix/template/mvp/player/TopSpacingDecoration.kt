package uk.brinerix.template.mvp.player

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * This only ever clears the top offset and never adds spacing itself.
 */
class TopSpacingDecoration : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // Items other than the first (or without RecyclerView layout params) get no top offset
    val position = (view.layoutParams as? RecyclerView.LayoutParams)?.getAbsoluteAdapterPosition()
    if (position != 0) {
      outRect.top = 0
    }
  }
}
