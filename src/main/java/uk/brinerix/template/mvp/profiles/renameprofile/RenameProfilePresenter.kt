package uk.brinerix.template.mvp.profiles.renameprofile

import app.api.AccountApi
import dh.c_2
import errors.toErrorDto
import `in`.e0_2
import player.BasePresenter

class RenameProfilePresenter(private var view: RenameProfileView?, private val repository: AccountApi) :
    BasePresenter(true) {

    fun renameProfile(id: Int?, name: e0_2?, email: e0_2?) {

        view?.showProgress(true)

        // A missing profile id is sent as -1.
        repository.updateProfileBasic(
            userId, userLanguage,
            authToken, "android", id ?: -1, name, email
        )?.run {
            this.f(zh.a_2.c())
                ?.d(fh.a_2.c())
                ?.g(object : c_2 {
                    override fun a() {

                        view?.showProgress(false)
                        view?.onProfileRenamed()
                    }

                    override fun onError(e: Throwable) {

                        // When handleError returns true, the base presenter has dealt with the
                        // error, and progress is left as it is.
                        if (handleError(e))
                            return

                        view?.showProgress(false)
                        view?.showError(e.toErrorDto())
                    }

                    override fun onSubscribe(d: gh.c_2) {
                        addDisposable(d)
                    }
                })
        }
    }

    /**
     * Nulling the view makes later callbacks do nothing through the safe calls.
     */
    override fun onDetach() {
        super.onDetach()
        view = null
    }
}
