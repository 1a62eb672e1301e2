/*
 * Holds the payment settings data, whose gateway name and Stripe key stay null until Gson fills
 * them, since their setters are restricted.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

/**
 * Class representation for payment settings endpoint response
 */
class PaymentSettingsResponse {

    @SerializedName("data")
    var data: PaymentSettings? = null
        protected set

    class PaymentSettings {
        @SerializedName("payment_gateway")
        var paymentGateway: String? = null
            protected set

        @SerializedName("stripe_key")
        var stripeKey: String? = null
            protected set
    }
}
