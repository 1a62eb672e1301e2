package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel
import java.util.Locale

@Parcel
class StoreProductIds {

    @c_2("original_name")
    var originalName: String? = null

    @c_2("expiry_date")
    var expiryDate: Long = 0

    @c_2("product_id")
    var productId: String? = null

    @c_2("trial_time")
    var trialTime: Long = 0

    @c_2("price")
    var price: Float = 0.toFloat()

    @c_2("payment_gateways")
    var paymentGateways: List<AvailableSubscriptionsResponse.PaymentGateways>? = null

    @c_2("currency")
    var currency: String? = null

    @c_2("id")
    var id: String? = null

    @c_2("product_interval")
    var productInterval: String? = null

    @c_2("headline")
    var headline: String? = null

    @c_2("product_type")
    var productType: String? = null

    @c_2("product_name")
    var productName: String? = null

    /**
     * Returns the first gateway whose lowercased name contains "google play", e.g. "Google Play
     * Store". Gives null when the list is null, empty or has no match. Gateways with a null name
     * are skipped.
     */
    val googlePlayGateway: AvailableSubscriptionsResponse.PaymentGateways?
        get() {
            val gatewaysList = paymentGateways ?: return null

            return gatewaysList.firstOrNull { it.gateway?.lowercase(Locale.getDefault())?.contains(GOOGLE_PLAY_GATEWAY) == true }
        }

    companion object {
        /**
         * Compared against lowercased names, so it must stay lowercase to match.
         */
        const val GOOGLE_PLAY_GATEWAY = "google play"
    }
}
