/*
 * Defines the contract the live TV screen uses to reach its player, cast, loading, thumbnail and
 * channel-carousel views, and to push schedule and text values into them, whatever layout was
 * inflated. Nullable members let the empty implementation stand in for all of them.
 * ComponentsFactoryProvider picks a factory from the device type, layout type and orientation.
 */
package livetv.view

import android.view.LayoutInflater
import android.view.View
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

interface LiveTvComponents {
    //layout
    val castRootLayout: FrameLayout?

    val binding: ViewDataBinding?

    val view: View?
    get() = binding?.root;

    //player
    val playerView: MultiPlayerView?

    val castStateView: TextView?

    val castImage: ImageView?

    val playerLoadingProgress: ProgressBar?

    val expandPlayerView: TextView?

    fun setScheduling(scheduling: Scheduling?)

    fun setChannelName(name: String?)

    fun setProgramTitle(name: String?)

    fun setNextScheduling(scheduling: Scheduling?)

    fun setProgress(progress: Int?)

    //thumbnail
    val imageSpaceReserver: AspectRatioImageView?

    fun setSubtitle(subtitle: String?)

    fun setChannelsList(presenter: LiveTvPresenter?)

    val channelsGridCarousel: GridCarousel?

    val settingsButton: TextView?

    interface ComponentsFactory<T : LiveTvComponents> {
        // The three binding-backed implementations attach their layout to container while being
        // built; the empty one leaves the container alone.
        fun create(layoutInflater: LayoutInflater, container: ViewGroup): T
    }

    class ComponentsFactoryProvider(
        private val liveTvPreviewHorizontalComponentsFactory: HorizontalLiveTvComponents.Factory,
        private val liveTvPreviewVerticalComponentsFactory: VerticalLiveTvComponents.Factory,
        private val liveTvPreviewMobileComponentsFactory: MobileLiveTvComponents.Factory,
        private val defaultLiveTvViewComponentsFactory: EmptyLiveTvComponents.Factory
    ) {
        fun selectFactory(
            isTabletLayout: Boolean,
            layoutType: String?,
            orientation: String?
        ): ComponentsFactory<*>? {
            if (isTabletLayout) {
                // Only the exact strings "preview", "horizontal" and "vertical" match, using
                // null-safe equality. A tablet with a null or other orientation falls through to
                // the empty factory.
                if (layoutType == "preview") {
                    if (orientation == "horizontal") {
                        return liveTvPreviewHorizontalComponentsFactory
                    } else if (orientation == "vertical") {
                        return liveTvPreviewVerticalComponentsFactory
                    }
                }
            } else if (layoutType == "preview") {
                // On non-tablet layouts orientation is ignored, so ("preview", "vertical") and
                // ("preview", null) both give the mobile factory.
                return liveTvPreviewMobileComponentsFactory
            }
            // Reached for any other layoutType, including null, so this method never returns null
            // despite its nullable type.
            return defaultLiveTvViewComponentsFactory
        }
    }
}
