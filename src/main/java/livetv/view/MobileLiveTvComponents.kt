/*
 * Maps the live TV components contract onto the LiveTvPreviewBinding layout, which the provider
 * picks for non-tablet previews. Construction inflates the layout into the container. Getters read
 * views out of the binding, and setters forward values to its variables, some under different
 * names; for example, the program title goes to description.
 */
package livetv.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.santalu.aspectratioimageview.AspectRatioImageView
import app.databinding.LiveTvPreviewBinding
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.mvp.livetv.LiveTvPresenter
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel

/**
 * Passing attachToRoot true adds the inflated layout to the container as soon as the instance is
 * built.
 */
class MobileLiveTvComponents(layoutInflater: LayoutInflater, container: ViewGroup) : BaseBindingComponents<LiveTvPreviewBinding>(LiveTvPreviewBinding.inflate(layoutInflater, container, true)) {
    override val playerView: MultiPlayerView
        get() = binding.playerView

    override val castStateView: TextView
        get() = binding.titleLayout.labelView

    override val castImage: ImageView
        get() = binding.titleLayout.imageView

    override val playerLoadingProgress: ProgressBar
        get() = binding.progressBar

    override val expandPlayerView: TextView
        get() = binding.channelName

    override fun setChannelName(name: String?) {
        binding.setTitle(name)
    }

    override fun setProgramTitle(name: String?) {
        binding.setDescription(name)
    }

    override fun setNextScheduling(program: Scheduling?) {
        binding.setNextScheduling(program)
    }

    override fun setScheduling(scheduling: Scheduling?) {
        binding.setCurrentScheduling(scheduling)
    }

    override fun setProgress(progress: Int?) {
        // A null progress becomes position -1; setProgress(25) sets position 25.
        binding.setPosition(if (progress == null) -1 else progress!!)
    }

    override val imageSpaceReserver: AspectRatioImageView
        get() = binding.channelLogo

    override fun setSubtitle(subtitle: String?) {
        binding.setSubtitle(subtitle)
    }

    override fun setChannelsList(presenter: LiveTvPresenter?) {
        // Only stores the presenter in the binding's presenter variable; this method does not
        // touch channelsGridCarousel.
        binding.setPresenter(presenter)
    }

    override val channelsGridCarousel: GridCarousel
        get() = binding.carousel

    interface Factory : LiveTvComponents.ComponentsFactory<MobileLiveTvComponents>

    /**
     * The cast root is the binding's container view, not the ViewGroup passed to the constructor.
     */
    override val castRootLayout: FrameLayout
        get() = binding.container

    override val settingsButton: TextView
        get() = binding.timeText
}
