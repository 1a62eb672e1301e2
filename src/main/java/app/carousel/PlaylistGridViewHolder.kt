/*
 * Wraps a PlaylistItemBinding as a RecyclerView row and exposes its GridCarousel.
 */
package app.carousel

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlaylistItemBinding
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel

class PlaylistGridViewHolder @JvmOverloads constructor(private val binding: PlaylistItemBinding,
                             viewPool: RecyclerView.RecycledViewPool?,
                             val itemLayoutType: Int = -1) : RecyclerView.ViewHolder(binding.root) {
    val gridCarousel: GridCarousel = binding.carousel
}
