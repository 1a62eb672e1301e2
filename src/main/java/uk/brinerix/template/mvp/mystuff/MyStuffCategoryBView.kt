/*
 * Secondary-base fragment built like the category A view but on LoadingBinding2, with category
 * rather than subcategory tab backgrounds. Errors go through the binding's message variable, and
 * showLayout removes the widgets the presenter filters out before showing the screen.
 */
package uk.brinerix.template.mvp.mystuff

import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bookmark.ColorPalette
import app.databinding.LoadingBinding2
import app.playlist2.filterWidgetsForPresenter
import tv.telequebec.R
import uk.brinerix.template.models.dto.MyStuffLayoutResponse
import uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList

class MyStuffCategoryBView : SecondaryDataBindingFragmentBase<LoadingBinding2>() {

    override val layoutId: Int
        get() = R.layout.fragment_my_stuff_category_b

    override val errorView: TextView? get() = binding?.statusLabel
    override val retryButton: Button? get() = binding?.actionButton
    override val progressBar: ProgressBar? get() = binding?.progressBar
    override val blockList: BlockList? get() = binding?.blockList
    override fun showErrorMessage(message: String) {
        // Sets the binding's message variable instead of writing a view's text directly.
        binding?.setMessage(message)
    }

    override fun setupViews() {
        // Same tab setup as the category A view apart from the background drawables.
        blockList?.setShowTotalResultsNumber(false)
        blockList?.tabSelectedTextColor = ColorPalette.resolveColor(R.color.color_no_38)
        blockList?.tabNotSelectedTextColor = ColorPalette.resolveColor(R.color.color_no_31)

        context?.let {
            blockList?.tabSelectedBackground = ContextCompat.getDrawable(it, R.drawable.my_stuff_category_selected_background)
            blockList?.tabNotSelectedBackground = ContextCompat.getDrawable(it, R.drawable.my_stuff_category_unselected_background)
        }

        blockList?.setShowIndicator(false)
    }

    override fun showLayout(layoutResponse: MyStuffLayoutResponse) {
        // Replaces the response's screen with its filtered form before showScreen, so the shown
        // screen holds only the widgets that survive filterWidgetsForPresenter.
        layoutResponse?.screen = layoutResponse?.screen.filterWidgetsForPresenter(presenter)
        showScreen(layoutResponse)
    }
}
