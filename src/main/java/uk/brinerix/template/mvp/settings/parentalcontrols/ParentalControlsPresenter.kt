package uk.brinerix.template.mvp.settings.parentalcontrols

import android.util.Pair
import app.api.ApiService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import app.api2.ApiUtils
import app.extensions.ErrorMessageMapper
import player.BasePresenter
import app.utils.ListUtils
import app.utils.PreferencesStore
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AgeRatingsResponse
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.models.dto.SuccessResponseHolder

/**
 * This presenter controls the [ParentalControlsView] view
 */
class ParentalControlsPresenter(view: ParentalControlsView?, cmsRepository: ApiService) : BasePresenter(true) {
    /**
     * Nullable because onDetach clears it; every use goes through view?., so results that arrive
     * after detach are dropped.
     */
    private var view: ParentalControlsView?
    private val cmsRepository: ApiService

    /**
     * Constructor of this presenter
     * @param view The parental controls view
     * @param cmsRepository Repository used to perform the backend (API) requests
     */
    init {
        this.view = view
        this.cmsRepository = cmsRepository
    }

    /**
     * Loads the account info of the current profile
     */
    private fun loadAccountInfo(ageRatings: AgeRatingsResponse) {
        // Uses the session auth token rather than a profile token, unlike switchProfile.
        getProfileApi().getAccountInfo(getUserId(), getAuthToken(), "android")
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : SingleObserver<AccountInfoResponse> {
                    public override fun onSuccess(accountInfoResponse: AccountInfoResponse) {
                        applyAccountInfo(accountInfoResponse.data, ageRatings)
                    }

                    public override fun onError(e: Throwable) {
                        // A true result from handleError means the error is already dealt with,
                        // and the view is left untouched; the !! throws if it returns null.
                        if (handleError(e)!!) return
                        view?.showProgress(false)
                        view?.showApiError(ApiUtils.toErrorDto(e))
                        // Still passes the age ratings, so the screen can render without account
                        // data.
                        view?.showProfiles(null, ageRatings, null)
                    }

                    public override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * Switch to the given profile
     *
     * @param profile Profile to switch
     */
    private fun switchProfile(ageRatings: AgeRatingsResponse, profile: ProfilesResponse.Profile) {
        // Prepare the profile account info request
        val profileAccountInfo: Single<AccountInfoResponse>? =
                getProfileApi().getAccountInfo(getUserId(), profile.token, "android")?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

        // Perform the request to get all the profiles of this account
        val getProfilesResponse: Single<ProfilesResponse>? =
                getProfileApi().getProfiles(getUserId(), getUserLanguage2(), getAuthToken(), "android")
                        ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

        // Zip all the requests in a single one
        Single.zip<AccountInfoResponse, ProfilesResponse, Pair<AccountInfoResponse, ProfilesResponse>>(
                profileAccountInfo!!,
                getProfilesResponse!!
        ) { accountInfoResponse: AccountInfoResponse, profilesResponse: ProfilesResponse -> Pair.create(accountInfoResponse, profilesResponse) }.subscribe(object : SingleObserver<Pair<AccountInfoResponse, ProfilesResponse>> {
            public override fun onSuccess(zippedProfileRequests: Pair<AccountInfoResponse, ProfilesResponse>) {
                val profileAccountInfo: AccountInfoResponse = zippedProfileRequests.first
                val allProfiles: ProfilesResponse = zippedProfileRequests.second

                // Get the response that corresponds to the selected profile
                val selectedProfileResponse: ProfilesResponse.Profile? = allProfiles.profiles.firstOrNull { p -> p.id == profile.id }

                // Verify that this profile is the current one before doing anything
                if (selectedProfileResponse != null && getProfile()?.id == selectedProfileResponse.id) {
                    // Apply the profile account info
                    applyAccountInfo(profileAccountInfo.data, ageRatings)

                    // Update the stored profile data
                    setProfile(selectedProfileResponse)
                }
                // This runs whether or not the profile matched. When it did, applyAccountInfo has
                // already shown the profiles with no selection, so this second showProfiles call
                // adds selectedProfileResponse. That value is null when the id is not in the list.
                view?.showProgress(false)
                // Finally show the profile after all the data is loaded (even if the profile is not the current one)
                view?.showProfiles(profileAccountInfo.data, ageRatings, selectedProfileResponse)
            }

            public override fun onError(e: Throwable) {
                if (handleError(e)!!) return
                view?.showProgress(false)
                view?.showApiError(ApiUtils.toErrorDto(e))
            }

            public override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }

    /**
     * Apply the account data returned by a successful AccountInfo request
     *
     * @param accountData Account data (already logged in or after switching profiles)
     */
    private fun applyAccountInfo(accountData: AccountInfoResponse.AccountData?, ageRatings: AgeRatingsResponse?) {
        // Update the user store info:
        getUserStore().setAccountData(accountData)
        // Bookmarks come from the new account data; a null accountData hands null to
        // applyProfileToBookmarks.
        getUserStore().setBookmarks(applyProfileToBookmarks(accountData?.bookmarks))  //  - update the bookmarks
        view?.showProgress(false)
        // Finally show the profile after all the data is loaded
        view?.showProfiles(accountData, ageRatings, null)
    }

    /**
     * Sets the parental controls
     *
     * @param type     Parental control type
     * @param ageId    Id of the currently selected parental control
     * @param currentProfile Currently selected profile
     * @param consumer  Receives true if the controls have been successfully applied
     */
    fun setParentalControl(type: Int, ageId: String?, currentProfile: ProfilesResponse.Profile?, consumer: ListUtils.Consumer<Boolean>?) {
        view?.showProgress(true)
        // The profile's own token decides which profile the control applies to. A null profile
        // sends a null token. type and ageId are passed through unchanged.
        getProfileApi().changeParentalControl(getUserId(), getUserLanguage2(), currentProfile?.token, "android", type, ageId)
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : SingleObserver<SuccessResponseHolder> {
                    public override fun onSuccess(successResponseWithData: SuccessResponseHolder) {
                        consumer?.apply(true)
                        view?.showProgress(false)
                        // Reloads with the same profile, so a non-null profile goes through
                        // switchProfile and the new control values are read back with that
                        // profile's token. loadProfiles turns the progress on again.
                        loadProfiles(currentProfile)
                        view?.showSuccessMessage(successResponseWithData.successResponse.description)
                    }

                    public override fun onError(e: Throwable) {
                        // Reports false to the caller before handleError runs, so the caller
                        // learns of the failure even when handleError takes the error and returns
                        // early.
                        consumer?.apply(false)
                        if (handleError(e)!!) return
                        view?.showProgress(false)
                        view?.showApiError(ApiUtils.toErrorDto(e))
                    }

                    public override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * Update the current profile name
     *
     * @param name  New profile name
     * @param token Profile token
     */
    fun updateProfileName(name: String?, token: String?) {
        view?.showProgress(true)
        val updateProfileNameCallback: io.reactivex.rxjava3.core.CompletableObserver = object : io.reactivex.rxjava3.core.CompletableObserver {
            public override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                addDisposable(d)
            }

            public override fun onComplete() {
                view?.showProgress(false)
                view?.onProfileUpdated()
            }

            public override fun onError(e: Throwable) {
                if (handleError(e)!!) return
                view?.showProgress(false)
                view?.showError(ErrorMessageMapper.toMessage(ApiUtils.toErrorDto(e)))
            }
        }
        val updateProfileResponse: Completable? = getProfileApi().verifyNorvaRen(getUserId(), getUserLanguage2(), token, "android", name)
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        updateProfileResponse?.subscribeWith(updateProfileNameCallback)
    }

    /**
     * Loads the age ratings and then the account info, or the given profile when there is one
     */
    fun loadProfiles(currentProfile: ProfilesResponse.Profile?) {
        view?.showProgress(true)
        cmsRepository.getCountryInfo(getUserLanguage2(), "android", getCountryCode())
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : SingleObserver<AgeRatingsResponse> {
                    public override fun onSuccess(ageRatings: AgeRatingsResponse) {
                        // A null profile reads account info with the session auth token. Any other
                        // profile is fetched with its own token and checked against the stored
                        // profile.
                        if (currentProfile == null) loadAccountInfo(ageRatings) else switchProfile(ageRatings, currentProfile)
                    }

                    public override fun onError(e: Throwable) {
                        if (handleError(e)!!) return
                        view?.showProgress(false)
                        view?.showApiError(ApiUtils.toErrorDto(e))
                    }

                    public override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * Delete the currently selected profile
     *
     * @param profileToDeleteToken Token of the profile to be deleted
     */
    fun deleteProfile(profileToDeleteToken: String?) {
        view?.showProgress(true)
        val deleteProfileCallback: io.reactivex.rxjava3.core.CompletableObserver = object : io.reactivex.rxjava3.core.CompletableObserver {
            public override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                addDisposable(d)
            }

            public override fun onComplete() {
                view?.showProgress(false)
                view?.onProfileDeleted()
            }

            public override fun onError(e: Throwable) {
                if (handleError(e)!!) return
                view?.showProgress(false)
                view?.showApiError(ApiUtils.toErrorDto(e))
            }
        }
        val response: Completable? = getProfileApi().clearProfileData(getUserStore().getUserId(), getUserLanguage2(), profileToDeleteToken, "android")
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        response?.subscribeWith(deleteProfileCallback)
    }

    // Detach the view
    public override fun onDetach() {
        super.onDetach()
        // Make sure the progress is hidden before the view is released
        view?.showProgress(false)
        // After this, late callbacks can no longer reach the view, so progress must be hidden
        // first.
        view = null
    }

    fun setLoadingIndicator(state: Boolean) {
        // This only writes the validate-entitlement preference; it changes no view state.
        PreferencesStore.setValidateEntitlement(state)
    }
}
