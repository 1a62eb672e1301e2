/*
 * Holds one settings button and binds an item's icon, text, accessibility label and click action
 * to it. The secondary constructor sets the button's size once, before any item is bound.
 */
package app.ui.binding

import app.adapters.SettingsAdapter as SettingsMenuAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingsButtonBinding
import app.extensions.setVisible
import uk.brinerix.template.models.custom.SettingsItem

class SettingsViewHolder(private val binding: SettingsButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(binding: SettingsButtonBinding, maxWidth: Int, itemHeight: Int) : this(binding) {
        val layoutParams = this.binding.button.layoutParams
        // An itemHeight of -1 makes the button square, for example 508×508. Otherwise the given
        // height is used, for example 780×390.
        layoutParams.height = if (itemHeight == -1) maxWidth else itemHeight
        layoutParams.width = maxWidth
    }

    fun bind(
        item: SettingsItem,
        onClickListener: SettingsMenuAdapter.OnItemClickListener,
        showStartOffset: Boolean,
        showEndOffset: Boolean
    ) {
        binding.button.setOnClickListener { onClickListener.onItemClicked(item) }
        binding.setTitle(item.icon)

        binding.setButtonText(item.title)
        binding.button.setLabelContentDescription(item.accessibilityID)

        // The start flag controls the separator and the end flag controls the background. Both are
        // hidden on rows the adapter did not flag.
        binding.separator.setVisible(showStartOffset)
        binding.background.setVisible(showEndOffset)
    }
}
