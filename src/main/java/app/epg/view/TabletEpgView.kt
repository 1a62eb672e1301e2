/*
 * Adapts the tablet EPG-A binding to EpgView by mapping properties onto its fields, for example
 * expandPlayerTextView onto dateText and imageSpaceReserverView onto leftArrow. The cast views are
 * looked up by id name on each access, and descriptionView is always null.
 */
package app.epg.view

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.epg.binding.AbstractEpgLayoutBinding
import app.epg5.EpgFragment2
import uk.brinerix.multiplayerview.MultiPlayerView

internal class TabletEpgView(binding: AbstractEpgLayoutBinding) :
        AbstractEpgView<AbstractEpgLayoutBinding, EpgFragment2>(binding), EpgView {
    override val titleView: TextView? get() = binding.titleView
    override val castRootLayout: FrameLayout get() = binding.frameContainer
    override val epgPlayerView: MultiPlayerView get() = binding.playerView
    override val castStateView: TextView? get() = findViewByStringId<TextView>("cast_state")
    override val castImageView: ImageView? get() = findViewByStringId<ImageView>("cast_image")
    override val loadingProgressBar: ProgressBar get() = binding.progressBar
    override val expandPlayerTextView: TextView get() = binding.dateText
    override val descriptionView: TextView? get() = null
    override val genresLayout: LinearLayout get() = binding.headerLayout
    /**
     * Passes the string to the binding's query variable rather than to a view.
     */
    override fun setFavourite(favouriteStr: String) { binding.setQuery(favouriteStr)
    }
    override val imageSpaceReserverView: ImageView get() = binding.leftArrow
    override val data: EpgFragment2? get() = binding.epgViewModel
}
