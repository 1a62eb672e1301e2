/*
 * Checks a new password or PIN locally and, if it passes, sends the change through AccountApi. The
 * request runs on the RxJava IO scheduler and its result comes back on the Android main thread to
 * the attached view. Both flows show progress before the request and hide it on success or on an
 * error that handleError does not take. Each subscription's Disposable is handed to BasePresenter
 * through addDisposable. onDetach hides progress and clears the view reference, so view calls in
 * any later callback do nothing.
 */
package uk.brinerix.template.mvp.settings.changeinfo.changepassword

import app.api.AccountApi
import app.api2.ApiUtils
import app.utils.AppConfig
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.ErrorDetails

class ChangePasswordPresenter(private var view: ChangePasswordView?, private val repository: AccountApi) : BasePresenter(
        true) {

    fun changePassword(oldPassword: String?, newPassword: String) {
        // This check runs before any network call. With a minimum of 8, a 7-character password
        // gets the localized "too short" message and no request is made.
        if (newPassword.length < AppConfig.getMinCharsPassword()) {
            view?.showError(ErrorDetails(
                getString2(App.getApp().applicationContext.getString(R.string.password_too_short_key))))
            return
        }

        view?.showProgress(true)
        // userId, userLanguage and authToken come from BasePresenter. oldPassword may be null and
        // is passed through unchanged. If the repository returns null, the safe-call chain
        // subscribes nothing.
        repository.changePassword(userId,
                userLanguage, authToken, "android", oldPassword, newPassword)
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : io.reactivex.rxjava3.core.CompletableObserver {
                    override fun onComplete() {
                        view?.showProgress(false)
                        view?.onChangeSuccess()
                    }

                    override fun onError(e: Throwable) {
                        // handleError gets the first chance at the failure. When it returns true,
                        // this observer stops without hiding progress or showing an error.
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

    fun changePin(oldPin: String, newPin: String) {
        // The PIN length must equal the configured length exactly. The "{{size}}" placeholder in
        // the localized message is replaced with that length, so a length of 4 puts "4" in the
        // text.
        if (newPin.length != AppConfig.getPinLength()) {
            val error: String = getString2(App.getApp().applicationContext
                            .getString(R.string.pin_length_wrong_key))
                            .replace("{{size}}", "${AppConfig.getPinLength()}")
            view?.showError(ErrorDetails(error))
            return
        }

        // This check runs after the length check, so a PIN of the wrong length reports the length
        // problem first.
        if (oldPin == newPin) {
            view?.showError(ErrorDetails(
                getString2(App.getApp().applicationContext.getString(R.string.pins_cant_match_key))))
            return
        }

        view?.showProgress(true)
        // Same flow as changePassword, using changePin2 with the same argument order.
        repository.changePin2(userId, userLanguage,
                authToken, "android", oldPin, newPin)
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : io.reactivex.rxjava3.core.CompletableObserver {
                    override fun onComplete() {
                        view?.showProgress(false)
                        view?.onChangeSuccess()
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
     * Progress is hidden before the view is dropped, so the view is not left showing a spinner.
     */
    override fun onDetach() {
        super.onDetach()
        view?.showProgress(false)
        view = null
    }
}
