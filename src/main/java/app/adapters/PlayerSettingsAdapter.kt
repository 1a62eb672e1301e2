/*
 * Lists the subtitle, audio or video track options of a player and highlights the chosen one.
 * setItems replaces the options through DiffUtil, matching rows by trackId, and takes the initial
 * selection from state only when the list goes from empty to filled. A row click moves the
 * highlight itself and then reports the chosen option and this adapter's option type. Labels are
 * the auto or disabled strings, a language name, or for video a width followed by "p".
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding
import app.track.TrackOption
import tv.telequebec.R
import java.util.Locale

class PlayerSettingsAdapter(
    private val listener: OptionListener,
    private val optionType: OptionType,
    private val disabledString: String,
    private val autoString: String
) : RecyclerView.Adapter<PlayerSettingsAdapter.OptionViewHolder>() {
    private val items: MutableList<TrackOption>
    /**
     * -1 means no row is highlighted.
     */
    private var selectedPosition = -1

    init {
        items = ArrayList()
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding: SingleTextBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_player_settings,
            parent,
            false
        )
        return OptionViewHolder(binding)
    }

    fun setItems(newItems: List<TrackOption>?, state: Int) {
        val items: List<TrackOption> = newItems ?: emptyList()

        // The starting selection is taken only on the first non-empty fill. Example: the first
        // call with 3 options and state 1 highlights row 1; a later call with state 2 keeps row 1
        // highlighted.
        if (this.items.isEmpty() && !items.isEmpty()) {
            selectedPosition = state
        }
        // The diff reads the adapter's current list as the old list, so it must run before that
        // list is cleared below.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            public override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o: TrackOption = this@PlayerSettingsAdapter.items[oldItemPosition]
                return o == newItems?.get(newItemPosition)
            }

            public override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Options are the same row when their trackIds are equal, including when both
                // trackIds are null.
                val oldTrackId: String? = this@PlayerSettingsAdapter.items[oldItemPosition].trackId
                val newTrackId: String? = newItems?.get(newItemPosition)?.trackId
                return oldTrackId == newTrackId
            }

            public override fun getNewListSize(): Int {
                return newItems?.size ?: 0
            }

            public override fun getOldListSize(): Int {
                return this@PlayerSettingsAdapter.items.size
            }
        })
        // A null newItems leaves the list empty, which matches the new size of 0 used in the diff.
        this.items.clear()
        if (newItems != null) {
            this.items.addAll(newItems)
        }
        diffResult.dispatchUpdatesTo(this)
    }

    public override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    public override fun getItemCount(): Int {
        return items.size
    }

    enum class OptionType {
        SUBTITLE,
        AUDIO,
        VIDEO
    }

    inner class OptionViewHolder(private val binding: SingleTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return@setOnClickListener
                // selectedPosition is reset before notifyItemChanged gets the previous value, so nothing that
                // reads it during that call still sees the old row as selected.
                if (selectedPosition > -1) {
                    val lastSelection: Int = selectedPosition
                    selectedPosition = -1
                    notifyItemChanged(lastSelection)
                }
                // The clicked row becomes the highlight and is rebound before the listener hears
                // of the choice.
                selectedPosition = getBindingAdapterPosition()
                notifyItemChanged(selectedPosition)
                listener.onOptionSelected(items[getBindingAdapterPosition()], optionType)
            }
        }

        fun bind(format: TrackOption) {
            // Auto takes precedence over disabled when both flags are set.
            if (format.isAuto) {
                binding.label.text = autoString
            } else if (format.isDisabled) {
                binding.label.text = disabledString
            } else {
                // An empty language falls back to the trackId; otherwise the language name is
                // written in that language, for example "fr" gives "français". A null language
                // falls back to the device default.
                var language =
                    if (format.language?.isEmpty() == true) format.trackId else Locale(
                        format.language ?: Locale.getDefault().language
                    ).getDisplayLanguage(
                        Locale(format.language ?: Locale.getDefault().displayLanguage)
                    )
                // For video options the language label is discarded; for example, width 1280 gives
                // "1280p".
                language = when (optionType) {
                    OptionType.AUDIO, OptionType.SUBTITLE -> language
                    else -> format.width.toString() + "p"
                }
                binding.label.text = language
            }

            // The highlight follows selectedPosition, which a click changes before it rebinds the
            // rows.
            binding.root.isSelected = getBindingAdapterPosition() == selectedPosition
        }

    }

    interface OptionListener {
        fun onOptionSelected(format: TrackOption?, optionType: OptionType?)
    }
}
