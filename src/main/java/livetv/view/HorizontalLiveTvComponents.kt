/*
 * Maps the live TV components contract onto the AbstractLiveTvPreviewBinding layout, which the
 * provider picks for horizontal tablet previews. The constructor inflates the layout straight into
 * the container. Each getter then reads a view out of that binding, and each setter forwards its
 * value to a binding variable. The setter names differ from the binding variables they write, so
 * check each method for the pairing.
 */
package livetv.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.santalu.aspectratioimageview.AspectRatioImageView
import app.databinding.AbstractLiveTvPreviewBinding
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.mvp.livetv.LiveTvPresenter
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel

/**
 * Inflating with attachToRoot true adds the layout to the container during construction, so
 * building an instance changes the view tree.
 */
class HorizontalLiveTvComponents(layoutInflater: LayoutInflater, container: ViewGroup) : BaseBindingComponents<AbstractLiveTvPreviewBinding>(AbstractLiveTvPreviewBinding.inflate(layoutInflater, container, true)) {
    override val playerView: MultiPlayerView
        get() = binding.player

    override val castStateView: TextView
        get() = binding.controls.labelView

    override val castImage: ImageView
        get() = binding.controls.imageView

    override val playerLoadingProgress: ProgressBar
        get() = binding.progressBar

    override val expandPlayerView: TextView
        get() = binding.titleLabel

    override fun setChannelName(name: String?) {
        binding.setTitleText(name)
    }

    override fun setProgramTitle(name: String?) {
        // Writes the program title into the binding's channelNumber variable.
        binding.setChannelNumber(name)
    }

    override fun setNextScheduling(program: Scheduling?) {
        binding.setNextScheduling(program)
    }

    override fun setScheduling(scheduling: Scheduling?) {
        binding.setCurrentScheduling(scheduling)
    }

    override fun setProgress(progress: Int?) {
        // A null progress is sent to maxLines as -1; for example, setProgress(null) sets -1 and
        // setProgress(40) sets 40.
        binding.setMaxLines(if (progress == null) -1 else progress!!)
    }

    override val imageSpaceReserver: AspectRatioImageView
        get() = binding.posterImage

    override fun setSubtitle(subtitle: String?) {
        binding.setChannelName(subtitle)
    }

    override fun setChannelsList(presenter: LiveTvPresenter?) {
        binding.setThumbnailLoader(presenter)
    }

    override val channelsGridCarousel: GridCarousel
        get() = binding.carousel

    interface Factory : LiveTvComponents.ComponentsFactory<HorizontalLiveTvComponents>

    override val castRootLayout: FrameLayout
        get() = binding.playerFrame

    override val settingsButton: TextView
        get() = binding.startLabel
}
