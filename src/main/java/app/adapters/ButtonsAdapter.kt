/*
 * Shows landing-screen buttons in a RecyclerView, and each click passes its LandingButton to a
 * LandingActionListener. The primary constructor leaves both sizes at -1, which bind reads as
 * "keep the layout's size". The secondary constructor also accepts a null list and sets fixed
 * pixel sizes. When applyStartOffset is on, dividers are shown on the first and last rows.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LandingButtonBinding
import tv.telequebec.R
import uk.brinerix.template.models.dto.LandingScreen.LandingButton
import uk.brinerix.template.mvp.landingscreen.layouts.LandingActionListener

class ButtonsAdapter(
    buttons: List<LandingButton>,
    private val clickListener: LandingActionListener,
    private val applyStartOffset: Boolean
) : RecyclerView.Adapter<ButtonsAdapter.ButtonViewHolder>() {

    /**
     * The buttons are copied into this adapter's own list. Entries are typed nullable, and bind
     * handles a null button.
     */
    private val buttons = mutableListOf<LandingButton?>()
    /**
     * -1 means unset, so the button keeps its layout size.
     */
    private var itemWidth = -1

    private var itemHeight = -1

    init {
        // Initialize items
        this.buttons.addAll(buttons)
    }

    /**
     * A null list is treated as empty, and the two sizes replace the -1 defaults after the primary
     * constructor runs.
     */
    constructor(
        buttons: List<LandingButton>?,
        clickListener: LandingActionListener,
        applyStartOffset: Boolean,
        itemSizeInPixels: Int,
        itemHeightInPixels: Int
    ) : this(buttons ?: emptyList(), clickListener, applyStartOffset) {
        itemWidth = itemSizeInPixels
        itemHeight = itemHeightInPixels
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        // Example: with applyStartOffset and three buttons, position 0 gets isFirst and position 2
        // gets isLast. A single button gets both.
        holder.bind(
            buttons[position],
            clickListener,
            position == 0 && applyStartOffset,
            position == buttons.size - 1 && applyStartOffset,
            itemWidth
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val binding = LandingButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ButtonViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return buttons.size
    }

    /**
     * View holder for ButtonsAdapter
     */
    inner class ButtonViewHolder(private val binding: LandingButtonBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            button: LandingButton?,
            clickListener: LandingActionListener,
            isFirst: Boolean,
            isLast: Boolean,
            width: Int
        ) {
            // Bind listener
            binding.button.setOnClickListener {
                // The listener is set again on each bind, so a recycled holder reports the button
                // it currently shows.
                onButtonClick(clickListener, button, it)
            }

            // Bind data
            binding.setContents(button)

            // Special styling for facebook button
            if (button?.action.equals("facebook", true)) {
                // The action is compared ignoring case. A null button gives a null action, which
                // does not match.
                binding.button.setBackgroundResource(R.drawable.regular_facebook_button_background)
            }

            val layoutParams = binding.button.layoutParams
            // Example: width 200 with itemHeight -1 gives a 200x200 square, and with itemHeight 80
            // it gives 200x80.
            if (width != -1) {
                layoutParams.height = if (itemHeight != -1) { itemHeight } else { width }
                layoutParams.width = width
            }

            // Show the dividers on the first and last items
            if (isFirst) binding.bottomDivider.visibility = View.VISIBLE
            // The first row shows its bottom divider and the last row shows its top divider.
            if (isLast) binding.topDivider.visibility = View.VISIBLE
        }

        /**
         * Handles button click
         */
        private fun onButtonClick(clickListener: LandingActionListener, button: LandingButton?, view: View) {
            // Click listener
            clickListener.onAction(button)
        }
    }
}
