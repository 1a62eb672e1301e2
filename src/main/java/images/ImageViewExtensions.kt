package images

import android.widget.ImageView
import app.ui.ViewSizes
import app.utils.ImageLoader
import uk.brinerix.template.widgets.utils.ImageUtils

/**
 * Measures the view, then loads the url resized to that size with the given scale type.
 */
fun ImageView.loadAdaptive(url: String?, scaleType: String?) {
    ViewSizes.measureView(this) { width, height ->
        ImageLoader.load(this, ImageUtils.buildResizeUrl(url, width, height, scaleType))
    }
}
