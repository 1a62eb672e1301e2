/*
 * Wraps a PlaylistPagerBinding as a RecyclerView row and exposes its RecyclerViewPager.
 */
package app.carousel

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlaylistPagerBinding
import uk.brinerix.template.widgets.widgets.views.basic.RecyclerViewPager

class PlaylistPagerViewHolder(binding:PlaylistPagerBinding):RecyclerView.ViewHolder(binding.root) {
    val pager: RecyclerViewPager = binding.pager
}
