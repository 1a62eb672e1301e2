/*
 * Lists subscription plans together with the user's state for each plan, and reports clicks to a
 * SubscriptionPlanListener. updateItems filters the incoming plans, diffs them against the current
 * items, and replaces both items and userSubscriptions before dispatching, so rebinding rows see
 * the new plans and subscriptions together. getItemViewType returns VIEW_2 for every position, so
 * every row is a DetailViewHolder; it finds the user subscription for its plan and derives the
 * status, period and button texts from it. All texts pass through the BasePresenter singleton held
 * in localizer.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailsBinding3
import app.databinding.SubscriptionPlansBinding
import app.extensions.AccessibilityIDs
import player.BasePresenter
import app.utils.ListUtils
import tv.telequebec.R
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.Subscription
import uk.brinerix.template.models.dto.Subscription.SubscriptionStatus
import uk.brinerix.template.models.dto.SubscriptionPlan
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity

/**
 * subscriptionPlanAction is passed unchanged into every detail row's binding.
 */
class SubscriptionPlansAdapter(
    private var subscriptionPlanAction: SubscriptionPlansActivity.PlanAction?,
    private var listener: SubscriptionPlanListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Subscription plans list
     */
    private val items = mutableListOf<SubscriptionPlan>()

    /**
     * User subscriptions
     */
    private val userSubscriptions = mutableListOf<Subscription>()

    /**
     * Localization instance
     */
    private val localizer = BasePresenter.getInstance()

    /**
     * Update items
     */
    fun updateItems(
        subscriptionPlansList: List<AvailableSubscriptionsResponse.SubscriptionData>,
        userSubscriptions: List<Subscription>
    ) {
        // Filter the plans with isPlanOwned, then against the user subscriptions
        val newList = UserSubscriptionFilter.filterAvailableSubscriptions(
            ListUtils.filter(subscriptionPlansList) { plan ->
                isPlanOwned(userSubscriptions, plan)
            },
            userSubscriptions
        )

        // PlansDiffCallback holds this same items object, so the diff must be computed before
        // items is cleared below. Otherwise the old side would read as empty.
        val diffCallback = PlansDiffCallback(items, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(newList)

        // Replaced after items but before dispatch, so findUserSubscription already sees the new
        // subscriptions when rows rebind.
        this.userSubscriptions.clear()
        this.userSubscriptions.addAll(userSubscriptions)

        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Check if a subscription plans is owned by the user
     */
    private fun isPlanOwned(
        userSubscriptions: List<Subscription>,
        dataItem: AvailableSubscriptionsResponse.SubscriptionData
    ): Boolean {
        // is Google Play
        val isGooglePlay = ListUtils.any(
            dataItem.paymentsGateways,
            ListUtils.Predicate<AvailableSubscriptionsResponse.PaymentGateways> { gateways ->
                isGooglePlay(gateways)
            }
        )

        // is same active plan
        val isActivePlan = ListUtils.any(
            userSubscriptions,
            ListUtils.Predicate<Subscription> { subscription ->
                isSameActivePlan(dataItem, subscription)
            }
        )

        // A plan passes if any of its gateways is Google Play, or if the user has an active or
        // trial subscription with the same plan id. For example, a plan sold only through another
        // gateway still passes while the user's trial on it runs.
        return isGooglePlay || isActivePlan
    }

    /**
     * Check if a subscription belongs to the same active or trial plan
     */
    private fun isSameActivePlan(dataItem: AvailableSubscriptionsResponse.SubscriptionData, subscription: Subscription?): Boolean {
        if (subscription == null) {
            return false
        }

        // Only ACTIVE and TRIAL count. PENDING_CANCELATION, EXPIRED and other statuses do not
        // match.
        val status = SubscriptionStatus.getStatus(subscription.subscriptionStatus)
        val isActive = status == SubscriptionStatus.ACTIVE || status == SubscriptionStatus.TRIAL
        // Plan ids are compared ignoring case here.
        val isPlanSame = dataItem.planId.equals(subscription.planId, true)

        return isPlanSame && isActive
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports VIEW_2, so onCreateViewHolder always takes the DetailViewHolder
        // branch.
        return ViewType.VIEW_2.getValue()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // VIEW_1 inflates list_item_subscription_plans into a PlanViewHolder, and any other value
        // gives a DetailViewHolder.
        return if (ViewType.VIEW_1.getValue() == viewType) {
            val binding = DataBindingUtil.inflate<DetailsBinding3>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_subscription_plans,
                parent,
                false
            )

            PlanViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<SubscriptionPlansBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_subscription_plans_b,
                parent,
                false
            )

            DetailViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bind view
        if (holder is PlanViewHolder) {
            // Both holder kinds bind the same item, and the runtime type check picks which bind
            // runs.
            holder.bind(items[position])
        } else if (holder is DetailViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holds the binding for subclasses through getBinding. Each subclass wires its own clicks:
     * PlanViewHolder in init, DetailViewHolder through setClickListener in bind.
     */
    abstract inner class BaseViewHolder<T : ViewDataBinding>(private val binding: T) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        protected fun getBinding(): T {
            return binding
        }
    }

    inner class PlanViewHolder(binding: DetailsBinding3) :
        BaseViewHolder<DetailsBinding3>(binding) {

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // Clicks are dropped when getBindingAdapterPosition() is NO_POSITION, since items[getBindingAdapterPosition()] would otherwise be read
            // at -1.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return
            }
            // Passes the plan at the holder's current adapter position, not a plan captured at
            // bind time.
            listener.onPlanSelected(items[getBindingAdapterPosition()])
        }

        fun bind(plan: SubscriptionPlan?) {
            getBinding().setSelected(AccessibilityIDs.forPlan(plan, localizer.userLanguage2))
            getBinding().setItem(plan)
            getBinding().setTitle(localizer.getString2(plan?.planInterval))
        }
    }

    inner class DetailViewHolder(binding: SubscriptionPlansBinding) :
        BaseViewHolder<SubscriptionPlansBinding>(binding) {

        fun bind(plan: SubscriptionPlan?) {
            val context = getBinding().root.context

            // Get active subscription
            var subscription = findUserSubscription(plan)

            // True when a subscription exists but isActive is false. It is read only in the ACTIVE
            // branch, where it picks the pending-cancelation text over unsubscribe.
            val isExpired = (subscription != null && !subscription.isActive)

            // Status of the user's subscription for this plan
            val subscriptionStatus = if (subscription != null) {
                // With no matching subscription the status is UNKNOWN, which falls into both else
                // branches: the "subscribe" text and an empty plan status.
                SubscriptionStatus.getStatus(subscription.subscriptionStatus)
            } else {
                SubscriptionStatus.UNKNOWN
            }

            // get status
            val status = when (subscriptionStatus) {
                SubscriptionStatus.ACTIVE -> {
                    val statusId =
                        if (!isExpired) R.string.subscription_status_unsubscribe else R.string.subscription_status_pending_cancelation
                    localizer.getString2(context.getString(statusId)) // Unsubscribe
                }
                SubscriptionStatus.TRIAL -> {
                    localizer.getString2(context.getString(R.string.subscription_status_current))
                }
                SubscriptionStatus.EXPIRED -> {
                    // Clearing the subscription makes setOffer below receive null, so onClick
                    // treats an expired row as not subscribed, with an empty gateway.
                    subscription = null
                    localizer.getString2(context.getString(R.string.subscription_status_subscribe))
                }
                SubscriptionStatus.PENDING_CANCELATION -> {
                    localizer.getString2(context.getString(R.string.subscription_status_pending_cancelation))
                }
                else -> {
                    localizer.getString2(context.getString(R.string.subscription_status_subscribe))
                }
            }

            // Get plan status text
            val planStatus = when (subscriptionStatus) {
                // Example: TRIAL gives "current" for both texts, while CANCELED gives "subscribe"
                // from the first when and "cancel" from this one.
                SubscriptionStatus.ACTIVE, SubscriptionStatus.TRIAL -> {
                    localizer.getString2(context.getString(R.string.subscription_status_current)) // Active
                }
                SubscriptionStatus.PENDING_CANCELATION -> {
                    localizer.getString2(context.getString(R.string.subscription_status_pending_cancelation))
                }
                SubscriptionStatus.EXPIRED, SubscriptionStatus.CANCELED -> {
                    localizer.getString2(context.getString(R.string.subscription_status_cancel)) // Cancel
                }
                else -> {
                    "" // Empty
                }
            }

            // Only the last row is highlighted. indexOf uses equals, so a plan equal to an earlier
            // item resolves to that earlier index.
            getBinding().setHighlighted(plan != null && items.indexOf(plan) == items.size - 1)
            getBinding().setTitle(localizer.getString2(context.getString(R.string.subscription_status_current)))

            getBinding().setPrice(status) // Status - Subscribe | Unsubscribe ...
            getBinding().setBadge(status) // Status - Subscribe | Unsubscribe ...
            // Clearing the transformation method makes both buttons show the localized text
            // exactly as given.
            getBinding().primaryButton.transformationMethod = null
            getBinding().secondaryButton.transformationMethod = null
            getBinding().setPeriod(planStatus) // Status - Active | Cancel ...
            getBinding().setSubtitle(localizer.getString2(context.getString(R.string.subscription_renewal_date))) // Subscription renewal
            getBinding().setButtonText(localizer.getString2(context.getString(R.string.subscription_purchased_from))) // Purchased from

            getBinding().setPlan(subscriptionPlanAction)
            // The offer stored here is what onClick reads back, so click handling follows the
            // subscription as bound, including the null set for EXPIRED.
            getBinding().setOffer(subscription)
            getBinding().setSelected(AccessibilityIDs.forPlan(plan, localizer.userLanguage2))
            getBinding().setProductIds(plan)
            getBinding().setDisclaimer(
                plan?.planInterval?.let { localizer.getString2(it) }
            )
            // Clicks that the layout routes to this listener arrive in onClick below.
            getBinding().setClickListener(this)
        }

        override fun onClick(view: View?) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return
            }

            // Example: a bound offer with PENDING_CANCELATION and a null gateway gives
            // isSubscribed true and paymentGateway "".
            var isSubscribed = false
            var paymentGateway = ""
            if (getBinding().getOffer() != null) {
                val status = SubscriptionStatus.getStatus(getBinding().getOffer()!!.subscriptionStatus)
                isSubscribed =
                    (status == SubscriptionStatus.TRIAL || status == SubscriptionStatus.ACTIVE || status == SubscriptionStatus.PENDING_CANCELATION)
                paymentGateway = getBinding().getOffer()!!.paymentGateway ?: ""
            }

            // Calls the listener only when the position is still inside items.
            if (items.size > getBindingAdapterPosition()) {
                // Notify
                listener.onSubscriptionClick(isSubscribed, items[getBindingAdapterPosition()], paymentGateway)
            }
        }

        /**
         * Find a suitable subscription for a plan
         */
        private fun findUserSubscription(subscriptionPlan: SubscriptionPlan?): Subscription? {
            // Returns the first subscription whose planId matches exactly, with case counted,
            // unlike isSameActivePlan. A null plan matches a subscription whose planId is null.
            for (subscription in userSubscriptions) {
                if (subscription.planId == subscriptionPlan?.planId) {
                    return subscription
                }
            }
            return null
        }
    }

    /**
     * Subscription plan listener
     */
    interface SubscriptionPlanListener {
        /**
         * Plan selected
         */
        fun onPlanSelected(subscriptionPlan: SubscriptionPlan)

        /**
         * Subscription clicked
         */
        fun onSubscriptionClick(isActiveSubscription: Boolean, subscriptionPlan: SubscriptionPlan?, paymentGateway: String)
    }

    /**
     * Check if payment gateway is Google Play
     *
     * @return `true` if payment gateway is Google Play
     */
    private fun isGooglePlay(gateway: AvailableSubscriptionsResponse.PaymentGateways): Boolean {
        // The name is compared ignoring case, so "Google Play" also matches.
        return gateway.gateway.equals("google play", true)
    }

    /**
     * Each value is the integer view type that getItemViewType returns and that onCreateViewHolder
     * compares against.
     */
    enum class ViewType(private val value: Int) {
        VIEW_1(0),
        VIEW_2(1);

        fun getValue(): Int {
            return value
        }
    }
}
