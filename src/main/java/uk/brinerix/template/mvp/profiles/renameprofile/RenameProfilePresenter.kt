/*
 * Sends the rename through AccountApi.updateProfileBasic as a Completable on the io scheduler,
 * with callbacks on the main thread. Each subscription goes to addDisposable. onDetach drops the
 * view, so later callbacks skip it.
 */
package uk.brinerix.template.mvp.profiles.renameprofile

import app.api.AccountApi
import io.reactivex.rxjava3.core.CompletableObserver
import app.api2.ApiUtils
import okhttp3.RequestBody
import player.BasePresenter

class RenameProfilePresenter(private var view: RenameProfileView?, private val repository: AccountApi) :
    BasePresenter(true) {

    fun renameProfile(id: Int?, name: RequestBody?, email: RequestBody?) {

        // Progress stays shown until onComplete, or onError when handleError doesn't take the
        // error.
        view?.showProgress(true)

        // userId, userLanguage and authToken come from BasePresenter; a null id is sent as -1.
        repository.updateProfileBasic(
            userId, userLanguage,
            authToken, "android", id ?: -1, name, email
        )?.run {
            this.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : CompletableObserver {
                    override fun onComplete() {

                        view?.showProgress(false)
                        view?.onProfileRenamed()
                    }

                    override fun onError(e: Throwable) {

                        // When handleError reports the throwable as handled, the view gets neither
                        // a progress change nor an error.
                        if (handleError(e))
                            return

                        view?.showProgress(false)
                        view?.showError(ApiUtils.toErrorDto(e))
                    }

                    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        addDisposable(d)
                    }
                })
        }
    }

    override fun onDetach() {
        super.onDetach()
        view = null
    }
}
