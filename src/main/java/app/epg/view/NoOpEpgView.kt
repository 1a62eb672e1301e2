/*
 * Stands in for an EPG view when no activity was given: the binding, every view and the view model
 * are null, and setFavourite does nothing. Because rootView defaults to the binding's root,
 * rootView and findViewByStringId also yield null, so callers must handle null on every property.
 */
package app.epg.view

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.epg5.EpgBaseViewModel
import uk.brinerix.multiplayerview.MultiPlayerView

object NoOpEpgView : EpgView {
    override val binding: ViewDataBinding? get() = null
    override val titleView: TextView? get() = null
    override val castRootLayout: FrameLayout? get() = null
    override val epgPlayerView: MultiPlayerView? get() = null
    override val castStateView: TextView? get() = null
    override val castImageView: ImageView? get() = null
    override val loadingProgressBar: ProgressBar? get() = null
    override val data: EpgBaseViewModel? get() = null

    override val expandPlayerTextView: TextView? get() = null

    override val descriptionView: TextView? get() = null

    override val genresLayout: LinearLayout? get() = null

    override fun setFavourite(favouriteStr: String) {
    }

    override val imageSpaceReserverView: ImageView?
        get() = null
}
