package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.media2.SettingsList

private class ItemDiffCallback : DiffUtil.ItemCallback<SettingsList<*>>() {

    override fun areItemsTheSame(oldItem: SettingsList<*>, newItem: SettingsList<*>): Boolean {
        return oldItem.id == newItem.id

    }

    /**
     * Contents match only when ids match and entries compare equal, so a change in entries
     * triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: SettingsList<*>, newItem: SettingsList<*>): Boolean {
        return oldItem.id == newItem.id && oldItem.entries == newItem.entries

    }
}
