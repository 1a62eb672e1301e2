/*
 * Adapts the phone EPG-A binding to EpgView by mapping each property onto a field of that binding,
 * for example expandPlayerTextView onto titleText and genresLayout onto emptyLayout. The cast
 * state and cast image views have no binding fields and are looked up by id name on every access.
 * The loading bar and description view are always null, and setFavourite does nothing.
 */
package app.epg.view

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.epg.binding.EpgMainBinding
import app.epg5.EpgChannelFragment
import uk.brinerix.multiplayerview.MultiPlayerView

internal class PhoneEpgView(binding: EpgMainBinding) :
        AbstractEpgView<EpgMainBinding, EpgChannelFragment>(binding), EpgView {
    override val titleView: TextView? get() = binding.dateText
    override val castRootLayout: FrameLayout get() = binding.frameLayout
    override val epgPlayerView: MultiPlayerView get() = binding.playerView
    override val castStateView: TextView? get() = findViewByStringId<TextView>("cast_state")
    override val castImageView: ImageView? get() = findViewByStringId<ImageView>("cast_image")
    override val loadingProgressBar: ProgressBar? get() = null
    override val expandPlayerTextView: TextView get() = binding.titleText
    override val descriptionView: TextView? get() = null
    override val genresLayout: LinearLayout get() = binding.emptyLayout
    override fun setFavourite(favouriteStr: String) {
    }
    override val imageSpaceReserverView: ImageView get() = binding.logoImage
    override val data: EpgChannelFragment? get() = binding.viewModel
}
