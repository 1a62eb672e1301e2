/*
 * Shows subscription plans in one of two row styles, chosen once for the whole adapter by
 * planType. Each row binds its plan and a label that the presenter resolves from the plan
 * interval. A tap on the row hands that plan to the onPlanClicked callback.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlanItemBinding
import app.databinding.SubscriptionHorizontalBinding
import player.BasePresenter
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse

class SubscriptionPlanAdapter(
    private val presenter: BasePresenter?,
    private val plans: List<AvailableSubscriptionsResponse.SubscriptionData>,
    private val planType: PlanType,
    private val onPlanClicked: (AvailableSubscriptionsResponse.SubscriptionData) -> Unit
) : RecyclerView.Adapter<SubscriptionPlanAdapter.PlanViewHolder>() {

    abstract class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(plan: AvailableSubscriptionsResponse.SubscriptionData, onPlanClicked: (AvailableSubscriptionsResponse.SubscriptionData) -> Unit)
    }

    inner class SelectPlanViewHolder(private val binding: PlanItemBinding) : PlanViewHolder(binding.root) {
        override fun bind(plan: AvailableSubscriptionsResponse.SubscriptionData, onPlanClicked: (AvailableSubscriptionsResponse.SubscriptionData) -> Unit) {
            binding.plan = plan
            // When there is no presenter or it returns null, the label falls back to an empty
            // string.
            val planInterval = presenter?.getString2(plan.planInterval) ?: ""
            binding.planName = planInterval
            itemView.setOnClickListener {
                onPlanClicked(plan)
            }
        }
    }

    inner class PopupPlanViewHolder(private val binding: SubscriptionHorizontalBinding) : PlanViewHolder(binding.root) {
        override fun bind(plan: AvailableSubscriptionsResponse.SubscriptionData, onPlanClicked: (AvailableSubscriptionsResponse.SubscriptionData) -> Unit) {
            binding.contents = plan
            val planInterval = presenter?.getString2(plan.planInterval) ?: ""
            binding.subtitle = planInterval
            itemView.setOnClickListener {
                onPlanClicked(plan)
            }
        }
    }

    enum class PlanType {
        SELECT,
        POPUP
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        // viewType is ignored, so every row in one adapter uses the same holder class as planType.
        // The two binding classes stay apart.
        return when (planType) {
            PlanType.SELECT -> {
                SelectPlanViewHolder(PlanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            PlanType.POPUP -> {
                PopupPlanViewHolder(SubscriptionHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        // The callback passed to the constructor goes to each holder on every bind, and every row
        // gets the same callback.
        holder.bind(plans[position], onPlanClicked)
    }

    override fun getItemCount(): Int {
        return plans.size
    }
}
