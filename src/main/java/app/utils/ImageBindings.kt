/*
 * Loads images into ImageViews through the shared Picasso instance, sized to the screen, to a
 * measured view or to resize properties. Results come back through a LoadListener, a progress bar
 * or custom bitmap handling. The resized family funnels into loadResizedWithFallback, which
 * retries once with the properties' defaultUrl when the first request fails. Custom targets stay
 * in heldTargets from creation until Picasso calls back, then leave it. The object is itself a
 * Target whose results go to whatever callback setBitmapCallback stored last, a single slot shared
 * by every caller, while applyFadeGradient post-processes a bitmap that has already been loaded.
 */
package app.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.api2.ApiUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import com.squareup.picasso.Callback
import app.extensions.doOnSizeChanged
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation
import kotlin.math.roundToInt
import jp.wasabeef.picasso.transformations.BlurTransformation
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import tv.telequebec.R
import app.ui.ViewSizes
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.widgets.utils.ImageUtils

/**
 * Image loading helpers built on Picasso.
 */
object ImageBindings : Target {

    /**
     * Gets exactly one boolean per started load: true from Picasso's onSuccess, false from
     * onError.
     */
    interface LoadListener {
        fun onResult(success: Boolean)
    }

    // ── Simple loaders ────────────────────────────────────────────────────────

    /** Load [url] into [view] without a listener. */
    @JvmStatic
    fun loadUrl(view: ImageView?, url: String?) {
        loadWithCallback(view, url, null)
    }

    /** Load [url] into [view] with an optional [listener] called on success or error. */
    @JvmStatic
    fun loadWithCallback(view: ImageView?, url: String?, listener: LoadListener?) {
        // A null or empty URL returns before any request is made, so the listener is never called
        // for it.
        val safeUrl = url ?: return
        if (safeUrl.length <= 0) return
        // Uses the system display metrics, so the target is the full screen size; with
        // onlyScaleDown, images that are not larger than that target are left unscaled.
        val displayMetrics = Resources.getSystem().displayMetrics
        // noFade makes the image appear without Picasso's default fade-in.
        Picasso.get().load(safeUrl).noFade().resize(displayMetrics.widthPixels, displayMetrics.heightPixels).onlyScaleDown()
            .into(view, object : Callback {
                override fun onSuccess() {
                    listener?.onResult(true)
                }

                override fun onError(e: Exception) {
                    listener?.onResult(false)
                }


            })
    }

    /** Load the drawable [resourceId] into [imageView], resized to the screen height or width. */
    @JvmStatic
    fun loadResource(imageView: ImageView?, resourceId: Int?, listener: LoadListener?) {
        // A null resourceId does nothing at all, and the listener is not called.
        if (resourceId != null) {
            val picasso = Picasso.get()
            // One dimension is always 0, which makes Picasso keep the aspect ratio. In landscape
            // the height is fixed to the screen height; otherwise the width is fixed to the screen
            // width.
            val width = if (App.isLandscapeMode) 0 else Resources.getSystem().displayMetrics.widthPixels
            val height = if (App.isLandscapeMode) Resources.getSystem().displayMetrics.heightPixels else 0
            picasso.load(resourceId).noFade().resize(width, height).onlyScaleDown().into(imageView, object : Callback {
                override fun onSuccess() {
                    listener?.onResult(true)
                }

                override fun onError(e: Exception) {
                    listener?.onResult(false)
                }
            })
        }
    }

    /** Load [url] via [loadBlurred] without a listener. */
    @JvmStatic
    fun loadBlurredUrl(imageView: ImageView, url: String?) {
        // Passes a null listener, so callers get no success or failure signal.
        loadBlurred(imageView, url, null)
    }

