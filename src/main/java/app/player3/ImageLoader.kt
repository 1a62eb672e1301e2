/*
 * Fills an ImageView with either a solid-color bitmap or a remote image fetched through Picasso
 * from a resize URL sized to the view, and keeps the resulting bitmap. The Builder collects the
 * source settings and passes them to a Factory, so the created loader can be a subclass. loadImage
 * measures the view first, then draws the color or starts the request. The loader is its own
 * Picasso Callback: onSuccess reads the bitmap back from the view, onError clears it, and both
 * then call onImageReady, which subclasses can override.
 */
package app.player3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.ui.ViewSizes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import tv.telequebec.R
import uk.brinerix.template.widgets.utils.ImageUtils

open class ImageLoader(
    val imageView: ImageView?,
    private val sourceType: SourceType?,
    private val imageUrl: String?,
    private val color: Int?,
    private val scaleType: ScaleType,
) : Callback {

    /**
     * Set only by the two callbacks; it is null until a load succeeds and is reset to null on
     * error.
     */
    var bitmap: Bitmap? = null
        private set

    class Builder(private val factory: Factory) {
        private var imageView: ImageView? = null
        private var sourceType: SourceType? = null
        private var imageUrl: String? = null
        private var color: Int? = null
        private var scaleType: ScaleType = DEFAULT_SCALE_TYPE

        /**
         * Clears the URL and resets the scale type, so a reused builder keeps no values from an
         * earlier withImageUrl call.
         */
        fun withColor(imageView: ImageView, color: Int?) = apply {
            this.imageView = imageView
            this.sourceType = SourceType.COLOR
            this.imageUrl = null
            this.color = color
            this.scaleType = DEFAULT_SCALE_TYPE
        }

        /**
         * Clears the color, so a reused builder keeps no value from an earlier withColor call.
         */
        fun withImageUrl(
            imageView: ImageView,
            imageUrl: String?,
            scaleType: ScaleType = DEFAULT_SCALE_TYPE,
        ) = apply {
            this.imageView = imageView
            this.sourceType = SourceType.IMAGE_URL
            this.imageUrl = imageUrl
            this.color = null
            this.scaleType = scaleType
        }

        /**
         * If neither with-method was called, sourceType is null and loadImage takes its no-op
         * branch.
         */
        fun build(): ImageLoader {
            return factory.create(imageView, sourceType, imageUrl, color, scaleType)
        }
    }

    /**
     * Builds a color loader with the default scale type directly, without going through a Factory.
     */
    constructor(imageView: ImageView, color: Int?) : this(
        imageView,
        SourceType.COLOR,
        null,
        color,
        DEFAULT_SCALE_TYPE
    )

    override fun onSuccess() {
        // Reads the bitmap that Picasso or the color branch just placed in the view; it stays null
        // if the view or its drawable is null.
        bitmap =
            (imageView?.drawable as BitmapDrawable?)?.bitmap
        onImageReady()
    }

    override fun onError(e: Exception?) {
        bitmap = null
        onImageReady()
    }

    open fun onImageReady() {
        // no-op
    }

    fun loadImage(onFinish: () -> Unit = {}) {
        ViewSizes.measureView(imageView) { width, height ->
            // limits the rendered size to about 1280 px on the longest side
            val scaleFactor = maxOf(width, height) / 1280f
            val targetWidth = if (scaleFactor > 1) (width / scaleFactor).toInt() else width
            val targetHeight = if (scaleFactor > 1) (height / scaleFactor).toInt() else height

            when (sourceType) {
                SourceType.COLOR -> {
                    val bitmap = Bitmap.createBitmap(
                        targetWidth,
                        targetHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    // With a null color the new ARGB_8888 bitmap is left fully transparent.
                    color?.let { canvas.drawColor(it) }
                    imageView?.setImageBitmap(bitmap)
                    // Called directly, so bitmap and onImageReady are updated synchronously for
                    // colors.
                    onSuccess()
                }

                SourceType.IMAGE_URL -> {
                    // A null or empty URL starts no request, so neither callback runs and
                    // onImageReady is never called; only onFinish runs.
                    if (!imageUrl.isNullOrEmpty()) {
                        val resizeUrl = ImageUtils.buildResizeUrl(
                            imageUrl,
                            targetWidth,
                            targetHeight,
                            scaleType.value
                        )
                        // Passing this as the callback routes Picasso's result to onSuccess or
                        // onError.
                        Picasso.get().load(resizeUrl)
                            .placeholder(R.drawable.placeholder_banner)
                            .into(imageView, this)
                    }
                }

                else -> {
                    // no-op
                }
            }
            // Runs for every source type, right after drawing or starting the request, not when a
            // remote image arrives.
            onFinish()
        }
    }

    /**
     * Lets the Builder create subclasses that override onImageReady.
     */
    interface Factory {
        fun create(
            imageView: ImageView?,
            sourceType: SourceType?,
            imageUrl: String?,
            color: Int?,
            scaleType: ScaleType,
        ): ImageLoader
    }

    enum class SourceType {
        COLOR,
        IMAGE_URL,
    }

    /**
     * value is the text passed to ImageUtils.buildResizeUrl.
     */
    enum class ScaleType(val value: String) {
        FIT("fit"),
        CROP("crop")
    }

    companion object {
        val DEFAULT_SCALE_TYPE = ScaleType.CROP
    }
}
