/*
 * Wraps a Google Play Billing client for one Activity and turns its callbacks into the app's own
 * result types. Construction creates the client and reports readiness through onBillingReady.
 * After that, callers can query product details, owned purchases or ownership of given ids, or
 * consume a purchase. Purchase updates from the client are debounced on the main looper and then
 * forwarded to whichever PurchaseListener was last set. getInstance keeps one manager per Activity
 * behind a lock, building new ones through a lazily created shared builder and factory.
 */
package appholder

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.QueryPurchasesParams
import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.billing.BillingStateResult
import app.billing.PurchaseRequest
import app.billing2.BillingResponseCode
import app.billing2.PurchaseResult
import billing.consumePurchase
import billing.createBillingClient
import billing.launchBillingFlow
import billing.toBillingResultCode
import billing.toProductList
import billing.toPurchase
import billing.toPurchaseList
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import app.billing.ProductType

/**
 * The two builders passed in are kept as fields and reused for every result this manager produces,
 * so all queries on one manager share the same builder instances.
 */
class BillingManager(
    private val activity: Activity,
    private val purchaseResultBuilder: PurchaseResult.PurchaseResultBuilder,
    private val billingStateResultBuilder: BillingStateResult.Builder,
    onBillingReady: (BillingManager?) -> Unit
) {
    private val billingClient: BillingClient

    init {
        // Wraps onBillingReady so every readiness report, success or not, is posted to the
        // activity's UI thread, whatever thread the client calls back on.
        val billingReadyCallback = { billingManager: BillingManager? ->
            activity.runOnUiThread {
                onBillingReady.invoke(
                    billingManager
                )
            }
        }

        val manager: BillingManager = this

        // This local listener is separate from the purchaseListener field. It forwards to
        // postBillingResult, which reads the field only at delivery time, so a listener set after
        // construction still receives later updates.
        val purchaseListener = PurchaseListener { billingState, purchases ->
            manager.postBillingResult(billingState, purchases)
        }

        val billingCallback = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Response code 0 hands this manager to the ready callback; any other code, or a
                // call to onBillingServiceDisconnected, passes null.
                if (billingResult.responseCode == 0) {
                    billingReadyCallback(manager)
                } else {
                    billingReadyCallback(null)
                }
            }

            override fun onBillingServiceDisconnected() {
                billingReadyCallback(null)
            }
        }

        // Receives purchase updates from the client. The work goes through postCallback, so a
        // burst of updates within 500 ms yields one delivery carrying only the last result and
        // list.
        val billingListener = { billingResult: BillingResult?, purchases: List<Purchase>? ->
            manager.postCallback {
                // A null BillingResult leaves the code null instead of being mapped, and a null
                // purchase list stays null through the safe call.
                var billingCode: BillingResponseCode? = null
                if (billingResult != null) {
                    billingCode = billingResult.toBillingResultCode()
                }
                purchaseListener.onPurchaseResult(billingCode, purchases?.toPurchaseList())
            }
        }

        // billingClient is a val assigned only here, so every method below uses this one client
        // for the manager's lifetime.
        billingClient = manager.activity.createBillingClient(billingCallback, billingListener)
    }

    /**
     * Hands the converted purchase to consumePurchase and relays the resulting response code to
     * billingStateCallback on the UI thread. When the callback is null, the result is ignored.
     */
    fun queryBillingState(purchase: PurchaseRequest?, billingStateCallback: ((BillingResponseCode) -> Unit)?) {
        billingClient.consumePurchase(purchase?.toPurchase()) { billingState ->
            activity.runOnUiThread {
                billingStateCallback?.invoke(billingState)
            }
        }
    }

    /**
     * Reports through callbackHandler in order: loading true, then one of empty, success or error
     * from the client's callback, or error if submitting throws. The finally block sends loading
     * false as soon as queryProductDetailsAsync returns or throws, which can come before the
     * callback's result.
     */
    fun queryProductDetails(skuType: ProductType, skuList: List<String>?, callbackHandler: UiThreadCallbackHandler) {
        // Null or empty ids short-circuit with an empty result, with no loading events and no
        // client call. Throughout this method the as? casts mean a builder output of another
        // subtype is dropped without any callback.
        if (skuList == null || skuList.isEmpty()) {
            (purchaseResultBuilder.withType().build() as? PurchaseResult.EmptyResult)?.let {
                callbackHandler.onNoPurchases(it)
            }
            return
        }

        // Each id becomes one Product sharing skuType.value. For example, ids a and b give a
        // two-entry list with the same product type.
        val skuProductList = ArrayList<QueryProductDetailsParams.Product>(skuList.size)
        val productParams = skuProductList.apply {
            for (s in skuList) {
                add(QueryProductDetailsParams.Product.newBuilder().setProductId(s).setProductType(skuType.value).build())
            }
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productParams).build()

        (purchaseResultBuilder.withLoading(true).build() as? PurchaseResult.LoadingResult)?.let {
            callbackHandler.onStateChanged(it)
        }

        try {
            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                if (billingResult.responseCode == 0) {
                    // Code 0 with no details is reported as empty rather than as an error. Any
                    // non-zero code becomes an error carrying the client's code and debug message.
                    if (productDetailsList.isEmpty()) {
                        (purchaseResultBuilder.withType().build() as? PurchaseResult.EmptyResult)?.let {
                            callbackHandler.onNoPurchases(it)
                        }
                    } else {
                        (purchaseResultBuilder.success(productDetailsList.toProductList())
                            .build() as? PurchaseResult.SuccessResult)?.let {
                            callbackHandler.onPurchases(it)
                        }
                    }
                } else {
                    (purchaseResultBuilder.error(billingResult.responseCode, billingResult.debugMessage)
                        .build() as? PurchaseResult.ErrorResult)?.let {
                        callbackHandler.onError(it)
                    }
                }
            }

        } catch (retrieveEx: Throwable) {
            (purchaseResultBuilder.error(404, retrieveEx.localizedMessage ?: "Error")
                .build() as? PurchaseResult.ErrorResult)?.let {
                // Anything thrown while submitting the request maps to an error with the literal
                // code 404 and the exception's localized message, or the text Error when that
                // message is null.
                callbackHandler.onError(it)
            }
        } finally {
            (purchaseResultBuilder.withLoading(false).build() as? PurchaseResult.LoadingResult)?.let {
                callbackHandler.onStateChanged(it)
            }
        }
    }

    /**
     * Reports owned purchases of skuType as one BillingStateResult built from the converted list
     * and the mapped response code. Unlike the other query methods, the callback is not reposted
     * to the UI thread.
     */
    fun queryPurchases(skuType: ProductType, callback: (BillingStateResult) -> Unit) {
        val manager: BillingManager = this

        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(skuType.value)
            .build()

        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchaseList ->
            callback(
                manager.billingStateResultBuilder
                    .setPurchasesAndState(
                        purchaseList.toPurchaseList(),
                        BillingResponseCode.fromCode(billingResult.responseCode)
                    ).build()
            )
        }
    }

    /**
     * Looks up details for the given ids. When the client returns code 0 with at least one detail,
     * this reports true and starts the purchase flow. An empty list reports false, and a non-zero
     * code produces no callback at all.
     */
    fun checkSkuOwnership(skuType: ProductType, callBack: SkuCheckCallback, vararg sku: String) {
        val skuProductList = ArrayList<QueryProductDetailsParams.Product>(sku.size).apply {
            for (s in sku)
                add(QueryProductDetailsParams.Product.newBuilder().setProductId(s).setProductType(skuType.value).build())
        }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(skuProductList).build()
        val manager: BillingManager = this

        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == 0) {
                if (productDetailsList.isNotEmpty()) {
                    callBack.onResult(true)
                    val productDetail = productDetailsList.first()
                    // Only the first returned detail is launched. For example, if ids x and y are
                    // both found, the flow starts only for whichever the client lists first.
                    manager.activity.launchBillingFlow(manager.billingClient, productDetail)
                } else {
                    callBack.onResult(false)
                }
            }
        }
    }

    /**
     * Receives debounced purchase updates on the UI thread; either argument may be null.
     */
    fun interface PurchaseListener {
        fun onPurchaseResult(billingState: BillingResponseCode?, purchases: List<PurchaseRequest>?)
    }

    /**
     * Read on the UI thread by postBillingResult at delivery time; while it is null, purchase
     * updates are dropped.
     */
    private var purchaseListener: PurchaseListener? = null

    private fun postBillingResult(billingState: BillingResponseCode?, purchases: List<PurchaseRequest>?) {
        activity.runOnUiThread {
            purchaseListener?.onPurchaseResult(billingState, purchases)
        }
    }

    // Debounced: only the last callback posted within 500 ms runs.
    private fun postCallback(callback: () -> Unit) {
        // pendingCallback, postedRunnable and mainHandler live in the companion, so every manager
        // shares one debounce. Example: posts at 0 ms and 300 ms cancel the first, and only the
        // second runs, at 800 ms, even if they came from different managers.
        mainHandler.removeCallbacks(postedRunnable)
        // The slot is replaced before reposting, so the runnable always runs the newest callback.
        pendingCallback = callback
        mainHandler.postDelayed(postedRunnable, 500)
    }

    fun setPurchaseListener(listener: PurchaseListener?) {
        purchaseListener = listener
    }

    companion object {
        /**
         * The factory, builder and fallback manager are each created lazily on first use, so
         * nothing is built until getInstance or the fallback path needs it.
         */
        private val managerFactoryLazy: Lazy<BillingManagerFactory> = lazy {
            object : BillingManagerFactory {
                override fun create(
                    activity: Activity,
                    purchaseResultBuilder: PurchaseResult.PurchaseResultBuilder,
                    billingStateResultBuilder: BillingStateResult.Builder,
                    onBillingReady: (BillingManager?) -> Unit
                ): BillingManager {
                    return BillingManager(
                        activity, purchaseResultBuilder,
                        billingStateResultBuilder, onBillingReady
                    )
                }

            }
        }
        private val managerFactory: BillingManagerFactory by managerFactoryLazy

        private fun createFactory(): BillingManagerFactory = managerFactory

        private val builderLazy: Lazy<BillingManagerBuilder> = lazy {
            BillingManagerBuilder(
                factory = createFactory(),
                purchaseResultBuilder = PurchaseResult.builder,
                BillingStateResult.builder
            )
        }
        private val builder: BillingManagerBuilder by builderLazy
        private fun createBuilder(): BillingManagerBuilder = builder

        /**
         * Called by BillingManagerBuilder.build when activity or onBillingReady is missing; it
         * returns the single lazily built fallback manager.
         */
        private fun createManager(): BillingManager {
            return manager
        }

        // Fallback instance returned by an unconfigured builder.
        private val managerLazy: Lazy<BillingManager> = lazy {
            // Configured with non-null values, so this build goes through the factory rather than
            // back into createManager.
            createBuilder().configure(
                activity = Activity(),
                onBillingReady = { _ -> }
            ).build()
        }
        private val manager: BillingManager by managerLazy

        /**
         * Cache of managers keyed by Activity; only getInstance writes to it.
         */
        private val activityManagers: Lazy<MutableMap<Activity, BillingManager>> = lazy {
            mutableMapOf()
        }

        private val managerMap: MutableMap<Activity, BillingManager> by activityManagers

        /**
         * Holds the latest debounced callback. It starts as a no-op, so running postedRunnable
         * before any post does nothing.
         */
        private var pendingCallback: () -> Unit = {}

        private val postedRunnable = Runnable {
            pendingCallback()
        }

        /**
         * Bound to the main looper, so debounced callbacks run on the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Returns the cached manager for activity, or builds and caches a new one. On a hit,
         * onBillingReady is posted at once with the cached manager, because the new callback was
         * never given to the existing client. That manager is passed even if its own setup had
         * reported null. On a miss, the callback fires when billing setup finishes.
         */
        fun getInstance(activity: Activity, onBillingReady: (BillingManager?) -> Unit): BillingManager {
            // Locks on the companion, which also serialises use of the shared builder, since
            // configure mutates it just before build.
            synchronized(this) {
                val manager = managerMap[activity]
                if (manager == null) {
                    val newInstance = createBuilder().configure(
                        activity = activity,
                        onBillingReady = onBillingReady
                    ).build()

                    managerMap[activity] = newInstance
                    return newInstance
                }
                val billingManager = manager
                activity.runOnUiThread {
                    onBillingReady.invoke(billingManager)
                }
                return billingManager
            }
        }

    }

    fun interface BillingManagerFactory {
        fun create(
            activity: Activity,
            purchaseResultBuilder: PurchaseResult.PurchaseResultBuilder,
            billingStateResultBuilder: BillingStateResult.Builder,
            onBillingReady: (BillingManager?) -> Unit
        ): BillingManager
    }

    class BillingManagerBuilder(
        private val factory: BillingManagerFactory,
        private val purchaseResultBuilder: PurchaseResult.PurchaseResultBuilder,
        private val billingStateResultBuilder: BillingStateResult.Builder,
    ) {
        private var activity: Activity? = null

        /**
         * Builds through the factory only when both activity and onBillingReady are set. A null
         * onBillingReady falls back to the shared companion manager.
         */
        fun build(): BillingManager {
            return if (activity != null && onBillingReady != null)
                factory.create(
                    activity!!,
                    purchaseResultBuilder,
                    billingStateResultBuilder,
                    onBillingReady!!
                ) else createManager()
        }

        private var onBillingReady: ((BillingManager?) -> Unit)? = null
        /**
         * Overwrites the previous configuration and returns the same builder, so configure and
         * build must run together with no other configure in between.
         */
        fun configure(activity: Activity, onBillingReady: ((BillingManager?) -> Unit)?): BillingManagerBuilder {
            this.activity = activity
            this.onBillingReady = onBillingReady
            return this
        }
    }

    /**
     * Reposts each of the four outcomes to the activity's UI thread before handing it to
     * billingItemsCallback, so callers of queryProductDetails receive every result on that thread.
     */
    class UiThreadCallbackHandler(
        private val activity: Activity,
        private val billingItemsCallback: BillingResultCallback
    ) : BillingResultCallback {

        companion object Factory {
            fun create(
                activity: Activity,
                billingItemsCallback: BillingResultCallback
            ): UiThreadCallbackHandler {
                return UiThreadCallbackHandler(activity, billingItemsCallback)
            }
        }

        private fun notifyNoPurchases(handler: UiThreadCallbackHandler, result: PurchaseResult.EmptyResult) {
            handler.billingItemsCallback.onNoPurchases(result)
        }

        override fun onNoPurchases(result: PurchaseResult.EmptyResult) {
            this.activity.runOnUiThread { notifyNoPurchases(this, result) }
        }

        private fun notifyStateChanged(handler: UiThreadCallbackHandler, result: PurchaseResult.LoadingResult) {
            handler.billingItemsCallback.onStateChanged(result)
        }

        override fun onStateChanged(result: PurchaseResult.LoadingResult) {
            this.activity.runOnUiThread { notifyStateChanged(this, result) }
        }

        private fun notifyError(handler: UiThreadCallbackHandler, result: PurchaseResult.ErrorResult) {
            handler.billingItemsCallback.onError(result)
        }

        override fun onError(result: PurchaseResult.ErrorResult) {
            this.activity.runOnUiThread { notifyError(this, result) }
        }

        private fun notifyPurchases(handler: UiThreadCallbackHandler, result: PurchaseResult.SuccessResult) {
            handler.billingItemsCallback.onPurchases(result)
        }

        override fun onPurchases(result: PurchaseResult.SuccessResult) {
            this.activity.runOnUiThread { notifyPurchases(this, result) }
        }
    }

    /**
     * Receives the outcomes of queryProductDetails: loading changes around the request, then an
     * empty, error or success result.
     */
    interface BillingResultCallback {
        fun onNoPurchases(result: PurchaseResult.EmptyResult)
        fun onStateChanged(result: PurchaseResult.LoadingResult)
        fun onError(result: PurchaseResult.ErrorResult)
        fun onPurchases(result: PurchaseResult.SuccessResult)
    }

    /**
     * Answers checkSkuOwnership: true when details were found for the ids, false when the list
     * came back empty.
     */
    interface SkuCheckCallback {
        fun onResult(skuOwned: Boolean)
    }
}
