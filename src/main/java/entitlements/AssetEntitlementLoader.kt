/*
 * Sends the entitlement request on the RxJava IO scheduler and handles the result on the Android
 * main thread. The subscription is registered with the base presenter's disposables through
 * addDisposable. userId, userLanguage and authToken come from BasePresenter.
 */
package entitlements

import player.BasePresenter
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.dto.AssetEntitlementResponse

/**
 * Checks the asset entitlements and notifies the view with onEntitlementsResponse on success.
 * On error, onEntitlementError is called unless handleError(e) already handled it.
 */
class AssetEntitlementLoader(private val view: AssetEntitlementView?) : BasePresenter(true) {
    /**
     * Only the asset id and a fixed "android" value go into the request. requestParams are only
     * handed back to the view with the result or the error. If the API returns null, the safe
     * calls skip the subscription and the view gets no callback.
     */
    fun checkAssetEntitlements2(assetId: String, requestParams: EntitlementsRequestParams?){
        profileApi.checkAssetEntitlements(userId, userLanguage, authToken, "android", assetId)?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(
            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())?.subscribeWith(object : io.reactivex.rxjava3.core.SingleObserver<AssetEntitlementResponse> {
            override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(assetEntitlementResponse: AssetEntitlementResponse) {
                view?.onEntitlementsResponse(assetEntitlementResponse, requestParams)
            }

            override fun onError(e: Throwable) {
                // Progress is hidden here before handleError decides, so both error paths clear
                // it; the success path leaves progress to the view.
                view?.showProgress(false)
                if (handleError(e)) {
                    return
                } else {
                    view?.onEntitlementError(e, requestParams)
                }
            }

        })
    }
}
