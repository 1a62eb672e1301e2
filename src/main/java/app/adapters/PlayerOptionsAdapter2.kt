/*
 * Lists the setting lists of a SettingsGroup, one row per list, showing a title and the display
 * name of the list's default entry. Rows go through ListAdapter.submitList, so updates are diffed
 * with ItemDiffCallback. setSettings runs from init and can be called again to replace the group.
 * Both view type codes map to the same group holder, and a tap on a row passes that row's
 * SettingsList to onGroupClicked.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OptionsGroupItemBinding
import app.extensions.ResourceUtils
import app.media2.AudioTracksSettings
import app.media2.CaptionsSettings
import app.media2.PlaybackSpeedSettings
import app.media2.SettingOption
import app.media2.SettingsGroup
import app.media2.SettingsList
import tv.telequebec.R

class PlayerOptionsAdapter2(
    private var settings: SettingsGroup,
    private val optionsLayout: PlayerOptionType,
    val onGroupClicked: (SettingsList<*>) -> Unit
    ) : ListAdapter<SettingsList<*>, PlayerOptionsAdapter2.PlayerOptionViewHolder>(ItemDiffCallback())
{
    init
    {
        setSettings(settings)
    }

    /**
     * The codes double as RecyclerView view types; fromCode maps a null or unknown code to
     * DEFAULT.
     */
    enum class PlayerOptionType(private val code: Int)
    {
        PLAYER_OPTIONS_E(1),
        DEFAULT(0);

        fun getCode(): Int = code

        companion object
        {
            fun fromCode(code: Int?): PlayerOptionType
            {
                for (type in PlayerOptionType.values())
                {
                    if (null != code && type.getCode() == code)
                    {
                        return type
                    }
                }

                return DEFAULT
            }
        }
    }

    /**
     * Keeps the last bound list so the click handler set up in init can reach it without a
     * position lookup.
     */
    abstract class PlayerOptionViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
    {
        var settings: SettingsList<*>? = null
            private set

        open fun bind(playerGroupSettings: SettingsList<*>)
        {
            this.settings = playerGroupSettings
        }
    }

    inner class GroupViewHolder(private val binding: OptionsGroupItemBinding): PlayerOptionViewHolder(binding)
    {
        init
        {
            binding.layout.setOnClickListener {
                // settings is null until the first bind, so a tap before that does nothing.
                settings?.let(onGroupClicked)
            }
        }

        override fun bind(playerGroupSettings: SettingsList<*>)
        {
            super.bind(playerGroupSettings)

            // Known setting types get a fixed string resource; any other type gets -1, so the
            // check below falls back to the list's own displayName.
            val title = when (playerGroupSettings)
            {
                is AudioTracksSettings -> R.string.audio_settings_title
                is CaptionsSettings -> R.string.subtitles_settings_title
                is PlaybackSpeedSettings -> R.string.speed_settings_title
                else -> -1
            }

            binding.subtitle.text = if (title > 0)
                ResourceUtils.getString(binding.root.context, title)
                else playerGroupSettings.displayName

            // A default entry whose display name matches the off setting's is shown as the
            // disabled text; any other name is shown as it is.
            binding.title.text = if (playerGroupSettings.defaultEntry?.displayName != SettingOption.offSetting.displayName)
            {
                playerGroupSettings.defaultEntry?.displayName
            }
            else
            {
                ResourceUtils.getString(binding.root.context, R.string.disabled_key)
            }
        }
    }

    private fun createGroupViewHolder(parent: ViewGroup): GroupViewHolder
    {
        return OptionsGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            GroupViewHolder(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerOptionViewHolder
    {
        return when(PlayerOptionType.fromCode(viewType))
        {
            PlayerOptionType.PLAYER_OPTIONS_E -> createGroupViewHolder(parent)
            PlayerOptionType.DEFAULT -> createGroupViewHolder(parent)
        }
    }

    fun setSettings(playerGroupCollectionSettings: SettingsGroup)
    {
        settings = playerGroupCollectionSettings
        submitList(settings.items)
    }

    override fun onBindViewHolder(holder: PlayerOptionViewHolder, position: Int)
    {
        holder.bind(getItem(position))
    }

    /**
     * Every position returns the same code, fixed at construction.
     */
    override fun getItemViewType(position: Int): Int = optionsLayout.getCode()
}
