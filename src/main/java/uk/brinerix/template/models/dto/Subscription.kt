/*
 * Maps a user's subscription response onto the SubscriptionPlan contract, with Gson filling the
 * annotated fields from JSON keys. Several string values live in private nullable fields behind
 * public overrides that read an empty string in place of null. The raw status string becomes a
 * SubscriptionStatus through a case-insensitive lookup, which isSubscriptionActive then tests.
 * isActive looks only at the separate pending cancelation counter.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

/**
 * Class representation for user subscription response
 */
class Subscription: SubscriptionPlan {

    @SerializedName("id")
    override var id: String = ""

    @SerializedName("plan_interval")
    private var planIntervalValue: String? = null
    /**
     * Reads "" when the JSON omitted plan_interval or sent null. The same pattern backs currency,
     * headline, planId, planName and paymentGateway.
     */
    override var planInterval: String?
        get() = planIntervalValue ?: ""
        set(value) { planIntervalValue = value }

    @SerializedName("currency")
    private var currencyValue: String? = null
    override var currency: String?
        get() = currencyValue ?: ""
        set(value) { currencyValue = value }

    @SerializedName("headline")
    private var headlineValue: String? = null
    override var headline: String?
        get() = headlineValue ?: ""
        set(value) { headlineValue = value }

    @SerializedName("subscription_status")
    var subscriptionStatus: String? = null
        protected set

    @SerializedName("plan_id")
    private var planIdValue: String? = null
    override var planId: String?
        get() = planIdValue ?: ""
        set(value) { planIdValue = value }

    @SerializedName("plan_name")
    private var planNameValue: String? = null
    override var planName: String?
        get() = planNameValue ?: ""
        set(value) { planNameValue = value }

    @SerializedName("price")
    override var price: Float = 0F

    override var formattedPrice: String? = ""

    /**
     * Builds a fresh empty list on each read, so items added to it are not kept.
     */
    override val paymentsGateways: MutableList<AvailableSubscriptionsResponse.PaymentGateways>
        get() = ArrayList()

    @SerializedName("start_date")
    var startDate: String? = null

    @SerializedName("end_date")
    var endDate: String? = null

    /**
     * isActive is true only when this is 0; any other number, such as 1, means a pending
     * cancelation.
     */
    @SerializedName("pending_cancelation")
    var pendingCancelation: Int = 0

    @SerializedName("trial_end_date")
    var trialEndDate: String? = null
        protected set

    @SerializedName("subscription_purchase_id")
    var productStoreId: String? = null

    @SerializedName("trial_end_time")
    val trialEndTime: String? = null

    @SerializedName("payment_gateway")
    private var paymentGatewayValue: String? = null
    var paymentGateway: String?
        get() = paymentGatewayValue ?: ""
        set(value) { paymentGatewayValue = value }

    /**
     * Checks if the subscription has no pending cancelation
     *
     * @return True if there is no pending cancelation
     */
    val isActive: Boolean
        get() = pendingCancelation == 0

    // True while the status is active, trial or pending cancelation
    val isSubscriptionActive: Boolean
        get() {
            val status = SubscriptionStatus.getStatus(this.subscriptionStatus)
            // PENDING_CANCELATION still counts as active here, unlike isActive, which is false
            // whenever pendingCancelation is non-zero.
            return status == SubscriptionStatus.ACTIVE
                    || status == SubscriptionStatus.PENDING_CANCELATION
                    || status == SubscriptionStatus.TRIAL
        }

    enum class SubscriptionStatus(val value: String) {
        ACTIVE("active"),
        TRIAL("trial"),
        PENDING_CANCELATION("pending_cancelation"),
        CANCELED("canceled"),
        EXPIRED("expired"),
        UNKNOWN("should_not_happen");

        companion object {
            /**
             * Matches the raw status ignoring case, so "TRIAL" gives TRIAL; null or any unlisted
             * text, such as "paused", gives UNKNOWN.
             */
            fun getStatus(value: String?): SubscriptionStatus {
                if (value == null) return UNKNOWN
                return values().find { status -> status.value.equals(value, ignoreCase = true) } ?: UNKNOWN
            }
        }
    }
}
