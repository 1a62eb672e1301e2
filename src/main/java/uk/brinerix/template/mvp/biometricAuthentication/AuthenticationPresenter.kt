/*
 * Handles logout for the biometric screen. logout shows progress and calls the account API on an
 * IO thread with the stored token and session key. Back on the main thread, it hands over to the
 * base presenter's logout, whose callback hides progress and tells the view. onDetach hides
 * progress and drops the view, so later callbacks reach nothing.
 */
package uk.brinerix.template.mvp.biometricAuthentication

import app.api.AccountApi
import app.player4.DownloadsView
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import player.BasePresenter

class AuthenticationPresenter(
    private val repository: AccountApi,
    private var view: BiometricAuthenticationView?
) : BasePresenter(true) {

    override fun onDetach() {
        super.onDetach()
        view?.setProgressVisible(false)
        view = null
    }

    override fun logout(callerView: DownloadsView?, runnable: Runnable?) {
        view?.setProgressVisible(true)
        repository.logout(userStore.token, userStore.sessionKey, "android")
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    // Gives the subscription to the base presenter's disposables.
                    addDisposable(d)
                }

                override fun onComplete() {
                    super@AuthenticationPresenter.logout(null) {
                        view?.setProgressVisible(false)
                        view?.onLoggedOut()
                    }
                }

                override fun onError(e: Throwable) {
                    // If handleError reports the error as handled, the local logout is skipped.
                    // Otherwise a failed API call still ends in a local logout.
                    if (handleError(e)) return
                    super@AuthenticationPresenter.logout(null) {
                        view?.setProgressVisible(false)
                        view?.onLoggedOut()
                    }
                }
            })
    }
}
