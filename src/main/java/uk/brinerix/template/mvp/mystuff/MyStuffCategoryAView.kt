/*
 * Fragment that maps its BlockListBinding3 views onto the base class's error, retry, progress and
 * list slots, and styles the list's tabs with subcategory colours and backgrounds. Each getter
 * reads binding on every call, so it yields null while binding is null.
 */
package uk.brinerix.template.mvp.mystuff

import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bookmark.ColorPalette
import app.databinding.BlockListBinding3
import tv.telequebec.R
import uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList

class MyStuffCategoryAView : DataBindingFragmentBase<BlockListBinding3>() {

    override val layoutId: Int get() = R.layout.fragment_my_stuff_category_a

    override val errorView: TextView? get() = binding?.messageText
    override val retryButton: Button? get() = binding?.retryButton
    override val progressBar: ProgressBar? get() = binding?.loadingBar
    override val blockList: BlockList? get() = binding?.blockList
    override fun showErrorMessage(message: String) {
      binding?.messageText?.text = message
    }

    override fun setupViews() {
        blockList?.setShowTotalResultsNumber(false)
        blockList?.tabSelectedTextColor = ColorPalette.resolveColor(R.color.color_no_38)
        blockList?.tabNotSelectedTextColor = ColorPalette.resolveColor(R.color.color_no_31)

        // Drawables need a Context, so when the fragment has none the tab backgrounds stay unset
        // while the colours above still apply.
        context?.let {
            blockList?.tabSelectedBackground = ContextCompat.getDrawable(it, R.drawable.my_stuff_subcategory_selected_background)
            blockList?.tabNotSelectedBackground = ContextCompat.getDrawable(it, R.drawable.my_stuff_subcategory_unselected_background)
        }

        blockList?.setShowIndicator(false)
    }
}
