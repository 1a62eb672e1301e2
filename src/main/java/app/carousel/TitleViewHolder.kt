/*
 * A RecyclerView row with a title TextView that reports each click to a TitleClickListener,
 * passing the holder's binding adapter position.
 */
package app.carousel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TitleViewHolder(itemView: View, listener: TitleClickListener) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView

    interface TitleClickListener {
        fun onItemClick(position: Int)
    }

    init {
        titleView = itemView.findViewById(tv.telequebec.R.id.title)
        itemView.setOnClickListener {
            try {
                // The position may be RecyclerView.NO_POSITION and is passed on unchanged. An
                // ArrayIndexOutOfBoundsException thrown by the listener is printed and swallowed.
                listener.onItemClick(getBindingAdapterPosition())
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }
}
