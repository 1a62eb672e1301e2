/*
 * Drives the change-info screen: saveProfile and updateAccountInfo show loading, send a request
 * through CrmServiceImpl on the io scheduler and, on success, reload profiles with loadProfile.
 * Results are observed on the main thread. loadProfile hides loading and passes the profile with
 * the matching id to the view, refreshing the shared profile field only when that field already
 * held the same id. Every subscription goes to addDisposable, and failures reach handleError
 * before being shown as an error DTO. After onDetach the view is null, so late callbacks reach no
 * view.
 */
package uk.brinerix.template.mvp.settings.changeinfo

import app.api.CrmServiceImpl
import app.api2.JsonUtils
import app.api2.ApiUtils
import okhttp3.RequestBody
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import player.BasePresenter
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.ProfilesResponse
import io.reactivex.rxjava3.schedulers.Schedulers

class ChangeInfoPresenter(private var view: ChangeInfoView?, private val repository: CrmServiceImpl)
    : BasePresenter(true)
{
    /**
     * Fetches all profiles of the session user and stops at the first whose id equals profileId.
     * If none matches, loading is still hidden but onProfileSaved is never called.
     */
    private fun loadProfile(profileId: Int) {
        repository.getProfiles(userId, language2, authToken, "android")
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<ProfilesResponse> {
                override fun onSuccess(profilesResponse: ProfilesResponse) {
                    view?.showLoading(false)
                    for (profile in profilesResponse.profiles) {
                        // refresh profile data
                        if (profile.id == profileId) {
                            profile.let {
                                // The stored profile is replaced only if it already has this id,
                                // so reloading id 3 while profile 5 is stored leaves profile 5 in
                                // place.
                                if (this@ChangeInfoPresenter.profile?.id == profileId) {
                                    this@ChangeInfoPresenter.profile = it
                                }
                            }

                            // refresh UI
                            view?.onProfileSaved(profile)

                            // exit
                            return
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    // When handleError returns true the error counts as handled, and neither the
                    // loading state nor the error display is touched.
                    if (handleError(e)) return
                    view?.showLoading(false)
                    view?.showError(ApiUtils.toErrorDto(e))
                }
            })
    }

    fun saveProfile(profileId: Int?, profileName: RequestBody?, email: RequestBody?, avatarName: RequestBody?) {
        // A null profileId becomes -1 for both the update and the follow-up reload, so the reload
        // reports a profile only if one has id -1.
        val id = profileId ?: -1

        view?.showLoading(true)
        repository.updateProfile(userId, language2, authToken, "android", id, profileName, email, avatarName)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CompletableObserver {
                override fun onComplete() {
                    // Loading stays visible until loadProfile's response arrives and hides it.
                    loadProfile(id)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    if (handleError(e)) return
                    view?.showLoading(false)
                    view?.showError(ApiUtils.toErrorDto(e))
                }
            })
    }

    fun updateAccountInfo(email: String?,
                          username: String?,
                          address: String?,
                          country: String?,
                          gender: String?,
                          birthDate: String?)
    {
        // With no session user data nothing happens and loading is never shown. Otherwise each
        // non-null argument overwrites the matching field of the session data before the request
        // is sent, so those changes remain even if the request fails.
        getSessionUserData()?.let {
            email?.let { email -> it.email = email }
            username?.let { username -> it.username = username }
            address?.let { address -> it.address = address }
            country?.let { country -> it.country = country }
            gender?.let { gender -> it.gender = gender }
            birthDate?.let { birthDate -> it.birthDate = birthDate }
            // Keys pair with values by position, so the username is sent under name and birthDate
            // under birth_date.
            val updateParams = JsonUtils.createParams(
                    arrayOf("email", "name", "address", "country", "gender", "birth_date"),
                    email, username, address, country, gender, birthDate)

            // send the request
            view?.showLoading(true)
            repository.setActiveProfile(authToken, userId, language2, authToken, updateParams)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : SingleObserver<AccountInfoResponse> {
                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onSuccess(accountInfoResponse: AccountInfoResponse) {
                            // Reloads profileIdOrDefault rather than an id passed in, and the
                            // response body itself is not read.
                            loadProfile(profileIdOrDefault)
                        }

                        override fun onError(e: Throwable) {
                            if (handleError(e)) return
                            view?.showLoading(false)
                            view?.showError(ApiUtils.toErrorDto(e))
                        }
                    })
        }
    }

    /**
     * Hides loading before dropping the view, because callbacks still in flight reach the view
     * only through safe calls and will then find it null.
     */
    override fun onDetach() {
        super.onDetach()
        view?.showLoading(false)
        view = null
    }

}
