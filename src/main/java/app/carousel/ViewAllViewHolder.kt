/*
 * A "view all" row that looks up a title TextView and, on each click, calls
 * ViewAllListener.onViewAll without passing any position.
 */
package app.carousel

import android.view.View
import android.widget.TextView
import tv.telequebec.R
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter

class ViewAllViewHolder(itemView: View, onViewAllListener: ViewAllListener?) : AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>(itemView) {
    val titleView2: TextView = itemView.findViewById(R.id.title)

    init {
        // With a null listener, the click does nothing.
        itemView.setOnClickListener { view: View? -> if (onViewAllListener != null) onViewAllListener.onViewAll() }
    }

    interface ViewAllListener {
        fun onViewAll()
    }

}
