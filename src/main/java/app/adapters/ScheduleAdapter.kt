/*
 * Shows a list of schedule entries, each rendered as live, past or future with its time range and
 * a progress bar, and highlights the row at selectedPosition. A tap on a row updates
 * selectedPosition, reports the entry to the listener and rebinds every row so the highlight
 * moves. indexOfProgram and findLiveIndex map a program id or the live flag to a position, falling
 * back to 0. setSchedules replaces the whole list.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LiveInfoItemBinding
import app.epg.EpgManager
import app.epg2.EpgDateUtils
import app.extensions.setInvisible
import app.extensions.setVisible
import player.BasePresenter
import app.utils.LinkFormatter
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs
import uk.brinerix.template.models.dto.Scheduling
import java.util.Date

class ScheduleAdapter(
    contents: List<Scheduling>?,
    private val listener: ScheduleClickListener?,
    private val accessibilityIDs: PlayerLiveAccessibilityIDs?
) : RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {
    /**
     * This is the adapter's own mutable copy of the given list, and null becomes an empty list.
     */
    val schedules: MutableList<Scheduling> = (contents ?: emptyList()).toMutableList()
    var selectedPosition = 0
    /**
     * Fetched once when the adapter is created and used for every translation.
     */
    private val presenter: BasePresenter = BasePresenter.Companion.getInstance()

    fun indexOfProgram(programId: Int): Int {
        val index = schedules.indexOfFirst { it.id.toInt() == programId }
        // A missing id returns 0, which callers cannot tell apart from a match on the first entry.
        // For example, ids [7, 9] with programId 5 gives 0.
        return if (index >= 0) index else 0
    }

    inner class ScheduleViewHolder(private val binding: LiveInfoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(scheduling: Scheduling) {
            val context = binding.root.context
            binding.accessibilityIds = accessibilityIDs
            binding.descriptionText.text = scheduling.name
            // The info layout shows only for live entries. The state branches below then restyle
            // the container and labels.
            binding.infoLayout.setVisible(scheduling.isLive)
            if (scheduling.isLive) {
                binding.container.setVisible(true)
                binding.liveLabel.text = context.getString(R.string.fa_circle)
                binding.liveLabel.setTextColor(context.resources.getColor(R.color.error_color, null))
                binding.timeText.text =
                    presenter.getTranslation(context.getString(R.string.live_tv_label))
                binding.timeText.setTextColor(
                    context.resources.getColor(
                        R.color.text_color_primary,
                        null
                    )
                )
            }
            if (scheduling.isPast) {
                binding.container.setInvisible(true)
            }
            if (scheduling.isFuture) {
                binding.container.setVisible(true)
                // Bell icon reflects whether a reminder is already set for this program
                binding.liveLabel.text = presenter.getTranslation(
                    context.getString(
                        if (EpgManager.getGuideReminderIds()
                                ?.contains(scheduling.reminderId) == true
                        ) R.string.fa_bell_slash else R.string.fa_bell
                    )
                )
                binding.liveLabel.setTextColor(
                    context.resources.getColorStateList(
                        R.color.main_color_pressed_main_text_color_normal,
                        null
                    )
                )

                binding.timeText.text = presenter.getTranslation(
                    context.getString(
                        if (EpgManager.getGuideReminderIds()
                                ?.contains(scheduling.reminderId) == true
                        ) R.string.remove_reminder else R.string.add_reminder

                    )
                )
                binding.timeText.setTextColor(
                    context.resources.getColorStateList(
                        R.color.main_color_pressed_main_text_color_normal,
                        null
                    )
                )
            }
            val date = Date()
            // Start and end times are in seconds
            val startDate = Date(scheduling.startTime * 1000)
            val endDate = Date(scheduling.endTime * 1000)
            val startTimeText = EpgDateUtils.getDeviceTimeFormat().format(startDate)
            val endTimeText = EpgDateUtils.getDeviceTimeFormat().format(endDate)
            val timeText = "$startTimeText - $endTimeText"
            binding.durationText.text = LinkFormatter.format(timeText)
            // Example: start 1000 s, end 4600 s and now 2800 s give curMs 1,800,000 and durationMs
            // 3,600,000, so progress is 50. Before the start the value is negative and after the
            // end it is above 100, and ProgressBar clamps such values to its range.
            val curMs = date.time - startDate.time
            val durationMs = endDate.time - startDate.time
            // A zero-length entry shows 0 before its start and 100 from then on, which avoids
            // dividing by zero.
            binding.progressBar.setProgress(
                if (durationMs == 0L) (if (curMs < 0) 0 else 100) else (100 * curMs / durationMs).toInt()
            )
            // channelText and titleText each get one of the two times, while durationText gets the
            // joined range.
            binding.channelText.text = startTimeText
            binding.titleText.text = endTimeText
            // Each bind compares the row against selectedPosition, which is why a tap rebinds
            // every row.
            binding.root.isSelected = bindingAdapterPosition == selectedPosition
            // The handler is replaced on every bind and reads the position at tap time, not at
            // bind time.
            binding.container.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = bindingAdapterPosition
                listener?.onScheduleSelected(schedules[bindingAdapterPosition], bindingAdapterPosition)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Null clears the list. All rows are rebound without a diff.
     */
    fun setSchedules(schedules: List<Scheduling>?) {
        this.schedules.clear()
        if (schedules != null) {
            this.schedules.addAll(schedules)
        }
        notifyDataSetChanged()
    }

    fun findLiveIndex(): Int {
        // The first live entry wins, and if there is none the result is 0.
        val live = schedules.find { it.isLive }
        if (live != null) {
            return schedules.indexOf(live)
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val binding = LiveInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        holder.bind(schedules[position])
    }

    override fun getItemCount(): Int {
        return schedules.size
    }


    interface ScheduleClickListener {
        fun onScheduleSelected(scheduling: Scheduling?, position: Int)
    }
}
