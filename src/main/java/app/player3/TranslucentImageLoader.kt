/*
 * Loads an image or a colour into an ImageView through ImageLoader, and once the image is ready
 * passes the view and bitmap to ImageBindings.applyFadeGradient with values derived from three
 * layout fractions. The visible-height fraction can be changed later, and the new value is kept
 * for the next time the gradient is applied. Instances come from ImageLoaderBuilder: call setColor
 * or setImageUrl, then build, which passes the collected fields to the injected factory.
 */
package app.player3

import android.widget.ImageView
import app.utils.ImageBindings as ImageUtils

class TranslucentImageLoader(
    view: ImageView?,
    sourceType: SourceType,
    imageUrl: String?,
    color: Int?,
    translucentVisibleHeightPercentage: Float,
    private val opaquePartViewPercentage: Float,
    private val transitionSpaceViewPercentage: Float
) : ImageLoader(view, sourceType, imageUrl, color, ImageLoader.DEFAULT_SCALE_TYPE) {

    /**
     * Kept mutable so onImageReady applies the last value set.
     */
    private var translucentVisibleHeightPercentage = translucentVisibleHeightPercentage

    /**
     * Here imageUrl is non-null even though the constructor accepts null; the builder always
     * supplies a string.
     */
    fun interface ImageLoaderFactory {
        fun create(
            view: ImageView?,
            sourceType: SourceType,
            imageUrl: String,
            color: Int?,
            translucentVisibleHeightPercentage: Float,
            opaquePartViewPercentage: Float,
            transitionSpaceViewPercentage: Float
        ): TranslucentImageLoader
    }

    /**
     * Called without an argument, it applies the stored value again. With a value of 0.4, opaque
     * 0.4 and transition 0.1, the two gradient arguments are 0.4 × 0.6 = 0.24 and 0.6 + 0.1 = 0.7.
     */
    fun setTranslucentVisibleHeightPercentage(value: Float = translucentVisibleHeightPercentage) {
        translucentVisibleHeightPercentage = value

        ImageUtils.applyFadeGradient(
            this.imageView,
            this.bitmap,
            value * (1f - opaquePartViewPercentage),
            (1f - value) + transitionSpaceViewPercentage
        )
    }

    /**
     * Runs when the base loader reports the image ready and applies the stored fraction.
     */
    override fun onImageReady() {
        setTranslucentVisibleHeightPercentage()
    }

    class ImageLoaderBuilder(private val factory: ImageLoaderFactory) {
        /**
         * Until a setter runs, the builder yields a COLOR source with no view, an empty URL and
         * color -1.
         */
        private var view: ImageView? = null
        private var sourceType: SourceType = SourceType.COLOR
        private var imageUrl: String = ""
        private var color: Int? = -1
        private var translucentVisibleHeightPercentage: Float = 0.4f
        private var opaquePartPercentage: Float = 0.4f
        private var transitionSpacePercentage: Float = 0.1f

        fun build(): TranslucentImageLoader {
            // Can be called repeatedly; each call asks the factory for a new loader built from the
            // current fields.
            return factory
                .create(
                    view,
                    sourceType,
                    imageUrl,
                    color,
                    translucentVisibleHeightPercentage,
                    opaquePartPercentage,
                    transitionSpacePercentage
                )
        }

        fun setColor(
            view: ImageView,
            color: Int,
            translucentVisibleHeightPercentage: Float,
            opaquePartPercentage: Float,
            transitionSpacePercentage: Float
        ): ImageLoaderBuilder {
            // Each setter overwrites all seven fields, so only the last call decides the source;
            // setColor also clears the URL.
            this.view = view
            this.sourceType = SourceType.COLOR
            this.imageUrl = ""
            this.color = color
            this.translucentVisibleHeightPercentage = translucentVisibleHeightPercentage
            this.opaquePartPercentage = opaquePartPercentage
            this.transitionSpacePercentage = transitionSpacePercentage

            return this
        }

        fun setImageUrl(
            view: ImageView,
            imageUrl: String,
            translucentVisibleHeightPercentage: Float,
            opaquePartPercentage: Float,
            transitionSpacePercentage: Float
        ): ImageLoaderBuilder {
            this.view = view
            this.sourceType = SourceType.IMAGE_URL
            this.imageUrl = imageUrl
            // Resets color to -1 so a value from an earlier setColor call is not passed on.
            this.color = -1
            this.translucentVisibleHeightPercentage = translucentVisibleHeightPercentage
            this.opaquePartPercentage = opaquePartPercentage
            this.transitionSpacePercentage = transitionSpacePercentage

            return this
        }
    }
}
