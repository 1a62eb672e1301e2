/*
 * Adapts the EPG-B detail binding to EpgView by mapping properties onto its fields, for example
 * castRootLayout onto posterFrame and genresLayout onto loadingLayout. The cast views are looked
 * up by id name on each access, and titleView is always null.
 */
package app.epg.view

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.epg.binding.EpgDetailBinding
import app.epg5.EpgScreenViewModel
import uk.brinerix.multiplayerview.MultiPlayerView

internal class SecondaryEpgView(binding: EpgDetailBinding) :
        AbstractEpgView<EpgDetailBinding, EpgScreenViewModel>(binding), EpgView {
    override val titleView: TextView? get() = null
    override val castRootLayout: FrameLayout get() = binding.posterFrame
    override val epgPlayerView: MultiPlayerView get() = binding.playerView
    override val castStateView: TextView? get() = findViewByStringId<TextView>("cast_state")
    override val castImageView: ImageView? get() = findViewByStringId<ImageView>("cast_image")
    override val loadingProgressBar: ProgressBar get() = binding.progressBar
    override val expandPlayerTextView: TextView get() = binding.errorText
    override val descriptionView: TextView? get() = binding.titleView
    override val genresLayout: LinearLayout get() = binding.loadingLayout
    /**
     * Writes the string into the binding's title variable, so views bound to it in the layout
     * update from it.
     */
    override fun setFavourite(favouriteStr: String) { binding.setTitle(favouriteStr) }
    override val imageSpaceReserverView: ImageView get() = binding.posterImage
    override val data: EpgScreenViewModel? get() = binding.viewModel
}
