/*
 * Drives a screen that creates profiles and also edits them. It loads avatars and sends create or
 * update requests through AccountApi, with the image given either as an avatar id or as an
 * uploaded multipart part. Requests run on the io scheduler, report on the main thread, and
 * register their subscription through addDisposable. The four write methods toggle setBusy and all
 * call onProfileCreated on success. The avatar load uses setLoading instead, so the two indicators
 * change independently. Unlike ChangeProfileImagePresenter, nothing here fetches profiles again
 * after a write.
 */
package uk.brinerix.template.mvp.profiles.createprofile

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
import io.reactivex.rxjava3.schedulers.Schedulers

class CreateProfilePresenter(
        private var view: CreateProfileView?,
        private val repository: AccountApi
) : BasePresenter(true) {

    /**
     * Creates a profile with a chosen avatar. The username, ageGroup and avatarId RequestBody
     * values are passed to the repository as given, nulls included.
     */
    fun createProfile(username: RequestBody?, ageGroup: RequestBody?, avatarId: RequestBody?) {

        view?.setBusy(true)

        repository.createProfile(getUserId(), language2, authToken, "android", username, ageGroup, avatarId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CompletableObserver {
                    override fun onComplete() {
                        view?.setBusy(false)
                        view?.onProfileCreated()
                    }

                    override fun onError(e: Throwable) {
                        
                        // A true result from handleError ends the callback early. Busy stays set
                        // and no error is shown.
                        if (handleError(e))
                            return

                        view?.setBusy(false)
                        view?.showError(ApiUtils.toErrorDto(e))
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * Sends the avatar id and the image part together through updateAccountDetails rather than
     * createProfile. Success is still reported through onProfileCreated.
     */
    fun createProfileWithImage(username: RequestBody?, ageGroup: RequestBody?, avatarId: RequestBody?, imageFile: MultipartBody.Part?) {

        view?.setBusy(true)

        // If the repository returns null, the safe-call chain skips subscribe. No callback runs,
        // and setBusy(true) stays in effect.
        repository.updateAccountDetails(getUserId(), language2, authToken, "android", username, ageGroup, avatarId, imageFile)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CompletableObserver {
                    override fun onComplete() {
                        view?.setBusy(false)
                        view?.onProfileCreated()
                    }

                    override fun onError(e: Throwable) {
                        
                        if (handleError(e))
                            return

                        view?.setBusy(false)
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

                        // Only a non-null empty list leads to showNoAvatars. A null list is passed
                        // to showAvatars as null.
                        if (avatarsResponse.avatars != null && avatarsResponse.avatars!!.isEmpty())
                            view?.showNoAvatars()
                        else
                            view?.showAvatars(avatarsResponse.avatars)
                    }

                    override fun onError(e: Throwable) {

                        if (handleError(e))
                            return

                        view?.setLoading(false)
                        // An error that handleError does not take shows the empty avatar state
                        // instead of calling showError.
                        view?.showNoAvatars()
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * Edits an existing profile by id with an uploaded image. Success calls onProfileCreated, the
     * same as creation, so the view cannot tell an edit from a new profile.
     */
    fun updateProfileWithImage(profileId: Int, username: RequestBody?, ageGroup: RequestBody?, imageFile: MultipartBody.Part?) {

        view?.setBusy(true)

        repository.updateProfileImage(getUserId(), language2, authToken, "android", profileId, username, ageGroup, imageFile)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CompletableObserver {
                    override fun onComplete() {
                        view?.setBusy(false)
                        view?.onProfileCreated()
                    }

                    override fun onError(e: Throwable) {

                        if (handleError(e))
                            return

                        view?.setBusy(false)
                        view?.showError(ApiUtils.toErrorDto(e))
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * Edits an existing profile by id, choosing its image by avatarId rather than by an uploaded
     * file.
     */
    fun updateProfile(profileId: Int, username: RequestBody?, ageGroup: RequestBody?, avatarId: RequestBody?) {

        view?.setBusy(true)

        repository.updateProfile(getUserId(), language2, authToken, "android", profileId, username, ageGroup, avatarId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CompletableObserver {
                    override fun onComplete() {
                        view?.setBusy(false)
                        view?.onProfileCreated()
                    }

                    override fun onError(e: Throwable) {

                        if (handleError(e))
                            return

                        view?.setBusy(false)
                        view?.showError(ApiUtils.toErrorDto(e))
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    override fun onDetach() {
        super.onDetach()
        // Setting view to null makes callbacks that arrive later skip every view update.
        view = null
    }
}
