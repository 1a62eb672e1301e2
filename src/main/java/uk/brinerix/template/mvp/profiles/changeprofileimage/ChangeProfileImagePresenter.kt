/*
 * Drives a profile-edit screen. It loads the avatar list and sends profile updates through
 * AccountApi, either with an uploaded image part or with an avatar id. Each request runs on the io
 * scheduler, delivers its result on the main thread, and registers its subscription with
 * addDisposable. After either update completes, selectProfileById fetches the profile list again,
 * refreshes the active profile if it was the one edited, and passes the new profile to the view.
 * Because of that chain, the loading flag set by an update stays on until the fetch ends. Every
 * view call goes through the nullable view, which onDetach clears.
 */
package uk.brinerix.template.mvp.profiles.changeprofileimage

import app.api.AccountApi
import app.api2.ApiUtils
import okhttp3.RequestBody
import okhttp3.MultipartBody
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import player.BasePresenter
import uk.brinerix.template.models.dto.AvatarsResponse
import uk.brinerix.template.models.dto.ProfilesResponse
import io.reactivex.rxjava3.schedulers.Schedulers

class ChangeProfileImagePresenter(
        private var view: ChangeProfileImageView?,
        private val repository: AccountApi
) : BasePresenter(true) {

    /**
     * Fetches all profiles and picks the one whose id equals profileId. For example, with profiles
     * of ids 3 and 7 and a profileId of 7, the loop stops at 7. Both update methods call this
     * after they complete, and this is where their loading flag is turned off.
     */
    private fun selectProfileById(profileId: Int) {

        repository.getProfiles(getUserId(), language2, authToken, "android")
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : SingleObserver<ProfilesResponse> {
                    override fun onSuccess(profilesResponse: ProfilesResponse) {

                        view?.setLoading(false)

                        var foundProfile: ProfilesResponse.Profile? = null

                        // Find the profile that was just updated:
                        for (profile in profilesResponse.profiles) {
                            if (profile.id == profileId) {

                                // Refresh the active profile if it is the one that changed:
                                val activeProfile = getProfile()
                                // Only when the edited profile is also the one getProfile returns
                                // does setProfile receive the fresh copy. Editing any other
                                // profile leaves the active profile as it was.
                                if (activeProfile != null && activeProfile!!.id == profileId) {
                                    setProfile(profile)
                                }

                                foundProfile = profile
                                break
                            }
                        }
                        // If no id matches, foundProfile is still null, and showProfile receives
                        // null.
                        view?.showProfile(foundProfile)
                    }

                    override fun onError(e: Throwable) {

                        // When handleError returns true, the callback returns at once.
                        // setLoading(false) and showError are skipped, so loading stays on.
                        if (handleError(e))
                            return

                        view?.setLoading(false)
                        view?.showError(ApiUtils.toErrorDto(e))
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    fun loadAvatars() {

        view?.setLoading(true)

        repository.getAvatars("android")
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : SingleObserver<AvatarsResponse> {
                    override fun onSuccess(avatarsResponse: AvatarsResponse) {
                        view?.setLoading(false)

                        // Only a non-null empty list counts as having no avatars. A null list
                        // falls through to showAvatars(null).
                        if (avatarsResponse.avatars != null && avatarsResponse.avatars!!.isEmpty())
                            view?.showNoAvatars()
                        else
                            view?.showAvatars(avatarsResponse.avatars)
                    }

                    override fun onError(e: Throwable) {
                        if (handleError(e))
                            return
                        view?.setLoading(false)
                        // A failed avatar fetch that handleError does not take shows the empty
                        // avatar state, not an error message.
                        view?.showNoAvatars()
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    fun updateProfileWithImage(profileId: Int, username: RequestBody?, ageGroup: RequestBody?, imageFile: MultipartBody.Part?) {

        view?.setLoading(true)

        // If updateProfileImage returns null, the safe-call chain never subscribes. No callback
        // then runs, and setLoading(true) is not undone.
        repository.updateProfileImage(getUserId(), language2, authToken, "android", profileId, username, ageGroup, imageFile)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CompletableObserver {
                    // Loading is not cleared here. selectProfileById keeps it on until the
                    // refreshed profile arrives.
                    override fun onComplete() {

                        selectProfileById(profileId)
                    }

                    override fun onError(e: Throwable) {
                        if (handleError(e))
                            return
                        view?.setLoading(false)
                        view?.showError(ApiUtils.toErrorDto(e))
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * Follows the same flow as updateProfileWithImage, but the image is chosen by avatarId instead
     * of being uploaded as a multipart part.
     */
    fun updateProfile(profileId: Int, username: RequestBody?, ageGroup: RequestBody?, avatarId: RequestBody?) {

        view?.setLoading(true)

        repository.updateProfile(getUserId(), language2, authToken, "android", profileId, username, ageGroup, avatarId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CompletableObserver {
                    override fun onComplete() {

                        selectProfileById(profileId)
                    }

                    override fun onError(e: Throwable) {
                        if (handleError(e))
                            return
                        view?.setLoading(false)
                        view?.showError(ApiUtils.toErrorDto(e))
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    override fun onDetach() {
        super.onDetach()
        // Setting view to null turns every later view?. call from pending callbacks into a no-op.
        view = null
    }
}
