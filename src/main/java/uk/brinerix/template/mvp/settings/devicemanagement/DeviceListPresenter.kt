/*
 * Loads the account's device sessions and logs out single sessions through AccountApi. Requests
 * run on the RxJava IO scheduler and results are delivered on the Android main thread to
 * DeviceListView. Tokens passed in by the caller override the ones stored in userStore when they
 * are not null. Each subscription is registered through addDisposable. onDetach hides progress and
 * clears the view.
 */
package uk.brinerix.template.mvp.settings.devicemanagement

import app.api.AccountApi
import app.api2.ApiUtils
import player.BasePresenter
import uk.brinerix.template.models.dto.AccountSessionsResponse

class DeviceListPresenter(private var view: DeviceListView?, private val repository: AccountApi) : BasePresenter(true) {

    fun loadSessions(authToken: String?, accountToken: String?) {
        this.view?.showProgress(true)
        // A null authToken or accountToken falls back to userStore, so temporary tokens from the
        // activity take priority over stored ones.
        repository.getAccountSettings(
          authToken ?: userStore.getAuthToken(),
                userLanguage,
                accountToken ?: userStore.getAccountToken(), "android")
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe(object: io.reactivex.rxjava3.core.SingleObserver<AccountSessionsResponse> {
                    override fun onSuccess(accountSessionsResponse: AccountSessionsResponse) {
                        view?.showProgress(false)
                        // Only a non-null empty list goes to onNoSessions. Null data goes to
                        // showSessions(null), and the activity turns that into an empty list.
                        if(accountSessionsResponse.data?.isEmpty() == true ){
                            view?.onNoSessions()
                        }else{
                            view?.showSessions(accountSessionsResponse.data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // When handleError takes the failure, progress is left as it is and no
                        // error is shown.
                        if (handleError(e)) {
                            return
                        }
                        view?.showProgress(false)
                        view?.showError(ApiUtils.toErrorDto(e))
                    }

                    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        addDisposable(d)
                    }
                })
    }

    fun logoutSession(accountSession: AccountSessionsResponse.Data?, accountToken: String?) {
        this.view?.showProgress(true)

        // A session's authToken identifies it for logout. The accountToken argument overrides the
        // stored account token.
        val id: String? = accountSession?.authToken
        val deviceType = "android"
        val token: String? = accountToken ?: userStore.getAccountToken()

        repository.logout(id, token, deviceType)
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe(object : io.reactivex.rxjava3.core.CompletableObserver {
                    override fun onComplete() {
                        view?.showProgress(false)
                        // The original session object is passed back so the view can remove that
                        // exact entry from its adapter.
                        view?.onSessionRemoved(accountSession)
                    }

                    override fun onError(e: Throwable) {
                        if (handleError(e)) {
                            return
                        }
                        view?.showProgress(false)
                        view?.showError(ApiUtils.toErrorDto(e))
                    }

                    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * Clearing the view makes the view calls in any later callback do nothing.
     */
    override fun onDetach() {
        super.onDetach()
        view?.showProgress(false)
        view = null
    }
}
