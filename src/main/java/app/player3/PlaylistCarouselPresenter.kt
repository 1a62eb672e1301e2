/*
 * Sets up the player screen's playlist carousel, and of all the details events it handles only
 * onClose. onClose posts setupCarousel to a Handler, so the setup runs on a later pass of the
 * message loop. setupCarousel applies the stored suppress flag, adds a parallax scroll listener
 * and loads the stored image URL into the header image with Picasso. Both load outcomes turn off
 * the carousel header. setImageUrl and setSuppressPlaylistRvLayout only take effect if they are
 * called before that posted setup runs. Views are looked up from the fragment's view on each use,
 * so a step is skipped when its view cannot be found.
 */
package app.player3

import android.os.Handler
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlayerScreenBinding2
import app.details.listener.DetailsEvents
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import tv.telequebec.R
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel

class PlaylistCarouselPresenter(
    private val binding: PlayerScreenBinding2,
    private val fragment: Fragment,
) : DetailsEvents {

    class Builder(private val factory: Factory) {
        private var binding: PlayerScreenBinding2? = null
        private var fragment: Fragment? = null

        fun bind(binding: PlayerScreenBinding2?, fragment: Fragment?) = apply {
            this.binding = binding
            this.fragment = fragment
        }

        /**
         * Returns null if either the binding or the fragment was not given, so callers must handle
         * a missing presenter.
         */
        fun build(): PlaylistCarouselPresenter? {
            val b = binding ?: return null
            val f = fragment ?: return null
            return factory.create(b, f)
        }
    }

    /**
     * Read only when setupCarousel runs, not when it is set.
     */
    private var imageUrl: String? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that first uses it, which is the
     * thread that first calls onClose.
     */
    private val handler by lazy { Handler() }
    /**
     * Starts false, so the carousel's layout is not suppressed until the setter changes it.
     */
    private var suppressPlaylistRv = false

    override fun setLoading(loading: Boolean) {
        // no-op
    }

    override fun onAssetLoaded(details: ErrorDetails?) {
        // no-op
    }

    override fun updateToolbarTitle(
        title: String?, logoUrl: String?, showLogo: Boolean, showTitle: Boolean, titleAccessibilityId: String?,
    ) {
        // no-op
    }

    override fun onSeasonSelected(season: Int) {
        // no-op
    }

    override fun onEpisodeSelected(episode: Int) {
        // no-op
    }

    override fun onRetry() {
        // no-op
    }

    override fun onClose() {
        // Each onClose posts a separate setup, which runs after the current message finishes.
        handler.post {
            setupCarousel()
        }
    }

    override fun hideSoftKeyboard() {
        // no-op
    }

    fun setImageUrl(url: String?) {
        imageUrl = url
    }

    fun setSuppressPlaylistRvLayout(suppress: Boolean) {
        suppressPlaylistRv = suppress
    }

    private fun setupCarousel() {
        val carousel = findCarousel()

        // The carousel gets the stored flag.
        carousel?.suppressPlaylistRvLayout = suppressPlaylistRv

        // animation parallax de option_image
        val rc = findPlaylist()
        // A new listener is attached on every setup run, and listeners added earlier stay
        // attached.
        rc?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val topView = recyclerView.getChildAt(0)
                if (topView != null) {
                    // The effect applies only while the adapter's first item is the top child;
                    // once it scrolls out, the image keeps its last offset.
                    val firstVisiblePosition = recyclerView.getChildAdapterPosition(topView)
                    if (firstVisiblePosition == 0) {
                        val image = topView.findViewById<ImageView>(R.id.option_image)
                        // For example, after scrolling 200 px the top is -200, so the image shifts
                        // down 100 px and appears to move at half speed.
                        image?.translationY = (-topView.top) / 2f
                    }
                }
            }
        })

        // chargement de l’image option_image
        val highlightBackground = findOptionImage()
        // Skipped when the fragment has no view or the layout has no option_image.
        if (highlightBackground != null) {
            Picasso.get().load(imageUrl)
                .placeholder(R.drawable.placeholder_banner)
                .error(R.drawable.placeholder_banner)
                .into(highlightBackground, object : Callback {
                    // The carousel is looked up again because the view may have changed by the
                    // time the callback runs.
                    override fun onSuccess() {
                        findCarousel()?.withAddHeader(false)
                    }

                    // On error the error drawable is shown and the header is still turned off, the
                    // same as on success.
                    override fun onError(e: Exception?) {
                        findCarousel()?.withAddHeader(false)
                    }
                })
        }
    }

    /**
     * Returns null before the fragment's view exists or after it is destroyed.
     */
    private fun findCarousel(): GridCarousel? = fragment.view?.findViewById(R.id.grid_carousel)
    private fun findOptionImage(): ImageView? = fragment.view?.findViewById(R.id.option_image)
    private fun findPlaylist(): RecyclerView? = fragment.view?.findViewById(R.id.playlist_rv)

    interface Factory {
        fun create(binding: PlayerScreenBinding2, fragment: Fragment): PlaylistCarouselPresenter
    }
}
