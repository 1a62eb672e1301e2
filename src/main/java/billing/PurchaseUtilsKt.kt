/*
 * Converts billing library products and purchases into app models and back.
 */
package billing

import app.billing.AvailableSkuDetails
import app.billing.PurchaseRequest
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * First SKU neither null nor empty, else an empty string.
 */
fun List<String>.firstNonBlankSku(): String =
    firstOrNull { !it.isNullOrEmpty() } ?: ""

/**
 * Returns the first non-empty SKU of a purchase, or an empty string.
 */
val Purchase.purchaseSku: String
    get() = skus.firstNonBlankSku()

/**
 * A null list gives an empty list; each product goes through AvailableSkuDetails.builder.
 */
fun List<ProductDetails>?.toProductList(): List<AvailableSkuDetails> {
    return this
        ?.map {
            AvailableSkuDetails.builder
                .fromProductDetails(it)
                .build()
        }
        ?: emptyList()
}

/**
 * A null list gives an empty list; each purchase is wrapped by setPurchase.
 */
fun List<Purchase>?.toPurchaseList(): List<PurchaseRequest> {
    return this
        ?.map {
            PurchaseRequest.newBuilder()
                .setPurchase(it)
                .build()
        }
        ?: emptyList()
}
/**
 * Rebuilds a Purchase from the request's originalJson and signature.
 */
fun PurchaseRequest.toPurchase(): Purchase {
    return Purchase(
        originalJson,
        signature
    )
}
