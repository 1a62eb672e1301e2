/*
 * Compares two SubscriptionPlan lists for DiffUtil. A matching id means the same row, and full
 * equality, which rests on SubscriptionPlan's equals, decides whether that row must be rebound.
 * Both lists are held by reference, so neither may change until calculateDiff returns.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import uk.brinerix.template.models.dto.SubscriptionPlan

class PlansDiffCallback(private val oldList: List<SubscriptionPlan>, private val newList: List<SubscriptionPlan>) :
    DiffUtil.Callback() {

    // Whole plans are equal
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    // Plans have the same id
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    // Old list size
    override fun getOldListSize(): Int {
        return oldList.size
    }

    // New list size
    override fun getNewListSize(): Int {
        return newList.size
    }
}
