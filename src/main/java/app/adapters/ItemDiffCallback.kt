/*
 * Compares SettingsList entries for a list differ. Two entries count as the same item when their
 * values match, and as unchanged only when their entries also match.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.media2.SettingsList

internal class ItemDiffCallback : DiffUtil.ItemCallback<SettingsList<*>>() {

    override fun areItemsTheSame(oldItem: SettingsList<*>, newItem: SettingsList<*>): Boolean {
        return oldItem.value == newItem.value

    }

    override fun areContentsTheSame(oldItem: SettingsList<*>, newItem: SettingsList<*>): Boolean {
        return oldItem.value == newItem.value && oldItem.entries == newItem.entries

    }
}