    /** Load [url] with dynamic size resolution after the view has been measured. */
    fun loadWhenMeasured(view: ImageView?, url: String? = null) {
        // Everything below runs with the size that doOnSizeChanged reports, so both requests use
        // the view's measured dimensions rather than the screen's.
        view.doOnSizeChanged { size ->
            val verticalPadding = (size.height * if (App.isTablet) 0.3 else 0.12).roundToInt()
            val horizontalPadding = (size.width * if (App.isTablet) 0.18 else 0.15).roundToInt()
            view?.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

            // Both requests below share this source: the URL when it is non-empty, otherwise the
            // placeholder_featured drawable.
            fun buildRequest(picasso: Picasso): RequestCreator =
                if (url != null && url.length > 0) picasso.load(url)
                else picasso.load(R.drawable.placeholder_featured)

            // The foreground copy is centered inside the view size with corners rounded at radius
            // 30 and margin 0.
            buildRequest(Picasso.get()).resize(size.width, size.height).centerInside().transform(RoundedCornersTransformation(30, 0)).into(view)
            // The callback is bound to its own target below, so each view receives its own result.
            val onResult: (Bitmap?) -> Unit = { bitmap ->
                if (bitmap != null) {
                    // A short 100 ms fade-in, compared with 1000 ms in loadBitmapAnimated.
                    val fadeIn = AlphaAnimation(0f, 1f).apply {
                        interpolator = DecelerateInterpolator()
                        duration = 100L
                    }
                    // The blurred, darkened copy becomes the view's background, behind the rounded
                    // foreground image.
                    view?.background = BitmapDrawable(view?.resources, bitmap)
                    view?.animation = AnimationSet(false).apply { addAnimation(fadeIn) }
                } else {
                    // On failure, the whole routine is started again with url left null, so the
                    // next attempt builds both requests from placeholder_featured.
                    loadWhenMeasured(view)
                }
            }
            // Stores onResult in the object's single shared bitmapCallback slot, replacing any
            // earlier one. The request below delivers its result through heldTarget, not through
            // that slot.
            setBitmapCallback(onResult)
            // The background copy is center-cropped to the view size, darkened and then blurred
            // (radius 9, sampling 9). Brightness is -0.2 for any non-null url, including an empty
            // one that actually loads the placeholder, and -0.05 only when url is null.
            buildRequest(Picasso.get()).resize(size.width, size.height)
                .centerCrop()
                .transform(
                    listOf(
                        BrightnessFilterTransformation(view?.context, if (url != null) -0.2f else -0.05f),
                        BlurTransformation(view?.context, 9, 9),
                    )
                )
                .into(heldTarget(onResult))
        }
    }

    /** Load [imageUrl] into [view] using [placeholder] as a Drawable (not a resource). */
    fun loadWithPlaceholderDrawable(
        view: ImageView?,
        imageUrl: String,
        placeholder: Drawable,
        listener: LoadListener? = null,
    ) {
        // A null view, and likewise an empty imageUrl below, returns without calling the listener.
        if (view == null) return
        // An IllegalStateException thrown while building or starting the request is caught and
        // ignored, and the listener is not called in that case.
        try {
            if (imageUrl.length > 0) {
                val displayMetrics = Resources.getSystem().displayMetrics
                // Unlike the other loaders, there is no noFade here, so Picasso's default fade
                // applies after the placeholder Drawable is shown.
                Picasso.get().load(imageUrl).placeholder(placeholder)
                    .resize(displayMetrics.widthPixels, displayMetrics.heightPixels)
                    .onlyScaleDown().into(view, object : Callback {
                        override fun onSuccess() {
                            listener?.onResult(true)
                        }

                        override fun onError(e: Exception) {
                            listener?.onResult(false)
                        }

                    })
            }
        } catch (_: IllegalStateException) {
        }
    }

    /** Load [url] into [view] with a blur transformation and the featured drawable. */
    private fun loadBlurred(view: ImageView, url: String?, listener: LoadListener?) {
        // A null or empty URL leaves the view's current image in place, and the listener is not
        // called.
        if (url == null || url.length <= 0) return
        // There is no resize step; the blur uses radius 12 and sampling 12, and on failure
        // placeholder_featured is shown while the listener gets false.
        Picasso.get().load(url)
            .transform(BlurTransformation(view.context, 12, 12))
            .noFade()
            .error(R.drawable.placeholder_featured)
            .into(view, object : Callback {
                override fun onSuccess() {
                    listener?.onResult(true)
                }

                override fun onError(e: Exception) {
                    listener?.onResult(false)
                }

            })
    }

    // ── Adaptive loaders ──────────────────────────────────────────────────────

    /** Measure [view] then load [url], falling back to [defaultUrl]. */
    @JvmStatic
    fun loadAdaptive(view: ImageView?, url: String?, defaultUrl: String?) {
        // Loading waits until ViewSizes.measureView reports the view's width and height.
        ViewSizes.measureView(view, ViewSizes.SizeCallback { width, height ->
            resolveSize(view, url, defaultUrl, width, height)
        })
    }

