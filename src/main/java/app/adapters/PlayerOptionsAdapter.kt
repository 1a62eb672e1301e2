/*
 * Shows the options of one player setting as a list, one row per option, and reports taps on a row
 * back to the caller. The entries are submitted for ListAdapter diffing at construction and again
 * on each updatePlayerGroupSettings call. Every row uses the same entry layout, whatever layout
 * type is passed in. A tap passes the row's last bound option, which stays null until the row has
 * been bound once.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlayerOptionsAdapter2.PlayerOptionType
import app.databinding.OptionsEntryBinding
import app.extensions.ResourceUtils
import app.media2.SettingOption
import app.media2.SettingsList
import tv.telequebec.R

class PlayerOptionsAdapter(
    private var playerGroupSettings: SettingsList<*>,
    private val playerOptionsLayout: PlayerOptionType,
    val onPlayerOptionsEntryClickedListener: (SettingOption?) -> Unit
) : ListAdapter<SettingOption, PlayerOptionsAdapter.PlayerOptionsViewHolder>(ItemDiffCallback2()) {

    /**
     * init runs after the constructor properties are set, so the first entries are submitted here
     * and the caller does not need to call updatePlayerGroupSettings first.
     */
    init {
        updatePlayerGroupSettings(playerGroupSettings)
    }

    private fun createHolder(parent: ViewGroup): PlayerOptionItemViewHolder {
        val binding = OptionsEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayerOptionItemViewHolder(binding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerOptionsViewHolder {
        // Both PlayerOptionType branches inflate the same OptionsEntryBinding row; because this
        // when is used as a value it must cover every enum value, so any new type must get a
        // branch here.
        return when (PlayerOptionType.fromCode(viewType)) {
            PlayerOptionType.PLAYER_OPTIONS_E -> createHolder(parent)
            PlayerOptionType.DEFAULT -> createHolder(parent)
        }
    }

    fun updatePlayerGroupSettings(playerGroupSettings: SettingsList<*>) {
        this.playerGroupSettings = playerGroupSettings
        // Only the entries reach the adapter; ListAdapter diffs them against the current list
        // before the rows update.
        submitList(playerGroupSettings.entries)
    }

    override fun onBindViewHolder(holder: PlayerOptionsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Every position returns the same code, so all rows share one view type, the one chosen by the
     * constructor's layout.
     */
    override fun getItemViewType(position: Int): Int {
        return playerOptionsLayout.getCode()
    }

    abstract class PlayerOptionsViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Only bind writes this; the click listener reads it, so a tap before the first bind
         * passes null.
         */
        var playerEntrySettings: SettingOption? = null
            private set

        open fun bind(playerEntrySettings: SettingOption) {
            this.playerEntrySettings = playerEntrySettings
        }
    }

    inner class PlayerOptionItemViewHolder(private val binding: OptionsEntryBinding) : PlayerOptionsViewHolder(binding) {
        init {
            // The listener is set once per holder and reads playerEntrySettings when tapped, so a
            // recycled holder reports the option it currently shows.
            binding.coordinator.setOnClickListener {
                onPlayerOptionsEntryClickedListener(playerEntrySettings)
            }
        }

        override fun bind(playerEntrySettings: SettingOption) {
            super.bind(playerEntrySettings)
            binding.primaryText.setText(
                if (playerEntrySettings.displayName != SettingOption.offSetting.displayName) {
                    playerEntrySettings.displayName
                } else {
                    ResourceUtils.getString(binding.root.context, R.string.disabled_key)
                }
            )
            // The secondary text shows only for the selected option, and the row's selected state
            // is set to follow isSelected.
            binding.secondaryText.visibility = if (playerEntrySettings.isSelected) View.VISIBLE else View.GONE
            binding.coordinator.setSelected(playerEntrySettings.isSelected)
        }
    }
}
