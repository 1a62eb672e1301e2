/*
 * Loads the available plans, prices them through the billing layer and then loads the profile's
 * active subscriptions, reporting each stage to a nullable view. Both requests run on the io
 * scheduler and deliver results on the main thread. Their disposables are handed to addDisposable.
 * The view calls loadProfileSubscriptions from onSubscriptionsLoaded, and onDetach clears the view
 * so that later callbacks do nothing.
 */
package uk.brinerix.template.mvp.subscriptionPlans

import androidx.fragment.app.FragmentActivity
import app.api.AccountApi
import appholder.BillingManager
import io.reactivex.rxjava3.core.SingleObserver
import app.api2.ApiUtils
import app.extensions.launchSubscriptionPurchase
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.HttpException
import player.BasePresenter
import app.billing2.PurchaseResult
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.SubscriptionSummary

class SubscriptionPlansPresenter(view: SubscriptionPlansView?, private val repository: AccountApi) : BasePresenter(true) {
    companion object {
        private val TAG = SubscriptionPlansPresenter::class.java.simpleName
    }

    private var view: SubscriptionPlansView? = null

    init {
        this.view = view
    }

    /**
     * interval and currency are passed to the price update, and null becomes "".
     */
    fun loadSubscriptions(activity: FragmentActivity?, interval: String?, currency: String?) {
        view?.setLoading(true)
        repository.getAvailableSubscriptions(
            userId,
            userLanguage2,
            "android"
        )?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<AvailableSubscriptionsResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(t: AvailableSubscriptionsResponse) {
                // Loading stays on until one of the billing callbacks answers. Only onPurchases
                // passes the plans on to the view.
                activity?.launchSubscriptionPurchase(t.data, object : BillingManager.BillingResultCallback {
                    override fun onNoPurchases(result: PurchaseResult.EmptyResult) {
                        view?.setLoading(false)
                        view?.showUnavailable()
                    }

                    override fun onError(result: PurchaseResult.ErrorResult) {
                        view?.setLoading(false)
                        view?.onPaymentError(result.message)
                    }

                    override fun onPurchases(success: PurchaseResult.SuccessResult) {
                        view?.setLoading(false)
                        val skus = success.availableSkuDetails
                        // Updates the plans in place from the billing SKU details before they
                        // reach the view.
                        t.filterAndUpdatePriceParams(skus.toMutableList(), interval ?: "", currency ?: "")
                        view?.onSubscriptionsLoaded(t)
                    }

                    // Intermediate billing states are ignored, so the loading indicator is left as
                    // it is.
                    override fun onStateChanged(result: PurchaseResult.LoadingResult) {
                        // ignore
                    }

                })
            }

            override fun onError(e: Throwable) {
                // When the base presenter reports that it handled the error, nothing else happens
                // here.
                if(handleError(e)) return
                // A missing subscription list is shown as an empty one
                if(e is HttpException) {
                    if(e.code() == 404) {
                        // A 404 becomes an empty plan list that goes through onSuccess, so billing
                        // still runs and can report no purchases.
                        onSuccess(AvailableSubscriptionsResponse().apply { data = arrayListOf() })
                        return
                    }
                }
                view?.setLoading(false)
                view?.onSubscriptionError(ApiUtils.toErrorDto(e))
            }
        })
    }

    /**
     * Requests the profile's items with the "active" filter and the auth token. It returns Unit
     * whatever the outcome.
     */
    fun loadProfileSubscriptions(): Unit? {
        view?.setLoading(true)
        repository.getMyStuffItems(
            userId,
            userLanguage2,
            authToken,
            "android",
            "active")
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<SubscriptionSummary> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(profileSubscriptionsResponse: SubscriptionSummary) {
                    view?.setLoading(false)
                    view?.showSubscriptions(profileSubscriptionsResponse.subscriptions)
                }

                override fun onError(e: Throwable) {
                    view?.setLoading(false)
                    view?.onSubscriptionError(ErrorDetails(e.localizedMessage))
                }
            })
        return Unit
    }

    override fun onDetach() {
        super.onDetach()
        // Turns loading off before the view reference is cleared, since the reference is needed
        // for that call.
        view?.setLoading(false)
        view = null
    }
}
