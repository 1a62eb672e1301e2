/*
 * Function object that loads the image at the given URL into the stored ImageView via Picasso.
 */
package uk.brinerix.template.widgets.widgets.views.menus

import android.widget.ImageView
import com.squareup.picasso.Picasso

class LoadImageAction(private val imageView: ImageView) : (String?) -> Unit {
    override fun invoke(url: String?) {
        Picasso.get().load(url).into(imageView)
    }
}
