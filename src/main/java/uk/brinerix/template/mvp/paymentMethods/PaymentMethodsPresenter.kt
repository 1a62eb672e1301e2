/*
 * Drives the payment-methods screen: it loads the titles of the terms and privacy pages, looks up
 * the Stripe customer for a card, and submits purchases through the account API. Each request runs
 * on the IO scheduler, reports back on the main thread and registers its subscription through
 * addDisposable. The terms request hands on to the privacy request, which ends the loading state.
 * Purchases go through performPurchase and PurchaseObserver, which reloads the user's
 * subscriptions before reporting success. After onDetach the view is null, so late callbacks do
 * nothing.
 */
package uk.brinerix.template.mvp.paymentMethods

import app.api.AccountApi
import player.BasePresenter
import io.reactivex.rxjava3.core.SingleObserver
import app.api2.ApiUtils
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.PageContent
import uk.brinerix.template.models.dto.PaymentSettingsResponse
import uk.brinerix.template.models.dto.SuccessResponse

class PaymentMethodsPresenter(
    view: PaymentMethodsView?,
    private val repository: AccountApi
) : BasePresenter(true) {
    /**
     * Set from the constructor argument in init and nulled in onDetach; every callback reaches it
     * through a safe call.
     */
    private var view: PaymentMethodsView? = null
    /**
     * Stays "" until the terms page loads. If that request fails, showTitles receives whatever
     * value is held at that point.
     */
    private var termsTitle: String? = ""
    private var privacyTitle: String? = ""

    /**
     * Turns loading on, then moves to fetchPrivacyPolicy on success, on error and when no terms
     * slug is set, so only that method ends the loading state.
     */
    fun fetchTermsAndConditions(): Unit? {
        view?.setLoading(true)
        if (!appConfig?.termsAndConditionsSlug.isNullOrEmpty()) {
            contentApi.fetchStaticPage(
                userLanguage2, appConfig?.termsAndConditionsSlug, "android"
            )
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())?.subscribe(object : SingleObserver<PageContent> {
                    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        addDisposable(d)
                    }

                    override fun onSuccess(staticResponse: PageContent) {



                        termsTitle = staticResponse.title
                        fetchPrivacyPolicy()
                    }

                    override fun onError(e: Throwable) {
                        fetchPrivacyPolicy()
                    }
                })
        } else {
            fetchPrivacyPolicy()
        }
        return Unit
    }

    /**
     * Ends the loading state in every branch. With no privacy slug, showTitles is never called, so
     * a terms title loaded earlier is not shown.
     */
    fun fetchPrivacyPolicy(): Unit? {
        if (!appConfig?.privacyPolicySlug.isNullOrEmpty()) {
            contentApi.fetchStaticPage(
                userLanguage2, appConfig?.privacyPolicySlug, "android"
            )
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())?.subscribe(object : SingleObserver<PageContent> {
                    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        addDisposable(d)
                    }

                    override fun onSuccess(staticResponse: PageContent) {
                        view?.setLoading(false)
                        privacyTitle = staticResponse.title
                        view?.showTitles(termsTitle, privacyTitle)
                    }

                    override fun onError(e: Throwable) {
                        view?.setLoading(false)
                        view?.showError(ApiUtils.toErrorDto(e))
                    }
                })
        } else {
            view?.setLoading(false)
        }
        return Unit
    }


    fun startCardPayment(card: com.stripe.android.model.Card) {
        view?.setLoading(true)
        repository.getStripeCustomerId(
            userId, userLanguage2, authToken,
            "android"
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())?.subscribeWith(object : SingleObserver<PaymentSettingsResponse> {
                override fun onSuccess(stripeCustomerIdResponse: PaymentSettingsResponse) {
                    view?.setLoading(false)
                    view?.showStripeCustomer(stripeCustomerIdResponse, card)
                }

                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    // When the base handleError returns true, this returns before clearing loading
                    // or showing an error.
                    if (handleError(e)) return
                    view?.setLoading(false)
                    view?.showError(ApiUtils.toErrorDto(e))
                }
            })
    }

    fun performPurchase(
        planId: String?,
        code: String?,
        gateway: String?,
        productId: String?,
        fallbackProductId: String?,
        request: app.billing.PurchaseRequest?
    ) {
        // Does nothing when no view is attached. A missing request or token is sent as an empty
        // purchase token.
        if (view == null) return
        view?.setLoading(true)
        val purchaseToken = request?.purchaseToken ?: ""
        repository.performPurchase(
            userId,
            userLanguage2,
            authToken,
            "android",
            planId,
            code,
            gateway,
            productId,
            fallbackProductId,
            purchaseToken
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(PurchaseObserver( request))
    }

    fun purchaseWithGateway(
        paymentGateway: AvailableSubscriptionsResponse.PaymentGateways?, planId: String?,
        fallbackProductId: String?, request: app.billing.PurchaseRequest?
    ) {
        // Uses the gateway's productId unless it is null or empty: a productId of "" with fallback
        // "p1" sends "p1". A null paymentGateway passes a null gateway.
        val productId = if (paymentGateway?.productId.isNullOrEmpty()) fallbackProductId else paymentGateway.productId
        performPurchase( planId, "SVOD", paymentGateway?.gateway, productId, fallbackProductId, request)
    }

    fun purchaseSubscription(
        subscriptionData: AvailableSubscriptionsResponse.SubscriptionData?, index: Int,
        fallbackProductId: String?, request: app.billing.PurchaseRequest?
    ) {
        val planIdValue = subscriptionData?.planId ?: ""
        // get(index) throws if index is outside the gateway list. A null subscriptionData or
        // gateway list gives a null gateway, so productId falls back and gateway is sent as "".
        val selectedGateway = subscriptionData?.paymentGateways?.get(index)
        val productId = if (selectedGateway?.productId.isNullOrEmpty()) fallbackProductId else selectedGateway.productId
        val gateway = selectedGateway?.gateway ?: ""
        performPurchase(
            planIdValue,
            "SVOD",
            gateway,
            productId,
            fallbackProductId,
            request
        )

    }

    /**
     * Clears loading while the view is still referenced, then drops it.
     */
    override fun onDetach() {
        super.onDetach()
        view?.setLoading(false)
        view = null
    }

    /**
     * Declared inner so it can reach view and the presenter's handleError; its own handleError
     * shadows that one, which is why the call is qualified.
     */
    inner class PurchaseObserver(private val request: app.billing.PurchaseRequest?) :
        SingleObserver<SuccessResponse> {
        override fun onSuccess(successResponse: SuccessResponse) {
            // Success is reported only after the subscriptions reload. A null list sends the
            // throwable down the same error path as a failed purchase.
            loadUserSubscriptions { subscriptions, throwable ->
                if (subscriptions != null) {
                    view?.setLoading(false)
                    view?.showPurchaseSuccess(successResponse, request)
                } else {
                    handleError(throwable)
                }
            }
        }

        override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
            addDisposable(d)
        }

        override fun onError(e: Throwable) {
            handleError(e)
        }

        private fun handleError(e: Throwable?) {
            if (this@PaymentMethodsPresenter.handleError(e)) return
            view?.setLoading(false)
            view?.showError(ApiUtils.toErrorDto(e))
        }
    }

    /**
     * Runs after view's null initializer because it comes after the property declarations; placed
     * above them, that initializer would overwrite the constructor argument.
     */
    init {
        this.view = view
    }
}
