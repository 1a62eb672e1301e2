package app.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import jp.wasabeef.picasso.transformations.BlurTransformation
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.widgets.utils.ImageUtils

/**
 * Loads remote images into views with Picasso. A null view does nothing; a null or empty url
 * clears the image.
 */
object ImageLoader {

    /**
     * Targets of background loads, held until they finish: Picasso keeps only weak references.
     */
    private val pendingTargets = mutableSetOf<Target>()

    private fun request(url: String?): RequestCreator? =
        if (url.isNullOrEmpty()) null else Picasso.get().load(url)

    private fun into(imageView: ImageView, creator: RequestCreator?, onResult: ((Boolean) -> Unit)? = null) {
        if (creator == null) {
            imageView.setImageDrawable(null)
            onResult?.invoke(false)
            return
        }
        creator.into(imageView, object : Callback {
            override fun onSuccess() {
                onResult?.invoke(true)
            }

            override fun onError(e: Exception?) {
                onResult?.invoke(false)
            }
        })
    }

    @JvmStatic
    @JvmOverloads
    fun load(imageView: ImageView?, url: String?, onResult: ((Boolean) -> Unit)? = null) {
        imageView ?: return
        into(imageView, request(url), onResult)
    }

    /**
     * Loads the url the properties give for their size and scale type.
     */
    @JvmStatic
    fun load(imageView: ImageView?, properties: ImageUtils.ImageResizeProperties?) {
        load(imageView, properties?.getResizeUrl())
    }

    @JvmStatic
    fun loadSimple(imageView: ImageView?, url: String?) = load(imageView, url)

    @JvmStatic
    fun loadUrl(imageView: ImageView?, url: String?) = load(imageView, url)

    @JvmStatic
    fun loadResized(imageView: ImageView?, properties: ImageUtils.ImageResizeProperties?) = load(imageView, properties)

    @JvmStatic
    fun loadImage(imageView: ImageView?, properties: ImageUtils.ImageResizeProperties?) = load(imageView, properties)

    /**
     * Shows progress while the resized image loads and hides it when done.
     */
    @JvmStatic
    fun loadResizedWithProgress(imageView: ImageView?, progress: View?, properties: ImageUtils.ImageResizeProperties?) {
        progress?.visibility = View.VISIBLE
        load(imageView, properties?.getResizeUrl()) { progress?.visibility = View.GONE }
    }

    /**
     * Asks for the url resized to the view's measured size.
     */
    @JvmStatic
    fun loadAdaptive(imageView: ImageView?, url: String?) {
        imageView ?: return
        ImageUtils.resolveResizeUrl(imageView, url) { load(imageView, it) }
    }

    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?, isBlurred: Boolean) {
        imageView ?: return
        val creator = request(url)
        into(imageView, if (isBlurred) creator?.transform(BlurTransformation(imageView.context)) else creator)
    }

    @JvmStatic
    fun loadBackground(imageView: ImageView?, url: String?, isBlurred: Boolean) = loadImage(imageView, url, isBlurred)

    /**
     * When isFatalError is set a failed load hides the view, for images that make no sense
     * without their picture (logos).
     */
    @JvmStatic
    fun loadWithFlag(imageView: ImageView?, url: String?, isFatalError: Boolean) {
        imageView ?: return
        if (isFatalError) imageView.visibility = View.VISIBLE
        into(imageView, request(url)) { loaded ->
            if (!loaded && isFatalError) imageView.visibility = View.GONE
        }
    }

    @JvmStatic
    fun loadWithFlag(imageView: ImageView?, url: String?, isBlurred: Boolean?) =
        loadImage(imageView, url, isBlurred == true)

    /**
     * Sets the image as the background of any view (a layout behind a screen's content).
     */
    @JvmStatic
    fun loadWithFlag(view: View?, url: String?, useBlurredPlaceHolder: Boolean) {
        view ?: return
        if (view is ImageView) {
            loadImage(view, url, useBlurredPlaceHolder)
            return
        }
        val creator = request(url) ?: return
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                pendingTargets.remove(this)
                view.background = BitmapDrawable(view.resources, bitmap)
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                pendingTargets.remove(this)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }
        pendingTargets.add(target)
        (if (useBlurredPlaceHolder) creator.transform(BlurTransformation(view.context)) else creator).into(target)
    }

    @JvmStatic
    fun loadAvatarUrl(imageView: ImageView?, url: String?) {
        imageView ?: return
        into(imageView, request(url)?.transform(CropCircleTransformation()))
    }

    /**
     * The profile's own picture when it has one, else its avatar.
     */
    @JvmStatic
    fun loadAvatar(imageView: ImageView?, profile: ProfilesResponse.Profile?) {
        val picture = profile?.image?.imageUrl
        loadAvatarUrl(imageView, if (picture.isNullOrEmpty()) profile?.avatar?.url else picture)
    }

    /**
     * Fades the image in once loaded.
     */
    @JvmStatic
    fun loadBitmapAnimated(imageView: ImageView?, url: String?) {
        imageView ?: return
        imageView.alpha = 0f
        into(imageView, request(url)?.noFade()) { imageView.animate().alpha(1f).start() }
    }

    @JvmStatic
    fun loadWithListener(imageView: ImageView?, @DrawableRes resId: Int, onResult: (Boolean) -> Unit) {
        imageView ?: return
        into(imageView, Picasso.get().load(resId), onResult)
    }
}
