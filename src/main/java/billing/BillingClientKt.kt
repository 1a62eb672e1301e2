package billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClientStateListener
import android.app.Activity
import app.billing2.BillingResponseCode
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

private fun BillingClient.consumePurchaseToken(
    purchaseToken: String,
    onResult: ((BillingResponseCode) -> Unit)?,
) {
    val params = AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(purchaseToken)
        .build()

    // The raw response code is mapped before reaching onResult.
    acknowledgePurchase(params) { result ->
        notifyConsumeResult(onResult, result)
    }
}

private fun notifyConsumeResult(
    onResult: ((BillingResponseCode) -> Unit)?,
    result: BillingResult,
) {
    // A null callback drops the result.
    onResult?.invoke(BillingResponseCode.fromCode(result.responseCode))
}

/**
 * Sends the purchase token to the billing client unless [Purchase.isAcknowledged] is set;
 * reports [BillingResponseCode.ERROR] otherwise or when [purchase] is null.
 */
fun BillingClient.consumePurchase(
    purchase: Purchase?,
    onResult: ((BillingResponseCode) -> Unit)?,
) {
    // A null purchase reports ERROR without calling the billing client.
    if (purchase == null) {
        onResult?.invoke(BillingResponseCode.ERROR)
        return
    }

    if (!purchase.isAcknowledged) {
        consumePurchaseToken(
            purchaseToken = purchase.purchaseToken,
            onResult = onResult,
        )
    } else {
        onResult?.invoke(BillingResponseCode.ERROR)
    }
}

/**
 * Builds a [BillingClient] that forwards purchase updates to [onPurchaseUpdated]
 * and starts its connection with [listener].
 */
fun Activity.createBillingClient(
    listener: BillingClientStateListener,
    onPurchaseUpdated: (BillingResult, List<Purchase>?) -> Unit
): BillingClient {
    // Every update goes to onPurchaseUpdated, including those with a null purchase list.
    val billingClient = BillingClient.newBuilder(this)
        .enablePendingPurchases()
        .setListener { result, purchases ->
            onPurchaseUpdated(result, purchases)
        }
        .build()

    // The connection starts before the client is returned; its setup result arrives through
    // listener.
    billingClient.startConnection(listener)

    return billingClient
}

/**
 * Launches the billing flow for [productDetails] with the token of its first subscription offer.
 * Returns null when there is no product or no billing client.
 */
fun Activity.launchBillingFlow(
    billingClient: BillingClient?,
    productDetails: ProductDetails?
): BillingResult? {
    return productDetails?.let { product ->
        val offerDetails = product.subscriptionOfferDetails?.firstOrNull()
        val offerToken = offerDetails?.offerToken ?: ""

        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(product)
            .setOfferToken(offerToken)
            .build()
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .build()

        // With no billing client, no flow is launched and null is returned.
        billingClient?.launchBillingFlow(this, params)
    }
}

fun BillingResult.toBillingResultCode(): BillingResponseCode = BillingResponseCode.fromCode(responseCode)
