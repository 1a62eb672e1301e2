package app.adapters

import androidx.recyclerview.widget.DiffUtil
import uk.brinerix.template.models.dto.SubscriptionPlan

/**
 * Both lists are read during DiffUtil.calculateDiff. Rows match by id, and contents match by
 * SubscriptionPlan equality. oldList must not change until the diff has been calculated.
 */
class PlansDiffCallback(private val oldList: List<SubscriptionPlan>, private val newList: List<SubscriptionPlan>) :
    DiffUtil.Callback() {

    // Whole plans are equal
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    // Plans have the same id
    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    // Old list size
    override fun e(): Int {
        return oldList.size
    }

    // New list size
    override fun d(): Int {
        return newList.size
    }
}
