/*
 * Models the backend's list of subscription plans, read from JSON by Gson and made parcelable by
 * Parceler. filterAndUpdatePriceParams walks every SubscriptionData, finds the SKU whose id
 * matches that plan's Google Play gateway product id, and passes the match (or null) to
 * updatePriceAndCurrency. A match sets the display price, title and interval from Google Play, and
 * the planName and planInterval getters then prefer these private values. Without a match, the
 * price is formatted from the backend currency code, or from a placeholder template when no code
 * is given.
 */
package uk.brinerix.template.models.dto

import app.billing.AvailableSkuDetails
import com.google.gson.annotations.SerializedName
import app.extensions.replaceAllMatches
import org.parceler.Parcel
import app.utils.ListUtils
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale

@Parcel
data class AvailableSubscriptionsResponse(
    @field:SerializedName("data")
    var data: MutableList<SubscriptionData>? = null
) {

    /**
     * The two template strings are passed unchanged to each item's updatePriceAndCurrency; call
     * this before reading formattedPrice, planName or planInterval if store values are wanted.
     */
    fun filterAndUpdatePriceParams(
        availableSkuDetailsList: MutableList<AvailableSkuDetails>?,
        replaceablePlanInterval: String,
        replaceablePrice: String
    ) {

        data = ListUtils.filter(data) { subscriptionData ->
            val availableSkuDetails = subscriptionData.getAvailableSkuDetailsItem(availableSkuDetailsList)

            subscriptionData.updatePriceAndCurrency(
                availableSkuDetails,
                replaceablePlanInterval,
                replaceablePrice
            )

            // Every item is kept; the filter only updates the prices
            true
        }.toMutableList()
    }

    @Parcel
    data class PaymentGateways(
        @field:SerializedName(value = "store_product_id", alternate = ["product_id"])
        var productId: String? = null,
        @field:SerializedName("name")
        var name: String? = null,
        @field:SerializedName("gateway")
        var gateway: String? = null,
        @field:SerializedName("active")
        var active: Int = 0,
        @field:SerializedName("id")
        var id: Int = 0
    )

    @Parcel
    class SubscriptionData : SubscriptionPlan {
        /**
         * The getters for planId, headline and currency turn a null field into an empty string, so
         * callers never get null from them.
         */
        @field:SerializedName("plan_id")
        override var planId: String? = null
            get() = field ?: ""

        @field:SerializedName("id")
        override var id: String = ""

        @field:SerializedName("currency_code")
        var currencyCode: String? = null

        /**
         * The Google Play title wins over the backend plan_name, and an empty string is returned
         * when neither is set.
         */
        @field:SerializedName("plan_name")
        override var planName: String? = null
            get() = googlePlayPlanName ?: field ?: ""

        @field:SerializedName("plan_interval")
        override var planInterval: String? = null
            get() = googlePlayPlanInterval ?: field ?: ""

        @field:SerializedName("expiry_date")
        var expiryDate: Long = 0

        @field:SerializedName("auto_renewal")
        var autoRenewal: Int = 0

        @field:SerializedName("payment_gateways")
        var paymentGateways: MutableList<PaymentGateways>? = null

        @field:SerializedName("headline")
        override var headline: String? = null
            get() = field ?: ""

        @field:SerializedName("trial_end_date")
        var trialEndDate: String? = null

        @field:SerializedName("trial_time")
        var trialTime: Int = 0

        @field:SerializedName("price")
        override var price: Float = 0.0f

        /**
         * Set only in updatePriceAndCurrency when a SKU matches, and read by the planName and
         * planInterval getters.
         */
        private var googlePlayPlanName: String? = null

        private var googlePlayPlanInterval: String? = null

        @field:SerializedName("currency")
        override var currency: String? = null
            get() = field ?: ""

        @field:SerializedName("pagination")
        var pagination: Pagination? = null

        /**
         * Until a price is assigned, this falls back to the currency followed by the raw price;
         * for example, currency "£" and price 4.99f give "£4.99".
         */
        override var formattedPrice: String? = null
            get() = field ?: "${this.currency}${this.price}"

        override val paymentsGateways: MutableList<PaymentGateways>
            get() = paymentGateways ?: mutableListOf()

        /**
         * Only the value 1 counts as on; 0, 2 or any other value reads as off.
         */
        val isAutoRenewal: Boolean
            get() = autoRenewal == 1

        fun isTrialActive(): Boolean {
            var isActive = false
            if (trialEndDate != null) {
                try {
                    val trialEndCal = Calendar.getInstance()
                    // The Z pattern expects a numeric offset such as +0000; a string that fails to
                    // parse throws ParseException, which is caught below, so the method returns
                    // false.
                    val sf = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZ", Locale.getDefault())
                    trialEndCal.time = sf.parse(trialEndDate ?: "") ?: Date()

                    val nowCal = Calendar.getInstance()

                    // Add the check to see if I have now passed the trial end date
                    if (trialEndCal.before(nowCal)) {
                        isActive = true
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

            return isActive
        }

        fun hasTrialTime(): Boolean {
            return trialTime > 0
        }

        fun updatePriceAndCurrency(availableSkuDetails: AvailableSkuDetails?, replaceablePlanInterval: String, replaceablePrice: String) {
            if (availableSkuDetails != null) {
                // Update formatted price, plan name and plan interval from Google Play
                formattedPrice = availableSkuDetails.price
                googlePlayPlanName = availableSkuDetails.title
                // The interval comes from the caller's template, with {{PERIOD}} filled in by
                // PeriodPlaceholders from the SKU's subscription period.
                googlePlayPlanInterval = replaceablePlanInterval.replaceAllMatches(PeriodPlaceholders(availableSkuDetails))
            } else {
                // Update formatted price from the data received from our own backend, if Google's was not found
                if (!currencyCode.isNullOrEmpty()) {
                    try {
                        // This uses the device's default locale for symbol placement and
                        // separators, with the backend currency code; an unknown code makes
                        // Currency.getInstance throw, and the catch below absorbs that.
                        val format = NumberFormat.getCurrencyInstance()
                        format.currency = Currency.getInstance(currencyCode)
                        formattedPrice = format.format(price)
                    } catch (ignored: Exception) {
                        // if the price can't be formatted with the code provided, the formatted price is left unchanged
                    }
                } else {
                    // With no currency code, the caller's price template is filled; for example,
                    // "{{CURRENCY_SYMBOL}}{{AMMOUNT}}" with currency "$" and price 9.99f gives
                    // "$9.99".
                    this.formattedPrice = replaceablePrice.replaceAllMatches(hashMapOf("{{CURRENCY_SYMBOL}}" to (this.currency ?: ""), "{{AMMOUNT}}" to this.price.toString()))
                }

            }
        }

        /**
         * The comparison is exact and case-sensitive, so a gateway named "Google Play" would not
         * match.
         */
        val googlePlayPaymentGateway: PaymentGateways?
            get() = ListUtils.find(paymentGateways) { paymentGateways -> paymentGateways.gateway == "google play" }

        /**
         * This is null when the plan has no Google Play gateway or no SKU equals that gateway's
         * productId, which Gson fills from store_product_id or product_id in the JSON.
         */
        fun getAvailableSkuDetailsItem(availableSkuDetailsList: MutableList<AvailableSkuDetails>?): AvailableSkuDetails? {
            return googlePlayPaymentGateway?.let { googlePlayPaymentGateways ->
                ListUtils.find(availableSkuDetailsList) { availableSkuDetails ->
                    availableSkuDetails.sku == googlePlayPaymentGateways.productId
                }
            }
        }
    }
}
