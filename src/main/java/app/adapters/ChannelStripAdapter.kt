/*
 * Shows a strip of channel logos with their channel numbers and highlights the row at
 * selectedIndex. The logo size is computed in onCreateViewHolder from dimension resources and kept
 * in adapter fields that bind reads, so bind uses values set when a holder was created. A tap on a
 * row other than the selected one reports the channel and position to the optional listener and
 * then redraws every row. selectedIndex is public and is never changed inside this adapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LiveChannelItemBinding
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.widgets.utils.ImageUtils
import app.utils.ImageLoader

class ChannelStripAdapter(
    contents: List<Contents>?,
    private val listener: ChannelStripListener?,
    private val accessibilityIds: PlayerLiveAccessibilityIDs?)
    : RecyclerView.Adapter<ChannelStripAdapter.ChannelStripViewHolder>()
{
    /**
     * Public and mutable; the adapter is not notified when outside code changes it.
     */
    val contents: MutableList<Contents> = mutableListOf()

    /**
     * The click handler never updates this, so the highlight moves only when outside code sets it.
     */
    var selectedIndex: Int = 0

    private var itemHeight: Int = 0

    private var itemWidth: Int = 0

    init
    {
        if (null != contents) this.contents.addAll(contents)
    }

    interface ChannelStripListener
    {
        fun onChannelSelected(channel: Contents, position: Int)
    }

    /**
     * Falls back to 0 when no channel has the id, so a miss looks the same as a match on the first
     * row.
     */
    fun indexOfChannel(channelId: Int): Int = contents.indexOfFirst { it.id == channelId }.let {
        if (it != -1) it else 0
    }

    override fun onBindViewHolder(holder: ChannelStripViewHolder, position: Int)
    {
        holder.bind(contents[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelStripViewHolder
    {
        val holder = LiveChannelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            ChannelStripViewHolder(it)
        }

        // Example: an info height of 200 px and a margin of 16 px give 168 px; itemWidth then
        // becomes 109 (0.65 × 168 truncated) and itemHeight 168.
        val maxLiveInfoHeight = parent.context.resources.getDimensionPixelSize(R.dimen.live_e_info_height) - parent.context.resources.getDimensionPixelSize(R.dimen.details_margin) * 2

        itemWidth = (maxLiveInfoHeight * 0.65).toInt()

        itemHeight = maxLiveInfoHeight

        return holder
    }

    override fun getItemCount(): Int = contents.size

    inner class ChannelStripViewHolder(private val binding: LiveChannelItemBinding):
        RecyclerView.ViewHolder(binding.root)
    {
        fun bind(content: Contents)
        {
            binding.mediaInfo = accessibilityIds
            // The color is resolved with a null theme, so no theme is applied when looking it up.
            binding.label.setTextColor(
                binding.root.resources.getColor(
                    if (adapterPosition == selectedIndex) R.color.colorAccent else R.color.main_color_selected_main_color_50_pressed_main_text_color_normal,
                    null
                )
            )

            binding.label.text = content.channelNumber

            //Load channel logo
            ImageLoader.loadSimple(binding.icon, ImageUtils.buildResizeUrl(
                content.image.imageUrl,
                itemHeight,
                itemWidth,
                "fit"
            ))

            binding.root.isSelected = adapterPosition == selectedIndex

            binding.root.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Tapping the selected row neither calls the listener nor redraws.
                if (selectedIndex != adapterPosition)
                {
                    listener?.onChannelSelected(contents[adapterPosition], adapterPosition)
                    // Rebinds every row, so if the listener changed selectedIndex, the label
                    // colors and selected states reflect it right away.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
