package app.billing

import com.android.billingclient.api.Purchase

/**
 * A store purchase as the app hands it on: to the server (its token) and back to the billing
 * client (its original JSON and signature, from which the Purchase is rebuilt).
 */
class PurchaseRequest private constructor(private val purchase: Purchase?) {

    val originalJson: String
        get() = purchase?.originalJson ?: ""

    val signature: String
        get() = purchase?.signature ?: ""

    val purchaseToken: String
        get() = purchase?.purchaseToken ?: ""

    /** The store product bought (the first, when the purchase holds several). */
    val productId: String
        get() = purchase?.products?.firstOrNull() ?: ""

    val isAcknowledged: Boolean
        get() = purchase?.isAcknowledged ?: false

    class Builder {
        private var purchase: Purchase? = null

        fun setPurchase(purchase: Purchase?): Builder {
            this.purchase = purchase
            return this
        }

        fun build(): PurchaseRequest = PurchaseRequest(purchase)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
