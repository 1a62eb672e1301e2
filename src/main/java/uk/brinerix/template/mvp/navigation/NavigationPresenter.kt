/*
 * Fetches one menu option from ApiService on the IO scheduler and delivers it on the Android main
 * thread. The result is cached with saveOptions and then handed to the view. Errors are first
 * offered to the base presenter's handleError, and unhandled ones reach the view as ErrorDetails.
 */
package uk.brinerix.template.mvp.navigation

import app.api.ApiService
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import player.BasePresenter
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.MenuOptionResponse
import app.api2.ApiUtils

class NavigationPresenter(view: NavigationView?,
                          private val repository: ApiService
): BasePresenter(true) {

    var view: NavigationView? = view
        private set

    /**
     * page defaults to 0. Loading is shown before the request and hidden on success or on an
     * unhandled error.
     */
    fun loadMenuOptions(page: Int = 0, menuId: Int){

        view?.setLoadingVisible(true)

        repository.getMenuOption(
            getLanguage(),
            getSessionTokenOrNull(),
            "android",
            ApiUtils.getDeviceType(),
            page,
            menuId
        )?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(
            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())?.subscribeWith(object : SingleObserver<MenuOptionResponse> {
            override fun onSuccess(menuOptionResponse: MenuOptionResponse) {

                view?.setLoadingVisible(false)

                // Loading is hidden before this check, because the call above is null-safe.
                if(view == null){ return }

                // let is called without a null-safe operator, so a response with no menuOption is
                // saved and shown as null.
                menuOptionResponse.data?.menuOption.let {
                    saveOptions(it)
                    view?.showOptions(it)
                }
            }

            override fun onError(e: Throwable) {

                // When handleError returns true, the view is neither notified nor told to stop
                // loading.
                if(handleError(e)) return

                view?.setLoadingVisible(false)
                view?.showError(ErrorDetails(e.localizedMessage))
            }

            override fun onSubscribe(d: Disposable) {
                // The subscription is registered with the base presenter so it can be disposed
                // with it.
                addDisposable(d)
            }
        })
    }
}
