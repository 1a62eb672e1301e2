/*
 * Shows one channel's programme events in a RecyclerView, making each item's width proportional to
 * the event's duration. updateChannelEvents replaces the contents of channelEventList and then
 * calls either notifyDataSetChanged or a DiffUtil dispatch; onBindViewHolder reads that list by
 * position. A main-dispatcher coroutine calls notifyDataSetChanged every minute. It starts at
 * construction, starts again on attach if it is not active, and stops on detach. cancelRefresh
 * cancels the whole scope, after which a launch from startRefresh never runs. A click passes the
 * holder's adapter position and the item at that index to the listener.
 */
package epg.tablet.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.epg.EpgManager
import app.epg.binding.ChannelEventItemBinding
import app.epg.resources.EpgDrawables
import app.epg.resources.ResourceDimens
import app.epg3.EpgDimensions
import epg.data.EpgData
import epg.items.ChannelEventItem
import epg.tableview.setChannelPosition
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import se.melravel.tvepg.model.EpgLayout

class ChannelEventListAdapter(
  private val epgData: EpgData,
  val computedProperties: EpgDimensions,
  val channelEventList: MutableList<ChannelEventItem> = mutableListOf(),
  private val channelEventClickListener: ChannelEventClickListener
) :
  RecyclerView.Adapter<ChannelEventListAdapter.ChannelEventViewHolder>() {

  /**
   * Holds the root of the most recently bound highlighted event; binding a non-highlighted event
   * does not reset it.
   */
  var highlightedView: View? = null

  /**
   * Uses the main dispatcher because the loop calls notifyDataSetChanged, which must run on the UI
   * thread.
   */
  private val refreshScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

  /**
   * Kept so that startRefresh can skip an active loop and detach can stop the loop while the scope
   * stays usable.
   */
  private var refreshJob: Job? = null

  init {
    // Rebinds all items once a minute until the scope is cancelled.
    startRefresh()
  }

  private fun startRefresh() {
    // Without this guard, attaching after init would start a second refresh loop.
    if (refreshJob?.isActive == true) return
    refreshJob = refreshScope.launch {
      while (isActive) {
        // The rebind comes before the delay, so the first refresh happens as soon as the coroutine
        // is dispatched.
        notifyDataSetChanged()
        delay(60000L)
      }
    }
  }

  interface ChannelEventClickListener {
    fun onChannelEventClick(position: Int, channelEvent: ChannelEventItem)
  }

  inner class ChannelEventViewHolder(private val binding: ChannelEventItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val recordingIcon: ImageView = binding.recordingIcon
    private val favoriteIcon: ImageView = binding.favoriteIcon
    private val titleText: TextView = binding.channelEventTitle
    private val scheduleText: TextView = binding.channelEventSchedule

    init {
      binding.root.setOnClickListener {
        // The position is the holder's current adapter position, so it is the index into
        // channelEventList after any pending updates.
        val position = adapterPosition
        // NO_POSITION means the holder is removed or waiting on a layout, and indexing the list
        // with -1 would throw.
        if (position == RecyclerView.NO_POSITION) return@setOnClickListener
        channelEventClickListener.onChannelEventClick(
          position,
          channelEventList[position]
        )
      }
    }

    fun bindEvent(epgEvent: ChannelEventItem) {
      recordingIcon.visibility = View.GONE
      // The event id is checked against the provider's channel ids; a null id list counts as not
      // favourite because of == true.
      if (EpgManager.getFavoriteProvider().getChannelIds()?.contains(epgEvent.id) == true && epgData.layout.epgFeatures.isProgramFavoritesActive) {
        favoriteIcon.visibility = View.VISIBLE
      } else favoriteIcon.visibility = View.GONE
      titleText.text = epgEvent.title
      with(binding.root.context) {
        // When an event is clipped at both ends, the margin is negated, so subtracting it widens
        // the item instead of narrowing it.
        val numberMargins =
          if (epgEvent.isClippedStart && epgEvent.isClippedEnd) -resources.getDimensionPixelSize(
            ResourceDimens.CHANNEL_EVENT_MARGIN
          )
          else computedProperties.channelEventMargins
        // Example: width 200, slot duration 30, event duration 45 and margin 4 give 200*45/30 - 4
        // = 296; clipped at both ends with a 4px dimension gives 304. duration and
        // timeSlotItemDuration must use the same unit.
        binding.root.layoutParams.width =
          (computedProperties.timeSlotItemWidth.toFloat() * epgEvent.duration / computedProperties.timeSlotItemDuration - numberMargins).roundToInt()
        binding.root.layoutParams.height =
          computedProperties.channelRowHeight
        if (epgEvent.isHighlighted) {
          highlightedView = binding.root
        }
        // Each of the four highlighted/playable combinations maps to its own background.
        binding.root.setBackgroundResource(
          when {
            epgEvent.isHighlighted && epgEvent.isPlayable -> EpgDrawables.BACKGROUND_HIGHLIGHTED_PLAYABLE
            epgEvent.isHighlighted && !epgEvent.isPlayable -> EpgDrawables.BACKGROUND_HIGHLIGHTED
            !epgEvent.isHighlighted && epgEvent.isPlayable -> EpgDrawables.BACKGROUND_PLAYABLE
            else -> EpgDrawables.BACKGROUND_DEFAULT
          }
        )
      }

      // Start and end times are lowercased with the default locale; other label types leave
      // scheduleText unchanged.
      when (epgData.layout.programLabelType) {
        EpgLayout.ProgramLabelType.PROGRAM_TITLE -> {
          scheduleText.visibility = View.GONE
        }
        EpgLayout.ProgramLabelType.PROGRAM_TITLE_START_TIME -> scheduleText.text =
          epgEvent.program.startInStringFormat.lowercase(Locale.getDefault())
        EpgLayout.ProgramLabelType.PROGRAM_TITLE_START_END_TIME -> scheduleText.text =
          epgEvent.program.startInStringFormat.lowercase(Locale.getDefault()) + " - " + epgEvent.program.endInStringFormat.lowercase(Locale.getDefault())
        else -> {}
      }
    }
  }

  fun updateChannelEvents(epgEventList: List<ChannelEventItem>, useDiffUtil: Boolean): Boolean {
    // Equal size plus containsAll (using ChannelEventItem equality) counts as unchanged, so [A,B]
    // replaced by [B,A] returns false and does nothing.
    val hasChanged = (this.channelEventList.size != epgEventList.size ||
        !this.channelEventList.containsAll(epgEventList))
    if (hasChanged) {
      // The diff must be computed before the list is cleared, because the callback reads
      // channelEventList as the old list.
      val diffResult = if (useDiffUtil) {
        DiffUtil.calculateDiff(
          object : DiffUtil.Callback() {

            override fun getOldListSize(): Int {
              return this@ChannelEventListAdapter.channelEventList.size
            }

            override fun getNewListSize(): Int {
              return epgEventList.size
            }

            // Because the highlight flag is part of identity, a highlight change appears as a
            // remove plus an insert, not as a change.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
              return this@ChannelEventListAdapter.channelEventList[oldItemPosition].id ==
                  epgEventList[newItemPosition].id &&
                  this@ChannelEventListAdapter.channelEventList[oldItemPosition].channelId ==
                  epgEventList[newItemPosition].channelId &&
                  this@ChannelEventListAdapter.channelEventList[oldItemPosition].isHighlighted ==
                  epgEventList[newItemPosition].isHighlighted
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
              // Contents match only for the same instance, so an equal but new object is still
              // rebound.
              return this@ChannelEventListAdapter.channelEventList[oldItemPosition] === epgEventList[newItemPosition]
            }
          }
        )
      } else {
        null
      }
      this.channelEventList.clear()
      this.channelEventList.addAll(epgEventList)
      if (!useDiffUtil) {
        notifyDataSetChanged()
      } else diffResult?.dispatchUpdatesTo(this)
    }
    return hasChanged
  }

  override fun onBindViewHolder(holder: ChannelEventViewHolder, position: Int) {
    holder.bindEvent(channelEventList[position])
    holder.itemView.setChannelPosition(position)
  }

  /**
   * Each position has its own view type, so a recycled holder is only reused at the position it
   * was created for.
   */
  override fun getItemViewType(position: Int): Int = position

  override fun getItemCount(): Int {
    return channelEventList.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelEventViewHolder {
    val itemBinding =
      ChannelEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ChannelEventViewHolder(itemBinding)
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    startRefresh()
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    // Only the job is cancelled, so a later attach can restart the loop in the same scope.
    refreshJob?.cancel()
  }

  fun cancelRefresh() {
    refreshScope.cancel()
  }
}
