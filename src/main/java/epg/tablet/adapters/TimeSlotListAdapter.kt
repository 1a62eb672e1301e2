/*
 * Shows the time slot headers from epgData.timeSlotList, each item with a fixed width of
 * timeSlotItemWidth. A current-time indicator is drawn inside the slot that contains
 * currentTimeOfDay while showCurrentTime is true. A main-dispatcher coroutine launched in init
 * rebinds every item each minute so the indicator moves. Detaching the adapter or calling
 * cancelRefresh cancels the scope itself, so the loop is never restarted. updateCurrentTimeSlot
 * switches the indicator on or off and uses DiffUtil so that only the current slot is rebound.
 */
package epg.tablet.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.epg.binding.TimeSlotItemBinding
import app.epg.resources.ResourceDimens
import app.epg3.EpgDimensions
import epg.data.EpgData
import epg.items.TimeSlot
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TimeSlotListAdapter(
  private val epgData: EpgData,
  val computedProperties: EpgDimensions
) :
  RecyclerView.Adapter<TimeSlotListAdapter.TimeSlotViewHolder>() {

  enum class TimeSlotType(val value: Int) {
    WITH_START_PADDING(0), DEFAULT(-1)
  }

  private val refreshScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

  /**
   * Read by bindTimeSlot and changed only by updateCurrentTimeSlot.
   */
  private var showCurrentTime: Boolean

  init {
    // Rebinds all items once a minute until the scope is cancelled.
    refreshScope.launch {
      while (isActive) {
        notifyDataSetChanged()
        delay(60000L)
      }
    }
    showCurrentTime = true
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    // This cancels the whole scope, so reattaching does not resume the minute refresh.
    cancelRefresh()
  }

  inner class TimeSlotViewHolder(private val binding: TimeSlotItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val timeSlotText: TextView = binding.timeSlotText
    private val currentTimeIndicator: View = binding.currentTimeIndicator

    fun bindTimeSlot(timeSlot: TimeSlot) {
      // The indicator's offset is proportional to elapsed time: width 300, slot 600 to 630, now
      // 610 gives marginStart 300*10/30 = 100, and marginEnd = 300 - (100 + offset). Its height
      // spans the channel list.
      if (timeSlot.contains(computedProperties.currentTimeOfDay) && showCurrentTime) {
        currentTimeIndicator.visibility = View.VISIBLE
        (currentTimeIndicator.layoutParams as FrameLayout.LayoutParams).height =
          computedProperties.availableChannelListHeight
        (currentTimeIndicator.layoutParams as FrameLayout.LayoutParams).marginStart =
          ((itemView.layoutParams.width * (computedProperties.currentTimeOfDay - timeSlot.start)).toFloat() / (timeSlot.end - timeSlot.start)).roundToInt()
        (currentTimeIndicator.layoutParams as FrameLayout.LayoutParams).marginEnd =
          itemView.layoutParams.width - ((currentTimeIndicator.layoutParams as FrameLayout.LayoutParams).marginStart + itemView.context.resources.getDimensionPixelSize(
            ResourceDimens.CURRENT_TIME_INDICATOR_OFFSET
          ))
      } else {
        currentTimeIndicator.visibility = View.GONE
      }
      timeSlotText.text = timeSlot.label.lowercase(Locale.getDefault())
    }
  }

  fun updateCurrentTimeSlot(show: Boolean) {
    // The diff callback uses this captured flag, because showCurrentTime is reassigned before the
    // dispatch.
    val currentTimeIndicatorChanged = showCurrentTime != show
    val currentTimeOfDay = computedProperties.currentTimeOfDay
    val diffResult = DiffUtil.calculateDiff(
      object : DiffUtil.Callback() {
        // Only the slot that contains the current time, and only when the flag flips, returns
        // false. DiffUtil then reports it as removed and reinserted, so just that slot is rebound.
        // With four slots and the time in slot 2, only slot 2 changes; if the flag is unchanged,
        // nothing is dispatched.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
          return (!epgData.timeSlotList[newItemPosition].contains(currentTimeOfDay)
              || epgData.timeSlotList[newItemPosition].contains(currentTimeOfDay) && !currentTimeIndicatorChanged)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
          return true
        }

        override fun getOldListSize(): Int {
          return epgData.timeSlotList.size
        }

        override fun getNewListSize(): Int {
          return epgData.timeSlotList.size
        }
      }
    )
    // Set before the dispatch, so the rebound holder reads the new value.
    showCurrentTime = show
    diffResult.dispatchUpdatesTo(this)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
    val itemBinding =
      TimeSlotItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    // bindTimeSlot uses this width to position the indicator, so it must be set before any bind.
    itemBinding.root.layoutParams.width =
      computedProperties.timeSlotItemWidth
    return TimeSlotViewHolder(itemBinding)
  }

  override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
    val timeSlot = epgData.timeSlotList[position]
    holder.bindTimeSlot(timeSlot)
  }

  /**
   * Each position gets its own view type; position 0 uses WITH_START_PADDING's value of 0.
   */
  override fun getItemViewType(position: Int): Int =
    if (position == 0) TimeSlotType.WITH_START_PADDING.value else position

  override fun getItemCount(): Int {
    return epgData.timeSlotList.size
  }

  fun cancelRefresh() {
    refreshScope.cancel()
  }
}
