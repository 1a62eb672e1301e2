/*
 * A no-op implementation of the live TV components contract: every view getter returns null and
 * every setter ignores its argument, so callers can make the same update calls when no layout was
 * chosen. Its factory returns the one shared object instead of inflating anything, and it leaves
 * the container untouched.
 */
package livetv.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.santalu.aspectratioimageview.AspectRatioImageView
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.mvp.livetv.LiveTvPresenter
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel

object EmptyLiveTvComponents : LiveTvComponents {
    override fun setScheduling(scheduling: Scheduling?) {
    }

    override val playerView: MultiPlayerView?
        get() = null

    override val castStateView: TextView?
        get() = null

    override val castImage: ImageView?
        get() = null

    override val playerLoadingProgress: ProgressBar?
        get() = null

    override val expandPlayerView: TextView?
        get() = null

    override fun setChannelName(name: String?) {
    }

    override fun setProgramTitle(name: String?) {
    }

    override fun setNextScheduling(program: Scheduling?) {
    }

    override fun setProgress(progress: Int?) {
    }

    override val imageSpaceReserver: AspectRatioImageView?
        get() = null

    override fun setSubtitle(subtitle: String?) {
    }

    override fun setChannelsList(presenter: LiveTvPresenter?) {
    }

    override val channelsGridCarousel: GridCarousel?
        get() = null

    /**
     * Ignores both the inflater and the container, and create always returns the same object, so
     * repeated calls share one instance.
     */
    class Factory : LiveTvComponents.ComponentsFactory<EmptyLiveTvComponents> {
        override fun create(layoutInflater: LayoutInflater, container: ViewGroup): EmptyLiveTvComponents {
            return EmptyLiveTvComponents
        }
    }

    override val settingsButton: TextView?
        get() = null

    override val castRootLayout: FrameLayout?
        get() = null

    /**
     * Because binding is null, the interface's default view getter also yields null for this
     * object.
     */
    override val binding: ViewDataBinding?
        get() = null
}
