/*
 * Fetches the device config's language list, marks the user's current language as selected and
 * passes the list to the view. It also applies a new language locally and, for logged-in users, on
 * the account. Both requests run on the IO scheduler and deliver results on the Android main
 * thread, and each subscription is registered with addDisposable. Every view call is null-safe, so
 * callbacks that arrive after onDetach have no effect.
 */
package uk.brinerix.template.mvp.settings.language

import app.api.AccountApi
import app.api.ApiService
import app.api2.ApiUtils
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import player.BasePresenter
import uk.brinerix.template.models.dto.LanguageResponse

class LanguageListPresenter @AssistedInject constructor(
    @Assisted private var view: LanguageListView?,
    private val repository: ApiService,
    crmRepository: AccountApi,
) : BasePresenter(true) {

    /**
     * The account API is passed to BasePresenter here, and changeLanguage later calls profileApi.
     */
    init {
        setProfileApi(crmRepository)
    }

    fun loadLanguages() {

        view?.showLoading(true)

        repository.getDeviceConfig("android")
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : io.reactivex.rxjava3.core.SingleObserver<LanguageResponse> {

                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(languagesResponse: LanguageResponse) {

                    view?.showLoading(false)

                    // An empty list goes to showEmptyState instead of showLanguages. Otherwise the
                    // code match is exact and case-sensitive, unlike the activity's
                    // case-insensitive check, so "FR" against "fr" leaves nothing selected.
                    if (languagesResponse.languages.isEmpty()) {
                        view?.showEmptyState()
                    } else {

                        val userLanguage = this@LanguageListPresenter.userLanguage

                        for (language in languagesResponse.languages) {
                            if (language.code == userLanguage) {
                                language.isSelected = true
                            }
                        }

                        view?.showLanguages(languagesResponse.languages)
                    }
                }

                override fun onError(e: Throwable) {
                    // When handleError returns true the method returns at once, so neither
                    // showLoading(false) nor showError runs on that path.
                    if (handleError(e)) return

                    view?.showLoading(false)
                    view?.showError(ApiUtils.toErrorDto(e))
                }
            })
    }

    fun changeLanguage(language: LanguageResponse.Language?) {

        // The language is set locally first, so the userLanguage passed below is read after this
        // call.
        setLanguage(language?.code)

        if (this.isLoggedIn()) {
            view?.showLoading(true)
            profileApi.updateAccountLanguage(
                userId,
                this.userLanguage,
                authToken,
                "android",
                language?.code
            )
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe(
                    object : io.reactivex.rxjava3.core.CompletableObserver {
                        override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                            addDisposable(d)
                        }

                        override fun onComplete() {
                            view?.showLoading(false)
                            view?.onLanguageChanged()
                        }

                        // A failed account update that handleError does not handle is still
                        // reported as a change, so the view moves on in the new language either
                        // way.
                        override fun onError(e: Throwable) {
                            if (handleError(e)) return

                            view?.showLoading(false)
                            view?.onLanguageChanged()
                        }
                    }
                )
        } else {
            view?.onLanguageChanged()
        }
    }

    /**
     * Clears the spinner before dropping the view reference.
     */
    override fun onDetach() {
        super.onDetach()
        view?.showLoading(false)
        view = null
    }
}