    /** Private helper — called once the view size is known. */
    private fun resolveSize(view: ImageView?, url: String?, defaultUrl: String?, width: Int, height: Int) {
        // Null URLs become empty strings; loadProperties then applies the featured placeholder
        // with no progress bar.
        loadProperties(
            view,
            ImageUtils.ImageResizeProperties(url ?: "", defaultUrl ?: "", width, height)
        )
    }

    // ── Resized loaders ───────────────────────────────────────────────────────

    /**
     * Load a pre-resized image described by [imageResizeProperties] into [imageView].
     */
    @JvmStatic
    fun loadResized(
        imageView: ImageView,
        imageResizeProperties: ImageUtils.ImageResizeProperties,
    ) {
        // A shape counts as portrait only when height exceeds width, so 300x450 gets the poster
        // placeholder, while a square image gets the featured one.
        val isPortrait = imageResizeProperties.height > imageResizeProperties.width
        // No resize happens in Picasso here; the request URL comes from getResizeUrl.
        Picasso.get()
            .load(imageResizeProperties.getResizeUrl())
            .placeholder(
                if (isPortrait) R.drawable.placeholder_poster
                else R.drawable.placeholder_featured
            )
            .into(imageView)
    }

    /**
     * Load [imageUrl] (or fall back to [imageResizeProperties].resizeUrl) into [imageView].
     * If the first attempt fails and [imageResizeProperties] is set, a second
     * attempt is made with its defaultUrl.
     */
    fun loadResizedWithFallback(
        imageView: ImageView?,
        progressBar: ProgressBar?,
        imageResizeProperties: ImageUtils.ImageResizeProperties?,
        imageUrl: String?,
        @DrawableRes placeholder: Int?,
    ) {
        // A null view returns immediately and no progress bar change happens.
        imageView ?: return

        // A non-empty imageUrl wins and is wrapped with an empty defaultUrl and a 0x0 size.
        // Otherwise the given properties are used, and if they are null the method returns.
        val urlToLoad = (if (imageUrl.isNullOrEmpty())
            imageResizeProperties
        else
            ImageUtils.ImageResizeProperties(imageUrl, "", 0, 0))
            ?: return

        // A null or empty resize URL returns before the progress bar is ever shown.
        val resizeUrl = urlToLoad.getResizeUrl()
        if (resizeUrl.isNullOrEmpty()) return

        // Build the request with optional placeholder / error handling
        fun buildRequest(
            picasso: Picasso,
            @DrawableRes ph: Int?,
            url: String?,
        ): RequestCreator {
            // The bar is shown each time a request is built, including for the retry.
            progressBar?.visibility = View.VISIBLE
            return when {
                // A placeholder of null or 0 means no placeholder and no error drawable;
                // loadWithFeaturedFlag passes 0 for non-featured images.
                ph != null && ph != 0 -> picasso.load(url).placeholder(ph).error(ph)
                else -> picasso.load(url)
            }
        }

        buildRequest(Picasso.get(), placeholder, resizeUrl)
            .into(imageView, object : Callback {
                override fun onSuccess() {
                    progressBar?.visibility = View.GONE
                }

                override fun onError(e: Exception) {
                    // The fallback uses the original properties even when imageUrl was the URL
                    // tried first. The retry passes null properties, so there is at most one
                    // retry. For example, if imageUrl fails, the defaultUrl is tried; if that also
                    // fails, the else branch just hides the bar. An empty defaultUrl makes the
                    // retry return early.
                    val fallback = imageResizeProperties
                    if (fallback != null) {
                        // The retry shows the progress bar again if it starts a request.
                        progressBar?.visibility = View.GONE
                        // Retry once with the default URL
                        ImageBindings.loadResizedWithFallback(
                            imageView = imageView,
                            progressBar = progressBar,
                            imageResizeProperties = null,
                            imageUrl = fallback.defaultUrl,
                            placeholder = placeholder
                        )
                    } else {
                        // With no fallback, a failure only hides the bar; any error drawable comes
                        // from buildRequest.
                        progressBar?.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Convenience variant of [loadResizedWithFallback] that also accepts a [featured] flag.
     */
    fun loadWithFeaturedFlag(
        view: ImageView?,
        bar: ProgressBar?,
        properties: ImageUtils.ImageResizeProperties?,
        url: String?,
        featured: Boolean,
    ) {
        // A featured image maps to placeholder_featured; otherwise 0 is passed, which buildRequest
        // treats as no placeholder.
        ImageBindings.loadResizedWithFallback(
            imageView = view,
            progressBar = bar,
            imageResizeProperties = properties,
            imageUrl = url,
            placeholder = if (featured) R.drawable.placeholder_featured else 0
        )
    }

    /** Simple 3-param form — delegates to [loadWithFeaturedFlag] with `featured = true`. */
    @JvmStatic
    fun loadWithProgress(view: ImageView?, bar: ProgressBar?, url: String?) {
        // Has no resize properties, so a failure gets no retry.
        ImageBindings.loadWithFeaturedFlag(view, bar, null, url, true)
    }

    /** Shorthand: load [properties] into [view] with no progress bar and [R.drawable.cast_image] placeholder. */
    @JvmStatic
    fun loadCast(view: ImageView?, properties: ImageUtils.ImageResizeProperties?) {
        // cast_image serves as both placeholder and error drawable, and the properties' defaultUrl
        // is still used for the retry.
        ImageBindings.loadResizedWithFallback(view, null, properties, null, R.drawable.cast_image)
    }

    /** No progress bar, single URL. */
    @JvmStatic
    fun loadSimple(view: ImageView?, url: String?) {
        // Same as loadWithProgress with no bar: featured placeholder and no retry.
        ImageBindings.loadWithProgress(view, null, url)
    }

    /** No progress bar, single URL, custom [featured] flag. */
    @JvmStatic
    fun loadWithFlag(view: ImageView?, url: String?, featured: Boolean) {
        // Like loadSimple, but the caller decides whether the featured placeholder is used.
        ImageBindings.loadWithFeaturedFlag(view, null, null, url, featured)
    }

    /** Resize properties only, no progress bar, default placeholder. */
    @JvmStatic
    fun loadProperties(view: ImageView?, properties: ImageUtils.ImageResizeProperties?) {
        // With no explicit URL, the properties' resize URL is loaded and their defaultUrl is the
        // retry.
        ImageBindings.loadWithFeaturedFlag(view, null, properties, null, true)
    }

    /**
     * Progress bar + resize properties, featured placeholder.
     * Simply delegates to [loadWithFeaturedFlag].
     */
    @JvmStatic
    fun loadResizedWithProgress(
        view: ImageView?,
        bar: ProgressBar?,
        properties: ImageUtils.ImageResizeProperties?,
    ) {
        // Same as loadProperties, but the supplied bar is shown while each attempt loads.
        ImageBindings.loadWithFeaturedFlag(view, bar, properties, null, true)
    }

    // ── Avatar loaders ────────────────────────────────────────────────────────

    @JvmStatic
    fun loadAvatar(view: ImageView?, profile: ProfilesResponse.Profile?) {
        // icdefaultavatar is both the placeholder and the error drawable on every path below.
        val default = R.drawable.icdefaultavatar
        val imageUrl = profile?.image?.imageUrl

        // The profile image URL takes priority; a relative one is prefixed with
        // ApiUtils.getLanguage() followed by "../".
        if (profile != null && imageUrl != null && imageUrl.isNotEmpty()) {
            val avatarUrl = if (Uri.parse(imageUrl).isRelative)
                ApiUtils.getLanguage() + "../" + imageUrl
            else imageUrl
            Picasso.get().load(avatarUrl).placeholder(default).error(default).into(view)
            return
        }

        // The second choice is the avatar URL, where a relative value gets "../avatars/" after the
        // ApiUtils.getLanguage() prefix.
        if (profile != null) {
            val avatarStr = profile.avatar?.url?.toString()
            if (avatarStr != null && avatarStr.isNotEmpty()) {
                val avatarUrl = if (Uri.parse(avatarStr).isRelative)
                    ApiUtils.getLanguage() + "../avatars/" + avatarStr
                else avatarStr
                Picasso.get().load(avatarUrl).placeholder(default).error(default).into(view)
                return
            }
        }

        // With a null profile, or neither URL present, the avatar_default resource is loaded.
        Picasso.get().load(R.drawable.avatar_default).placeholder(default).error(default).into(view)
    }

    /**
     * Follows the same relative-URL rule as the avatar branch of loadAvatar, but uses
     * placeholder_square. A null or empty url leaves the view untouched.
     */
    @JvmStatic
    fun loadAvatarUrl(view: ImageView?, url: String?) {
        val safeUrl = url ?: return
        if (safeUrl.length <= 0) return
        val avatarUrl = if (Uri.parse(safeUrl).isRelative)
            ApiUtils.getLanguage() + "../avatars/" + safeUrl
        else safeUrl
        Picasso.get().load(avatarUrl).placeholder(R.drawable.placeholder_square).error(R.drawable.placeholder_square).into(view)
    }

    // ── Animated loaders ──────────────────────────────────────────────────────

    @JvmStatic
    fun loadBitmapAnimated(imageView: ImageView?, url: String?) {
        // A null or empty URL returns before any target is created.
        val safeUrl = url ?: return
        if (safeUrl.length <= 0) return
        // The target is added to heldTargets before into() receives it, and it is removed in
        // whichever callback fires first.
        Picasso.get().load(safeUrl).into(object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                heldTargets.remove(this)
                val animation = AlphaAnimation(0f, 1f).apply {
                    interpolator = DecelerateInterpolator()
                    // The image is set and then faded in over 1000 ms.
                    duration = 1000L
                }
                val animationSet = AnimationSet(false).apply { addAnimation(animation) }
                imageView?.setImageBitmap(bitmap)
                imageView?.animation = animationSet
            }

            // Failure only logs; the view keeps whatever it showed before.
            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                heldTargets.remove(this)
                Log.i("onBitmapFailed", "onBitmapFailed: ")
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }.also { heldTargets.add(it) })
    }

    // ── Fade gradient bitmap ──────────────────────────────────────────────────

    fun applyFadeGradient(view: ImageView?, bitmap: Bitmap?, fadeEnd: Float, fadeLength: Float) {
        // A null view or null bitmap returns without touching the view.
        if (view == null || bitmap == null) return

        val width: Int
        val height: Int
        // A zero width or height returns early, because Bitmap.createBitmap rejects non-positive
        // sizes.
        try {
            width = bitmap.width
            height = bitmap.height
            if (width == 0 || height == 0) throw IllegalArgumentException("Failed requirement.")
        } catch (_: NullPointerException) {
            return
        } catch (_: IllegalArgumentException) {
            return
        }

        // Draws into a new ARGB_8888 bitmap, so the passed bitmap is not drawn on.
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        // The gradient runs top to bottom, with stops given as fractions of the height. For
        // example, fadeEnd 0.8 with fadeLength 0.3 gives white_20 from 0 to 0.5, a ramp to white
        // by 0.8, then white to the bottom.
        val paint = Paint().also { p ->
            p.shader = LinearGradient(
                0f, 0f, 0f, height.toFloat(),
                intArrayOf(
                    ContextCompat.getColor(view.context, R.color.white_20),
                    ContextCompat.getColor(view.context, R.color.white_20),
                    ContextCompat.getColor(view.context, R.color.white),
                    ContextCompat.getColor(view.context, R.color.white),
                ),
                floatArrayOf(0f, fadeEnd - fadeLength, fadeEnd, 1f),
                Shader.TileMode.REPEAT,
            )
            // DST_IN keeps what is already on the canvas and scales its alpha by the gradient's
            // alpha, so the top takes white_20's alpha and the bottom takes white's.
            p.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }

        // The bitmap must be drawn before the rect, because DST_IN only masks pixels that are
        // already present.
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        view.setImageBitmap(result)
    }

    /** Keeps targets strongly reachable until Picasso delivers their result. */
    private val heldTargets = mutableSetOf<Target>()

    /** Creates a held target that passes its bitmap, or null on failure, to [onResult]. */
    private fun heldTarget(onResult: (Bitmap?) -> Unit): Target = object : Target {
        // Each held target removes itself first, so it is released even if onResult throws.
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            heldTargets.remove(this)
            onResult(bitmap)
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            heldTargets.remove(this)
            onResult(null)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }.also { heldTargets.add(it) }

    /**
     * Stores the latest callback set by [loadWhenMeasured].
     */
    private var bitmapCallback: (Bitmap?) -> Unit = {}

    /** Replaces the callback that receives bitmaps loaded into this target. */
    @JvmStatic
    fun setBitmapCallback(callback: (Bitmap?) -> Unit) {
        // Overwrites the single slot; only the most recent caller's callback receives later
        // results.
        bitmapCallback = callback
    }

    /** Picasso target callback — invoked when the image is ready (success). */
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        // Every load that targets this object directly, from any caller, lands in the one callback
        // stored last.
        bitmapCallback(bitmap)
    }

    /** Picasso target callback — invoked when the image failed to load. */
    override fun onBitmapFailed(e: Exception?, drawable: Drawable?) {
        // A failure is reported as a null bitmap, which the onResult stored by loadWhenMeasured
        // turns into a placeholder retry.
        bitmapCallback(null)
    }

    /** Picasso target callback — invoked before the image load starts (no-op). */
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
