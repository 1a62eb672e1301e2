package app.player3

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.databinding.PlayerScreenBinding2
import app.utils.ImageBindings

/**
 * The vertical single-block layout of the auto play screen: the block's grid fragment shown in
 * place of the player content, over the options' background image.
 */
class VerticalSingleBlockHandler(
    private val binding: PlayerScreenBinding2,
    private val fragment: Fragment
) {

    fun setGridVisible(show: Boolean) {
        fragment.view?.isVisible = show
    }

    fun setBackgroundImage(url: String?) {
        ImageBindings.loadUrl(binding.closeButton, url)
    }

    /** The grid is shown once the block's content is there. */
    fun onContentReady() {
        binding.loadingContainer.isVisible = true
    }

    class Builder {
        private var binding: PlayerScreenBinding2? = null
        private var fragment: Fragment? = null

        fun create(binding: PlayerScreenBinding2, fragment: Fragment) = apply {
            this.binding = binding
            this.fragment = fragment
        }

        fun build(): VerticalSingleBlockHandler = VerticalSingleBlockHandler(binding!!, fragment!!)
    }
}
