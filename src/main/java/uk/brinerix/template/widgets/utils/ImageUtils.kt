/*
 * Builds resized-image URLs by rewriting a file name to carry a target height, width and scale
 * type, and provides a Picasso transformation that crops bitmaps to circles. ImageResizeProperties
 * bundles a URL, scale type and size for Parceler. Its companion caches one instance sized to the
 * app screen once the ViewSizes callback has fired.
 */
package uk.brinerix.template.widgets.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.widget.ImageView
import com.squareup.picasso.Transformation
import org.parceler.Parcel
import app.ui.ViewSizes
import kotlin.math.roundToInt

object ImageUtils {

    @JvmStatic
    fun resolveResizeUrl(imageView: ImageView?, defaultUrl: String?, onGetResizeImageUrl: (String) -> Unit) {
        ViewSizes.measureView(imageView) { width, height ->
            notifyResizeUrl(onGetResizeImageUrl, defaultUrl, width, height)
        }
    }

    private fun notifyResizeUrl(onGetResizeImageUrl: (String) -> Unit, defaultUrl: String?, width: Int, height: Int) {
        val url = buildResizeUrl(defaultUrl, width, height, ImageResizeProperties.SCALE_TYPE_FIT)
        onGetResizeImageUrl(url)
    }

    /**
     * Inserts the size and scale type before the file extension
     * (e.g. "name-h100_w200_fit.jpg"), capping both sides at 2500 while keeping the aspect ratio.
     */
    @JvmStatic
    fun buildResizeUrl(realImageUrl: String?, width: Int, height: Int, scaleType: String?): String {
        // The request is rejected only when both sides are non-positive, so one known side is
        // enough. A rejected request yields the fixed "not empty" string instead of the input URL.
        if (realImageUrl == null || realImageUrl.isEmpty() || width <= 0 && height <= 0) {
            return "not empty"
        }
        if (realImageUrl.contains(".")) {
            // Worked example: "img.jpg" at 4000x2000 gives a ratio of 2.0. Height stays 2000,
            // width is capped to 2500 and height is recomputed as 1250, producing
            // "img-h1250_w2500_fit.jpg".
            var aspectRatio = width.toFloat() / height.toFloat()
            var maxWidth = width
            var maxHeight = height
            // Height is capped first and width derived from the ratio. The width check then runs
            // on that result, so both caps hold afterwards.
            if (maxHeight > ImageResizeProperties.MAX_HEIGHT) {
                maxHeight = ImageResizeProperties.MAX_HEIGHT
                maxWidth = (ImageResizeProperties.MAX_HEIGHT * aspectRatio).roundToInt()
            }
            if (maxWidth > ImageResizeProperties.MAX_WIDTH) {
                maxWidth = ImageResizeProperties.MAX_WIDTH
                maxHeight = (ImageResizeProperties.MAX_WIDTH / aspectRatio).roundToInt()
            }
            val imageDetails = realImageUrl.substring(0, realImageUrl.lastIndexOf("."))
            // A side that is zero is left out along with its underscore, so 0x300 gives
            // "img-h300_fit.jpg".
            val resizeCode = StringBuilder()
                .append(imageDetails)
                .append("-")
                .append(if (maxHeight > 0) "h$maxHeight" else "")
                .append(if (maxWidth > 0 && maxHeight > 0) "_" else "")
                .append(if (maxWidth > 0) "w$maxWidth" else "")
                .append("_").append(scaleType)
                .append(realImageUrl.substring(
                        realImageUrl.lastIndexOf("."), realImageUrl.length))

            return resizeCode.toString()
        }
        return "not empty"
    }

    class CircleTransformation : Transformation {

        /**
         * Crops the source to a centred square and draws it as a circle.
         * The source is recycled when a new bitmap was cut from it.
         *
         * @param source
         */
        override fun transform(source: Bitmap): Bitmap {
            val size = Math.min(source.width, source.height)
            val x = (source.width - size) / 2
            val y = (source.height - size) / 2
            val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)

            // Bitmap.createBitmap can return the source itself when the crop covers all of it, so
            // the source is recycled only when a separate square was made.
            if (squaredBitmap != source) {
                source.recycle()
            }

            val bitmap = Bitmap.createBitmap(size, size, source.config)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            // The square is painted through a clamped shader and a full-size circle is drawn, so
            // only pixels inside the circle come from the image. Anti-aliasing smooths the
            // circle's edge.
            val shader: BitmapShader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.setShader(shader)
            paint.setAntiAlias(true)
            val r = size / 2f
            canvas.drawCircle(r, r, r, paint)
            squaredBitmap.recycle()
            return bitmap
        }

        /** Returns the key identifying this transformation. */
        override fun key(): String {
            return "circle"
        }
    }

    @Parcel
    class ImageResizeProperties {
        var defaultUrl: String? = null
        var scaleType: String? = null
        var width = 0
        var height = 0

        constructor(url: String, scaleType: String, width: Int, height: Int) {
            init(url, scaleType, width, height)
        }

        fun getResizeUrl(): String? {
            // Falls back to the plain URL unless both sides are positive and a scale type is set,
            // which is stricter than buildResizeUrl's own check.
            return if (width <= 0 || height <= 0 || this.scaleType == null || this.scaleType!!.isEmpty()) {
                defaultUrl
            } else buildResizeUrl(
                defaultUrl,
                width,
                height,
                this.scaleType
            )
        }

        fun init(defaultUrl: String?, scaleType: String?, width: Int, height: Int) {
            this.defaultUrl = defaultUrl
            this.scaleType = scaleType
            this.width = width
            this.height = height
        }

        /**
         * No-argument constructor that lets Parceler create an instance when restoring from a
         * Parcel.
         */
        constructor()

        /**
         * Copies URL, scale type and size from the template, or null strings and zero sizes when
         * the template is null. A non-null url then replaces the copied URL.
         */
        constructor(url: String?, defaultImageResizeProperties: ImageResizeProperties?) {
            init(
                defaultImageResizeProperties?.defaultUrl,
                defaultImageResizeProperties?.scaleType,
                defaultImageResizeProperties?.width ?: 0,
                defaultImageResizeProperties?.height ?: 0
            )
            if (url != null) {
                this.defaultUrl = url
            }
        }

        companion object {

            /**
             * Stays null until the screen-size callback requested by
             * createDefaultImageResizeProperties has run; only applyScreenSize sets it.
             */
            @JvmStatic
            var screenSizeImageResizeProperties: ImageResizeProperties? = null
                private set

            @JvmStatic
            fun createDefaultImageResizeProperties() {
                ViewSizes.fetchAppScreenSize { width: Int, height: Int ->
                    applyScreenSize(width, height)
                }
            }

            private fun applyScreenSize(width: Int, height: Int) {
                screenSizeImageResizeProperties = ImageResizeProperties("", SCALE_TYPE_FIT, width, height)
            }

            // ---------------------------------
            // CONSTANTS
            // ---------------------------------
            const val SCALE_TYPE_FIT = "fit"
            const val MAX_HEIGHT = 2500
            const val MAX_WIDTH = 2500
        }
    }
}
