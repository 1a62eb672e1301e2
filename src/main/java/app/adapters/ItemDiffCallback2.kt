/*
 * Tells DiffUtil that two SettingOption entries are the same item, and have the same contents,
 * exactly when their display names match; no other field is compared.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.media2.SettingOption

internal class ItemDiffCallback2 : DiffUtil.ItemCallback<SettingOption>() {

    override fun areContentsTheSame(oldItem: SettingOption, newItem: SettingOption): Boolean {
        return oldItem.displayName == newItem.displayName
    }

    override fun areItemsTheSame(oldItem: SettingOption, newItem: SettingOption): Boolean {
        return oldItem.displayName == newItem.displayName
    }
}
