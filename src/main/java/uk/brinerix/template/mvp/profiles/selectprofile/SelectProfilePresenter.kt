/*
 * Loads the account's profiles and switches the active profile through AccountApi, reporting to a
 * SelectProfileView. Each request runs on the RxJava io scheduler, delivers on the Android main
 * thread and registers its Disposable through addDisposable. Errors go first to handleError, and
 * only when it returns false does the view get its loading state reset and an error DTO. onDetach
 * clears the view, and every view callback is null-safe, so results arriving after detach reach no
 * view.
 */
package uk.brinerix.template.mvp.profiles.selectprofile

import app.api.AccountApi
import app.api2.ApiUtils
import player.BasePresenter
import app.utils.ListUtils
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.ProfilesResponse

class SelectProfilePresenter(
    private var view: SelectProfileView?,
    private val repository: AccountApi
) : BasePresenter(true) {

    /**
     * Falls back to -1 without app config.
     */
    val profilesLimit: Int
        get() = appConfig?.profilesLimit ?: -1

    fun loadProfiles() {
        view?.setLoading(true)
        repository.getProfiles(
            userId,
            userLanguage,
            profileToken,
            "android"
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(
                io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
            )
            ?.subscribeWith(object : io.reactivex.rxjava3.core.SingleObserver<ProfilesResponse> {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(profilesResponse: ProfilesResponse) {
                    view?.setLoading(false)
                    // Every profile gets the same name content description before display.
                    ListUtils.forEachItem(profilesResponse.profiles) { profile: ProfilesResponse.Profile ->
                        profile.nameContentDescription =
                            App.getApp().applicationContext.getString(R.string.appium_select_profile_profile_name)
                    }
                    // A missing profile list shows as empty.
                    view?.showProfiles(
                        profilesResponse.profiles ?: emptyList()
                    )
                }

                override fun onError(e: Throwable) {
                    if (handleError(e)) {
                        return
                    }
                    view?.setLoading(false)
                    view?.showError(ApiUtils.toErrorDto(e))
                }
            })
    }

    fun logout() {
        view?.setLoading(true)
        // Completion of sign-out restarts the app through openHome.
        signOut(null) { // onComplete
            view?.setLoading(false)
            view?.openHome()
        }
    }

    fun selectProfile(profile: ProfilesResponse.Profile) {
        // Choosing the already active profile finishes at once with no request and no language
        // change.
        if (profile.id == profileIdOrDefault) {
            view?.finishSelection(false)
            return
        }
        view?.setLoading(true)
        // Captured before setLanguage overwrites it; the comparison ignores case, so "fr" to "FR"
        // counts as unchanged while "en" to "fr" counts as changed.
        val languagePrev = userLanguage
        val token = profile.token
        repository.getAccountInfo(userId, token, "android")

            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(
                io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
            )
            ?.subscribeWith(object : io.reactivex.rxjava3.core.SingleObserver<AccountInfoResponse> {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(accountInfoResponse: AccountInfoResponse) {
                    view?.setLoading(false)
                    // Profile and language are stored before the view is told to finish, so the
                    // splash flow sees the new values.
                    setProfile(profile)
                    setLanguage(accountInfoResponse.data?.userLanguage)
                    val isLanguageChanged = !languagePrev.equals(
                        accountInfoResponse.data?.userLanguage,
                        ignoreCase = true
                    )
                    view?.finishSelection(isLanguageChanged)
                }

                override fun onError(e: Throwable) {
                    if (handleError(e)) {
                        return
                    }
                    view?.setLoading(false)
                    view?.showError(ApiUtils.toErrorDto(e))
                }
            })
    }

    override fun onDetach() {
        super.onDetach()
        view?.setLoading(false)
        view = null
    }
}
