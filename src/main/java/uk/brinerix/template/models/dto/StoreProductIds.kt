/*
 * Holds one store product as parsed from JSON: ids, names, price, currency, expiry and trial
 * values, and a list of payment gateways. googlePlayGateway picks out the gateway that matches
 * GOOGLE_PLAY_GATEWAY.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import java.util.Locale

@Parcel
class StoreProductIds {

    @SerializedName("original_name")
    var originalName: String? = null

    @SerializedName("expiry_date")
    var expiryDate: Long = 0

    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("trial_time")
    var trialTime: Long = 0

    @SerializedName("price")
    var price: Float = 0.toFloat()

    @SerializedName("payment_gateways")
    var paymentGateways: List<AvailableSubscriptionsResponse.PaymentGateways>? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("product_interval")
    var productInterval: String? = null

    @SerializedName("headline")
    var headline: String? = null

    @SerializedName("product_type")
    var productType: String? = null

    @SerializedName("product_name")
    var productName: String? = null

    /**
     * Null when paymentGateways is null or no entry matches. Otherwise it is the first gateway
     * whose name, lowercased in the default locale, contains "google play". So "Google Play Store"
     * matches but "GooglePlay" does not, and entries with a null gateway are skipped.
     */
    val googlePlayGateway: AvailableSubscriptionsResponse.PaymentGateways?
        get() {
            val gatewaysList = paymentGateways ?: return null

            return gatewaysList.firstOrNull { it.gateway?.lowercase(Locale.getDefault())?.contains(GOOGLE_PLAY_GATEWAY) == true }
        }

    companion object {
        const val GOOGLE_PLAY_GATEWAY = "google play"
    }
}
