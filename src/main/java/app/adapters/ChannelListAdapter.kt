/*
 * Lists channels with a three-digit channel number, a name and a logo resized to its on-screen
 * box, and marks one index as selected. The constructor copies the given channels into the
 * adapter's own list. setSelectedIndex moves the highlight by refreshing the old and new rows.
 * bind attaches a click handler only to rows that are not selected, and that handler passes the
 * channel and its position to the ItemCallback.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LivePlayerChannelBinding
import app.orientation.ItemCallback
import com.squareup.picasso.Picasso
import tv.telequebec.R
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.widgets.utils.ImageUtils
import java.util.Locale

class ChannelListAdapter(
    channels: List<@JvmSuppressWildcards Contents>,
    private val listener: ItemCallback<Contents>)
    : RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder>()
{
    /**
     * Starts at 0, so the first row shows as selected until setSelectedIndex is called.
     */
    private var selectedIndex: Int = 0
    private val channels: MutableList<Contents> = channels.toMutableList()

    /**
     * Falls back to 0 when no channel has the id, so a miss looks the same as a match on the first
     * row.
     */
    fun indexOfChannel(channelId: Int): Int = channels.indexOfFirst { it.id == channelId }.let {
        if (it != -1) it else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder
    {
        return LivePlayerChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            ChannelViewHolder(it)
        }
    }

    fun setSelectedIndex(index: Int) {
        // Indexes at or past the end are ignored; negative values are not checked.
        if (index < itemCount) {
            notifyItemChanged(selectedIndex)
            selectedIndex = index
            notifyItemChanged(index)
        }
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int)
    {
        holder.bind(channels[position], (selectedIndex == position), listener)
    }

    override fun getItemCount(): Int = channels.size

    inner class ChannelViewHolder(private val binding: LivePlayerChannelBinding):
        RecyclerView.ViewHolder(binding.root)
    {
        fun bind(
            channel: Contents,
            selected: Boolean,
            onItemClickedListener: ItemCallback<Contents>)
        {
            binding.subtitle = channel.name
            // Example: a channelNumber of "7" formats as "007"; a value that is not an integer
            // becomes null, which the formatter prints as "null".
            binding.title = String.format(Locale.getDefault(), "%03d", channel.channelNumber?.toIntOrNull())

            val containerHeight : Int = binding.root.context.resources.getDimensionPixelSize(R.dimen.live_f_container_height)
            val channelLogoWidth : Int = binding.root.context.resources.getDimensionPixelSize(R.dimen.live_f_channel_logo_width)

            //Build the channel logo URL resized to the logo dimensions on screen
            val imageUrlAdaptedSize : String = ImageUtils.buildResizeUrl(
                channel.image.imageUrl,
                channelLogoWidth,
                containerHeight,
                "fit"
            )

            //Load item image
            with(Picasso.get()) {
                load(imageUrlAdaptedSize)
                    .placeholder(R.drawable.placeholder_square)
                    .error(R.drawable.placeholder_square)
                    .into(binding.channelLogo)
            }

            // The selected row gets no click handler, so tapping it does nothing; the handler is
            // set or cleared on every bind because holders are reused across rows.
            if (!selected)
            {
                // adapterPosition is read when the tap happens, not when the row is bound.
                binding.root.setOnClickListener { onItemClickedListener.onItemSelected(channel, adapterPosition) }
            }
            else
            {
                binding.root.setOnClickListener(null)
            }

            // The selected state is set on the container view rather than on the root.
            binding.container.isSelected = selected
        }
    }
}
