/*
 * Provides BasePresenter extensions that theme views: a background image or solid colour, the app
 * logo through resize-URL resolution, and a grid column count by device type.
 */
package player

import android.widget.ImageView
import com.squareup.picasso.Picasso
import app.utils.ImageLoader
import uk.brinerix.template.App
import uk.brinerix.template.widgets.utils.ImageUtils

fun BasePresenter.setBackgroundImage(imageView: ImageView) {
    // Tablets load the vertical image URL and phones the horizontal one. The URL is null when the
    // background is missing, and loads are marked non-fatal.
    if (hasImageBackground()) {
        if (App.isTablet) {
            ImageLoader.loadWithFlag(
                imageView = imageView,
                url = getBackground()?.verticalImage?.urlVertical,
                isFatalError = false
            )
        } else {
            ImageLoader.loadWithFlag(
                imageView = imageView,
                url = getBackground()?.horizontalImage?.urlHorizontal,
                isFatalError = false
            )
        }
    } else {
        imageView.setBackgroundColor(getBackgroundColor())
    }
}

fun BasePresenter.loadLogo(imageView: ImageView) {
    // A missing logo URL becomes an empty string, which is still passed to resolveResizeUrl.
    val url = getAppConfig()?.logoImage?.url ?: ""
    ImageUtils.resolveResizeUrl(imageView, url) {
        Picasso.get().load(it).into(imageView)
    }
}

/**
 * Gives 6 columns on tablets and 7 on other devices.
 */
fun BasePresenter.getGridSpan(): Int = if (App.isTablet) 6 else 7
