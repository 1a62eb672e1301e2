/*
 * Loads an image URL into a view, showing the featured placeholder meanwhile.
 */
package app.extensions

import android.widget.ImageView
import com.squareup.picasso.Picasso
import tv.telequebec.R

fun Picasso.loadFeaturedImage(url: String?, target: ImageView?) {
	load(url)
		.placeholder(R.drawable.placeholder_featured)
		.into(target)
}
