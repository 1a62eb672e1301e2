/*
 * Shows one schedule entry in a full-screen dialog: its title, time range and description, plus
 * buttons for a channel favourite toggle, a reminder, confirm and close. newInstance packs a
 * channel id and an EssentialScheduleData snapshot into the fragment arguments, and onCreateView
 * unpacks them, fills the binding and wires the clicks. Favourite and reminder state are not
 * stored here; they are read from EpgManager whenever the views are drawn or updated. Cancel and
 * confirm clicks reach the caller only after setListener has been called.
 */
package app.schedule.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.epg.EpgManager
import app.epg.binding.SchedulePopupBinding
import app.epg2.ApiConfig
import app.epg2.EpgDateUtils
import app.epg3.ScheduleListener
import tv.telequebec.R
import se.melravel.tvepg.model.Channel
import se.melravel.tvepg.model.EpgEvent

class ScheduleDetailFragment : DialogFragment() {
    companion object Factory {
        /**
         * Bundle keys: CHANNEL_ID and SCHEDULE_DATA_KEY sit in the fragment arguments, while the
         * other keys are used only inside the nested schedule bundle.
         */
        val CHANNEL_ID = "CHANNEL_ID"
        val SCHEDULE_DATA_KEY = "SCHEDULE_DATA_KEY"
        val NAME_KEY = "NAME_KEY"
        val START_TIME_KEY = "START_TIME_KEY"
        val END_TIME_KEY = "END_TIME_KEY"
        val DESCRIPTION_KEY = "DESCRIPTION_KEY"
        val ID_KEY = "ID_KEY"
        val IS_REMINDER_OPTION_AVAILABLE = "IS_REMINDER_OPTION_AVAILABLE"
        val IS_CURRENTLY_LIVE_KEY = "IS_CURRENTLY_LIVE_KEY"

        /**
         * A null channel is stored as id -1, and a null event is stored as the empty data, so
         * onCreateView always finds a nested bundle. For example, newInstance(null, null) hides
         * the title, the cancel button and the confirm button.
         */
        fun newInstance(channel: Channel?, data: EpgEvent?): ScheduleDetailFragment {
            val fragment = ScheduleDetailFragment()
            val bundle = Bundle()
            bundle.putLong(CHANNEL_ID, channel?.id ?: -1L)
            val scheduleData = if (data != null)
                EssentialScheduleData(data) else EssentialScheduleData.empty
            bundle.putBundle(SCHEDULE_DATA_KEY, scheduleData.toBundle())
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Holds the subset of an EpgEvent that the dialog shows, in a form that round-trips
         * through a Bundle so it can travel in the fragment arguments.
         */
        class EssentialScheduleData {
            val name: String
            val startTime: Long
            val endTime: Long
            val description: String
            val id: Long
            val isReminderOptionAvailable: Boolean
            val isLive: Boolean

            constructor(name: String, startTime: Long, endTime: Long, description: String,
                        id: Long, isReminderOptionAvailable: Boolean, isLive: Boolean) {
                this.name = name
                this.startTime = startTime
                this.endTime = endTime
                this.description = description
                this.id = id
                this.isReminderOptionAvailable = isReminderOptionAvailable
                this.isLive = isLive
            }

            /**
             * id comes from the event's reminderId. isLive is computed once, here, so data later
             * rebuilt from the bundle keeps the live state it had when it was packed.
             */
            constructor(scheduleData: EpgEvent) : this(scheduleData.name, scheduleData.startTime, scheduleData.endTime,
                    scheduleData.description, scheduleData.reminderId,
                    scheduleData.isReminderOptionAvailable, EpgDateUtils.isScheduleOnNow(scheduleData))

            /**
             * Keys missing from the bundle give "" for strings, 0 for longs and false for
             * booleans, so a bare bundle yields id 0, not the -1 used by empty.
             */
            constructor(bundle: Bundle) : this(bundle.getString(NAME_KEY, ""),
                    bundle.getLong(START_TIME_KEY), bundle.getLong(END_TIME_KEY),
                    bundle.getString(DESCRIPTION_KEY, ""), bundle.getLong(ID_KEY),
                    bundle.getBoolean(IS_REMINDER_OPTION_AVAILABLE),
                    bundle.getBoolean(IS_CURRENTLY_LIVE_KEY))

            /**
             * Writes every field under the same key the Bundle constructor reads, so
             * EssentialScheduleData(x.toBundle()) equals x.
             */
            fun toBundle(): Bundle {
                val bundle = Bundle()
                bundle.putString(NAME_KEY, name)
                bundle.putString(DESCRIPTION_KEY, description)
                bundle.putLong(START_TIME_KEY, startTime)
                bundle.putLong(END_TIME_KEY, endTime)
                bundle.putLong(ID_KEY, id)
                bundle.putBoolean(IS_REMINDER_OPTION_AVAILABLE, isReminderOptionAvailable)
                bundle.putBoolean(IS_CURRENTLY_LIVE_KEY, isLive)
                return bundle
            }

            companion object {
                /**
                 * Has both flags false, so a dialog built from it hides the cancel and confirm
                 * buttons.
                 */
                val empty: EssentialScheduleData = EssentialScheduleData("", 0, 0, "", -1, false, false)
            }

            /**
             * Compares all seven fields, and hashCode below mixes the same fields with a factor of
             * 31, so equal objects hash alike.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EssentialScheduleData) return false

                if (name != other.name) return false
                if (startTime != other.startTime) return false
                if (endTime != other.endTime) return false
                if (description != other.description) return false
                if (id != other.id) return false
                if (isReminderOptionAvailable != other.isReminderOptionAvailable) return false
                return (isLive == other.isLive)
            }

            override fun hashCode(): Int {
                var result = name.hashCode()
                result = 31 * result + startTime.hashCode()
                result = 31 * result + endTime.hashCode()
                result = 31 * result + description.hashCode()
                result = 31 * result + id.hashCode()
                result = 31 * result + (if (isReminderOptionAvailable) 1 else 0)
                result = 31 * result + (if (isLive) 1 else 0)
                return result
            }

            override fun toString(): String {
                return "EssentialScheduleData(name=$name, startTime=$startTime, endTime=$endTime, description=$description," +
                        " id=$id, isReminderOptionAvailable=$isReminderOptionAvailable, isLive=$isLive)"
            }
        }
    }

    /**
     * Stays 0 until onCreateView reads it from the arguments.
     */
    private var channelId: Long = 0
    /**
     * Assigned only inside the arguments block of onCreateView, so the fragment must be created
     * through newInstance before its view is built.
     */
    private lateinit var essentialScheduleData: Factory.EssentialScheduleData
    /**
     * While this is null, the cancel and confirm clicks still do their local work but notify
     * nobody.
     */
    private var listener: ScheduleListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Sets the background only when a context is attached.
        context?.let { dialog?.window?.setBackgroundDrawable(ColorDrawable(
                ContextCompat.getColor(it, R.color.dialog_background))) }
        val binding = SchedulePopupBinding.inflate(inflater, container, false)

        arguments?.let {
            // Relies on newInstance always storing a Bundle under this key.
            val bundle = it[SCHEDULE_DATA_KEY] as Bundle
            essentialScheduleData = Factory.EssentialScheduleData(bundle)
            channelId = it.getLong(CHANNEL_ID)
        }
        binding.titleView.text = essentialScheduleData.name
        val formattedTime = formatTime(essentialScheduleData.startTime) + " - " +
                formatTime(essentialScheduleData.endTime)
        binding.time.text = formattedTime
        binding.descriptionView.text = essentialScheduleData.description

        // A null list of favourite channel ids counts as not favourite, both for this description
        // and for the toggle text below.
        binding.toggleReminderIcon.contentDescription = getString(
                if (EpgManager.getFavoriteProvider().getChannelIds()?.contains(channelId) == true) R.string.toggle_on_description
                else R.string.toggle_off_description
        )
        if (EpgManager.getFavoriteProvider().getChannelIds()?.contains(channelId) == true) {
            binding.setToggleText(ApiConfig.TOGGLE_ON_TEXT + " " + ApiConfig.TOGGLE_SUFFIX)
        } else {
            binding.setToggleText(ApiConfig.TOGGLE_OFF_TEXT + " " + ApiConfig.TOGGLE_SUFFIX)
        }
        // Hands the binding to the handler so its callback can relabel these same views.
        binding.toggleReminderButton.setOnClickListener { onToggleReminderClick(binding) }
        binding.toggleReminderButton.visibility =
                if (EpgManager.getCallback().isChannelFavouritesActive()) View.VISIBLE else View.GONE

        if (essentialScheduleData.name.isEmpty()) binding.titleView.visibility = View.GONE
        if (binding.time.text.isBlank()) binding.time.visibility = View.GONE

        binding.confirmButton.text = ApiConfig.CONFIRM_TEXT

        // Reads the guide reminder ids again on every call, so a later call after a cancel click shows
        // the new state; null ids count as reminder off.
        val updateReminderState = {
            binding.setReminderButtonText(
                if (EpgManager.getGuideReminderIds()?.contains(essentialScheduleData.id) == true)
                    ApiConfig.REMINDER_ON_TEXT else ApiConfig.REMINDER_OFF_TEXT)
            binding.setReminderStatusText(
                if (EpgManager.getGuideReminderIds()?.contains(essentialScheduleData.id) == true)
                    ApiConfig.REMINDER_ON_STATUS else ApiConfig.REMINDER_OFF_STATUS)
            binding.reminderStatusView.contentDescription = if (
                EpgManager.getGuideReminderIds()?.contains(essentialScheduleData.id) == true)
                getString(R.string.reminder_on_description) else getString(R.string.reminder_off_description)
        }
        // Cancel reuses the lambda, and the call below draws the initial reminder state with the
        // same logic.
        binding.cancelButton.setOnClickListener { onCancelClick(updateReminderState) }
        updateReminderState()
        // The cancel button is shown only when reminders are offered, and the confirm button only
        // for an event that was live when packed.
        if (!essentialScheduleData.isReminderOptionAvailable) binding.cancelButton.visibility = View.GONE
        if (!essentialScheduleData.isLive) binding.confirmButton.visibility = View.GONE
        binding.confirmButton.setOnClickListener { onConfirmClick() }
        binding.closeButton.setOnClickListener { onCloseClick() }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog window fill the screen, and runs again on every start.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Updates the favourite by channel id, not by schedule id, then sets the description and
     * toggle text from the isAdded result the provider passes back.
     */
    private fun onToggleReminderClick(binding: SchedulePopupBinding) {
        EpgManager.getFavoriteProvider().updateReminder(channelId) { isAdded ->
            binding.toggleReminderIcon.contentDescription = getString(
                    if (isAdded) R.string.toggle_on_description else R.string.toggle_off_description
            )
            binding.setToggleText(
                if(isAdded) {
                    ApiConfig.TOGGLE_ON_TEXT + " " + ApiConfig.TOGGLE_SUFFIX
                } else {
                    ApiConfig.TOGGLE_OFF_TEXT + " " + ApiConfig.TOGGLE_SUFFIX
                }
            )
        }
    }

    // Schedule times are given in seconds
    private fun formatTime(time: Long) =
            EpgDateUtils.formatTime(time * 1000)

    /**
     * Notifies the listener before redrawing, so if the listener changes the reminder ids
     * synchronously, the redraw shows the new state. The dialog stays open.
     */
    private fun onCancelClick(actUpdate: () -> Unit) {
        listener?.onAction(false)
        actUpdate()
    }

    /**
     * Dismisses first and then reports true to the listener.
     */
    private fun onConfirmClick() {
        dismiss()
        listener?.onAction(true)
    }

    /**
     * Closes without notifying the listener.
     */
    private fun onCloseClick() {
        dismiss()
    }

    /**
     * The listener is not saved in the arguments, so a recreated fragment has none until this is
     * called again.
     */
    fun setListener(listener: ScheduleListener) {
        this.listener = listener
    }
}
