package app.billing

import com.android.billingclient.api.BillingClient

/**
 * The store product types, each carrying the billing library's string for it.
 */
enum class ProductType(val value: String) {
    SUBS(BillingClient.ProductType.SUBS),
    INAPP(BillingClient.ProductType.INAPP)
}
